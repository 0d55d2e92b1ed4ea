/*
 * Shows a list of JSON objects as cards in a RecyclerView. onCreateViewHolder inflates one card
 * layout, and the holder looks up its views once and registers itself as the click listener of the
 * whole row. onBindViewHolder reads string fields from the JSON object at the given position into
 * those views and stores the position in the holder. A row click then reports that position to the
 * listener given through setOnItemClickLitener.
 */
package com.jalmetor.blackcard.newzhuanxiang;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.interfaces.OnItemClickLitener;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FuLiAdapter extends RecyclerView.Adapter<FuLiAdapter.FuLiHolder>{
    private LayoutInflater inflater;
    /**
     * The empty initial list is replaced by the constructor argument, so the adapter reads the
     * caller's own list, and later changes to it show up after a notify call; a null argument is
     * handled by getItemCount.
     */
    private ArrayList<JSONObject> list= new ArrayList<>();
    private Context context;
    public FuLiAdapter(Context context, ArrayList<JSONObject> list) {
        this.inflater=LayoutInflater.from(context);
        this.context=context;
        this.list=list;
    }

    /**
     * May stay unset; row clicks are ignored while it is null.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    @Override
    public FuLiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FuLiHolder(inflater.inflate(R.layout.item_fuliadapter,parent,false));
    }

    @Override
    public void onBindViewHolder(FuLiHolder holder, int position) {
        // A recycled holder gets the new row's position here, so onClick always reports the row it
        // currently shows.
        holder.position = position;
        // getString throws JSONException when a key is missing, which ends binding for this row;
        // views not yet set keep the values left over from whatever row the holder showed before.
        try {
            holder.fuli_image.setDefaultImageID(R.drawable.head_portrait2);
            holder.fuli_image.setTag(list.get(position).getString("w_pic"));
            if (list.get(position).getString("w_pic").equals(holder.fuli_image.getTag())){
                holder.fuli_image.setImageUrlFull(list.get(position).getString("w_pic"),R.drawable.head_portrait2);
            }else {
                holder.fuli_image.setImageUrlFull((String)holder.fuli_image.getTag(),R.drawable.head_portrait2);
            }
            holder.fuli_title.setText(list.get(position).getString("w_title"));
            // The values "0", "1" and "2" of open map to three state labels; any other value
            // leaves the previous label unchanged.
            if (list.get(position).getString("open").equals("0")){
                holder.fuli_state.setText("进行中");
            }else if (list.get(position).getString("open").equals("1")){
                holder.fuli_state.setText("已结束");
            }else if (list.get(position).getString("open").equals("2")){
                holder.fuli_state.setText("即将开始");
            }
            // Visibility is reset first because a recycled holder may have been hidden by an
            // earlier row; an empty cuxiao string hides the label again.
            holder.fuli_shouwu.setVisibility(View.VISIBLE);
            if (!list.get(position).getString("cuxiao").equals("")) {
                holder.fuli_shouwu.setText(list.get(position).getString("cuxiao"));
            } else {
                holder.fuli_shouwu.setVisibility(View.GONE);
            }
            holder.fuli_futitle.setText(list.get(position).getString("w_title2"));
            holder.fuli_xianjian.setText(list.get(position).getString("w_jiage"));
            holder.fuli_danwei.setText(list.get(position).getString("danwei"));
            holder.fuli_yuanjia.setText(list.get(position).getString("w_yuanjia"));
            // The strike-through flag is added to the paint flags already set.
            holder.fuli_yuanjia.setPaintFlags(
                    holder.fuli_yuanjia.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so an adapter built with null shows no rows instead
        // of failing.
        return list!=null&&list.size()>0?list.size():0;
    }

    class FuLiHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ZqNetWorkImageView fuli_image;
        private TextView fuli_state;
        private TextView fuli_title;
        private TextView fuli_shouwu;
        private TextView fuli_futitle;
        private TextView fuli_xianjian;
        private TextView fuli_danwei;
        private TextView fuli_yuanjia;
        private Button fuli_chakanxiangqing;
        private int position;

        public FuLiHolder(View itemView) {
            super(itemView);
            fuli_image=itemView.findViewById(R.id.fuli_image);
            fuli_state=itemView.findViewById(R.id.fuli_state);
            fuli_title=itemView.findViewById(R.id.fuli_title);
            fuli_shouwu=itemView.findViewById(R.id.fuli_shouwu);
            fuli_futitle=itemView.findViewById(R.id.fuli_futitle);
            fuli_xianjian=itemView.findViewById(R.id.fuli_xianjian);
            fuli_danwei=itemView.findViewById(R.id.fuli_danwei);
            fuli_yuanjia=itemView.findViewById(R.id.fuli_yuanjia);
            fuli_chakanxiangqing=itemView.findViewById(R.id.fuli_chakanxiangqing);
            // The whole card is the click target, so a tap anywhere on the row goes to onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickLitener!=null){
                mOnItemClickLitener.onItemClick(v, position);
            }
        }
    }
}
