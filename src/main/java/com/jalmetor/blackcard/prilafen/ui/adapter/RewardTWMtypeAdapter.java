/*
 * Shows tab labels, marking the selected one with a visible underline and bold text; setPs changes
 * the selection and redraws the tabs.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;

public class RewardTWMtypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 1, so the second tab is selected until setPs is called.
     */
    int ps = 1;

    public RewardTWMtypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setPs(int ps) {
        this.ps = ps;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv = helper.getView(R.id.tv_tpye);
        // The selected tab gets the underline and bold text. Every other tab is reset on both
        // counts, because holders are reused.
        if (helper.getLayoutPosition() == ps) {
            helper.setVisible(R.id.v_line, true);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        } else {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            helper.setVisible(R.id.v_line, false);
        }
        helper.setText(R.id.tv_tpye, item);

    }
}
