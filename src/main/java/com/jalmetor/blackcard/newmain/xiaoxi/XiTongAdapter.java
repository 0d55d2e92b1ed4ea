/*
 * Turns a list of JSON message objects into RecyclerView rows. Each row shows m_title, order_name
 * and m_time, plus at most one of two labels chosen by the m_ctype value "2" or "3". The list is
 * held by reference, so the fragment that passes it in can append to it or clear it and then call
 * notifyDataSetChanged. Each holder records the row it was last bound to, and its click listener
 * reads that row's m_ctype and m_dataid to open an order screen.
 */
package com.jalmetor.blackcard.newmain.xiaoxi;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.FuLiDingDanActivity;
import com.jalmetor.blackcard.dingdan.OrderAllActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class XiTongAdapter extends RecyclerView.Adapter<XiTongAdapter.XiTongHolder> {

    private Context context;
    /**
     * Replaced by the constructor argument; if null is passed, getItemCount reports 0 rows.
     */
    private ArrayList<JSONObject> datas = new ArrayList<>();

    public XiTongAdapter(Context context, ArrayList<JSONObject> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public XiTongHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new XiTongHolder(LayoutInflater.from(context).inflate(R.layout.item_xitong, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(XiTongHolder huDongHolder, int i) {
        // Holders are recycled, so the position is refreshed on each bind; the click listener
        // reads it to find which object was tapped.
        huDongHolder.position = i;
        try {
            huDongHolder.tv_xitong1.setText(datas.get(i).getString("m_title"));
            huDongHolder.tv_xitong2.setText(datas.get(i).getString("order_name"));
            huDongHolder.tv_xitongTime.setText(datas.get(i).getString("m_time"));
            // Both labels are hidden first because a recycled holder may still show one from an
            // earlier row; a row whose m_ctype is neither "2" nor "3" ends with both hidden.
            huDongHolder.tv_chuxing.setVisibility(View.GONE);
            huDongHolder.tv_fuli.setVisibility(View.GONE);


            if (datas.get(i).getString("m_ctype").equals("2")) {
                huDongHolder.tv_chuxing.setVisibility(View.VISIBLE);
                huDongHolder.tv_fuli.setVisibility(View.GONE);
            } else if (datas.get(i).getString("m_ctype").equals("3")) {
                huDongHolder.tv_chuxing.setVisibility(View.GONE);
                huDongHolder.tv_fuli.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // getString throws when a key is absent, so binding stops at the first missing key and
            // the remaining views keep what they held before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows.
        return datas != null && datas.size() > 0 ? datas.size() : 0;
    }


    /**
     * An inner class, so its click listener can reach the adapter's context and list.
     */
    class XiTongHolder extends RecyclerView.ViewHolder {

        TextView tv_xitong1;
        TextView tv_xitong2;
        TextView tv_xitongTime;
        TextView tv_chuxing;
        TextView tv_fuli;

        int position;

        public XiTongHolder(View itemView) {
            super(itemView);

            tv_xitong1 = (TextView) itemView.findViewById(R.id.tv_xitong1);
            tv_xitong2 = (TextView) itemView.findViewById(R.id.tv_xitong2);
            tv_xitongTime = (TextView) itemView.findViewById(R.id.tv_xitongTime);
            tv_chuxing = (TextView) itemView.findViewById(R.id.tv_chuxing);
            tv_fuli = (TextView) itemView.findViewById(R.id.tv_fuli);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Routes by the same m_ctype values as the labels: "2" opens
                        // OrderAllActivity, "3" opens FuLiDingDanActivity, and any other value
                        // does nothing; m_dataid goes along as the string extra "id".
                        if (datas.get(position).getString("m_ctype").equals("2")) {
                            Intent intent = new Intent(context, OrderAllActivity.class);
                            intent.putExtra("id", datas.get(position).getString("m_dataid"));
                            context.startActivity(intent);
                        } else if (datas.get(position).getString("m_ctype").equals("3")) {
                            Intent intent = new Intent(context, FuLiDingDanActivity.class);
                            intent.putExtra("id", datas.get(position).getString("m_dataid"));
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
