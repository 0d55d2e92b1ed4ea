/*
 * Shows JSON records in a RecyclerView with a header row at position 0 and a trailing "more" row
 * after the last record, so records sit at positions 1 to N and map to index p-1. All three row
 * kinds inflate one layout, and each bind shows exactly one of view_first, lin_zhengchang and
 * lin_more. Header clicks reach the optional listener with the constant 2, and the more row opens
 * JingYingListActivity. A record row opens JingYingXiangQingActivity with that record's fields,
 * read when the click happens.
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
import com.jalmetor.blackcard.newzhuanxiang.JingYingListActivity;
import com.jalmetor.blackcard.newzhuanxiang.JingYingXiangQingActivity;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainYingAdapter extends RecyclerView.Adapter<MainYingAdapter.JingYingHolder>{
    private DisplayImageOptions mImageOptionsGrid;
    private ArrayList<JSONObject> datas = new ArrayList<>();
    private Context context;
    public MainYingAdapter(Context context,ArrayList<JSONObject> datas){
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
    /**
     * Optional header callback; it is checked for null before each use.
     */
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    @Override
    public JingYingHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // This is the same item layout MainGuanAdapter inflates, and the view type is ignored.
        return new JingYingHolder(LayoutInflater.from(context).inflate(R.layout.item_jingyingshenghuos,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(final JingYingHolder jingYingHolder, final int position) {

        try {
            if (position==0)
            {
                // Each branch sets all three visibilities because holders are recycled across the
                // three row kinds.
                jingYingHolder.view_first.setVisibility(View.VISIBLE);
                jingYingHolder.lin_zhengchang.setVisibility(View.GONE);
                jingYingHolder.lin_more.setVisibility(View.GONE);
                jingYingHolder.view_first.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickLitener != null)
                        {
                            // The constant 2 is passed in place of the adapter position.
                            mOnItemClickLitener.onItemClick(v, 2);
                        }
                    }
                });
            }else if(position==datas.size()+1)
            {
                // trailing "more" row
                jingYingHolder.lin_more.setVisibility(View.VISIBLE);
                // With N records the last position is N+1: three records give positions 0 to 4,
                // and position 4 lands here. This test comes before the record branch, where
                // datas.get(N) would run past the end.
                jingYingHolder.view_first.setVisibility(View.GONE);
                jingYingHolder.lin_zhengchang.setVisibility(View.GONE);
                jingYingHolder.lin_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full list with no extras.
                        Intent intent=new Intent(context, JingYingListActivity.class);
                        context.startActivity(intent);
                    }
                });
            }else {
                jingYingHolder.view_first.setVisibility(View.GONE);
                jingYingHolder.lin_zhengchang.setVisibility(View.VISIBLE);
                jingYingHolder.lin_more.setVisibility(View.GONE);
                // The click listener below uses the captured final position, not this field.
                jingYingHolder.position=position;
                // Skips the header: position 1 reads index 0, up to position N reading index N-1.
                JSONObject json=datas.get(position-1);
                jingYingHolder.imgone.setImageUrl(json.getString("l_img"),R.drawable.morentu);
                jingYingHolder.tv_jingying1.setText(json.getString("l_title2"));
                jingYingHolder.tv_jingying2.setText(json.getString("l_title"));
                jingYingHolder.lin_zhengchang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent=new Intent(context,JingYingXiangQingActivity.class);
                            // life_url travels under the key wel_url, l_img goes out as both
                            // logo_url and img_url, and l_id goes out as w_id; a missing key stops
                            // the launch.
                            intent.putExtra("wel_url",datas.get(position-1).getString("life_url"));
                            intent.putExtra("title",datas.get(position-1).getString("l_title"));
                            intent.putExtra("name1",datas.get(position-1).getString("l_title2"));
                            intent.putExtra("logo_url",datas.get(position-1).getString("l_img"));
                            intent.putExtra("img_url",datas.get(position-1).getString("l_img"));
                            intent.putExtra("w_id",datas.get(position-1).getString("l_id"));
                            context.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Header plus trailer plus one row per record, so three records give five rows. An empty
        // or null list gives zero, so neither the header nor the more row shows.
        return datas!=null&&datas.size()>0?datas.size()+2:0;
    }
    class JingYingHolder extends RecyclerView.ViewHolder{

        LinearLayout lin_zhengchang;
        ZqNetWorkImageView imgone;
        TextView tv_jingying1;
        TextView tv_jingying2;
        View view_first;
        int position;
        LinearLayout lin_more;
        public JingYingHolder(View v){
            super(v);
            imgone=(ZqNetWorkImageView)v.findViewById(R.id.imgone);
            tv_jingying1=(TextView)v.findViewById(R.id.tv_jingying1);
            tv_jingying2=(TextView)v.findViewById(R.id.tv_jingying2);
            view_first=v.findViewById(R.id.view_first);
            lin_zhengchang=(LinearLayout)v.findViewById(R.id.lin_zhengchang);
            lin_more=(LinearLayout)v.findViewById(R.id.lin_more);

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
