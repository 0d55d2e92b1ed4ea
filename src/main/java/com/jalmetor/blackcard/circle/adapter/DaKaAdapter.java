/*
 * Draws one day cell of a sign-in strip: the day number followed by "天", a day badge, a key badge,
 * and views on the left and right edges. Position 0 loses its left view and position 6 its right
 * view, so the list is treated as one row running from index 0 to 6. Signed days show the key
 * badge and use a different text color. A signed day flagged as the current day gets its own
 * badge.
 */
package com.jalmetor.blackcard.circle.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.circle.bean.DakaBean;

public class DaKaAdapter extends BaseQuickAdapter<DakaBean.DataBean.DaysBean, BaseViewHolder> {

    /**
     * Must be set through setContext before the first bind, because convert reads colors from it
     * and a null value throws.
     */
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public DaKaAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DakaBean.DataBean.DaysBean daysBean) {

        int  position = baseViewHolder.getLayoutPosition();

        // The end views are set visible first and then hidden only for positions 0 and 6.
        baseViewHolder.setVisible(R.id.left,true);
        baseViewHolder.setVisible(R.id.right_b,true);
        if (position == 0){
            baseViewHolder.setVisible(R.id.left,false);
        }
        if (position == 6){
            baseViewHolder.setVisible(R.id.right_b,false);
        }

        String is_sign = daysBean.getIs_sign();

        ImageView keycount = baseViewHolder.getView(R.id.keycount);
        ImageView daycount = baseViewHolder.getView(R.id.daycount);
        // An is_sign of "0" takes the unsigned branch. A null is_sign or is_curday throws on
        // equals.
        if (is_sign.equals("0")){
            baseViewHolder.setTextColor(R.id.tv_Day,context.getResources().getColor(R.color.white));
            keycount.setBackgroundResource(R.mipmap.one_b);
            baseViewHolder.setVisible(R.id.keycount,false);
            daycount.setBackgroundResource(R.mipmap.undaka);
        }else{
            baseViewHolder.setVisible(R.id.keycount,true);
            baseViewHolder.setTextColor(R.id.tv_Day,context.getResources().getColor(R.color.e_eight));
            if(daysBean.getIs_curday().equals("1")){
                daycount.setBackgroundResource(R.mipmap.dangtian);
            }else{
                daycount.setBackgroundResource(R.mipmap.tuyuan_one);
            }

            // On the last cell (position 6) the key badge uses a different image.
            if (position == 6){
                keycount.setBackgroundResource(R.mipmap.four_b);
            }else{
                keycount.setBackgroundResource(R.mipmap.one_b);
            }
        }

        baseViewHolder.setText(R.id.tv_Day,daysBean.getDay() + "天");
    }
}
