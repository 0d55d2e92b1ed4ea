/*
 * Shows ranking entries as an avatar with rank text and gives the first three rows distinct
 * background frames, chosen by layout position. Avatar taps are routed to the adapter's child
 * click listener.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

public class GiftTopThreeAdapter extends BaseQuickAdapter<CircleForumBean.ForumDataBean.RankTop, BaseViewHolder> {

    public GiftTopThreeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleForumBean.ForumDataBean.RankTop item) {
        ImageView imageView = helper.getView(R.id.circle_image);
        GlideManager.getsInstance().loadImageToUrLHead(mContext, item.getAvatar(),imageView);
        helper.setText(R.id.tv_rank,item.getRankStr());
        helper.addOnClickListener(R.id.circle_image);
        // The frame depends on the row's layout position, not on any field of the item.
        int position = helper.getLayoutPosition();
        // Positions 3 and above match no case and leave iv_imageBg as it was.
        switch (position){
            case 0:
                helper.setImageDrawable(R.id.iv_imageBg,mContext.getResources().getDrawable(R.drawable.circle_one));
                break;
            case 1:
                helper.setImageDrawable(R.id.iv_imageBg,mContext.getResources().getDrawable(R.drawable.circle_two));
                break;
            case 2:
                helper.setImageDrawable(R.id.iv_imageBg,mContext.getResources().getDrawable(R.drawable.circle_three));
                break;
        }
    }
}
