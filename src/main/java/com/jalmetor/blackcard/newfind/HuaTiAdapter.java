/*
 * Binds each JSON topic row to an item view showing its picture, name and description, and
 * forwards row taps to a listener set by the owning activity. The list is the caller's own
 * instance, so rows the caller adds appear once it notifies the adapter. Each holder remembers the
 * position it was last bound to and reports that position when clicked.
 */
package com.jalmetor.blackcard.newfind;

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

public class HuaTiAdapter extends RecyclerView.Adapter<HuaTiAdapter.FuLiHolder> {

    private Context context;
    private ArrayList<JSONObject> list=new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemClickLitener mOnItemClickLitener;

    public HuaTiAdapter(Context context, ArrayList<JSONObject> list){
        inflater=LayoutInflater.from(context);
        this.context=context;
        // Keeps the caller's reference, which replaces the empty list created at the field
        // declaration.
        this.list=list;

    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public FuLiHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new FuLiHolder(inflater.inflate(R.layout.item_huatilist, parent, false));

    }

    @Override
    public void onBindViewHolder(HuaTiAdapter.FuLiHolder holder, int position) {

        // Stored so the click handler can report which row was tapped.
        holder.position=position;
        try {
            // A missing key throws JSONException, so any fields after it on this row are left
            // unset.
            holder.img1.setImageUrlFull(list.get(position).getString("to_pic"),R.drawable.morentu);
            holder.huati_name.setText(list.get(position).getString("to_name"));
            holder.huati_shuoming.setText(list.get(position).getString("to_des"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        return (list != null && list.size() > 0) ? list.size() : 0;
    }

    class FuLiHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ZqNetWorkImageView img1;
        private TextView huati_name,huati_shuoming;
        private int position;

        public FuLiHolder(View itemView) {
            super(itemView);
            img1=(ZqNetWorkImageView)itemView.findViewById(R.id.img);
            huati_name = (TextView) itemView.findViewById(R.id.huati_name);
            huati_shuoming = (TextView) itemView.findViewById(R.id.huati_shuoming);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps that happen before a listener is set are ignored.
            if (mOnItemClickLitener != null)
            {
                mOnItemClickLitener.onItemClick(v, position);
            }
        }
    }
}
