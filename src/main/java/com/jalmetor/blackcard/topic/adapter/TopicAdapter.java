/*
 * Fills each row of a topic list from a TopicBean. It loads the topic picture from its URL into
 * the logo through GlideManager, then sets the title and description text. It registers the row
 * container as a child-click target, so taps reach the adapter's item-child-click listener.
 */
package com.jalmetor.blackcard.topic.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.topic.bean.TopicBean;

import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

    public TopicAdapter(int layoutResId, @Nullable List<TopicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        ImageView item_topic_iv_logo = helper.getView(R.id.item_topic_iv_logo);
        GlideManager.getsInstance().loadImageToUrL(mContext, item.getTopicPic(), item_topic_iv_logo);
        helper.setText(R.id.item_topic_tv_name, item.getTopicTitle());
        helper.setText(R.id.item_topic_tv_description, item.getTopicDesc());
        // Without this registration, taps on the row container would not trigger the adapter's
        // child-click callback.
        helper.addOnClickListener(R.id.item_topic_rl);
    }
}
