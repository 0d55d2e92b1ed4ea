/*
 * Shows a list of JSON records in a RecyclerView preceded by a header row, mapping adapter
 * position p to record p-1. All rows inflate one layout. A bind either shows the header view or
 * shows the data block, filling its image, title, price and unit from the record's w_* and danwei
 * fields; the lin_more block stays hidden in both cases. Header clicks reach the optional listener
 * with the constant 3. A click on a row's item view opens FuLiXiangQingActivity with fields from
 * the record that the holder's stored position selects.
 */
package com.jalmetor.blackcard.newshouye;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.interfaces.OnItemClickLitener;
import com.jalmetor.blackcard.newzhuanxiang.FuLiXiangQingActivity;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainWuAdapter extends RecyclerView.Adapter<MainWuAdapter.JingYingHolder>{
    private DisplayImageOptions mImageOptionsGrid;
    private ArrayList<JSONObject> datas = new ArrayList<>();
    private Context context;
    public MainWuAdapter(Context context, ArrayList<JSONObject> datas){
        this.context=context;
        // The caller's list is stored by reference, and a null list makes getItemCount return
        // zero.
        this.datas=datas;
        mImageOptionsGrid = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.normal_bg)
                .showImageForEmptyUri(R.drawable.normal_bg)
                .showImageOnFail(R.drawable.normal_bg)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    @Override
    public JingYingHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Every row, header included, uses this one layout.
        return new JingYingHolder(LayoutInflater.from(context).inflate(R.layout.item_zhuanxianghaowu,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(final JingYingHolder jingYingHolder, final int position) {

        try {
            if (position==0)
            {
               // Each branch sets all three visibilities because a recycled holder may last have
               // shown the other row kind.
               jingYingHolder.view_first.setVisibility(View.VISIBLE);
                jingYingHolder.lin_more.setVisibility(View.GONE);
                jingYingHolder.lin_zhengchang.setVisibility(View.GONE);
                jingYingHolder.view_first.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickLitener != null)
                        {
                            // The constant 3 is passed in place of the adapter position.
                            mOnItemClickLitener.onItemClick(v, 3);
                        }
                    }
                });
            }else {
                jingYingHolder.view_first.setVisibility(View.GONE);
                jingYingHolder.lin_more.setVisibility(View.GONE);
                jingYingHolder.lin_zhengchang.setVisibility(View.VISIBLE);
                // The item-view listener created in the holder reads this field at click time, so
                // it has to be set on every data-row bind to follow the record now shown.
                jingYingHolder.position=position;
                // Skips the header: position 1 reads index 0, so three records fill positions 1 to
                // 3.
                JSONObject json=datas.get(position-1);
                jingYingHolder.imgone.setImageUrl(json.getString("w_pic"),R.drawable.morentu);
                jingYingHolder.tv_jingying2.setText(json.getString("w_title"));
                // Price and unit are shown as the strings the record holds.
                jingYingHolder.fuli_xianjian.setText(json.getString("w_jiage"));
                jingYingHolder.fuli_danwei.setText(json.getString("danwei"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // One header plus one row per record, so four records give five rows; an empty or null
        // list gives none.
        return datas!=null&&datas.size()>0?datas.size()+1:0;
    }
    class JingYingHolder extends RecyclerView.ViewHolder{

        LinearLayout lin_zhengchang;
        ZqNetWorkImageView imgone;
        TextView tv_jingying2;
        View view_first;
        int position;
        TextView fuli_danwei;
        TextView fuli_xianjian;
        LinearLayout lin_more;
        public JingYingHolder(View v){
            super(v);
            imgone=(ZqNetWorkImageView)v.findViewById(R.id.imgone);
            tv_jingying2=(TextView)v.findViewById(R.id.tv_jingying2);
            view_first=v.findViewById(R.id.view_first);
            lin_zhengchang=(LinearLayout)v.findViewById(R.id.lin_zhengchang);
            fuli_danwei=(TextView)v.findViewById(R.id.fuli_danwei);
            fuli_xianjian=(TextView)v.findViewById(R.id.fuli_xianjian);
            lin_more=(LinearLayout) v.findViewById(R.id.lin_more);
            // Attached once per holder to the item root rather than to a child view. It finds the
            // record through the holder's position field when clicked, not through a value
            // captured at bind time.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                     Intent intent=new Intent(context, FuLiXiangQingActivity.class);

                    try {
                        // type is the int 1. The other extras carry the title, id, picture URL,
                        // secondary title and wel_url; a missing key throws before startActivity,
                        // so nothing opens.
                        intent.putExtra("type",1);
                        intent.putExtra("title",datas.get(position-1).getString("w_title"));
                        intent.putExtra("w_id",datas.get(position-1).getString("w_id"));
                        intent.putExtra("img_url",datas.get(position-1).getString("w_pic"));
                        intent.putExtra("name1",datas.get(position-1).getString("w_title2"));
                        intent.putExtra("wel_url",datas.get(position-1).getString("wel_url"));
                        context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

        }
    }
    /**
     * Loads url into iv through the ImageLoader singleton, using the options built in the
     * constructor.
     */
    private void asyncLoadImageGird(ImageView iv, String url) {

        ImageLoader.getInstance().displayImage(url, iv, mImageOptionsGrid);

    }
}
