/*
 * Shows gift categories with a name and a count. The row at the selected position gets a grey
 * background and a red title, and the other rows get white and dark grey. setPs moves the
 * selection and redraws every row.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.GlifListBean;

import java.util.List;

public class SendGiftTypeAdapter extends BaseQuickAdapter<GlifListBean, BaseViewHolder> {
    /**
     * Selected layout position. As an unset int field it starts at 0, so the first row is
     * highlighted at first.
     */
    int ps;

    public void setPs(int ps) {
        this.ps = ps;
        notifyDataSetChanged();
    }

    public SendGiftTypeAdapter(int layoutResId, @Nullable List<GlifListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GlifListBean item) {
        // Appending the count to "" turns the number into text before it is shown.
        helper.setText(R.id.tv_count, item.getCount() + "");
        helper.setText(R.id.tv_title, item.getName());
        TextView tv_title = helper.getView(R.id.tv_title);
        LinearLayout ll_parent = helper.getView(R.id.ll_parent);
        // Both branches set both the background and the title color, so a recycled row never keeps
        // the selected look.
        if (ps == helper.getLayoutPosition()) {
            ll_parent.setBackgroundColor(mContext.getResources().getColor(R.color.F0F0F0));
            tv_title.setTextColor(mContext.getResources().getColor(R.color.FF3300));
        } else {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.color_333));
            ll_parent.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        }

    }
}
