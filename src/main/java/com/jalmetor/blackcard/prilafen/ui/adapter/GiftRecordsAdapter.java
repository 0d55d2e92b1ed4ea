/*
 * Renders reward records in two row kinds: view type 0 uses the full record layout and type 1 an
 * empty-state layout. For type 0 rows, convert fills in the nickname, avatar, time and count, then
 * picks the action icon from the giftType string set through setGiftType. Taps on that icon and on
 * the avatar go to the adapter's item-child click listener.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.GiftRecordsBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

import java.util.List;

public class GiftRecordsAdapter extends BaseMultiItemQuickAdapter<GiftRecordsBean.RewardRecordBean, BaseViewHolder> {

    /**
     * Only the value "2" selects the thanks icon; null or any other value selects the gift icon.
     * Setting it does not rebind rows that are already shown.
     */
    private String giftType;

    public GiftRecordsAdapter(List<GiftRecordsBean.RewardRecordBean> data) {
        super(data);
        // Each item's own item type picks the layout, and 0 and 1 are the only types registered
        // here.
        addItemType(0, R.layout.item_gift_records);
        addItemType(1, R.layout.item_gift_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRecordsBean.RewardRecordBean item) {
        // Type 1 rows get no binding, so the empty layout shows as inflated.
        if (helper.getItemViewType() == 0) {
            helper.setText(R.id.item_gift_record_tv_name, item.getNickName());
            ImageView imgView = helper.getView(R.id.item_gift_record_logo);
            GlideManager.getsInstance().loadImageToUrLHead(mContext, item.getUserImage(), imgView);
            helper.setText(R.id.item_gift_record_tv_time, item.getDateTimeStr());
            // The count is followed by " * ", so 5 shows as "5 * ".
            helper.setText(R.id.item_gift_record_tv_gift_num, item.getDiamondsCount() + " * ");
            if ("2".equals(giftType)) {//送出记录的显示
                helper.setImageResource(R.id.item_gift_record_iv_thanks, R.drawable.thanks);
            } else {//收到记录
                helper.setImageResource(R.id.item_gift_record_iv_thanks, R.drawable.circle_gift);
            }


            // Registering these ids sends their taps to the item-child click listener instead of
            // the row click.
            helper.addOnClickListener(R.id.item_gift_record_iv_thanks)
                    .addOnClickListener(R.id.item_gift_record_logo);
        }

    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }
}
