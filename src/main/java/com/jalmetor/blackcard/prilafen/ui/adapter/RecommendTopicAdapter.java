/*
 * Shows recommended topics as tappable labels, each with the topic title minus its last character.
 * Topics whose isClick is "1" are drawn in the highlighted color and background, and the rest in
 * the plain style. Taps on a label go to the adapter's child click listener.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.topic.bean.TopicBean;

import java.util.List;

public class RecommendTopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

    public RecommendTopicAdapter(@Nullable List<TopicBean> data) {
        super(R.layout.item_recommend_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        // The title must be at least one character long, because substring stops one character
        // before the end.
        helper.setText(R.id.item_recommend_topic_name, item.getTopicTitle().substring(0,item.getTopicTitle().length()-1));//截取title，去掉最后一个#

        // Only isClick equal to "1" is highlighted; any other value, null included, gets the plain
        // style, which also resets a recycled label.
        if ("1".equals(item.getIsClick())) {
            helper.setTextColor(R.id.item_recommend_topic_name, Color.parseColor("#FF3300"));//文字颜色
            helper.setBackgroundRes(R.id.item_recommend_topic_name, R.drawable.bg_item_recommend_topic2);//背景颜色

        } else {
            helper.setTextColor(R.id.item_recommend_topic_name, Color.parseColor("#666666"));//文字颜色
            helper.setBackgroundRes(R.id.item_recommend_topic_name, R.drawable.bg_item_recommend_topic);//背景颜色

        }

        helper.addOnClickListener(R.id.item_recommend_topic_name);//添加点击事件的监听器

    }
}
