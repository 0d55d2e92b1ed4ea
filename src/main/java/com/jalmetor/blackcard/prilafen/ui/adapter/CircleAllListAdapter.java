/*
 * Binds each forum post in a circle feed: author, level badge, location, content with topic links,
 * counts, an image or video grid, friend badge, top gift rankers and time. On every bind, the
 * image grid's nested adapter and layout manager are rebuilt from the number of URLs. Its taps
 * open either a video page or a full-size photo viewer. The xinWei flag from isXinWei switches
 * topic color and backgrounds and is read at bind time. All other taps go to the host's listener
 * as child clicks.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;
import com.jalmetor.blackcard.prilafen.presenter.NewCircleAllListPresenter;
import com.jalmetor.blackcard.prilafen.util.WeiBoContentTextUtil;
import com.jalmetor.blackcard.prilafen.widget.ShowAllTextView;
import com.jalmetor.blackcard.circle.ui.WebVideoActivity;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.trace.TraceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CircleAllListAdapter extends BaseQuickAdapter<CircleForumBean.ForumDataBean, BaseViewHolder> {

    private NewCircleAllListPresenter presenter;
    /**
     * When true, rows use the pink topic color, a transparent divider and the drawable item
     * background.
     */
    private boolean xinWei;

    public void setPresenter(NewCircleAllListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Every row uses the ciricle_item_normal layout. The given list is the initial data handed to
     * the base adapter.
     */
    public CircleAllListAdapter(List<CircleForumBean.ForumDataBean> data) {
        super(R.layout.ciricle_item_normal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CircleForumBean.ForumDataBean item) {
        GlideManager.getsInstance().loadImageToUrLHead(mContext, item.getUserImage(), (ImageView) helper.getView(R.id.iv_circle));
        helper.setText(R.id.tv_nickname, item.getUserNick());
        // 设置等级
        if (TextUtils.isEmpty(item.getLevelImage())) {
            // An empty level image URL hides the badge with setVisible, which keeps its space in
            // the row.
            helper.setVisible(R.id.iv_item_circle_normal_ll_grade, false);
        } else {
            helper.setVisible(R.id.iv_item_circle_normal_ll_grade, true);
            GlideManager.getsInstance().loadImageToUrL(mContext, item.getLevelImage(), (ImageView) helper.getView(R.id.iv_item_circle_normal_ll_grade));
        }
        //位置
        if (TextUtils.isEmpty(item.getSmallLocation()) && TextUtils.isEmpty(item.getLocation())) {
            helper.setGone(R.id.ll_location, false);
        } else {
            // When both locations are set, the small location wins: small "A" with full "B" shows
            // "A".
            helper.setVisible(R.id.ll_location, true);
            if (!TextUtils.isEmpty(item.getSmallLocation())) {
                helper.setText(R.id.tv_loaction, item.getSmallLocation());
            } else if (!TextUtils.isEmpty(item.getLocation())) {
                helper.setText(R.id.tv_loaction, item.getLocation());
            }
        }

        if (TextUtils.isEmpty(item.getForumContent())) {
            helper.setGone(R.id.tv_content, false);
        } else {
            ShowAllTextView text = (ShowAllTextView) helper.getView(R.id.tv_content);
            text.setMaxShowLines(3);
            // The topic color is chosen before the styled text is built: pink for xinWei rows,
            // blue otherwise. The same blue is set again once the text is applied.
            if (xinWei) {
                new WeiBoContentTextUtil().setTopicColor("#FF3662");
            } else {
                new WeiBoContentTextUtil().setTopicColor("#4773A4");
            }
            // Only posts with a non-zero topic id go through WeiBoContentTextUtil with that id;
            // others show the raw content string.
            if (item.getTopicId() != 0) {
                text.setMyText(WeiBoContentTextUtil.getWeiBoContent(item.getForumContent(), mContext, text, item.getTopicId()));
            } else {
                text.setMyText(item.getForumContent());
            }
            helper.setVisible(R.id.tv_content, true);
            new WeiBoContentTextUtil().setTopicColor("#4773A4");
        }
        //点赞
        if (item.getPraiseCount() != 0) {
            // Counts of 10000 and up are shown in units of ten thousand with one decimal and a "w"
            // suffix. For example, 12345 becomes 1.2345 and is formatted as "1.2w". Smaller counts
            // show as plain numbers, and zero as "0".
            if (item.getPraiseCount() >= 10000) {
                String num = new DecimalFormat("0.0").format(item.getPraiseCount() / 10000.0);
                helper.setText(R.id.tv_count_like, num + "w");
            } else {
                helper.setText(R.id.tv_count_like, String.valueOf(item.getPraiseCount()));
            }
            helper.setVisible(R.id.tv_count_like, true);
        } else {
            helper.setText(R.id.tv_count_like, "0");
        }
        //评论
        int commentCount = item.getCommentCount();
        // Comments follow the same ten-thousand rule, so 25000 shows "2.5w".
        if (commentCount >= 10000) {
            String num = new DecimalFormat("0.0").format(commentCount / 10000.0);
            helper.setText(R.id.tv_count_pinlun, num + "w");
        } else if (commentCount != 0) {
            helper.setText(R.id.tv_count_pinlun, String.valueOf(commentCount));
        } else {
            helper.setText(R.id.tv_count_pinlun, "0");
        }
        // Only the like icon depends on isPraise being 1; the count's text color is the same dark
        // shade in both branches.
        if (item.getIsPraise() == 1) {
            helper.setImageResource(R.id.iv_like, R.drawable.action_like);
            helper.setTextColor(R.id.tv_count_like, Color.parseColor("#0D0E15"));
        } else {
            helper.setImageResource(R.id.iv_like, R.drawable.like_detail);
            helper.setTextColor(R.id.tv_count_like, Color.parseColor("#0D0E15"));
        }
        RecyclerView rv_imageList = (RecyclerView) helper.getView(R.id.rv_imageList);
        // The image area is hidden when the post has no file data or no detail URL object, even if
        // a cover URL exists.
        if (item == null || item.getForumFileDto() == null || item.getForumFileDto().getDetailUrl() == null) {
            rv_imageList.setVisibility(View.GONE);
        } else {
            rv_imageList.setVisibility(View.VISIBLE);
            List<String> imageList = new ArrayList<>();
            List<String> imageList1 = new ArrayList<>();
            // For content type 2, the grid shows cover URLs, and the detail URLs are kept as the
            // video targets for taps. A null cover object leaves the grid list empty. For any
            // other type, the detail URLs are the images themselves.
            if (item.getContentType() == 2) {
                if (item.getForumFileDto().getCoverUrl() != null) {
                    imageList = item.getForumFileDto().getCoverUrl().getUrlList();
                }
                imageList1 = item.getForumFileDto().getDetailUrl().getUrlList();
            } else {
                imageList = item.getForumFileDto().getDetailUrl().getUrlList();
            }

            // A null list, an empty list or an empty first URL removes the whole image block.
            if (imageList == null || imageList.size() == 0 || TextUtils.isEmpty(imageList.get(0))) {
                helper.setGone(R.id.ll_imageList, false);
            } else {
                // imgList copies every URL, including any past the ninth. The photo viewer
                // receives this list, so it can page through more images than the grid shows.
                final ArrayList<String> imgList = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    imgList.add(i, imageList.get(i));
                }
                helper.setVisible(R.id.ll_imageList, true);
                CircleImageTypeAdapter adapter = null;
                int imgSize = imageList.size();
                // The grid shows at most nine images. subList is a view of the first nine entries
                // of the bean's list.
                if (imgSize > 9) {
                    imageList = imageList.subList(0, 9);
                    imgSize = imageList.size();
                }
                // The image count picks the cell layout: one image gets the single layout, three
                // or nine the tn layout, and two or four to eight the tffsse layout.
                switch (imgSize) {
                    case 1:
                        adapter = new CircleImageTypeAdapter(imageList, R.layout.circle_imagetype_one);
                        break;
                    case 2:
                        adapter = new CircleImageTypeAdapter(imageList, R.layout.circle_imagetype_tffsse);
                        break;
                    case 3:
                    case 9:
                        adapter = new CircleImageTypeAdapter(imageList, R.layout.circle_imagetype_tn);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        adapter = new CircleImageTypeAdapter(imageList, R.layout.circle_imagetype_tffsse);
                        break;
                }
                if (imgSize == 0) {
                    imageList.add("error");
                }
                adapter.setDataSize(imgSize);
                // only the single-image layout gets the content type
                if (imgSize == 1) {
                    adapter.setContentType(item.getContentType());
                }
                // Column counts match the cell layouts: 2 for two and for four to eight images, 3
                // for three or nine. For example, five images fill three rows of two. A single
                // image gets a vertical LinearLayoutManager instead of a grid.
                GridLayoutManager gridLayoutManager = null;
                switch (imgSize) {
                    case 1:
                        gridLayoutManager = null;
                        break;
                    case 2:
                        gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
                        break;
                    case 3:
                        gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
                        break;
                    case 4:
                        gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
                        break;
                    case 5:
                        gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
                        break;
                    case 6:
                        gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
                        break;
                    case 7:
                        gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
                        break;
                    case 8:
                        gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
                        break;
                    case 9:
                        gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
                        break;
                }
                if (imgSize == 1) {
                    rv_imageList.setLayoutManager(new LinearLayoutManager(mContext));
                } else {
                    rv_imageList.setLayoutManager(gridLayoutManager);
                }

                rv_imageList.setAdapter(adapter);
                // Turning off nested scrolling keeps the inner grid from scrolling on its own
                // inside the feed row.
                rv_imageList.setNestedScrollingEnabled(false);
                // The capped list is the one handed over, so the inner adapter holds at most nine
                // URLs.
                adapter.setNewData(imageList);
                // videoUrls holds the detail (video) URLs and coverUrls the cover URLs.
                // Both are read at the tapped position.
                final List videoUrls = imageList1;
                final List coverUrls = imageList;
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped position indexes both lists in step: tapping the second cover
                        // opens the second detail URL as the video, with that cover as its image.
                        // Other content types log a trace event and open the photo viewer at the
                        // tapped position over the full imgList.
                        if (item.getContentType() == 2) {
                            Intent intent = new Intent(mContext, WebVideoActivity.class);
                            intent.putExtra("url", (String) videoUrls.get(position));
                            intent.putExtra("imgUrl", (String) coverUrls.get(position));
                            mContext.startActivity(intent);
                        } else {
                            TraceUtils.traceEvent("1030100051000160000", "点击图片");
                            CommontUtil.lookBigPhoto(1, position, (Activity) mContext, imgList);
                        }
                    }
                });
            }
        }
        // The host's child-click listener tells these views apart by their view id.
        helper.addOnClickListener(R.id.ll_parent)
                .addOnClickListener(R.id.iv_circle)
                .addOnClickListener(R.id.ll_toLike)
                .addOnClickListener(R.id.circle_item_normal_tv_comment)
                .addOnClickListener(R.id.circle_tv_guanzhu)
                .addOnClickListener(R.id.circle_item_normal_ll_all_comment)
                .addOnClickListener(R.id.circle_item_normal_gift)
                .addOnClickListener(R.id.ll_shair)
                .addOnClickListener(R.id.iv_gif_like);
        ImageView guanzhu = (ImageView) helper.getView(R.id.circle_tv_guanzhu);
        LinearLayout gift = (LinearLayout) helper.getView(R.id.circle_item_normal_gift);
        //判断当前用户是不是本人
        if (String.valueOf(item.getUserId()).equals(SpUtil.getString("uerSp", "uid", ""))) {
            guanzhu.setVisibility(View.GONE);
        } else {
            if (item.getIsFriend() == 1) {
                guanzhu.setVisibility(View.VISIBLE);
                guanzhu.setImageResource(R.drawable.is_friend);
            } else {
                guanzhu.setVisibility(View.GONE);
            }

            gift.setEnabled(true);
        }

        helper.setText(R.id.circle_item_normal_tv_time, item.getAddTime());

        RelativeLayout rl = (RelativeLayout) helper.getView(R.id.circle_item_rl);
        List<CircleForumBean.ForumDataBean.RankTop> rankTopList;
        // The top-rankers strip uses a three-column grid with CircleItemRewardAdapter and is
        // hidden when the list is null or empty.
        if (item.getRankTopList() != null) {
            rankTopList = item.getRankTopList();
            if (rankTopList.size() > 0) {
                RecyclerView rv = (RecyclerView) helper.getView(R.id.circle_item_normal_rc);
                rv.setLayoutManager(new GridLayoutManager(mContext, 3));
                rv.setAdapter(new CircleItemRewardAdapter(rankTopList));
                rl.setVisibility(View.VISIBLE);
            } else {
                rl.setVisibility(View.GONE);
            }

        } else {
            rl.setVisibility(View.GONE);
        }
        // Gift counts follow the ten-thousand rule too, but zero shows as an empty label instead
        // of "0".
        int giftCount = item.getGiftCount();
        if (giftCount >= 10000) {
            String num = new DecimalFormat("0.0").format(giftCount / 10000.0);
            helper.setText(R.id.circle_item_normal_gift_num, num + "w");
        } else if (giftCount != 0) {
            helper.setText(R.id.circle_item_normal_gift_num, String.valueOf(giftCount));
        } else {
            helper.setText(R.id.circle_item_normal_gift_num, "");
        }
        // xinWei rows get a transparent divider and the drawable background; other rows get a grey
        // divider and a plain white item.
        if (xinWei) {
            helper.setBackgroundColor(R.id.circle_item_normal_view, Color.TRANSPARENT);
            helper.setBackgroundRes(R.id.circle_image_normal_rl, R.drawable.circle_item_normal_bg);
        } else {
            helper.setBackgroundColor(R.id.circle_item_normal_view, Color.parseColor("#EFEFEF"));
            helper.setBackgroundColor(R.id.circle_image_normal_rl, Color.WHITE);
        }

        // Only a source equal to "100" shows the xinWei logo. A null source hides it, because the
        // literal is the receiver of equals.
        if ("100".equals(item.getSource())) {
            helper.setVisible(R.id.circle_item_normal_iv_xinwei_logo, true);
        } else {
            helper.setVisible(R.id.circle_item_normal_iv_xinwei_logo, false);
        }
    }


    /**
     * Rows already bound keep their look until they are bound again.
     */
    public void isXinWei(boolean xinWei) {
        this.xinWei = xinWei;
    }
}
