/*
 * Shows a user's forum posts in two row types. Type 1 shows a post: author, level badge, time,
 * location, text with topic links, like and comment counts, and a nested image or video grid. Type
 * 4 is an empty-state row whose wording depends on whether the post's user is the uid saved in
 * SharedPreferences "uerSp". Most taps are only registered with addOnClickListener, so the owning
 * screen's item-child-click listener handles them. Taps inside the nested grid are handled here
 * instead: they open WebVideoActivity for videos or CommontUtil.lookBigPhoto for images.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;
import com.jalmetor.blackcard.prilafen.util.WeiBoContentTextUtil;
import com.jalmetor.blackcard.prilafen.widget.ShowAllTextView;
import com.jalmetor.blackcard.circle.ui.WebVideoActivity;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.SpUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CirclePersonalAdapter extends BaseMultiItemQuickAdapter<CircleForumBean.ForumDataBean, BaseViewHolder> {
    private List<CircleForumBean.ForumDataBean> data;

    public CirclePersonalAdapter(List<CircleForumBean.ForumDataBean> data) {
        super(data);
        this.data = data;
        // The library picks the layout from each ForumDataBean's item type, so 1 and 4 must match
        // the values its getItemType returns.
        addItemType(1, R.layout.item_circle_personal);
        addItemType(4, R.layout.circle_item_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleForumBean.ForumDataBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                normarCircle(helper, item);
                break;
            // The item's userId is turned into a string and compared with the stored "uid". A
            // match shows tv_my and hides tv_other; otherwise the reverse.
            case 4:
                //我的
                if (String.valueOf(item.getUserId()).equals(SpUtil.getString("uerSp", "uid", ""))) {
                    helper.setGone(R.id.tv_other, false);
                    helper.setGone(R.id.tv_my, true);
                } else {
                    //其他人
                    helper.setGone(R.id.tv_other, true);
                    helper.setGone(R.id.tv_my, false);
                }
                // These three children, like the ones registered in normarCircle, reach the
                // adapter's OnItemChildClickListener with the row position.
                helper.addOnClickListener(R.id.tv_other)
                        .addOnClickListener(R.id.tv_my)
                        .addOnClickListener(R.id.lay_parent);
                break;
            default:
                break;
        }
    }

    /**
     * Fills one post row. Every optional view is set visible or hidden in both branches of its
     * condition, so a recycled row does not keep the previous post's state.
     */
    private void normarCircle(BaseViewHolder helper, final CircleForumBean.ForumDataBean item) {
        GlideManager.getsInstance().loadImageToUrLHead(mContext, item.getUserImage(), ((ImageView) helper.getView(R.id.iv_circle)));
        helper.setText(R.id.tv_name, item.getUserNick());
        // setVisible(false) makes the badge invisible but keeps its space, while the location
        // block below uses setGone and takes no space.
        if (TextUtils.isEmpty(item.getLevelImage())) {
            helper.setVisible(R.id.iv_level, false);
        } else {
            helper.setVisible(R.id.iv_level, true);
            GlideManager.getsInstance().loadImageToUrL(mContext, item.getLevelImage(),
                    (ImageView) helper.getView(R.id.iv_level));
        }
        helper.setText(R.id.circle_item_normal_tv_time, item.getAddTime());
        //地理位置
        if (!TextUtils.isEmpty(item.getSmallLocation()) || !TextUtils.isEmpty(item.getLocation())) {
            helper.setVisible(R.id.ll_location, true);
            // smallLocation is shown in preference to location. When both are empty the whole
            // ll_location block is set gone.
            if (!TextUtils.isEmpty(item.getSmallLocation())) {
                helper.setText(R.id.tv_loaction, item.getSmallLocation());
            } else if (!TextUtils.isEmpty(item.getLocation())) {
                helper.setText(R.id.tv_loaction, item.getLocation());
            }
        } else {
            helper.setGone(R.id.ll_location, false);
        }
        if (TextUtils.isEmpty(item.getForumContent())) {
            helper.setGone(R.id.circle_item_normal_tv_content, false);
        } else {
            ShowAllTextView textView = helper.getView(R.id.circle_item_normal_tv_content);
            // Text is capped at three lines. With a nonzero topicId the content goes through
            // WeiBoContentTextUtil with that id; otherwise it is set as plain text.
            textView.setMaxShowLines(3);
            if (item.getTopicId()!=0) {
                textView.setMyText(WeiBoContentTextUtil.getWeiBoContent(item.getForumContent(), mContext, textView,item.getTopicId()));
            } else {
                textView.setMyText(item.getForumContent());
            }
            helper.setVisible(R.id.circle_item_normal_tv_content, true);
        }
        if (item.getPraiseCount() != 0) {
            // From 10000 likes up, the count is shown in ten-thousands with one decimal and a "w"
            // suffix. For example, 12345 becomes 1.2345, formatted as "1.2w". A zero count still
            // shows "0" and stays visible.
            if (item.getPraiseCount() >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                helper.setText(R.id.tv_count_like, df.format(item.getPraiseCount() / 10000.0) + "w");
            } else {
                helper.setText(R.id.tv_count_like, String.valueOf(item.getPraiseCount()));
            }
            helper.setVisible(R.id.tv_count_like, true);
        } else {
            helper.setVisible(R.id.tv_count_like, true);
            helper.setText(R.id.tv_count_like, "0");
        }
        // Comments use the same ten-thousands format as likes, e.g. 20000 gives "2.0w". Anything
        // below 10000, zero included, is printed as the plain number.
        if (item.getCommentCount() >= 10000){
            DecimalFormat df = new DecimalFormat("0.0");
            helper.setText(R.id.tv_count_pinlun, df.format(item.getCommentCount() / 10000.0) + "w");
        }else {
            if (item.getCommentCount()!=0){
                helper.setText(R.id.tv_count_pinlun, String.valueOf(item.getCommentCount()));
            }else {
                helper.setText(R.id.tv_count_pinlun, "0");
            }
        }
        // A value of 1 marks the post as liked and shows action_like. Any other value shows
        // like_detail and sets the count colour to #0D0E15; the liked branch sets no colour here.
        if (item.getIsPraise() == 1) {
            helper.setImageResource(R.id.iv_like, R.drawable.action_like);
        } else {
            helper.setImageResource(R.id.iv_like, R.drawable.like_detail);
            helper.setTextColor(R.id.tv_count_like, Color.parseColor("#0D0E15"));
        }
        imageListData(helper, item);
        helper.addOnClickListener(R.id.ll_parent)
                .addOnClickListener(R.id.iv_circle)
                .addOnClickListener(R.id.ll_toLike)
                .addOnClickListener(R.id.circle_item_normal_tv_comment);
        // Only the exact source string "100" shows the logo view.
        if ("100".equals(item.getSource())) {
            helper.setVisible(R.id.circle_item_normal_iv_xinwei_logo, true);
        } else {
            helper.setVisible(R.id.circle_item_normal_iv_xinwei_logo, false);
        }
    }

    /**
     * 图片九宫格
     */
    private void imageListData(BaseViewHolder helper, final CircleForumBean.ForumDataBean item) {
        // Builds the nested grid for a post's media. The RecyclerView is shown only when the item,
        // its text and its detailUrl are all non-null, so a post with null text shows no grid.
        RecyclerView recyclerView = helper.getView(R.id.rv_imageList);
        if (item != null && item.getForumContent() != null && item.getForumFileDto().getDetailUrl() != null) {
            recyclerView.setVisibility(View.VISIBLE);

            List<String> imageList = new ArrayList<>();
            final List<String> videoUrls;
            // For content type 2 (video), the cover URLs are the images shown in the grid and
            // detailUrl supplies the video URLs at the same positions. For other types, detailUrl
            // holds the images and the video list is empty.
            if (item.getContentType() == 2) {
                if (item.getForumFileDto().getCoverUrl() != null) {
                    imageList = item.getForumFileDto().getCoverUrl().getUrlList();
                }
                videoUrls = item.getForumFileDto().getDetailUrl().getUrlList();
            } else {
                imageList = item.getForumFileDto().getDetailUrl().getUrlList();
                videoUrls = new ArrayList<>();
            }
            //处理list 可能遇见图片的url是 空字符的情况进行处理
            if (imageList == null || imageList.size() == 0 || TextUtils.isEmpty(imageList.get(0))) {
                // Returning here hides ll_imageList and skips building the nested adapter. Only
                // the first URL is tested for being empty.
                helper.setGone(R.id.ll_imageList, false);
                return;
            }
            // A full copy is taken before trimming to nine, so the photo viewer gets every image.
            // For example, with 12 images the grid shows 9, but tapping one opens the viewer over
            // all 12.
            final List<String> copyImageList = new ArrayList<>();

            for (int i = 0; i < imageList.size(); i++) {
                copyImageList.add(i, imageList.get(i));
            }
            CircleImageFllowTypeAdapter adapter = null;
            helper.setVisible(R.id.ll_imageList, true);
            int listSize = imageList.size();
            if (listSize > 9) {
                imageList = imageList.subList(0, 9);
                listSize = imageList.size();
            }
            // The layout and column count depend on the count. One image uses a single linear
            // cell. Counts 2 and 4 to 8 use a 2-column grid. Counts 3 and 9 use a 3-column grid.
            // Since listSize is between 1 and 9 here, a case always runs and adapter is set before
            // the listener below. Only the single-image case passes the content type to the nested
            // adapter.
            switch (listSize) {
                case 1:
                    adapter = new CircleImageFllowTypeAdapter(imageList, R.layout.circle_imagetype_one);
                    adapter.setDataSize(listSize);
                    adapter.setContentType(item.getContentType());
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(adapter);
                    adapter.setNewData(imageList);
                    break;
                case 2:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    adapter = new CircleImageFllowTypeAdapter(imageList, R.layout.circle_imagetype_tffsse);
                    adapter.setDataSize(listSize);
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(adapter);
                    adapter.setNewData(imageList);
                    break;
                case 3:
                case 9:
                    adapter = new CircleImageFllowTypeAdapter(imageList, R.layout.circle_imagetype_tn);
                    adapter.setDataSize(listSize);
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(adapter);
                    adapter.setNewData(imageList);
                    break;
                default:
                    break;
            }
            // This is the trimmed list, so a grid position indexes both coverUrls and videoUrls.
            final List<String> coverUrls = imageList;
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // A video tap opens WebVideoActivity with the video and cover URL at the
                    // tapped position. An image tap opens lookBigPhoto over the untrimmed copy.
                    // That cast requires the adapter's context to be an Activity.
                    if (item.getContentType() == 2) {
                        Intent intent = new Intent(mContext, WebVideoActivity.class);
                        intent.putExtra("url", videoUrls.get(position));
                        intent.putExtra("imgUrl", coverUrls.get(position));
                        mContext.startActivity(intent);

                    } else {
                        CommontUtil.lookBigPhoto(1, position, (Activity) mContext, copyImageList);
                    }
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
