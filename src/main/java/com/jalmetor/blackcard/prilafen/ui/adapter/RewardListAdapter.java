/*
 * Shows reward ranking rows below the top places, each with a rank number, avatar, nickname and
 * praise count; avatar taps go to the adapter's child click listener.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.RewardlistBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

public class RewardListAdapter extends BaseQuickAdapter<RewardlistBean.DataBean.OtherListBean, BaseViewHolder> {
    public RewardListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardlistBean.DataBean.OtherListBean item) {
        // Ranks start at 4: layout position 0 shows "4", and position 2 shows "6", not "42",
        // because the int sum is done before the empty string is appended.
        helper.setText(R.id.tv_ranking, 4 + helper.getLayoutPosition() + "");
        GlideManager.getsInstance().loadImageToUrLHead(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_nickName, item.getNickName());
        helper.setText(R.id.tv_praiseCount, item.getPraiseCount() + "");
        helper.addOnClickListener(R.id.iv_img);

    }
}
