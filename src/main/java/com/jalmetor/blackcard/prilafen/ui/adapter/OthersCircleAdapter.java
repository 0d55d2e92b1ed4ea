/*
 * Declares a quick adapter for another user's circle posts, with the row layout passed in; convert
 * sets no views, so each row shows the layout exactly as inflated.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.circle.bean.OtherFindBean;

public class OthersCircleAdapter extends BaseQuickAdapter<OtherFindBean.DataBean.FindlistBean, BaseViewHolder> {



    public OthersCircleAdapter (int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherFindBean.DataBean.FindlistBean item) {

    }

}
