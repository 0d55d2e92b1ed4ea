/*
 * Shows one row per LocationBean and puts a selection mark on the row whose title equals the
 * chosen title. A row with an empty small title shows only a large title. Other rows show the
 * title in the smaller text view together with the small title.
 */
package com.jalmetor.blackcard.circle.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.circle.bean.LocationBean;

public class LoacationAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {

    private String choice = "";

    /**
     * Replaces the chosen title and redraws every row so the old mark clears.
     */
    public void setChoice(String choice) {
        this.choice = choice;
        notifyDataSetChanged();
    }

    public LoacationAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LocationBean locationBean) {
        TextView textView = baseViewHolder.getView(R.id.tv_title);
        TextView tv_title_big = baseViewHolder.getView(R.id.tv_title_big);
        // A null small title throws here, because equals is called on it.
        if(locationBean.getSmalltitle().equals("")){
            tv_title_big.setText(locationBean.getTitle());
            // The "不显示位置" entry gets a different color from ordinary places.
            if(locationBean.getTitle().equals("不显示位置")) {
                tv_title_big.setTextColor(mContext.getResources().getColor(R.color.d595C8D));
            } else {
                tv_title_big.setTextColor(mContext.getResources().getColor(R.color.D333333));
            }
            tv_title_big.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the small-title view's space while the large title is shown.
            textView.setVisibility(View.INVISIBLE);
        } else {
            tv_title_big.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(mContext.getResources().getColor(R.color.D333333));
            textView.setTextSize(14);
        }
        if(choice.equals(locationBean.getTitle())){
            baseViewHolder.setVisible(R.id.iv_choice,true);
        } else {
            baseViewHolder.setVisible(R.id.iv_choice,false);
        }
        textView.setText(locationBean.getTitle());
        baseViewHolder.setText(R.id.tv_smallTitle,locationBean.getSmalltitle());
    }
}
