/*
 * Binds one second-level comment to its list row: the like icon and count, avatar, nickname, time
 * and content, with a colored reply prefix when the comment answers someone. Clicks on the avatar
 * and the like area are registered, so the list's child-click listener receives them. A logo is
 * shown only for comments whose source is "100".
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.support.annotation.LayoutRes;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.TwoLevelCommentaryBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

public class TwoLevelCommentaryAdapter extends BaseQuickAdapter<TwoLevelCommentaryBean.DataBean.DetailListBean, BaseViewHolder> {
    public TwoLevelCommentaryAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TwoLevelCommentaryBean.DataBean.DetailListBean item) {
        // An isPraised of 1 selects the filled like drawable, and any other value, including 0,
        // selects the unlike one, so a recycled row never keeps the previous item's icon.
        if (item.getIsPraised() == 1)
            helper.setImageResource(R.id.iv_like, R.drawable.circle_like);
        else helper.setImageResource(R.id.iv_like, R.drawable.circle_unlike);
        // Appending an empty string turns the int count into a CharSequence for setText.
        helper.setText(R.id.tv_count_like, item.getPraiseCount() + "");
        GlideManager.getsInstance().loadImageToUrLHead(mContext, item.getAvatar(), helper.<ImageView>getView(R.id.iv_circle_head));
        helper.setText(R.id.tv_nickname, item.getNickName());
        helper.setText(R.id.tv_time, item.getDateStr());
        // A null or empty reply name falls back to the plain content. Otherwise the text reads 回复@
        // plus the name, followed by the content with no separator.
        if (item.getReplyName() != null && !item.getReplyName().equals("")) {
            String source_te = "回复" + "@" + item.getReplyName() + item.getContent();
            SpannableStringBuilder style = new SpannableStringBuilder(source_te);
            // The prefix 回复@ is three characters, so the end offset 3 plus the name length falls
            // just past the name; for example, the name "Ann" gives an end of 6, and the span
            // colors indices 1 through 5.
            style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color._4773A4)), 1, 3 + item.getReplyName().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_content, style);
        } else {
            helper.setText(R.id.tv_content, item.getContent());
        }


        helper.addOnClickListener(R.id.iv_circle_head)
                .addOnClickListener(R.id.ll_toLike);

        // Both branches set the visibility, so a recycled row never keeps the logo state of an
        // earlier item.
        if ("100".equals(item.getSource())) {
            helper.setVisible(R.id.circle_twolevelcomment_iv_xinwei_logo, true);
        } else {
            helper.setVisible(R.id.circle_twolevelcomment_iv_xinwei_logo, false);
        }
    }
}
