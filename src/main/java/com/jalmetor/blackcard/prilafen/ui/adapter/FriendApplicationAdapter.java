/*
 * Multi-type adapter over forum items that gives type 1 the item_friend_application layout and
 * type 2 the item_friend_application_empty layout. convert binds nothing, so rows show only the
 * layouts' static content and register no child clicks.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;

import java.util.List;

public class FriendApplicationAdapter extends BaseMultiItemQuickAdapter<CircleForumBean.ForumDataBean, BaseViewHolder> {

    public FriendApplicationAdapter(List<CircleForumBean.ForumDataBean> data) {
        super(data);
        // The library looks layouts up by each item's getItemType value, so only 1 and 2 are
        // mapped here.
        addItemType(1, R.layout.item_friend_application);
        addItemType(2, R.layout.item_friend_application_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleForumBean.ForumDataBean item) {
    }
}
