/*
 * Adapts a list of forum entries for a RecyclerView. The constructor takes the initial list, which
 * may be null as its annotation allows, and passes it to the base adapter without a layout id.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;

import java.util.List;

public class MessageSessionAdapter extends BaseQuickAdapter<CircleForumBean.ForumDataBean, BaseViewHolder> {

    public MessageSessionAdapter(@Nullable List<CircleForumBean.ForumDataBean> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleForumBean.ForumDataBean item) {

    }
}
