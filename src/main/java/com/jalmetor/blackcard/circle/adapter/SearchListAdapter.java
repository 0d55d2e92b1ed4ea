/*
 * Renders AMap input Tip suggestions as rows of name and address. The title goes through
 * CommontUtil.setTextCloor together with the E9D3AA color and the current search text. setText
 * stores that text and redraws every row, so all titles are rebuilt with it.
 */
package com.jalmetor.blackcard.circle.adapter;

import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.mtuils.CommontUtil;

public class SearchListAdapter extends BaseQuickAdapter<Tip,BaseViewHolder> {
    private String text;

    public void setText(String text) {
        this.text = text;
        notifyDataSetChanged();
    }

    public SearchListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tip item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        CommontUtil.setTextCloor(tvTitle,item.getName(),mContext.getResources().getColor(R.color.E9D3AA),text);
        helper.setText(R.id.tv_smallTitle,item.getAddress());

    }
}
