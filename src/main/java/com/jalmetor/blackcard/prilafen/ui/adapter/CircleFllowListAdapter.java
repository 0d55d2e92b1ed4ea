/*
 * Binds each forum post in a feed list to a ciricle_item_normal row. Each row shows the author
 * avatar and nickname, a member-level badge, the time, the location and collapsible text. It also
 * shows like, comment and gift counters, a friend badge, a reward-ranking grid and a source logo.
 * Counters of 10000 or more are shown in units of ten thousand with one decimal and a "w" suffix.
 * Attached images go through imageListData, which picks a nested RecyclerView layout and a
 * CircleImageFllowTypeAdapter by image count, and routes taps to a video page or the big-photo
 * viewer. Row-level taps are only registered as child click ids here, for a listener set on this
 * adapter to handle.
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
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;
import com.jalmetor.blackcard.prilafen.presenter.NewCircleFllowListPresenter;
import com.jalmetor.blackcard.prilafen.util.WeiBoContentTextUtil;
import com.jalmetor.blackcard.prilafen.widget.ShowAllTextView;
import com.jalmetor.blackcard.circle.ui.WebVideoActivity;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.trace.TraceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public  class CircleFllowListAdapter extends BaseQuickAdapter<CircleForumBean.ForumDataBean, BaseViewHolder> {
    private NewCircleFllowListPresenter presenter;
    public void setPresenter(NewCircleFllowListPresenter presenter){
        this.presenter=presenter;
    }

    /**
     * Every row inflates the same ciricle_item_normal layout; data is the backing list
     * BaseQuickAdapter binds, one post per row.
     */
    public CircleFllowListAdapter(List<CircleForumBean.ForumDataBean> data) {
        super(R.layout.ciricle_item_normal, data);
    }


    /**
     * Runs on every bind of a recycled holder, so each section below writes its views from this
     * item's fields rather than from whatever a previous post left there.
     */
    @Override
    protected void convert(BaseViewHolder helper, final CircleForumBean.ForumDataBean item) {
        //头像
        GlideManager.getsInstance().loadImageToUrLHead(mContext, item.getUserImage(), (ImageView) helper.getView(R.id.iv_circle));

        //名字
        helper.setText(R.id.circle_item_normal_tv_name, item.getUserNick());

        //先隐藏关注标识
        View guanzhu= helper.getView(R.id.circle_tv_guanzhu);
        guanzhu.setVisibility(View.GONE);

        //隐藏加好友
        helper.setVisible(R.id.ciricle_item_normal_iv_add_friends,false);

        //会员等级
        if (TextUtils.isEmpty(item.getLevelImage()))
            helper.setVisible(R.id.circle_item_normal_vip,false);
        else {
            // A non-empty level image URL both shows the badge and loads it; an empty or null one
            // hides the badge, so a recycled row does not keep another post's level.
            helper.setVisible(R.id.circle_item_normal_vip,true);
            GlideManager.getsInstance().loadImageToUrL(mContext, item.getLevelImage(), (ImageView)helper.getView(R.id.circle_item_normal_vip));
        }

        //添加发布时间
        helper.setText(R.id.circle_item_normal_tv_time,item.getAddTime());

        //地理位置
        if (TextUtils.isEmpty(item.getSmallLocation()) && TextUtils.isEmpty(item.getLocation())){
            // When both location fields are empty or null, the whole location block is removed
            // from the layout.
            helper.setGone(R.id.ll_location,false);
        }else {
            helper.setVisible(R.id.ll_location,true);
            // smallLocation wins when it is present, and location is only the fallback; e.g. an
            // empty smallLocation with a location of "X" shows X.
            if (TextUtils.isEmpty(item.getSmallLocation())){
                if (!TextUtils.isEmpty(item.getLocation())){
                    helper.setText(R.id.tv_loaction,item.getLocation());
                }
            }else {
                helper.setText(R.id.tv_loaction,item.getSmallLocation());
            }

        }




        //内容
        if (TextUtils.isEmpty(item.getForumContent())) {
            helper.setGone(R.id.circle_item_normal_tv_content,false);

        } else {
            ShowAllTextView contentTV = helper.getView(R.id.circle_item_normal_tv_content);
            // ShowAllTextView cuts the content to three lines.
            contentTV.setMaxShowLines(3);
            //给文章变色等操作
            if(item.getTopicId() != 0 ){
                // Text with a nonzero topic id is first passed through WeiBoContentTextUtil with
                // that id; text with topic id 0 is shown as is.
                contentTV.setMyText(WeiBoContentTextUtil.getWeiBoContent(item.getForumContent(),mContext,contentTV,item.getTopicId()));
            }else{
                contentTV.setMyText(item.getForumContent());
            }
            helper.setVisible(R.id.circle_item_normal_tv_content,true);
        }

        if(item.getPraiseCount() !=0){
            // Counts of 10000 and up are divided by 10000 and formatted with one decimal, e.g.
            // 12345 becomes "1.2w"; smaller counts show the plain integer.
            if(item.getPraiseCount() >= 10000){
                DecimalFormat df = new DecimalFormat("0.0");
                double d = item.getPraiseCount();
                helper.setText(R.id.tv_count_like,df.format((d/10000))+"w");

            }else{
                helper.setText(R.id.tv_count_like, String.valueOf(item.getPraiseCount()));
            }
            helper.setVisible(R.id.tv_count_like,true);
        }else{
            // A zero like count still shows "0" rather than an empty label.
            helper.setText(R.id.tv_count_like, "0");
        }

        //评论
        int commentCount = item.getCommentCount();

        // Comments use the same ten-thousand rule as likes: 25000 shows "2.5w", 9999 shows "9999"
        // and 0 shows "0".
        if (commentCount >= 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            double f=  commentCount;
            helper.setText(R.id.tv_count_pinlun, df.format(f/10000) + "w");
        } else {
            if (commentCount != 0) {
                helper.setText(R.id.tv_count_pinlun, String.valueOf(commentCount));
            }else{
                helper.setText(R.id.tv_count_pinlun, "0");
            }
        }

        //点赞
        if (item.getIsPraise() ==  1) {
            // An isPraise of 1 selects the filled action_like icon and any other value the
            // like_detail icon; the count colour is the same in both cases.
            helper.setImageResource(R.id.iv_like,R.drawable.action_like);
            helper.setTextColor(R.id.tv_count_like, Color.parseColor("#0D0E15"));
        } else {
            helper.setImageResource(R.id.iv_like,R.drawable.like_detail);
            helper.setTextColor(R.id.tv_count_like, Color.parseColor("#0D0E15"));
        }

        //图片的处理
        imageListData(helper, item);

        //设置点击事件
        helper.addOnClickListener(R.id.ll_parent)
                .addOnClickListener(R.id.iv_circle)
                //点赞
                .addOnClickListener(R.id.ll_toLike)
                //评论正文评论
                .addOnClickListener(R.id.circle_item_normal_ll_all_comment)
                .addOnClickListener(R.id.circle_item_normal_tv_comment)
                //我要打赏
                .addOnClickListener(R.id.circle_item_normal_gift)
                //分享
                .addOnClickListener(R.id.ll_shair);

        // The friend badge is made visible in both branches below; isFriend 1 picks is_friend and
        // any other value picks is_old_friend.
        ImageView guanzu= helper.getView(R.id.circle_tv_guanzhu);

        if (item.getIsFriend() == 1){
            guanzu.setVisibility(View.VISIBLE);
            guanzu.setImageResource(R.drawable.is_friend);
        }else {
            guanzu.setImageResource(R.drawable.is_old_friend);
            guanzu.setVisibility(View.VISIBLE);
        }

        RelativeLayout maxRank = helper.getView(R.id.circle_item_rl);
        // The reward grid only appears for a non-null, non-empty rank list. A fresh three-column
        // GridLayoutManager and CircleItemRewardAdapter are built on each bind, so no grid state
        // carries over from a previous post.
        if (item.getRankTopList() != null) {
            List<CircleForumBean.ForumDataBean.RankTop> rankTops = item.getRankTopList();
            if (rankTops.size() > 0){
                RecyclerView recyclerView = helper.getView(R.id.circle_item_normal_rc);
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
                recyclerView.setLayoutManager(layoutManager);
                CircleItemRewardAdapter plAdapter = new CircleItemRewardAdapter(rankTops);
                recyclerView.setAdapter(plAdapter);
                maxRank.setVisibility(View.VISIBLE);
            }else {

                maxRank.setVisibility(View.GONE);
            }
        }else {
            maxRank.setVisibility(View.GONE);
        }

        int giftCount = item.getGiftCount();

        // Gift counts follow the same ten-thousand rule, but a zero leaves the label empty instead
        // of showing "0".
        if(giftCount >= 10000){
            DecimalFormat df = new DecimalFormat("0.0");
            double f=  giftCount;
            helper.setText(R.id.circle_item_normal_gift_num, df.format(f/10000) + "w");
        }else{
            if ( giftCount != 0){
                helper.setText(R.id.circle_item_normal_gift_num,String.valueOf(giftCount));
            }else {
                helper.setText(R.id.circle_item_normal_gift_num,"");
            }
        }

        // Only a source exactly equal to "100" shows the logo; calling equals on the constant also
        // yields false for a null source.
        if("100".equals(item.getSource())){
            helper.setVisible(R.id.circle_item_normal_iv_xinwei_logo,true);
        }else {
            helper.setVisible(R.id.circle_item_normal_iv_xinwei_logo,false);
        }

    }

    /*        方形图片的处理         */
    private void imageListData(BaseViewHolder helper, CircleForumBean.ForumDataBean item) {
        RecyclerView rv_image_list=helper.getView(R.id.rv_imageList);
        // Without a file DTO or its detail URL, the image list is hidden and nothing else is set
        // up.
        if (item != null && item.getForumFileDto() != null && item.getForumFileDto().getDetailUrl() != null) {
            rv_image_list.setVisibility(View.VISIBLE);
        }else {
            rv_image_list.setVisibility(View.GONE);
            return;
        }
        //图片的处理
        List<String> imageList = new ArrayList<>();
        List<String> urlList  = new ArrayList<>();
        // For content type 2 the thumbnails come from coverUrl and the playable URLs from
        // detailUrl, matched by index in the click handler. For any other type, detailUrl holds
        // the images themselves and urlList stays empty.
        if (item.getContentType() == 2){//视频
            if (item.getForumFileDto().getCoverUrl() != null){
                imageList = item.getForumFileDto().getCoverUrl().getUrlList();
            }
            urlList = item.getForumFileDto().getDetailUrl().getUrlList();
        }else {//图片和gif
            imageList = item.getForumFileDto().getDetailUrl().getUrlList();
        }

        // A null list, an empty list or a blank first URL hides the image block; e.g. a video
        // without coverUrl keeps the empty list and ends here. This return also guarantees that
        // dataSize is at least 1 below, so the switch always assigns imageTypeAdapter.
        if (imageList == null || imageList.size() == 0 || TextUtils.isEmpty(imageList.get(0))){
            helper.setGone(R.id.ll_imageList,false);
            return;

        }
        //复制完整图片列表，用于查看大图
        final ArrayList<String> list = new ArrayList<>();
        // The full, untruncated list is copied for the big-photo viewer, so a tap can still browse
        // every image when there are more than nine.
        for (int i = 0; i < imageList.size(); i++) {
            list.add(i,imageList.get(i));
        }

        // Final aliases for the click listener; coverUrls still points at the untruncated
        // list.
        final List<String> coverUrls = imageList;
        final List<String> videoUrls = urlList;
        CircleImageFllowTypeAdapter imageTypeAdapter=null;
        helper.setVisible(R.id.ll_imageList,true);
        int dataSize = imageList.size();
        // More than nine images are cut to the first nine through subList, a view over the
        // original list; e.g. 12 images give dataSize 9 and the three-column layout.
        if (dataSize >9){//最多传递9张图片
            imageList=imageList.subList(0,9);
            dataSize=imageList.size();
        }

        // A single image uses a vertical linear list with the one-image layout, 2 and 4 to 8
        // images use a two-column grid, and 3 or 9 images use a three-column grid. For 5 to 8
        // images the item adapter reports only four cells, giving a 2x2 grid with the total shown
        // on the fourth cell.
        switch (dataSize){
           case 1:
                //一张图片
               imageTypeAdapter = new CircleImageFllowTypeAdapter(imageList,R.layout.circle_imagetype_one);
               imageTypeAdapter.setDataSize(dataSize);
               // Only the single-image layout needs the content type, which decides whether the
               // play icon is drawn over a video cover.
               imageTypeAdapter.setContentType(item.getContentType());

               rv_image_list.setLayoutManager(new LinearLayoutManager(mContext));

               // Nested scrolling is turned off so the inner list does not scroll on its own
               // inside the feed row.
               rv_image_list.setNestedScrollingEnabled(false);
               rv_image_list.setAdapter(imageTypeAdapter);
               imageTypeAdapter.setNewData(imageList);
               break;
           case 2:
           case 4:
           case 5:
           case 6:
           case 7:
           case 8:
               //两张、四张或者5,6,7,8张的布局；
               imageTypeAdapter = new CircleImageFllowTypeAdapter(imageList,R.layout.circle_imagetype_tffsse);
               imageTypeAdapter.setDataSize(dataSize);
               rv_image_list.setLayoutManager(new GridLayoutManager(mContext,2,GridLayoutManager.VERTICAL,false));
               rv_image_list.setAdapter(imageTypeAdapter);

               rv_image_list.setNestedScrollingEnabled(false);
               imageTypeAdapter.setNewData(imageList);

               break;
           case 3:
           case 9:
               //三张或九张
               imageTypeAdapter = new CircleImageFllowTypeAdapter(imageList,R.layout.circle_imagetype_tn);
               imageTypeAdapter.setDataSize(dataSize);
               rv_image_list.setLayoutManager(new GridLayoutManager(mContext,3,GridLayoutManager.VERTICAL,false));
               rv_image_list.setAdapter(imageTypeAdapter);

               rv_image_list.setNestedScrollingEnabled(false);
               imageTypeAdapter.setNewData(imageList);
               break;
       }
        // The listener is attached again on each bind; position is the tapped cell index, which is
        // at most 3 when five to eight images are shown as four cells.
        imageTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Videos open WebVideoActivity with the playback URL and the cover at the same
                // index. Other content logs a trace event and opens the big-photo viewer at that
                // index over the full list, which needs mContext to be an Activity because of the
                // cast.
                if (item.getContentType() == 2){
                    Intent i = new Intent(mContext, WebVideoActivity.class);
                    i.putExtra("url",videoUrls.get(position));
                    i.putExtra("imgUrl",coverUrls.get(position));
                    mContext.startActivity(i);
                }else {
                    //埋点 图片点击
                    TraceUtils.traceEvent("1030100051000160000","点击图片");
                    CommontUtil.lookBigPhoto(1, position, (Activity) mContext, list);
                }

            }
        });

    }
}
