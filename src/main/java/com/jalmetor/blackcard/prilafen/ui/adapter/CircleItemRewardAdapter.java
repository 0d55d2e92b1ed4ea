/*
 * Binds each reward-ranking entry into an item_circle_reward row, showing a medal image, the
 * entry's rank string and its avatar loaded through GlideManager. The medal is chosen from the
 * total list size, read through getData(), together with the row's position.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

import java.util.List;

public class CircleItemRewardAdapter extends BaseQuickAdapter<CircleForumBean.ForumDataBean.RankTop, BaseViewHolder> {

    public CircleItemRewardAdapter(@Nullable List<CircleForumBean.ForumDataBean.RankTop> data) {
        super(R.layout.item_circle_reward, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleForumBean.ForumDataBean.RankTop item) {
        int size = getData().size();
        if (size > 0) {
            // The medal follows the list size and the row position. With one item that item gets
            // gift_first. With two, positions 0 and 1 get first and second. With three, positions
            // 0 to 2 get first, second and third. With four or more items no branch matches, and
            // no medal image is set here.
            if (size==1){
                helper.setImageResource(R.id.item_circle_reward_iv,R.drawable.gift_first);
            }else if (size==2){
                if (helper.getPosition()==0){
                    helper.setImageResource(R.id.item_circle_reward_iv,R.drawable.gift_first);
                }else if (helper.getPosition()==1){
                    helper.setImageResource(R.id.item_circle_reward_iv,R.drawable.gift_second);
                }
            }else if (size==3){
                if (helper.getPosition()==0){
                    helper.setImageResource(R.id.item_circle_reward_iv,R.drawable.gift_first);
                }else if (helper.getPosition()==1){
                    helper.setImageResource(R.id.item_circle_reward_iv,R.drawable.gift_second);
                }else if (helper.getPosition()==2){
                    helper.setImageResource(R.id.item_circle_reward_iv,R.drawable.gift_third);
                }
            }
            helper.setText(R.id.circle_item_reward_num, item.getRankStr());
            // The avatar goes into the circle_item_reward view, not into item_circle_reward_iv,
            // which holds the medal.
            ImageView item_circle_rank = helper.getView(R.id.circle_item_reward);
            GlideManager.getsInstance().loadImageToUrLHead(mContext, item.getAvatar(), item_circle_rank);
        }
    }
}
