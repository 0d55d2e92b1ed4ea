/*
 * Binds one ActionNewBean.DataBean per row with the same fields and rules as ActionHotAdapter:
 * cover, text fields, title, a play icon for a non-empty video URL, price, like count and liked
 * icon. Each conditional view is set in both branches so recycled rows drop the previous item's
 * state.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.ActionNewBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

public class ActionNewAdapter extends BaseQuickAdapter<ActionNewBean.DataBean, BaseViewHolder> {

    public ActionNewAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, ActionNewBean.DataBean item) {
        GlideManager.getsInstance().loadImageToUrLHead(mContext,item.getSqImg(), (ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_time, item.getText2());
        helper.setText(R.id.tv_title, item.getTitle());
        if (item.getVideoUrl() != null && !item.getVideoUrl().equals("")) {
            helper.setVisible(R.id.iv_play, true);
        } else {
            helper.setVisible(R.id.iv_play, false);
        }
        helper.setText(R.id.tv_loaction, item.getText());

        // A non-empty money string is shown with a yen prefix, so "25" becomes "¥25". Otherwise
        // setVisible false leaves the view invisible but still taking up its space.
        if(item.getMoney() != null && !item.getMoney().equals("")){
            helper.setVisible(R.id.tv_price, true);
            helper.setText(R.id.tv_price, "¥" + item.getMoney());
        }else {
            helper.setVisible(R.id.tv_price, false);
        }

        helper.setText(R.id.tv_price_count, item.getLikeCount() + "");

        // Only isLike equal to 1 shows the liked drawable; any other value shows the unliked one.
        if (item.getIsLike() == 1) {
            helper.setImageDrawable(R.id.iv_price, mContext.getResources().getDrawable(R.drawable.like_action));
        } else {
            helper.setImageDrawable(R.id.iv_price, mContext.getResources().getDrawable(R.drawable.action_unlike));
        }

        if(item.getText() != null && !item.getText().equals("")){
            helper.setVisible(R.id.tv_loaction, true);
        } else {
            helper.setVisible(R.id.tv_loaction, false);
        }

        // Registering the like area for child clicks lets the host's listener receive the tap.
        helper.addOnClickListener(R.id.ll_to_like);
    }
}
