/*
 * Lists followed users or fans with nickname, circular avatar, an optional intro line and a
 * follow-state marker. The follow icon is hidden on the row of the signed-in user, whose id is
 * read from shared preferences. Taps on the avatar and the follow icon go to the adapter's child
 * click listener.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.circle.bean.FansForBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.mtuils.SpUtil;

//我的关注，粉丝

public class NFollowAdapter extends BaseQuickAdapter<FansForBean, BaseViewHolder> {
    public NFollowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansForBean item) {
        String introinfo = item.getIntroinfo();
        // A null or empty intro hides the line rather than showing blank text.
        if (!TextUtils.isEmpty(introinfo)) {
            helper.setVisible(R.id.tv_fansCount, true);
            helper.setText(R.id.tv_fansCount, introinfo);
        } else {
            helper.setVisible(R.id.tv_fansCount, false);
        }
        helper.setText(R.id.tv_nick, item.getUser_nick());

        ImageView user_img = helper.getView(R.id.iv_image);
        GlideManager.getsInstance().loadImageToUrLCircle(mContext, item.getUser_upimg(), user_img);
        // The two checks are complementary, so exactly one text and icon pair is applied on each
        // bind.
        if (!item.isIsfollow()) {
            helper.setText(R.id.tv_isF, "未");
            helper.setImageResource(R.id.iv_guanzhu, R.mipmap.jiaguanzhu);
        }
        if (item.isIsfollow()) {
            helper.setText(R.id.tv_isF, "已");
            helper.setImageResource(R.id.iv_guanzhu, R.mipmap.follow);
        }

        // The stored uid is parsed with Integer.parseInt and must hold a decimal integer. An item
        // uid that matches it hides the follow icon on that row.
        String uidString = SpUtil.getString("uerSp", "uid", "");
        if (item.getUid() == Integer.parseInt(uidString)) {
            helper.setVisible(R.id.iv_guanzhu, false);
        } else {
            helper.setVisible(R.id.iv_guanzhu, true);
        }

        helper.addOnClickListener(R.id.iv_image)
                .addOnClickListener(R.id.iv_guanzhu);
    }
}
