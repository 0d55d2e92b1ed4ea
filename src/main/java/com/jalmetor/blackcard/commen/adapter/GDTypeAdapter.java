/*
 * Single-choice list of item styles. The adapter stores one selected data index, and every bind
 * compares its row's data position against it to choose the background and text colour.
 */
package com.jalmetor.blackcard.commen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.privilege.bean.GoodthingsDetailBean;

/**
 * 好物详情规格弹窗里的款式格子：单选，setPs 设选中项，选中的格子换选中背景和字色
 */
public class GDTypeAdapter extends BaseQuickAdapter<GoodthingsDetailBean.DataBean.WTypeBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first style shows as selected before any setPs call. It is a data index,
     * not a layout position.
     */
    private int ps;

    public GDTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * 选中第 ps 个款式并刷新
     */
    public void setPs(int ps) {
        this.ps = ps;
        // Redraws all rows, because both the previously selected row and the new one must change
        // appearance.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodthingsDetailBean.DataBean.WTypeBean item) {
        // The header count is subtracted so the comparison uses data positions: with one header,
        // layout position 1 matches ps 0.
        boolean selected = helper.getLayoutPosition() - getHeaderLayoutCount() == ps;
        helper.setText(R.id.tv_gd_type, item.getWtype_name());
        helper.setBackgroundRes(R.id.tv_gd_type, selected ? R.drawable.shop_type_selected : R.drawable.shop_type_normal);
        helper.setTextColor(R.id.tv_gd_type, mContext.getResources().getColor(selected ? R.color.shop_type_text_selected : R.color.shop_type_text_normal));
    }
}
