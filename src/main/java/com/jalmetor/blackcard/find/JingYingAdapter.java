/*
 * Binds a list of JSON objects to RecyclerView rows, one row per object, each showing an avatar, a
 * wide cover image, a nickname, a time, two titles and an optional certificate badge. The adapter
 * keeps the caller's list by reference rather than copying it, so the caller can change the list
 * and then call a notify method. The screen width is read once in the constructor and used to size
 * every cover image. Tapping a row opens a detail screen, passing four fields of that row's object
 * as extras.
 */
package com.jalmetor.blackcard.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.newzhuanxiang.JingYingXiangQingActivity;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JingYingAdapter extends RecyclerView.Adapter<JingYingAdapter.JingYingHolder> {
    private Context context;
    private ArrayList<JSONObject> datas = new ArrayList<JSONObject>();
    private WindowManager  wm;
    private int width;
    /**
     * Shared by the avatar and badge loads: the same placeholder is shown while loading, for an
     * empty URI and on failure. Images are cached in memory and on disk and decoded as RGB_565,
     * which uses two bytes per pixel instead of four.
     */
    private DisplayImageOptions mImageOptionsGrid;
    {
        mImageOptionsGrid = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.normal_bg) 	        //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.normal_bg) 	    //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.normal_bg)  	        //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)  			                    //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)   			                    //设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) 					        //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public JingYingAdapter(Context context, ArrayList<JSONObject> datas){
        this.context = context;
        this.datas = datas;

        wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Width in pixels of the default display, read once; nothing else assigns width, so it is
        // not updated if the display changes later.
        width = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public JingYingHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new JingYingHolder(LayoutInflater.from(context).inflate(R.layout.item_jingyingshenghuo, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(JingYingHolder jingYingHolder, int i) {
        try {
            // The index is stored in the holder so the click listener can look up this row's
            // object when the row is tapped.
            jingYingHolder.position = i;
            JSONObject obj = datas.get(i);
            // The cover is the screen width minus 20 pixels on each side, and its height is half
            // of that. On a 1080-pixel screen this gives 1040 by 520.
            int h =  width - 20-20;
            ViewGroup.LayoutParams ps = jingYingHolder.imgone.getLayoutParams();
            ps.width = h;
            ps.height = h / 2;
            jingYingHolder.imgone.setLayoutParams(ps);
            jingYingHolder.imgone.setMaxWidth(h);
            jingYingHolder.imgone.setMaxHeight(h);

            // The avatar goes through ImageLoader with the shared options, while the cover uses
            // ZqNetWorkImageView with its own fallback drawable.
            asyncLoadImageGird(jingYingHolder.touxiang_jingying,obj.getString("user_head"));

            jingYingHolder.imgone.setImageUrl(obj.getString("l_img"), R.drawable.morentu);
            jingYingHolder.name_jingying.setText(obj.getString("user_nick"));
            jingYingHolder.time_jingying.setText(obj.getString("l_time"));

            jingYingHolder.tv_jingying1.setText(obj.getString("l_title2"));
            jingYingHolder.tv_jingying2.setText(obj.getString("l_title"));

            // Hidden first because holders are recycled; without this, a row with an empty
            // cert_pic would keep the badge from an earlier row.
            jingYingHolder.touxiang_renzheng.setVisibility(View.GONE);
            if(!obj.getString("cert_pic").equals("")){
                asyncLoadImageGird(jingYingHolder.touxiang_renzheng,obj.getString("cert_pic"));
                jingYingHolder.touxiang_renzheng.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as for an empty one.
        return (datas != null && datas.size() > 0 ) ? datas.size() : 0;
    }

    class JingYingHolder extends RecyclerView.ViewHolder{
        int position;
        ImageView touxiang_jingying;
        ZqNetWorkImageView imgone;
        TextView name_jingying,time_jingying,tv_jingying1,tv_jingying2;
        ImageView touxiang_renzheng;
        public JingYingHolder(View itemView) {
            super(itemView);

            touxiang_jingying = (ImageView) itemView.findViewById(R.id.touxiang_jingying);
            imgone = (ZqNetWorkImageView) itemView.findViewById(R.id.imgone);
            name_jingying = (TextView) itemView.findViewById(R.id.name_jingying);
            time_jingying = (TextView) itemView.findViewById(R.id.time_jingying);
            tv_jingying1 = (TextView) itemView.findViewById(R.id.tv_jingying1);
            tv_jingying2 = (TextView) itemView.findViewById(R.id.tv_jingying2);
            touxiang_renzheng = (ImageView) itemView.findViewById(R.id.touxiang_renzheng);
            // The listener reads position when the row is clicked, so it uses the index from this
            // holder's most recent bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = null;
                    try {
                        intent = new Intent(context, JingYingXiangQingActivity.class);
                        // Each extra is read from the row's JSON; if any key is missing, the
                        // exception is caught and no activity is started.
                        intent.putExtra("wel_url",datas.get(position).getString("life_url"));
                        intent.putExtra("title",datas.get(position).getString("l_title"));
                        intent.putExtra("name1",datas.get(position).getString("l_title2"));
                        intent.putExtra("logo_url",datas.get(position).getString("l_img"));
                        context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }
    private void asyncLoadImageGird(ImageView iv,String urlpath){
        ImageLoader.getInstance().displayImage(urlpath, iv,mImageOptionsGrid);
    }

}
