/*
 * Binds order JSON objects into item_dingdanlist rows through FocusResizeAdapter, which supplies
 * the maximum height and calls the resize hooks. Binding fills the icon, type, name, time, money
 * and a status label for codes 0 to 6. As a row is scrolled, the hooks grow or shrink the status
 * text between the font_medium and font_xxxlarge sizes, and fade the type text between fully
 * transparent and 0.81 alpha. Each step is proportional to the scroll distance dyAbs. The scrolled
 * hooks snap both values to their end states, and onItemInit starts every row in the focused
 * state.
 */
package com.jalmetor.blackcard.dingdan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.interfaces.OnItemClickLitener;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DingDansAdapter extends FocusResizeAdapter<DingDansAdapter.CustomViewHolder> {
    /**
     * The constructor replaces this with the caller's list by reference, so later additions by the
     * caller show after a notify.
     */
    private ArrayList<JSONObject> list = new ArrayList<JSONObject>();
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener ) {
        this.mOnItemClickLitener =mOnItemClickLitener;
    }
    public DingDansAdapter(Context context, int maxheight, ArrayList<JSONObject> list) {
        super(context, maxheight);
        this.context = context;
        this.list = list;
        // The list is new, so any rows already shown are rebound from it.
        notifyDataSetChanged();
    }
    //自定义ViewHolder
    public  class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int position ;
        /**
         * Field initializers run after super(v) has set itemView, which is why findViewById can be
         * called here.
         */
        ZqNetWorkImageView iv_order_leixing = (ZqNetWorkImageView)itemView.findViewById(R.id.iv_order_leixing);
        TextView tv_order_zhuangtai =(TextView) itemView.findViewById(R.id.tv_order_zhuangtai);
        TextView tv_order_leixing = (TextView)itemView.findViewById(R.id.tv_order_leixing);
        TextView tv_order_name = (TextView) itemView.findViewById(R.id.tv_order_name);
        TextView tv_order_time = (TextView)itemView.findViewById(R.id.tv_order_time);
        TextView tv_order_moneyzheng = (TextView) itemView.findViewById(R.id.tv_order_moneyzheng);
        TextView tv_order_moneyling = (TextView)itemView.findViewById(R.id.tv_order_moneyling);

        public CustomViewHolder(View v) {
            super(v);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if(mOnItemClickLitener !=null){
                mOnItemClickLitener.onItemClick(v,position);
            }
        }
    }
    @Override
    public int getFooterItemCount() {
        // A null list and an empty list both give zero rows.
        if(list==null||list.size()<=0){
            return 0;
        }else {
            return list.size();
        }
    }
    @Override
    public CustomViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dingdanlist, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindFooterViewHolder(CustomViewHolder holder, int position) {
        // Stored so that onClick reports the position this row was last bound to.
        holder.position = position;
        try {
            JSONObject object = list.get(position);
            holder.iv_order_leixing.setDefaultImageID(com.jalmetor.blackcard.R.drawable.zannormal);
            // optString gives empty text for a missing key instead of throwing, so these fields
            // never stop the bind.
            holder.iv_order_leixing.setImageUrl(object.optString("ico"));
            holder.tv_order_leixing.setText(object.optString("product_type"));
            holder.tv_order_name.setText(object.optString("product_name"));
            holder.tv_order_time.setText(object.optString("add_time"));
            holder.tv_order_moneyzheng.setText(object.optString("total_money"));
            // Codes 0 to 6 map to status labels; any other value, or a missing code, leaves it empty.
            holder.tv_order_zhuangtai.setText("");
            // This is the only getString in the bind. A missing "state" throws JSONException,
            // which the catch logs, leaving the label blank.
            int type = Integer.parseInt(object.getString("state"));
            switch (type) {
                case 0:
                    holder.tv_order_zhuangtai.setText("已完成");
                    break;
                case 1:
                    holder.tv_order_zhuangtai.setText("待支付");
                    break;
                case 2:
                    holder.tv_order_zhuangtai.setText("进行中");
                    break;
                case 3:
                    holder.tv_order_zhuangtai.setText("退款中");
                    break;
                case 4:
                    holder.tv_order_zhuangtai.setText("已退款");
                    break;
                case 5:
                    holder.tv_order_zhuangtai.setText("解冻中");
                    break;
                case 6:
                    holder.tv_order_zhuangtai.setText("已解冻");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    //滑动距离除以此值即为字体大小的变化量
    public static final int OFFSET_TEXT_SIZE = 4;
    //滑动距离除以此值即为透明度的变化量
    public static final float OFFSET_TEXT_ALPHA = 100f;
    /**
     * 聚焦时副标题的透明度
     */
    public static final float ALPHA_SUBTITLE = 0.81f;
    /**
     * Alpha for an unfocused row's type text, which makes it fully transparent.
     */
    public static final float ALPHA_SUBTITLE_HIDE =0.0f;
    /** 此方法(onItemSmallResize)主要是处理 当滑动的时候 item离开中心位置 首先大小会变小，
     * 子控件的属性变化也在这里,
     * 我这里是文字逐渐变小并且副标题逐渐变透明
     *
     */
    @Override
    public void onItemSmallResize(RecyclerView.ViewHolder viewHolder, int position, int dyAbs) {
        // For example, with 60 px text, a dyAbs of 40 and a font_medium of 48 px, the new size is
        // 60 - 10 = 50 px, which is above the floor and so is kept. A result at or below the floor
        // is set to the floor itself.
        if (((CustomViewHolder)viewHolder).tv_order_zhuangtai.getTextSize() - (dyAbs / OFFSET_TEXT_SIZE) <= context.getResources().getDimension(R.dimen.font_medium)) {
            ((CustomViewHolder)viewHolder).tv_order_zhuangtai.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_medium));
        } else {
            ((CustomViewHolder)viewHolder).tv_order_zhuangtai.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((CustomViewHolder)viewHolder).tv_order_zhuangtai.getTextSize() - (dyAbs / OFFSET_TEXT_SIZE));
        }
        // This fade amount is subtracted from the current alpha, and the result is clamped so it
        // never goes below 0.
        float alpha = (dyAbs / OFFSET_TEXT_ALPHA);

        if ((( CustomViewHolder)viewHolder).tv_order_leixing.getAlpha() - alpha < ALPHA_SUBTITLE_HIDE) {
            (( CustomViewHolder)viewHolder).tv_order_leixing.setAlpha(ALPHA_SUBTITLE_HIDE);
        } else {
            (( CustomViewHolder)viewHolder).tv_order_leixing.setAlpha((( CustomViewHolder)viewHolder).tv_order_leixing.getAlpha()  - alpha);
        }
    }
    /**
     * 此方法(onItemBigResize)主要是处理 当滑动的时候 item靠近中心位置 逐渐变大，
     * 子控件的属性变化也在这里,
     * 我这里是文字逐渐变大并且副标题逐渐变清晰
     */
    @Override
    public void onItemBigResize(RecyclerView.ViewHolder viewHolder, int position, int dyAbs) {
        // This mirrors the shrink case. The size grows by dyAbs / 4 px (integer division) until it
        // reaches font_xxxlarge, where it is capped.
        if (((CustomViewHolder)viewHolder).tv_order_zhuangtai.getTextSize() + (dyAbs / OFFSET_TEXT_SIZE) >= context.getResources().getDimension(R.dimen.font_xxxlarge)) {
            ((CustomViewHolder)viewHolder).tv_order_zhuangtai.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_xxxlarge));
        } else {
            ((CustomViewHolder)viewHolder).tv_order_zhuangtai.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((CustomViewHolder)viewHolder).tv_order_zhuangtai.getTextSize() + dyAbs / OFFSET_TEXT_SIZE);
        }
        float alpha = dyAbs / OFFSET_TEXT_ALPHA;
        // For example, an alpha of 0.5 with a dyAbs of 40 gives 0.9, which is at least 0.81, so
        // the alpha is capped at 0.81.
        if ((( CustomViewHolder)viewHolder).tv_order_leixing.getAlpha() + alpha >=ALPHA_SUBTITLE) {
            ((CustomViewHolder)viewHolder).tv_order_leixing.setAlpha(ALPHA_SUBTITLE);
        } else {
            ((CustomViewHolder)viewHolder).tv_order_leixing.setAlpha((( CustomViewHolder)viewHolder).tv_order_leixing.getAlpha()  + alpha);
        }
    }

    /**
     * Once the row has finished moving out of focus, the gradual values are replaced with the
     * exact unfocused end state.
     */
    @Override
    public void onItemSmallResizeScrolled(RecyclerView.ViewHolder viewHolder, int position, int dyAbs) {
        ((CustomViewHolder)viewHolder).tv_order_zhuangtai.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_medium));
        (( CustomViewHolder)viewHolder).tv_order_leixing.setAlpha(ALPHA_SUBTITLE_HIDE);
    }

    /**
     * onItemBigResizeScrolled 处理的是 当滚动以后  item变成中心的时候各子控件的设置，例如字体为最大 副标题透明度为聚焦值
     */
    @Override
    public void onItemBigResizeScrolled(RecyclerView.ViewHolder viewHolder, int position, int dyAbs) {
        ((CustomViewHolder)viewHolder).tv_order_zhuangtai.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_xxxlarge));
        (( CustomViewHolder)viewHolder).tv_order_leixing.setAlpha(ALPHA_SUBTITLE);
    }
    /**
     * item初始化时设置为最大字体和聚焦时的副标题透明度
     */
    @Override
    public void onItemInit(RecyclerView.ViewHolder viewHolder) {
        ((CustomViewHolder)viewHolder).tv_order_zhuangtai.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.font_xxxlarge));
        (( CustomViewHolder)viewHolder).tv_order_leixing.setAlpha(ALPHA_SUBTITLE);
    }
}
