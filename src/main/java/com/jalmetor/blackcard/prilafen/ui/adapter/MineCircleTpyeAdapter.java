/*
 * Draws a list of category labels with one index, ps, highlighted: that label is dark and bold
 * with its underline shown, and the others are grey, normal weight and without the line. setPs
 * moves the highlight and redraws the whole list.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;

public class MineCircleTpyeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Compared with each row's layout position. 0 means the first label starts selected, and a
     * value outside the list leaves none highlighted.
     */
    int ps = 0;//选中点位置

    public MineCircleTpyeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setPs(int ps) {
        this.ps = ps;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView tv_tpye = helper.getView(R.id.tv_tpye);
        int position = helper.getLayoutPosition();

        // Both branches set colour, weight and line visibility, because a recycled view may still
        // carry the other state.
        if (position == ps) {
            helper.setVisible(R.id.v_line, true);
            helper.setTextColor(R.id.tv_tpye, mContext.getResources().getColor(R.color.color_333));
            tv_tpye.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            helper.setTextColor(R.id.tv_tpye, mContext.getResources().getColor(R.color.color_666));
            tv_tpye.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            helper.setVisible(R.id.v_line, false);

        }
        helper.setText(R.id.tv_tpye, item);

    }
}
