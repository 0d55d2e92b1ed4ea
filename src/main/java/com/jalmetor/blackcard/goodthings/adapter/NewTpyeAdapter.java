/*
 * Renders category tabs and highlights the single tab whose data index equals select, using text
 * colour and a visible underline.
 */
package com.jalmetor.blackcard.goodthings.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.goodthings.bean.SelectionBean;

/**
 * 甄选页顶部的分类标签条：单选，选中项字色加深并显示下划线
 */
public class NewTpyeAdapter extends BaseQuickAdapter<SelectionBean.DataBean.TypeBean, BaseViewHolder> {

    /**
     * Data index of the highlighted tab, not an adapter position. It starts at 0, so the first tab
     * is highlighted before setSelect is called.
     */
    private int select;

    public NewTpyeAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * 选中第 select 项并刷新
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectionBean.DataBean.TypeBean item) {
        // Header rows shift layout positions, so the header count is subtracted first: with one
        // header, the row at layout position 3 is data index 2.
        boolean selected = helper.getLayoutPosition() - getHeaderLayoutCount() == select;
        helper.setText(R.id.tv_type_tab, item.getWt_name());
        helper.setTextColor(R.id.tv_type_tab, mContext.getResources().getColor(selected ? R.color.shop_tab_selected : R.color.shop_tab_normal));
        helper.setVisible(R.id.v_type_line, selected);
    }
}
