/*
 * Shows interaction messages from a list of JSON objects as RecyclerView rows, each with an
 * avatar, nickname, time, title and an optional posted image. The adapter holds the very list its
 * caller passes in, so the caller changes the rows by mutating that list and then calling a notify
 * method. Binding records the row index in its holder, and the holder's click listener reads that
 * index later to open FindXiangQingActivity for that row's data id and user id.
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
import com.jalmetor.blackcard.newfind.FindXiangQingActivity;
import com.jalmetor.blackcard.view.imageview.RoundedImageView;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HuDongAdapter extends RecyclerView.Adapter<HuDongAdapter.HuDongHolder> {
    private Context context;
    /**
     * The constructor replaces this with the caller's own list, not a copy, so rows the owner adds
     * or clears appear here after a notify call.
     */
    private ArrayList<JSONObject> datas = new ArrayList<>();

    public HuDongAdapter(Context context, ArrayList<JSONObject> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public HuDongHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_hudong, null);

        return new HuDongHolder(view);
    }

    @Override
    public void onBindViewHolder(HuDongHolder huDongHolder, int i) {
        // Saved on every bind so that the click listener, set up once in the holder constructor,
        // opens the item now shown in this recycled view rather than the one it first displayed.
        huDongHolder.position = i;

        // optString gives "" for a missing key, so every view of this row is still set. Only
        // find_img2 uses getString, and the image is already hidden when it is read.
        try {
            // 头像
            huDongHolder.imgtou.setDefaultImageID(R.drawable.morentu);
            huDongHolder.imgtou.setImageUrl(datas.get(i).optString("user_img"), R.drawable.morentu);

            // 名字
            huDongHolder.tv_name.setText(datas.get(i).optString("user_nick"));

            // 时间
            huDongHolder.tv_time.setText(datas.get(i).optString("m_time"));

            // tv_content
            huDongHolder.tv_content.setText(datas.get(i).optString("m_title"));

            huDongHolder.iv_fabu.setDefaultImageID(R.drawable.morentu);

            // Hidden before find_img2 is read because a missing key makes getString throw and the
            // catch ends binding, and a recycled row must not keep the previous row's image.
            huDongHolder.iv_fabu.setVisibility(View.GONE);
            // 发布显示
            if (datas.get(i).getString("find_img2") == null || datas.get(i).getString("find_img2").equals("")) {

                huDongHolder.iv_fabu.setVisibility(View.GONE);
            } else {
                huDongHolder.iv_fabu.setVisibility(View.VISIBLE);
                huDongHolder.iv_fabu.setImageUrl(datas.get(i).getString("find_img2"), R.drawable.morentu);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing on
        // size().
        if (datas != null && datas.size() > 0) {
            return datas.size();
        } else {
            return 0;
        }
    }

    /**
     * Non-static so its click listener can reach the adapter's context and datas; one holder is
     * created per recycled view and then rebound many times.
     */
    class HuDongHolder extends RecyclerView.ViewHolder {
        int position;
        RoundedImageView imgtou;
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;
        ZqNetWorkImageView iv_fabu;

        public HuDongHolder(View itemView) {
            super(itemView);
            imgtou = (RoundedImageView) itemView.findViewById(R.id.imgtou);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            iv_fabu = (ZqNetWorkImageView) itemView.findViewById(R.id.iv_fabu);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(context, FindXiangQingActivity.class);
                        // The row's m_dataid and m_uid go to the detail screen as the extras id
                        // and uid; if either key is missing, getString throws and the catch skips
                        // starting the activity.
                        intent.putExtra("id", datas.get(position).getString("m_dataid"));
                        intent.putExtra("uid", datas.get(position).getString("m_uid"));
                        context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
