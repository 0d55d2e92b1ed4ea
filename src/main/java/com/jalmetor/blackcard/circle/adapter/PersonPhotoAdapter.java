/*
 * Loads each image URL string into iv_person_photo through GlideManager and registers that view as
 * a child click target. The tap therefore reaches the adapter's item-child click listener with the
 * item position, not the plain item click listener.
 */
package com.jalmetor.blackcard.circle.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

/**
 * 个人的照片列表：每格一张图片地址，点击图片交给子控件点击回调（看大图）
 */
public class PersonPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PersonPhotoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideManager.getsInstance().loadImageToUrL(mContext, item, (ImageView) helper.getView(R.id.iv_person_photo));
        helper.addOnClickListener(R.id.iv_person_photo);
    }
}
