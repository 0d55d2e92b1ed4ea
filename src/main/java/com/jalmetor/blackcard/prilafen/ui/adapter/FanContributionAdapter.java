/*
 * Binds a fan contribution ranking. Each row shows a rank number, the fan's avatar, nickname and
 * rankStr. The first three rows replace the number with a medal image.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.FanContributionListBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

public class FanContributionAdapter extends BaseQuickAdapter<FanContributionListBean.DataBean, BaseViewHolder> {
    public FanContributionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FanContributionListBean.DataBean item) {
        int position = helper.getLayoutPosition();
        // The rank is the layout position plus one. The int sum is computed before the string
        // concatenation, so position 3 shows "4".
        helper.setText(R.id.tv_psion, position + 1 + "");
        GlideManager.getsInstance().loadImageToUrLHead(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.circle_image));
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_money, item.getRankStr() + "");
        // Positions 0 to 2 hide the number (invisible, keeping its space) and show fan_one,
        // fan_two or fan_three. Other rows show the number and set the medal gone. Every branch
        // sets both views, so recycled rows are reset.
        if (position == 0) {
            helper.setVisible(R.id.tv_psion, false);
            helper.setGone(R.id._iv_topthree, true);
            helper.setImageDrawable(R.id._iv_topthree,mContext.getResources().getDrawable(R.drawable.fan_one));
        } else if (position == 1) {
            helper.setVisible(R.id.tv_psion, false);
            helper.setGone(R.id._iv_topthree, true);
            helper.setImageDrawable(R.id._iv_topthree,mContext.getResources().getDrawable(R.drawable.fan_two));
        } else if (position == 2) {
            helper.setVisible(R.id.tv_psion, false);
            helper.setGone(R.id._iv_topthree, true);
            helper.setImageDrawable(R.id._iv_topthree,mContext.getResources().getDrawable(R.drawable.fan_three));
        }else {
            helper.setVisible(R.id.tv_psion, true);
            helper.setGone(R.id._iv_topthree, false);
        }
        // An avatar tap goes to the item-child-click listener set by the owning screen.
        helper.addOnClickListener(R.id.circle_image);
    }
}
