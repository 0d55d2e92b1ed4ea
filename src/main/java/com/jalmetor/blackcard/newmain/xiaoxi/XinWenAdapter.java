/*
 * Binds JSON news items to RecyclerView rows. gm_title, gm_title2 and gm_time go to three text
 * views, and gm_img is passed to a ZqNetWorkImageView together with the morentu drawable. The list
 * is held by reference and filled by XinWenFragment. Tapping a row opens FuLiXiangQingActivity
 * with that row's gm_title and gm_url.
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
import com.jalmetor.blackcard.newzhuanxiang.FuLiXiangQingActivity;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class XinWenAdapter extends RecyclerView.Adapter<XinWenAdapter.XinWenHolder> {

    private Context context;
    private ArrayList<JSONObject> datas = new ArrayList<>();

    public XinWenAdapter(Context context, ArrayList<JSONObject> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public XinWenHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new XinWenHolder(LayoutInflater.from(context).inflate(R.layout.item_xinwen, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(XinWenHolder huDongHolder, int i) {
        // Stored on each bind because holders are recycled; the click listener uses it to pick the
        // tapped object.
        huDongHolder.position = i;
        try {
            datas.get(i).getString("gm_time");
            huDongHolder.tv_xinwenName.setText(datas.get(i).getString("gm_title"));
            huDongHolder.tv_xinwenName2.setText(datas.get(i).getString("gm_title2"));
            huDongHolder.tv_xinwenTime.setText(datas.get(i).getString("gm_time"));
            huDongHolder.img_xinwen.setImageUrl(datas.get(i).getString("gm_img"), R.drawable.morentu);

        } catch (JSONException e) {
            // A missing key stops binding at that key, leaving later views with the values of the
            // row the holder showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows.
        return datas != null && datas.size() > 0 ? datas.size() : 0;
    }

    class XinWenHolder extends RecyclerView.ViewHolder {

        TextView tv_xinwenName;
        TextView tv_xinwenName2;
        TextView tv_xinwenTime;
        ZqNetWorkImageView img_xinwen;
        int position;

        public XinWenHolder(View itemView) {
            super(itemView);

            tv_xinwenName = (TextView) itemView.findViewById(R.id.tv_xinwenName);
            tv_xinwenName2 = (TextView) itemView.findViewById(R.id.tv_xinwenName2);
            tv_xinwenTime = (TextView) itemView.findViewById(R.id.tv_xinwenTime);
            img_xinwen = (ZqNetWorkImageView) itemView.findViewById(R.id.img_xinwen);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        Intent intent = new Intent(context, FuLiXiangQingActivity.class);
                        // type is sent as the int 10, title as gm_title, and the page address from
                        // gm_url under the key "wel_url"; a missing key throws before
                        // startActivity, so nothing opens.
                        intent.putExtra("type", 10);
                        intent.putExtra("title", datas.get(position).getString("gm_title"));
                        intent.putExtra("wel_url", datas.get(position).getString("gm_url"));
                        context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
