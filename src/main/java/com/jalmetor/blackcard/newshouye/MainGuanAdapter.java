/*
 * Binds a list of JSON records into a RecyclerView with one extra header row at the top, so
 * adapter position p shows record p-1. The header and the data rows share one layout, and each
 * bind toggles which part is visible because holders are recycled between the two kinds. Header
 * clicks go to the optional listener set through setOnItemClickLitener. A click on a data row does
 * one of three things, depending on the record's is_have and tq_type fields: it opens
 * TeQuanDialogActivity with the whole record as a JSON string, opens TeQuanWebActivity with a name
 * and URL, or shows the record's tip text.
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
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.TeQuanWebActivity;
import com.jalmetor.blackcard.interfaces.OnItemClickLitener;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainGuanAdapter extends RecyclerView.Adapter<MainGuanAdapter.JingYingHolder>{
    /**
     * ImageLoader display options, built once in the constructor: normal_bg is shown while
     * loading, for an empty URL and on failure, results are cached in memory and on disk, and
     * RGB_565 uses two bytes per pixel.
     */
    private DisplayImageOptions mImageOptionsGrid;
    private ArrayList<JSONObject> datas = new ArrayList<>();
    private Context context;
    public MainGuanAdapter(Context context, ArrayList<JSONObject> datas){
        this.context=context;
        // The caller's list reference is stored as is, replacing the field initializer's empty
        // list; a null argument leaves the field null, which getItemCount turns into zero rows.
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
     * Optional header callback; it may never be set, so every use checks for null first.
     */
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    @Override
    public JingYingHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Header and data rows inflate the same layout, and the view type argument is ignored.
        return new JingYingHolder(LayoutInflater.from(context).inflate(R.layout.item_jingyingshenghuos,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(final JingYingHolder jingYingHolder, final int position) {

        try {
            // Position 0 is the header row that getItemCount adds; it has no backing record.
            if (position==0)
            {
                // Both branches set both visibilities because a recycled holder may last have
                // shown the other row kind.
                jingYingHolder.view_first.setVisibility(View.VISIBLE);
                jingYingHolder.lin_zhengchang.setVisibility(View.GONE);
            jingYingHolder.view_first.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null)
                    {
                        // The constant 1 is passed in place of the adapter position.
                        mOnItemClickLitener.onItemClick(v, 1);
                    }
                }
            });
            }else {
                // A View holds a single click listener, so the one set further down in this branch
                // replaces this one, and a data-row click runs that later listener.
                jingYingHolder.lin_zhengchang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickLitener != null)
                        {
                            mOnItemClickLitener.onItemClick(v,10);
                        }
                    }
                });
                jingYingHolder.view_first.setVisibility(View.GONE);
                jingYingHolder.lin_zhengchang.setVisibility(View.VISIBLE);
                // The click handler below uses the captured final position, not this field.
                jingYingHolder.position=position;
                // This index skips the header: with three records, positions 1, 2 and 3 read
                // indexes 0, 1 and 2. getString throws JSONException on a missing key; the outer
                // catch logs it, and any later fields keep the values from the holder's previous
                // bind.
                JSONObject json=datas.get(position-1);
                jingYingHolder.imgone.setImageUrl(json.getString("tq_img2"),R.drawable.morentu);
                jingYingHolder.tv_jingying1.setText(json.getString("tq_name2"));
                jingYingHolder.tv_jingying2.setText(json.getString("tq_name"));

                jingYingHolder.lin_zhengchang.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        try {
                            // The record is read again at click time through the captured
                            // position. is_have equal to "1" lets the item open; any other value
                            // shows the record's level_tips text instead.
                            if (datas.get(position-1).getString("is_have").equals("1"))
                            {
                                // tq_type "0" sends the whole record serialized, which
                                // TeQuanDialogActivity parses back. Any other tq_type sends only
                                // tq_name and the tq_web URL to the web activity.
                                if (datas.get(position-1).getString("tq_type").equals("0"))
                                {
                                    //对话框

                                    Intent intent=new Intent(context,TeQuanDialogActivity.class);
                                    intent.putExtra("data",datas.get(position-1).toString());
                                    context.startActivity(intent);
                                }else
                                {
                            Intent intent=new Intent(context,TeQuanWebActivity.class);
                            intent.putExtra("data",datas.get(position-1).getString("tq_name"));
                            intent.putExtra("url",datas.get(position-1).getString("tq_web"));
                            context.startActivity(intent);
                                }

                            }else
                            {
                                Toast.makeText(context,  datas.get(position-1).getString("level_tips"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            // A missing key ends the click with nothing opened or shown.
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
        // One header plus one row per record, so five records give six rows. An empty or null list
        // gives zero, so the header never shows on its own.
        return datas!=null&&datas.size()>0?datas.size()+1:0;
    }
    class JingYingHolder extends RecyclerView.ViewHolder{

        LinearLayout lin_zhengchang;
        ZqNetWorkImageView imgone;
        TextView tv_jingying1;
        TextView tv_jingying2;
        View view_first;
        int position;
        public JingYingHolder(View v){
            super(v);
            imgone=(ZqNetWorkImageView)v.findViewById(R.id.imgone);
            tv_jingying1=(TextView)v.findViewById(R.id.tv_jingying1);
            tv_jingying2=(TextView)v.findViewById(R.id.tv_jingying2);
            view_first=v.findViewById(R.id.view_first);
            lin_zhengchang=(LinearLayout)v.findViewById(R.id.lin_zhengchang);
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
