/*
 * Fills image cells from a list of URLs, one URL per cell, with the layout handling chosen by
 * dataSize. dataSize must be set before binding because getItemCount returns it directly, or 4
 * when it is five to eight. The single-image case measures images that are not GIFs to pick a
 * landscape or portrait view, shows a play icon for content type 2 and registers that icon as a
 * clickable child as well. Multi-image cells load each URL into one image view, and with more than
 * four images the fourth cell shows the total.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

import java.util.List;

public class CircleImageTypeAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * Holds the image count of the post, not the cell count; with the default of 0, no cells are
     * shown.
     */
    private int dataSize;
    private int contentType;
    public void setDataSize(int dataSize){
        this.dataSize=dataSize;
    }

    public CircleImageTypeAdapter(List<String> data,int res) {
        super(res, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        switch (dataSize){
           case 1:
               final ImageView imageOne=helper.getView(R.id.iv_imageOne);
               final ImageView imageOne_Two=helper.getView(R.id.iv_imageOne_Two);
               ImageView  iv_play=helper.getView(R.id.circle_imagetype_iv_play);

               // GIF URLs skip measurement and go straight into iv_imageOne, hiding the portrait
               // view and the play icon.
               if (item.endsWith("gif")){
                   iv_play.setVisibility(View.GONE);
                   imageOne_Two.setVisibility(View.GONE);
                   GlideManager.getsInstance().loadImage(mContext,item,imageOne);
               }else {
                   // The play icon only appears for items that are not GIFs and have content type
                   // 2.
                   if (contentType == 2) {
                       iv_play.setVisibility(View.VISIBLE);
                   } else {
                       iv_play.setVisibility(View.GONE);
                   }
                   // One bitmap load measures the image; a strictly wider-than-tall image uses
                   // iv_imageOne and any other uses iv_imageOne_Two, with the other view hidden.
                   Glide.with(mContext).load(item).asBitmap().into(new SimpleTarget<Bitmap>() {
                       @Override
                       public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                           if (resource.getWidth() > resource.getHeight()){
                               imageOne_Two.setVisibility(View.GONE);
                               GlideManager.getsInstance().loadImage(mContext,item,imageOne);
                           }else {
                               imageOne.setVisibility(View.GONE);
                               GlideManager.getsInstance().loadImage(mContext,item,imageOne_Two);
                           }
                       }
                   });
               }

               // Besides both image views, the play icon is also a clickable child, so a tap on it
               // reaches the item-child listener too.
               helper.addOnClickListener(R.id.iv_imageOne)
                        .addOnClickListener(R.id.iv_imageOne_Two)
                       .addOnClickListener(R.id.circle_imagetype_iv_play);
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
               // With six images, for example, the fourth cell at position 3 shows "6图" and the
               // others hide the label; with four or fewer images the label is left untouched.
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



    /**
     * 5,6,7,8张图时只展示四张，其余按图片数量展示
     */
    @Override
    public int getItemCount() {
        int count;
        // Values 5 through 8 are capped at 4 cells; every other value, including 0 and 9, is
        // returned as is.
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

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
