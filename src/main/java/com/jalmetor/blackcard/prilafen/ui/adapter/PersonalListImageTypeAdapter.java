/*
 * Shows a post's images as cells whose layout follows each bean's type code: 1 for a single image,
 * 39 for the three- or nine-image grid, and 245678 for the two-column grid. The owner sets
 * dataSize, the post's total image count, before loading data. getItemCount returns that count,
 * capped at four for five to eight images, and the fourth cell then carries an "N图" label. A
 * single image is first fetched as a bitmap so its shape can pick a landscape or portrait view
 * before it is shown.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.PersonalCircleListBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

import java.util.List;

/**
 * description :处理图片显示的adapter
 */

public class PersonalListImageTypeAdapter extends BaseMultiItemQuickAdapter<PersonalCircleListBean.DataBean.FindlistBean.ImageUrlsBean, BaseViewHolder> {

    /**
     * Data starts as null; content arrives later through setNewData.
     */
    public PersonalListImageTypeAdapter(List<PersonalCircleListBean.DataBean.FindlistBean.ImageUrlsBean> data) {
        super(data);
        addItemType(1,R.layout.circle_imagetype_one);
        addItemType(39,R.layout.circle_imagetype_tn);
        addItemType(245678,R.layout.circle_imagetype_tffsse);
    }
    /**
     * Defaults to 0, which makes getItemCount return 0 until the owner sets it.
     */
    private int dataSize;

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalCircleListBean.DataBean.FindlistBean.ImageUrlsBean item) {

        switch (helper.getItemViewType()){
            case 1 : //一张图片
                final ImageView ivImage = (ImageView) helper.getView(R.id.iv_imageOne);
                final ImageView ivImage2 = (ImageView) helper.getView(R.id.iv_imageOne_Two);
                // Tagging the view with its bean lets the async callback below notice that the
                // recycled view now belongs to another item.
                ivImage.setTag(R.id.iv_imageOne, item);
                Glide.with(mContext).load(item.getImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Reference comparison: a bitmap that arrives after the view was rebound
                        // to a different bean is dropped.
                        if (ivImage.getTag(R.id.iv_imageOne) != item) {
                            return;
                        }
                        // Example: a 1200×800 bitmap uses iv_imageOne, while 800×1200 and square
                        // images use iv_imageOne_Two.
                        if (resource.getWidth() > resource.getHeight()) { //显示横向的图片
                            ivImage2.setVisibility(View.GONE);
                            ivImage.setVisibility(View.VISIBLE);
                            // The fetched bitmap is used only to measure; the image is loaded
                            // again into the chosen view through GlideManager.
                            GlideManager.getsInstance().loadImageToUrL(mContext,item.getImg(),ivImage);
                        }else { //竖向的图片
                            ivImage.setVisibility(View.GONE);
                            ivImage2.setVisibility(View.VISIBLE);
                            GlideManager.getsInstance().loadImageToUrL(mContext,item.getImg(),ivImage2);
                        }

                    }
                });
                helper.addOnClickListener(R.id.iv_imageOne).addOnClickListener(R.id.iv_imageOne_Two);
                break;
            case 39 : //3张或9张图片布局
                GlideManager.getsInstance().loadImageToUrL(mContext,item.getImg(),(ImageView) helper.getView(R.id.iv_imageTwo));
                helper.addOnClickListener(R.id.iv_imageTwo);
                break;
            case 245678 : //2-4-5-6-7-8张图片布局
                GlideManager.getsInstance().loadImageToUrL(mContext,item.getImg(),(ImageView) helper.getView(R.id.iv_imageTffsse));
                helper.addOnClickListener(R.id.iv_imageTffsse);
                // Layout position 3 is the fourth and last cell shown when dataSize is five to
                // eight.
                int layoutPosition = helper.getLayoutPosition();
                // With four or fewer images the count label's visibility is left untouched.
                if (dataSize > 4){
                    if (layoutPosition == 3){//显示图片张数
                        helper.setText(R.id.tv_iamgeCount,dataSize + "图");
                        helper.setVisible(R.id.tv_iamgeCount,true);
                    }else {
                        helper.setGone(R.id.tv_iamgeCount,false);
                    }
                }
                break;

        }
    }

    @Override
    public int getItemCount() {
        // The count comes from dataSize, not the list size: five to eight show four cells and any
        // other value shows that many, so dataSize must not exceed the list length.
        if (dataSize == 5 || dataSize ==6 || dataSize == 7 || dataSize == 8){
            return 4;
        }else {
            return dataSize;
        }

    }

}
