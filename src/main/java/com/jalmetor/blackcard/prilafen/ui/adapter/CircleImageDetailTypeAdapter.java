/*
 * Fills image cells for a post from a list of URLs, with the cell layout and count driven by
 * dataSize. The caller sets dataSize with setDataSize, and the content type with setContentType
 * for a single video cover, before the list is bound. getItemCount ignores the backing list size
 * and returns dataSize, capped at 4 for five to eight images. A single image is fetched once to
 * measure its shape and then shown in the landscape or portrait view; multi-image cells load
 * directly and register their image as a clickable child.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

import java.util.List;

public class CircleImageDetailTypeAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * Holds the number of images in the post, not the number of cells; if left at 0, getItemCount
     * returns 0 and nothing is shown.
     */
    private int dataSize;
    private int contentType;
    public CircleImageDetailTypeAdapter(List<String> data,int res) {
        super(res,data);
    }

    public void setDataSize(int dataSize){
        this.dataSize=dataSize;
    }


    /**
     * 5,6,7,8张图时只展示四张，其余按图片数量展示
     */
    @Override
    public int getItemCount() {
        int count;
        // For example, dataSize 6 gives 4 cells, 9 gives 9 and 2 gives 2.
        switch (dataSize){
            case 5:
            case 6:
            case 7:
            case 8:
                count=4;
                break;
            default:
                count=dataSize;
                break;
        }
        return count;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        switch (dataSize){
           case 1:
               final ImageView imageOne=helper.getView(R.id.iv_imageOne);
               final ImageView imageOne_Two=helper.getView(R.id.iv_imageOne_Two);
               ImageView  iv_play=helper.getView(R.id.circle_imagetype_iv_play);

               // GIF URLs are detected by their suffix alone, and the play icon is hidden for them
               // whatever the content type.
               if (item.endsWith("gif")){
                   iv_play.setVisibility(View.GONE);
                   // The GIF is fetched as raw bytes and decoded to a Bitmap only to compare its
                   // width and height. It is then requested again, with a placeholder and no disk
                   // cache, into whichever view matches its shape.
                   Glide.with(mContext).load(item).asGif().toBytes().into(new SimpleTarget<byte[]>() {
                       @Override
                       public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                           Bitmap bitmap = BitmapFactory.decodeByteArray(resource, 0, resource.length);

                           // An image strictly wider than tall goes to iv_imageOne; a square or
                           // taller one goes to iv_imageOne_Two, and the other view is hidden.
                           if (bitmap.getWidth() > bitmap.getHeight()){
                               imageOne_Two.setVisibility(View.GONE);
                               Glide.with(mContext).load(item).placeholder(R.mipmap.default_error).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageOne);
                           }else {
                               imageOne.setVisibility(View.GONE);
                               Glide.with(mContext).load(item).placeholder(R.mipmap.default_error).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageOne_Two);
                           }

                       }
                   });
               }else {

                   // For images that are not GIFs, the play icon marks content type 2.
                   if (contentType == 2) {
                       iv_play.setVisibility(View.VISIBLE);
                   } else {
                       iv_play.setVisibility(View.GONE);
                   }
                   // This first load only measures the bitmap, and the visible image is then
                   // loaded through GlideManager. Both views have their visibility set explicitly,
                   // so a recycled cell can switch between landscape and portrait.
                   Glide.with(mContext).load(item).asBitmap().into(new SimpleTarget<Bitmap>() {
                       @Override
                       public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                           if (resource.getWidth() > resource.getHeight()){
                               imageOne_Two.setVisibility(View.GONE);
                               imageOne.setVisibility(View.VISIBLE);
                               GlideManager.getsInstance().loadImageToUrL(mContext,item,imageOne);
                           }else {
                               imageOne.setVisibility(View.GONE);
                               imageOne_Two.setVisibility(View.VISIBLE);
                               GlideManager.getsInstance().loadImageToUrL(mContext,item,imageOne_Two);
                           }
                       }
                   });
               }

               // Both single-image views are registered as clickable children, since either one
               // may be the visible view depending on the image's shape.
               helper.addOnClickListener(R.id.iv_imageOne)
                       .addOnClickListener(R.id.iv_imageOne_Two);

               break;
           case 2:
           case 4:
           case 5:
           case 6:
           case 7:
           case 8:
               ImageView iv_three=helper.getView(R.id.iv_imageTffsse);
               GlideManager.getsInstance().loadImage(mContext,item,iv_three);
               helper.addOnClickListener(R.id.iv_imageTffsse);

               int position=helper.getLayoutPosition();
               // With more than four images only four cells exist, and the cell at layout position
               // 3 shows the total, e.g. "7图" for seven; the other cells hide the label.
               if (dataSize>4) {
                   if (position==3){
                       helper.setText(R.id.tv_iamgeCount,dataSize+"图");
                       helper.setVisible(R.id.tv_iamgeCount, true);
                   }else{
                       helper.setGone(R.id.tv_iamgeCount, false);
                   }
               }
               break;
           case 3:
           case 9:
               ImageView iv_trh=helper.getView(R.id.iv_imageTwo);
               GlideManager.getsInstance().loadImage(mContext,item,iv_trh);
               helper.addOnClickListener(R.id.iv_imageTwo);
               break;
       }
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
