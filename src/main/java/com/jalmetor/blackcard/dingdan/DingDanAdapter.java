/*
 * Shows order records, each a JSON object, as rows of item_dingdanlist in a RecyclerView.
 * onCreateViewHolder inflates a row, and the holder looks up its views once. onBindViewHolder then
 * copies the icon URL, product type, name, time, total money and a status label from the object at
 * that position. The adapter keeps the caller's list by reference, so the owner appends to that
 * list and then calls notifyDataSetChanged. Row taps go from the holder to the listener given to
 * setOnItemClickLitener, if one is set.
 */
package com.jalmetor.blackcard.dingdan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

public class DingDanAdapter extends RecyclerView.Adapter<DingDanAdapter.DingDanHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list, which the adapter only
     * reads and never copies or changes.
     */
    private ArrayList<JSONObject> list = new ArrayList<JSONObject>();
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener ) {
        this.mOnItemClickLitener =mOnItemClickLitener;
    }
    public DingDanAdapter(final Context context, final ArrayList<JSONObject> list) {
        // One inflater is built from the context and reused for every row that onCreateViewHolder
        // creates.
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }
    @Override
    public DingDanHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false attaches nothing yet; the RecyclerView adds the row to its parent itself.
        return new DingDanHolder(inflater.inflate(R.layout.item_dingdanlist, viewGroup, false));
    }
    @Override
    public void onBindViewHolder(DingDanHolder fuLiHolder, int position) {
        // Stored on the holder so that a later click reports the position this row was last bound
        // to.
        fuLiHolder.position = position;
        try {
            JSONObject object = list.get(position);
            fuLiHolder.iv_order_leixing.setDefaultImageID(com.jalmetor.blackcard.R.drawable.zannormal);
            // A recycled row still shows the last order bound to it. Every field is blanked first,
            // so if a getString below throws for a missing key, the fields not yet reached stay
            // empty rather than stale.
            fuLiHolder.tv_order_leixing.setText("");
            fuLiHolder.tv_order_name.setText("");
            fuLiHolder.tv_order_time.setText("");
            fuLiHolder.tv_order_moneyzheng.setText("");
            fuLiHolder.tv_order_zhuangtai.setText("");
            // getString throws JSONException for a missing key. That stops filling the row at that
            // field, and the catch below logs it.
            fuLiHolder.iv_order_leixing.setImageUrl(object.getString("ico"));
            fuLiHolder.tv_order_leixing.setText(object.getString("product_type"));
            fuLiHolder.tv_order_name.setText(object.getString("product_name"));
            fuLiHolder.tv_order_time.setText(object.getString("add_time"));
            fuLiHolder.tv_order_moneyzheng.setText(object.getString("total_money"));
            // The state arrives as a string and is parsed to choose the status label. Codes 0 to 6
            // each have a label; any other value leaves the label empty.
            int type = Integer.parseInt(object.getString("state"));
            switch (type) {
                case 0:
                    fuLiHolder.tv_order_zhuangtai.setText("已完成");
                    break;
                case 1:
                    fuLiHolder.tv_order_zhuangtai.setText("待支付");
                    break;
                case 2:
                    fuLiHolder.tv_order_zhuangtai.setText("进行中");
                    break;
                case 3:
                    fuLiHolder.tv_order_zhuangtai.setText("退款中");
                    break;
                case 4:
                    fuLiHolder.tv_order_zhuangtai.setText("已退款");
                    break;
                case 5:
                    fuLiHolder.tv_order_zhuangtai.setText("解冻中");
                    break;
                case 6:
                    fuLiHolder.tv_order_zhuangtai.setText("已解冻");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if(list==null||list.size()<=0){
            return 0;
        }else {
            return list.size();
        }
    }
    /**
     * Finds the row's views once per inflated row and listens for clicks on the whole row.
     */
    class DingDanHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ZqNetWorkImageView iv_order_leixing ;
        TextView tv_order_zhuangtai;
        TextView tv_order_leixing;
        TextView tv_order_name ;
        TextView tv_order_time ;
        TextView tv_order_moneyzheng;
        TextView tv_order_moneyling ;
        private int position ;
        public DingDanHolder(View itemView) {
            super(itemView);
            iv_order_leixing = (ZqNetWorkImageView)itemView.findViewById(R.id.iv_order_leixing);
            tv_order_zhuangtai =(TextView) itemView.findViewById(R.id.tv_order_zhuangtai);
            tv_order_leixing = (TextView)itemView.findViewById(R.id.tv_order_leixing);
            tv_order_name = (TextView) itemView.findViewById(R.id.tv_order_name);
            tv_order_time = (TextView)itemView.findViewById(R.id.tv_order_time);
            tv_order_moneyzheng = (TextView) itemView.findViewById(R.id.tv_order_moneyzheng);
            tv_order_moneyling = (TextView)itemView.findViewById(R.id.tv_order_moneyling);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // Clicks that arrive before any listener is set are dropped.
            if(mOnItemClickLitener !=null){
                mOnItemClickLitener.onItemClick(v, position);
            }
        }
    }
}
