/*
 * Fills each row of an action list from an AcctListBean: cover image, two text fields, title, an
 * optional price and location, the like count and the liked state. Rows are recycled, so each
 * conditional view is set in both branches, clearing state left by the previous item. Taps on the
 * like area are passed on as child clicks to the listener the host sets on the adapter.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.ActionBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

public class ActionHotAdapter extends BaseQuickAdapter<ActionBean.DataBean.AcctListBean, BaseViewHolder> {

    public ActionHotAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, ActionBean.DataBean.AcctListBean item) {
        GlideManager.getsInstance().loadImageToUrLHead(mContext, item.getSqImg(), (ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_time, item.getText2());
        helper.setText(R.id.tv_title, item.getTitle());
        // The play icon marks entries whose video URL is neither null nor empty.
        if (item.getVideoUrl() != null && !item.getVideoUrl().equals("")) {
            helper.setVisible(R.id.iv_play, true);
        } else {
            helper.setVisible(R.id.iv_play, false);
        }
        helper.setText(R.id.tv_loaction, item.getText());
        if(item.getMoney() != null && !item.getMoney().equals("")){
            helper.setVisible(R.id.tv_price, true);
            helper.setText(R.id.tv_price, "¥" + item.getMoney());
        }else {
            // setGone with false takes the price view out of the layout. ActionNewAdapter instead
            // uses setVisible, which only makes the view invisible.
            helper.setGone(R.id.tv_price, false);
        }
        helper.setText(R.id.tv_price_count, item.getLikeCount() + "");

        if (item.getIsLike() == 1) {
            helper.setImageDrawable(R.id.iv_price, mContext.getResources().getDrawable(R.drawable.like_action));
        } else {
            helper.setImageDrawable(R.id.iv_price, mContext.getResources().getDrawable(R.drawable.action_unlike));
        }

        if(item.getText() != null && !item.getText().equals("")){
            helper.setVisible(R.id.tv_loaction, true);
        } else {
            helper.setGone(R.id.tv_loaction, false);
        }
        helper.addOnClickListener(R.id.ll_to_like);
    }
}
