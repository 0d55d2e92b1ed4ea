/*
 * Binds the top gift rankers of a post. Each row shows the ranker's avatar and rank text, and the
 * avatar is registered for child clicks so the host can react to taps.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.CircleDetailBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

public class CircleDtealGiftThreeAdapter extends BaseQuickAdapter<CircleDetailBean.DataBean.ForumDataBean.RankTopListBean, BaseViewHolder> {

    public CircleDtealGiftThreeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleDetailBean.DataBean.ForumDataBean.RankTopListBean item) {
        GlideManager.getsInstance().loadImageToUrLHead(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.circle_image));
        helper.setText(R.id.tv_rank, item.getRankStr());
        helper.addOnClickListener(R.id.circle_image);
        // The row's layout position picks the medal background: positions 0, 1 and 2 get
        // circle_one, circle_two and circle_three. Later positions are given no drawable by this
        // switch.
        switch (helper.getLayoutPosition()) {
            case 0:
                helper.setImageDrawable(R.id.iv_imageBg, mContext.getResources().getDrawable(R.drawable.circle_one));
                break;
            case 1:
                helper.setImageDrawable(R.id.iv_imageBg, mContext.getResources().getDrawable(R.drawable.circle_two));
                break;
            case 2:
                helper.setImageDrawable(R.id.iv_imageBg, mContext.getResources().getDrawable(R.drawable.circle_three));
                break;
        }

    }

}
