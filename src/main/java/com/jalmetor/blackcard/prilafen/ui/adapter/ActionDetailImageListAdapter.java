/*
 * Loads each liker's avatar URL into the row's circular image through GlideManager's head-image
 * loader. Rows show no text and register no click handling.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.ActionDetailBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

public class ActionDetailImageListAdapter extends BaseQuickAdapter<ActionDetailBean.DataBean.LikeUserBean, BaseViewHolder> {

    public ActionDetailImageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActionDetailBean.DataBean.LikeUserBean item) {
        GlideManager.getsInstance().loadImageToUrLHead(mContext,item.getAvatar(), (ImageView) helper.getView(R.id.circle_image));
    }
}
