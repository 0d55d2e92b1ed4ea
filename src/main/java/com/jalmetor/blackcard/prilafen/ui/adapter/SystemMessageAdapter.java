/*
 * Binds system messages with a title, subtitle and time, and picks a type icon from mctype, hiding
 * the icon for any type without one.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.SystemMessageBean;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageBean.DataBean, BaseViewHolder> {
    public SystemMessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getMtitle());
        helper.setText(R.id.tv_fuTitle, item.getOrderName());
        helper.setText(R.id.tv_time, item.getMtime());
        ImageView m_ctype = helper.getView(R.id.m_ctype);
        // The icon is made visible first because a recycled row may have been hidden by the last
        // branch.
        m_ctype.setVisibility(View.VISIBLE);
        // 2促销活动 3商品发放，其余类型不显示图标
        if (item.getMctype() == 2) {
            m_ctype.setImageResource(R.mipmap.dingdan_cx);
        } else if (item.getMctype() == 3) {
            m_ctype.setImageResource(R.mipmap.dingdn_fuli);
        } else {
            m_ctype.setVisibility(View.GONE);
        }

    }
}
