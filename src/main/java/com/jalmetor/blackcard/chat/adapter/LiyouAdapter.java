/*
 * Binds each LiyouBean.DataBean to one list row, built from the layout id given to the
 * constructor, and shows only the item's name in the R.id.name text view.
 */
package com.jalmetor.blackcard.chat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.chat.bean.LiyouBean;

public class LiyouAdapter extends BaseQuickAdapter<LiyouBean.DataBean, BaseViewHolder> {


    public LiyouAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LiyouBean.DataBean dataBean) {
        baseViewHolder.setText(R.id.name,dataBean.getName());
    }
}
