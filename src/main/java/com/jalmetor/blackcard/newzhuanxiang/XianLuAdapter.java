/*
 * Shows one row per route object from a shared list of JSON objects, filling an inflated item
 * layout with an image URL, name, description, price and up to three tag labels. The list
 * reference comes from the caller, so the caller changes it and must call a notify method before
 * the rows update. FuLiHolder keeps the row's views and the position of the last bind. It forwards
 * taps on the whole row to the registered listener along with that position.
 */
package com.jalmetor.blackcard.newzhuanxiang;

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

public class XianLuAdapter extends RecyclerView.Adapter<XianLuAdapter.FuLiHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Replaced by the constructor argument, so the adapter reads the caller's list object directly
     * rather than holding its own copy.
     */
    private ArrayList<JSONObject> list = new ArrayList<JSONObject>();
    /**
     * Null until setOnItemClickLitener is called; taps made before then are dropped by
     * FuLiHolder.onClick.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public XianLuAdapter(Context context, ArrayList<JSONObject> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public FuLiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FuLiHolder(inflater.inflate(R.layout.item_xianlu, parent, false));
    }

    @Override
    public void onBindViewHolder(FuLiHolder holder, final int position) {
        // Saved so that onClick can report which row was tapped; it is the adapter position at
        // bind time.
        holder.position = position;

        try {
            // The default image is set again on every bind because holders are reused for
            // different rows.
            holder.xianlu_image.setDefaultImageID(R.drawable.morentu1);
            holder.xianlu_image.setTag(list.get(position).getString("tl_img"));
            if (list.get(position).getString("tl_img").equals(holder.xianlu_image.getTag())) {
                holder.xianlu_image.setImageUrl(list.get(position).getString("tl_img"), R.drawable.head_portrait2);
            } else {
                holder.xianlu_image.setImageUrl((String) holder.xianlu_image.getTag(), R.drawable.head_portrait2);
            }
            holder.tv_title2.setText(list.get(position).getString("tl_des"));
            holder.tv_title1.setText(list.get(position).getString("tl_name"));
            // The price text is tl_money with a fixed suffix; a missing tl_money throws and ends
            // the bind here.
            holder.tv_price.setText(list.get(position).getString("tl_money") + "/位起");
            String str = list.get(position).getString("tl_type");
            // tl_type is a comma-separated tag list: "a,b,c,d" splits into four parts and only the
            // first three are shown, "" splits into one empty part that stays hidden, and a
            // trailing comma adds no part because String.split drops trailing empty strings.
            String[] array = str.split(",");
            // All three labels are hidden first so that a reused holder doesn't keep labels from
            // the row it showed before.
            holder.tv_biaoqian1.setVisibility(View.GONE);
            holder.tv_biaoqian2.setVisibility(View.GONE);
            holder.tv_biaoqian3.setVisibility(View.GONE);
            if (array.length == 1 && !array[0].equals("")) {
                holder.tv_biaoqian1.setText(array[0]);
                holder.tv_biaoqian1.setVisibility(View.VISIBLE);
            } else if (array.length == 2) {
                holder.tv_biaoqian1.setText(array[0]);
                holder.tv_biaoqian2.setText(array[1]);
                holder.tv_biaoqian1.setVisibility(View.VISIBLE);
                holder.tv_biaoqian2.setVisibility(View.VISIBLE);
            } else if (array.length >= 3) {
                holder.tv_biaoqian1.setText(array[0]);
                holder.tv_biaoqian2.setText(array[1]);
                holder.tv_biaoqian3.setText(array[2]);
                holder.tv_biaoqian1.setVisibility(View.VISIBLE);
                holder.tv_biaoqian2.setVisibility(View.VISIBLE);
                holder.tv_biaoqian3.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // A missing key stops the bind at that point, so the views after it keep the values
            // from the last bind.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    class FuLiHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_biaoqian1;
        private TextView tv_biaoqian2;
        private TextView tv_biaoqian3;
        private TextView tv_title2;
        private ZqNetWorkImageView xianlu_image;
        private TextView tv_title1;
        private TextView tv_price;
        /**
         * Written by onBindViewHolder and read in onClick.
         */
        private int position;


        public FuLiHolder(View itemView) {
            super(itemView);
            xianlu_image = (ZqNetWorkImageView) itemView.findViewById(R.id.xianlu_image);
            tv_title2 = (TextView) itemView.findViewById(R.id.tv_title2);
            tv_title1 = (TextView) itemView.findViewById(R.id.tv_title1);
            tv_biaoqian1 = (TextView) itemView.findViewById(R.id.tv_biaoqian1);
            tv_biaoqian2 = (TextView) itemView.findViewById(R.id.tv_biaoqian2);
            tv_biaoqian3 = (TextView) itemView.findViewById(R.id.tv_biaoqian3);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemClick(v, position);
            }
        }
    }
}
