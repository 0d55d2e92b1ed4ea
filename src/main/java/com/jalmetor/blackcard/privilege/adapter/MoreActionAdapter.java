/*
 * Binds each row's square image, title, description and time text, and shows a play icon only for
 * rows that have a video address.
 */
package com.jalmetor.blackcard.privilege.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.privilege.bean.MoreActionBean;

public class MoreActionAdapter  extends BaseQuickAdapter<MoreActionBean.DataBean,BaseViewHolder> {

    public MoreActionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreActionBean.DataBean item) {
        // Passing false to setVisible makes the icon INVISIBLE, so it keeps its space. A null
        // video_url would throw here, so the field must be at least an empty string.
        if(item.getVideo_url().equals("")){
            helper.setVisible(R.id.iv_play,false);
        }else {
            helper.setVisible(R.id.iv_play,true);
        }
        GlideManager.getsInstance().loadImageToUrLHead(mContext,item.getL_sq_img(),(ImageView) helper.getView(R.id.iv_iamge));
        helper.setText(R.id.tv_title,item.getL_title());
        helper.setText(R.id.tv_des,item.getL_img_text());
        helper.setText(R.id.id_time,item.getL_img_text2());
    }
}
