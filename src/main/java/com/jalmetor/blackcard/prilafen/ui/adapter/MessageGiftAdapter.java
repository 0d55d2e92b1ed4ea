/*
 * Uses the same two-type scheme as the gift records list, but for message-gift beans. Type 0 rows
 * show the nickname, avatar, time and gift count and pick the action icon from giftType. Type 1
 * rows show the empty layout with nothing bound. Taps on the icon and the avatar go to the
 * adapter's child click listener.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.MessageGiftBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

import java.util.List;

public class MessageGiftAdapter extends BaseMultiItemQuickAdapter<MessageGiftBean, BaseViewHolder> {
    /**
     * Only "2" selects the thanks icon, and anything else, null included, selects the gift icon.
     * Setting it does not rebind rows.
     */
    private String giftType;
    public MessageGiftAdapter(List<MessageGiftBean> data) {
        super(data);
        addItemType(0, R.layout.item_gift_records);
        addItemType(1, R.layout.item_gift_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageGiftBean item) {
        // Empty-state rows (type 1) skip all binding.
        if (helper.getItemViewType() == 0) {
            helper.setText(R.id.item_gift_record_tv_name, item.getNickName());
            ImageView imgView = helper.getView(R.id.item_gift_record_logo);
            GlideManager.getsInstance().loadImageToUrLHead(mContext, item.getAvatar(),imgView);
            helper.setText(R.id.item_gift_record_tv_time, item.getTimeStr());
            // Shown as the count followed by " * ", so 3 becomes "3 * ".
            helper.setText(R.id.item_gift_record_tv_gift_num, item.getCount() + " * ");
            if ("2".equals(giftType)) {//送出记录的显示
                helper.setImageResource(R.id.item_gift_record_iv_thanks, R.drawable.thanks);
            } else {//收到记录
                helper.setImageResource(R.id.item_gift_record_iv_thanks, R.drawable.circle_gift);
            }


            helper.addOnClickListener(R.id.item_gift_record_iv_thanks)
                    .addOnClickListener(R.id.item_gift_record_logo);
        }

    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }
}
