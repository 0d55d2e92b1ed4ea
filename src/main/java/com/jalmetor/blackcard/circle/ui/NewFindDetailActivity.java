/*
 * Shows one circle post in detail: a header with the author, text, location, images or video, gift
 * ranking and likes, above a paged list of comments, with a bottom bar for like, gift and share
 * and a comment input that opens with the keyboard. initView wires the views and reads the post id
 * from an intent extra or from a deep-link query. initData asks the presenter for the post
 * (request code 9) and the first comment page (code 1). Each presenter response comes back through
 * showDataFromNet, which switches on the request code to fill the header, append or replace
 * comments, or close the screen after a delete. The page counter, the tapped comment position and
 * the comment mode are shared between the click handlers, the keyboard listeners and that response
 * handler.
 */
package com.jalmetor.blackcard.circle.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;
import com.jalmetor.blackcard.prilafen.presenter.CircleDetailPresenter;
import com.jalmetor.blackcard.prilafen.ui.adapter.CircleImageDetailTypeAdapter;
import com.jalmetor.blackcard.prilafen.ui.adapter.FindDetailImagePagerAdapter;
import com.jalmetor.blackcard.prilafen.ui.adapter.GiftTopThreeAdapter;
import com.jalmetor.blackcard.prilafen.ui.view.CircleDetailView;
import com.jalmetor.blackcard.prilafen.util.CommonPopupUtil;
import com.jalmetor.blackcard.prilafen.util.EventBusUtil;
import com.jalmetor.blackcard.prilafen.util.WeiBoContentTextUtil;
import com.jalmetor.blackcard.prilafen.util.business.GiftGivingPopup;
import com.jalmetor.blackcard.prilafen.util.business.RedDiamondShortageDialog;
import com.jalmetor.blackcard.prilafen.util.business.SendRedDiamondSucessDialog;
import com.jalmetor.blackcard.prilafen.widget.MyRecycleView;
import com.jalmetor.blackcard.prilafen.widget.NewCommenDialogUtil;
import com.jalmetor.blackcard.circle.adapter.CommentAdapter;
import com.jalmetor.blackcard.circle.adapter.PersonPhotoAdapter;
import com.jalmetor.blackcard.circle.bean.CommentListBean;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.commen.popup.MPopupWindowUtils;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.commen.utils.ShairUtils;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.minterface.CommentItemCickListenner;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.minterface.TimerListenerHasCode;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.view.CircleImageView;
import com.jalmetor.blackcard.widget.CommonPopupWindow;
import com.jalmetor.blackcard.widget.SoftKeyboardStateHelper;
import com.jalmetor.blackcard.widget.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * The activity is itself the listener for clicks, adapter items, popups, dialogs, timers, refresh
 * and gift events, so most work arrives through the callback methods below rather than through
 * anonymous classes. Data comes from CircleDetailPresenter, which reports back through the
 * CircleDetailView methods.
 */
public class NewFindDetailActivity extends MBaseMVPActivity<CircleDetailView, CircleDetailPresenter> implements CircleDetailView
        , View.OnClickListener, CommentItemCickListenner, View.OnLayoutChangeListener, TimerListener
        , BaseQuickAdapter.OnItemClickListener, TimerListenerHasCode, NewCommenDialogUtil.CallBack
        , CommonPopupWindow.ViewInterface, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener
        , GiftGivingPopup.OnWindowClickListener, MPopupWindowUtils.ViewInterface, CommonPopupUtil.GetPopupView
        , GlideManager.GifListener {
    /**
     * Header layout inflated in initView and added as the comment adapter's header row; the header
     * views are found through it, and its measured height drives the title switch while scrolling.
     */
    private View view;
    private View activityRootView;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    private TextView name, tv_content, tv_delete, tv_time, tvBtn_customGifCount, tv_loaction;
    private RelativeLayout tv_toRanklist, lay_dibu, lay_p;
    private GifImageView gifImageView;
    private ImageView iv_find_detail_logo_bg;
    private GiftGivingPopup giftGivingPopup;
    private View llInputDialog;
    private ImageView iv_like, iv_huiyuankind, tv_guanzhu;
    private CircleImageView iv_iamge;
    private EditText ed_customGifCount, etContent;
    private LinearLayout title_leftOne, ll_location;
    private String user_nick;
    private TextView titleText_center;
    private Button tv_puth;
    private LinearLayout lay_likess, linearLayout, llTop, llTitle;
    private View linearLayoutTitle;
    private SendRedDiamondSucessDialog sendRedDiamondSucessDialog;
    private RedDiamondShortageDialog redDiamondShortageDialog;
    private GiftTopThreeAdapter giftTopThreeAdapter;
    private CircleImageDetailTypeAdapter circleImageDetailTypeAdapter;
    private TextView tv_rewardCount, tv_giftTopEmpty, tv_commentEmpty;
    private ImageView iv_toGiftList;
    private ArrayList<String> listImage;
    /**
     * find_id is the post on screen; find_id_to is the target passed to toComment and is reset to
     * find_id in settingNow and when the keyboard closes with an empty field.
     */
    private String find_id, find_id_to, replyid, id;
    private String videoUrl, viderImage;
    /**
     * Author's user id, set on each code 9 response; it is compared with the logged-in id to show
     * the delete entry, and it is sent along with every new comment.
     */
    private int otherUid1;
    /**
     * Stays null until the first code 9 response; several click handlers dereference it, and the
     * failure path uses null to decide whether to show the error view.
     */
    private CircleForumBean.ForumDataBean findDetailBean;
    private MyRecycleView scrollView, rcl_talk;
    private TextView ed_countent, tv_likeCount, tv_talkCount;
    private ViewPager viewPager;
    //显示分页的数量
    private TextView tvIamgeCount;
    private ImageView iv_videoCover;
    private ImageView circle_imagetype_iv_play;
    private FindDetailImagePagerAdapter myAdapter;
    private PersonPhotoAdapter personPhotoAdapter;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout refreshLay;
    private CommentAdapter commentAdapter;
    private Gson gson;
    /**
     * clickPoint is the commentList index of the last child click; because of the header row, the
     * matching RecyclerView row is clickPoint + 1.
     */
    private int clickPoint, likeClickId;
    private int anInt = 99999;
    private String beiDiannames = "";
    private boolean isScroll;
    /**
     * 1 means a comment on the post, 2 a reply to commentList[clickPoint]; set by showKeyboard and
     * read by the keyboard-open listener and the publish button.
     */
    private int commentType;
    private View view_custom;
    /**
     * Running sum of every dy from onScrolled, so scrolling back up lowers it again.
     */
    private int scrollDistance;
    private MPopupWindowUtils mPopupWindowUtils;
    private CommonPopupUtil commonPopupUtil;
    private CommonPopupWindow commonPopupWindow;
    /**
     * One-based comment page: raised before a load-more request, lowered again if that request
     * fails, and reset to 1 on refresh and after posting.
     */
    private int page = 1;
    private ImageView ivTitleImage;
    private TextView tvtitle;


    @BindView(R.id.iv_like_bottom)
    ImageView ivLikeBottom;
    @BindView(R.id.tv_likeCount_bottom)
    TextView tvLikeCountBottom;
    @BindView(R.id.tv_giftCount_bottom)
    TextView tvGiftCountBottom;
    @BindView(R.id.iv_gift_f)
    ImageView ivGiftF;
    /**
     * Backing list of the comment adapter; codes 1, 7 and 8 append to it and code 5 replaces it.
     * Index i in this list is adapter row i + 1 because of the header.
     */
    private List<CommentListBean> commentList = new ArrayList<>();

    @Override
    public void onItem(int position, View waterfalllayout) {
        TraceUtils.traceEvent(getPageId()+"00060000","点击图片");
        CommontUtil.lookBigPhoto(1, position, this, listImage);
    }

    /**
     * Uses etContent's window token, so it closes the keyboard that the comment input opened;
     * called after a comment is posted.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
    }

    /**
     * Finds views in two places: the activity layout (findViewById) and the inflated header
     * (view.findViewById). Both header and list must exist before initData runs, because the
     * responses write into them.
     */
    @Override
    protected void initView() {
        lay_dibu = findViewById(R.id.lay_dibu);
        view_custom = findViewById(R.id.view_custom);
        // The custom gift count panel overlays the bottom bar; its confirm button and grey
        // background are handled in onClick under tv_customGifCount and bg_gary.
        ed_customGifCount = view_custom.findViewById(R.id.ed_customGifCount);
        tvBtn_customGifCount = view_custom.findViewById(R.id.tv_customGifCount);
        view_custom.findViewById(R.id.bg_gary).setOnClickListener(this);
        tvBtn_customGifCount.setOnClickListener(this);
        giftGivingPopup = new GiftGivingPopup(this, this);
        sendRedDiamondSucessDialog = new SendRedDiamondSucessDialog(this);
        redDiamondShortageDialog = new RedDiamondShortageDialog(this);

        // Inflated with no parent because the comment adapter adds it as its header at
        // addHeaderView below; every view found through view lives in that header row.
        view = LayoutInflater.from(this).inflate(R.layout.find_detail_head, null);
        view.findViewById(R.id.lay_shair).setOnClickListener(this);

        tv_toRanklist = view.findViewById(R.id.tv_toRanklist);
        tv_toRanklist.setOnClickListener(this);
        tv_rewardCount = view.findViewById(R.id.tv_rewardCount);
        iv_toGiftList = view.findViewById(R.id.iv_toGiftList);
        tv_giftTopEmpty = view.findViewById(R.id.tv_giftTopEmpty);

        name = view.findViewById(R.id.name);
        RecyclerView rvGiftList = view.findViewById(R.id.rv_giftlist);
        tv_guanzhu = view.findViewById(R.id.tv_guanzhu);
        tv_content = view.findViewById(R.id.tv_content);
        tv_time = view.findViewById(R.id.tv_time);
        tv_delete = view.findViewById(R.id.tv_delete);
        tv_likeCount = view.findViewById(R.id.tv_likeCount);
        iv_iamge = view.findViewById(R.id.iv_iamge);
        iv_like = view.findViewById(R.id.iv_like);
        iv_huiyuankind = view.findViewById(R.id.iv_huiyuankind);
        rcl_talk = findViewById(R.id.rcl_talk);
        tv_talkCount = view.findViewById(R.id.tv_talkCount);
        tv_puth = findViewById(R.id.comment_input_dialog_btn_publish);
        ed_countent = findViewById(R.id.ed_countent);
        activityRootView = findViewById(R.id.activity_find_detail);
        iv_find_detail_logo_bg = view.findViewById(R.id.find_detail_iv_xinwei_logo);
        WindowManager wm = this.getWindowManager();
        screenHeight = wm.getDefaultDisplay().getHeight();
        // With a 1920 px high screen the threshold is 640 px; onLayoutChange treats a change in
        // the root view's bottom edge larger than this as the keyboard opening or closing.
        keyHeight = screenHeight / 3; //阀值设置为屏幕高度的三分之一
        lay_likess = view.findViewById(R.id.lay_likess);
        title_leftOne = findViewById(R.id.title_leftOne);
        titleText_center = findViewById(R.id.titleText_center);
        ll_location = view.findViewById(R.id.ll_location);
        tv_loaction = view.findViewById(R.id.tv_loaction);
        gifImageView = findViewById(R.id.find_detail_gif);
        llInputDialog = findViewById(R.id.find_detail_input_dialog);
        etContent = findViewById(R.id.comment_input_dialog_et_content);
        linearLayout = view.findViewById(R.id.find_detail_ll);
        llTop = view.findViewById(R.id.lay_top);
        llTitle = findViewById(R.id.title_ll);
        tvtitle = findViewById(R.id.title_name);
        ivTitleImage = findViewById(R.id.title_image);
        linearLayoutTitle = findViewById(R.id.tv_title);
        titleText_center.setText("详情");
        tv_guanzhu.setOnClickListener(this);
        ed_countent.setOnClickListener(this);
        iv_like.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_puth.setOnClickListener(this);
        lay_likess.setOnClickListener(this);
        iv_iamge.setOnClickListener(this);
        title_leftOne.setOnClickListener(this);
        refreshLay.setOnRefreshLoadmoreListener(this);
        tvtitle.setText("评论");

        // The adapter starts with the same list object as commentList; later responses push new
        // data with setNewData.
        commentAdapter = new CommentAdapter(commentList);
        commentAdapter.addHeaderView(view);
        commentAdapter.setOnItemChildClickListener(this);
        rcl_talk.setLayoutManager(new LinearLayoutManager(this));
        rcl_talk.setAdapter(commentAdapter);
        rcl_talk.setHasFixedSize(true);
        rcl_talk.setNestedScrollingEnabled(false);


        setBlackStudc();
        // May be null or empty when the screen is opened from a link; the intent data is then
        // parsed further down.
        find_id = getIntent().getStringExtra("find_id");

        replyid = "0";
        // Retrying from the state layout runs initData again, which re-requests the post and the
        // current comment page and rebuilds both popups.
        getStateLayout().setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });

        // When the keyboard opens, the tap-only bottom field is swapped for the real input row; in
        // reply mode the hint names the author of commentList[clickPoint], so clickPoint must be a
        // valid index there.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(getWindow().getDecorView());
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                ed_countent.setVisibility(View.GONE);
                llInputDialog.setVisibility(View.VISIBLE);
                etContent.requestFocus();
                if (commentType == 2) {
                    etContent.setHint("回复@" + commentList.get(clickPoint).getNickName());
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                // The bottom field is shown again on the next pass of the main loop, while the
                // input row is hidden and its text cleared at once, so an unsent draft is lost
                // when the keyboard closes.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        ed_countent.setVisibility(View.VISIBLE);
                    }
                });

                llInputDialog.setVisibility(View.GONE);
                etContent.setText("");
            }
        });
        rcl_talk.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDistance += dy;
                // The compact title row (avatar and nick) replaces the centre title once the list
                // has scrolled past the header minus its find_detail_ll part: with a 1200 px
                // header and a 200 px block the switch happens after 1000 px.
                if (scrollDistance > view.getMeasuredHeight() - linearLayout.getMeasuredHeight()) {
                    titleText_center.setVisibility(View.GONE);
                    llTitle.setVisibility(View.VISIBLE);
                } else {
                    titleText_center.setVisibility(View.VISIBLE);
                    llTitle.setVisibility(View.GONE);
                }
            }
        });
        if (getIntent() != null) {
            // When true, the first comment response scrolls the list to the first comment;
            // showDataFromNet then clears the flag.
            isScroll = getIntent().getBooleanExtra("isScroll", false);
            // Link fallback: the "parameters" query value is read as JSON and its forumId becomes
            // the post id; a JSONException is printed and find_id stays empty.
            if (TextUtils.isEmpty(find_id) && getIntent().getData() != null) {
                try {
                    String thirdparam = getIntent().getData().getQueryParameter("parameters");
                    JSONObject object = new JSONObject(thirdparam);
                    find_id = object.getString("forumId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The gift ranking runs horizontally; its item child clicks go to onItemChildClick, where
        // circle_image opens the ranked user's page.
        rvGiftList.setLayoutManager(linearLayoutManager);
        giftTopThreeAdapter = new GiftTopThreeAdapter(R.layout.item_gifttopthree);
        rvGiftList.setAdapter(giftTopThreeAdapter);
        rvGiftList.setNestedScrollingEnabled(false);
        giftTopThreeAdapter.setOnItemChildClickListener(this);

        viewPager = view.findViewById(R.id.viewPager);
        tvIamgeCount = view.findViewById(R.id.tv_iamgeCount);
        iv_videoCover = view.findViewById(R.id.iv_videoCover);
        circle_imagetype_iv_play = view.findViewById(R.id.circle_imagetype_iv_play);
        iv_videoCover.setOnClickListener(this);

        tv_giftTopEmpty = view.findViewById(R.id.tv_giftTopEmpty);
        tv_commentEmpty = view.findViewById(R.id.tv_commentEmpty);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                TraceUtils.traceEvent(getPageId()+"00070000","滑动图片");
                // The counter is one-based: page index 0 of three images shows "1/3".
                tvIamgeCount.setText((i + 1) + "" + "/" + listImage.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });


    }

    @Override
    protected void initData() {
        getStateLayout().showLoadingView();
        getPresenter().getListDataFromMessage(9, find_id);
        getPresenter().getListData(1, find_id, page);

        // This popup is the delete confirmation; its buttons are wired in getPopupView and handled
        // in onClick.
        commonPopupUtil = new CommonPopupUtil(this, R.layout.new_circle_all_popup_window, this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // This popup holds the unfollow entry; its cancel icon is wired in getChildView.
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setView(R.layout.popup_cancel_follow)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popwin_circle_style)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();


    }


    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_find_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_iamge:
                String userId = String.valueOf(findDetailBean.getUserId());
                //个人主页
                    NavigationUtil.getInstance().toPerson(userId, this);
                break;
            case R.id.iv_cancel:
                // The unfollow icon closes its popup and asks for confirmation; the dialog code 1
                // leads to onSureClick(1), which calls follow on the presenter.
                commonPopupWindow.disPop();
                NewCommenDialogUtil.getInstance().showDialog(this, "确定不再关注吗？", "确定", this, 1);
                break;
            case R.id.ed_countent:
                // Mode 1 makes the next comment a comment on the post itself.
                showKeyboard(1);
                TraceUtils.traceEvent(getPageId() + "000120000", "点击底部评论输入框");
                etContent.setHint("评论...");
                break;
            case R.id.iv_like:
                TraceUtils.traceEvent(getPageId() + "00080000", "点击图片下的赞");
                // Type 1 marks a post like; on success the presenter calls likeSucess, which flips
                // the local state.
                getPresenter().likeOrDislike(findDetailBean, 1);
                break;
            case R.id.tv_delete:
                // The delete entry is only visible to the post's author (set on code 9); the
                // popup's confirm button leads to new_circle_popup_window_sure below.
                commonPopupUtil.show();
                break;
            case R.id.title_leftOne:
                TraceUtils.traceEvent(getPageId()+"00040000","点击返回按钮");
                finish();
                break;
            case R.id.lay_likess:
                TraceUtils.traceEvent(getPageId() + "000140000", "点击底部点赞按钮");
                getPresenter().likeOrDislike(findDetailBean, 1);
                break;
            case R.id.comment_input_dialog_btn_publish:
                //发送评论
                if (commentType == 2) {
                    toComment(Integer.parseInt(commentList.get(clickPoint).getId()));
                } else {
                    toComment(0);
                }
                break;
            case R.id.iv_videoCover:
                // videoUrl and viderImage are only set by photo() for a video post, and the cover
                // view is only visible in that case.
                Intent intent = new Intent(this, WebVideoActivity.class);
                intent.putExtra("url", videoUrl);
                intent.putExtra("imgUrl", viderImage);
                startActivity(intent);
                break;
            case R.id.tv_toRanklist:
                NavigationUtil.getInstance().toFanContributionListAct(this, String.valueOf(findDetailBean.getId()), String.valueOf(findDetailBean.getUserId()));
                break;
            case R.id.tv_customGifCount:
                String countText = ed_customGifCount.getText().toString();
                if (TextUtils.isEmpty(countText)) {
                    showToast("请输入赠送礼物的数值");
                    return;
                }
                // A value outside the int range gets the same prompt as an empty field.
                final int lastCount;
                try {
                    lastCount = Integer.parseInt(countText.trim());
                } catch (NumberFormatException e) {
                    showToast("请输入赠送礼物的数值");
                    return;
                }
                // The keyboard, panel and field are reset at once; the gift popup reopens 400 ms
                // later with the typed count, which is held in the final lastCount so the inner
                // class can read it.
                CommontUtil.hintKeyBoard(this);
                view_custom.setVisibility(View.GONE);
                lay_dibu.setVisibility(View.VISIBLE);
                ed_customGifCount.setText("");

                CommontUtil.lateTime(400,new TimerListener() {
                    @Override
                    public void onTimerListener() {
                        giftGivingPopup.show(findDetailBean.getUserId(), 1, findDetailBean.getId());
                        giftGivingPopup.setGiftCount(String.valueOf(lastCount));
                    }
                });
                break;
            case R.id.bg_gary:
                CommontUtil.hintKeyBoard(this);
                view_custom.setVisibility(View.GONE);
                lay_dibu.setVisibility(View.VISIBLE);
                break;
            case R.id.new_circle_popup_window_sure:
                // Delete success comes back as code 6, which closes the screen.
                showLoadingView();
                getPresenter().delete(find_id);
                commonPopupWindow.dismiss();
                break;
            case R.id.new_circle_popup_window_cancel:
                commonPopupWindow.dismiss();
                break;
            case R.id.lay_shair:
                shair();
                TraceUtils.traceEvent(getPageId() + "00090000", "点击图片下的分享");
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        clickPoint = position;
        switch (view.getId()) {
            case R.id.item_circlrcomment_iv_comment:
                // Mode 2 makes the input a reply to the comment at this position.
                anInt = position;
                showKeyboard(2);
                break;
            case R.id.lay_likess:
                TraceUtils.traceEvent("103010001900040000","点赞评论");
                // Type 2 marks a comment like; on success commontLikeSucess(position) toggles that
                // comment's state.
                getPresenter().likeOrDislikeForComment(commentList.get(position), findDetailBean, 2, position);
                break;
            case R.id.iv_imagePhoto:
                String userId = String.valueOf(commentList.get(position).getUserId());
                //个人主页
                    NavigationUtil.getInstance().toPerson(userId, this);
                break;
            case R.id.ll_huifu1:
            case R.id.ll_huifu2:
            case R.id.tv_total_reply:
                TraceUtils.traceEvent("103010001900040000","点击点赞评论");
                // All three reply views open the second-level comment page for this comment, with
                // its id parsed as an int.
                NavigationUtil.getInstance().toTwoLevelCommentaryAct(Integer.parseInt(commentList.get(position).getId()), this);
                break;
            case R.id.circle_image:
                // Here position indexes the post's ranking list rather than commentList.
                NavigationUtil.getInstance().toPerson(String.valueOf(findDetailBean.getRankTopList().get(position).getUserId()), this);
                break;
            default:
                break;
        }

    }

    /**
     * Fills the header and compact title from findDetailBean. Gift area: a reward count of 0 shows
     * the empty text, 1 to 3 shows the ranking with no arrow and a rank entry that does not
     * respond to clicks, and more than 3 turns on the arrow and the rank entry.
     */
    private void settingNow() {
        //礼物数量
        tv_rewardCount.setText(" · " + findDetailBean.getRewardCount());
        if (findDetailBean.getRewardCount() > 0) {
            tv_giftTopEmpty.setVisibility(View.GONE);
            if (findDetailBean.getRewardCount() > 3) {
                tv_toRanklist.setClickable(true);
                iv_toGiftList.setVisibility(View.VISIBLE);
            } else {
                iv_toGiftList.setVisibility(View.GONE);
                tv_toRanklist.setClickable(false);
            }
            giftTopThreeAdapter.setNewData(findDetailBean.getRankTopList());
        } else {
            iv_toGiftList.setVisibility(View.GONE);
            tv_toRanklist.setClickable(false);
            tv_giftTopEmpty.setVisibility(View.VISIBLE);
        }
        tvGiftCountBottom.setText(findDetailBean.getGitCountStr());
        if (findDetailBean == null) {
            return;
        }
        String location = findDetailBean.getSmallLocation();
        // The location row is hidden only when both the small location and the full location are
        // empty; otherwise the small one wins, e.g. small "" with full "X" shows "X".
        if (TextUtils.isEmpty(TextUtils.isEmpty(location) ? findDetailBean.getLocation() : location)) {
            ll_location.setVisibility(View.GONE);
        } else {
            ll_location.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(findDetailBean.getSmallLocation()))
                tv_loaction.setText(findDetailBean.getSmallLocation());
            else if (!TextUtils.isEmpty(findDetailBean.getLocation()))
                tv_loaction.setText(findDetailBean.getLocation());
        }

        // Resets the comment target to the post on screen each time the header is filled.
        find_id_to = find_id;
        name.setText(findDetailBean.getUserNick());
        if (findDetailBean.getForumContent() != null && !"".equals(findDetailBean.getForumContent())) {
            tv_content.setVisibility(View.VISIBLE);
            SpannableString spannableString = WeiBoContentTextUtil.getWeiBoContent(findDetailBean.getForumContent(), this, tv_content, findDetailBean.getTopicId());
            tv_content.setText(spannableString);
        } else {
            tv_content.setVisibility(View.GONE);
        }
        tv_time.setText(findDetailBean.getAddTime());
        if (findDetailBean.getCommentCount() != 0) {
            tv_talkCount.setText(String.valueOf(findDetailBean.getCommentCount()));
        }
        // Only a source value of "100" shows the badge image in the header.
        if ("100".equals(findDetailBean.getSource())) {
            iv_find_detail_logo_bg.setVisibility(View.VISIBLE);
        } else {
            iv_find_detail_logo_bg.setVisibility(View.GONE);
        }
        GlideManager.getsInstance().loadImageToUrLHead(this, findDetailBean.getUserImage(), iv_iamge);
        if (TextUtils.isEmpty(findDetailBean.getLevelImage())) {
            iv_huiyuankind.setVisibility(View.GONE);
        } else {
            iv_huiyuankind.setVisibility(View.VISIBLE);
            GlideManager.getsInstance().loadImageToUrL(this, findDetailBean.getLevelImage(), iv_huiyuankind);
        }
        // Type 1 sets the header and bottom like icons and both like counters from the post's
        // praise flag and count.
        isLikeCheck(String.valueOf(findDetailBean.getIsPraise()), String.valueOf(findDetailBean.getPraiseCount()), 1);

        // A comment count of 0 shows the empty-comment text and "0"; any other count hides that
        // text and shows the number.
        if (findDetailBean.getCommentCount() != 0) {
            tv_commentEmpty.setVisibility(View.GONE);
            tv_talkCount.setText(String.valueOf(findDetailBean.getCommentCount()));
        } else {
            tv_commentEmpty.setVisibility(View.VISIBLE);
            tv_talkCount.setText("0");
        }

        // The compact title row shown after scrolling reuses the author's avatar and nick.
        GlideManager.getsInstance().loadImageToUrLHead(this, findDetailBean.getUserImage(), ivTitleImage);

        tvtitle.setText(findDetailBean.getUserNick());


    }

    /**
     * Picks the media area from the post's content type: 1 shows all detail URLs in the pager, 2
     * shows the video cover with a play icon, and any other type hides the whole area. A missing
     * file, a missing detail URL or an empty URL list hides it as well.
     */
    private void photo() {
        if (findDetailBean == null) {
            return;
        }
        if (findDetailBean.getForumFileDto() == null ||
                findDetailBean.getForumFileDto().getDetailUrl() == null ||
                findDetailBean.getForumFileDto().getDetailUrl().getUrlList().size() < 1) {
            tvIamgeCount.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            iv_videoCover.setVisibility(View.GONE);
            circle_imagetype_iv_play.setVisibility(View.GONE);
            return;
        }
        if (findDetailBean.getContentType() == 1) {
            TraceUtils.traceEvent(getPageId()+"00050000","显示动态有图片");
            // listImage is rebuilt from the detail URLs on every call; onItem and the page counter
            // read it.
            listImage = new ArrayList<>();
            for (int i = 0; i < findDetailBean.getForumFileDto().getDetailUrl().getUrlList().size(); i++) {
                listImage.add(findDetailBean.getForumFileDto().getDetailUrl().getUrlList().get(i));
            }
            myAdapter = new FindDetailImagePagerAdapter(context, listImage, this);
            viewPager.setAdapter(myAdapter);
            tvIamgeCount.setText("1" + "/" + listImage.size());

            tvIamgeCount.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            iv_videoCover.setVisibility(View.GONE);
            circle_imagetype_iv_play.setVisibility(View.GONE);
        } else if (findDetailBean.getContentType() == 2) {
            // A video post also needs at least one cover URL, or the media area stays hidden.
            if (findDetailBean.getForumFileDto().getCoverUrl() == null || findDetailBean.getForumFileDto().getCoverUrl().getUrlList().size() < 1) {
                tvIamgeCount.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                iv_videoCover.setVisibility(View.GONE);
                circle_imagetype_iv_play.setVisibility(View.GONE);
                return;
            }
            // The first detail URL is the video and the first cover URL its poster; the cover
            // click passes both to WebVideoActivity.
            videoUrl = findDetailBean.getForumFileDto().getDetailUrl().getUrlList().get(0);
            viderImage = findDetailBean.getForumFileDto().getCoverUrl().getUrlList().get(0);

            GlideManager.getsInstance().loadImageToUrL(this, findDetailBean.getForumFileDto().getCoverUrl().getUrlList().get(0), iv_videoCover);
            iv_videoCover.setVisibility(View.VISIBLE);
            circle_imagetype_iv_play.setVisibility(View.VISIBLE);
            tvIamgeCount.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        } else {
            tvIamgeCount.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            iv_videoCover.setVisibility(View.GONE);
            circle_imagetype_iv_play.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }


    /**
     * Stores the mode, toggles the soft keyboard, and scrolls row clickPoint + 1 to the top so the
     * tapped comment sits under the header offset. clickPoint keeps the last child click, so
     * opening from the bottom field also scrolls to that row (row 1 before any tap).
     */
    public void showKeyboard(int type) {
        this.commentType = type;
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        if (clickPoint != -1) {
            rcl_talk.scrollToPosition(1 + clickPoint);
            LinearLayoutManager layoutManager = (LinearLayoutManager) rcl_talk.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(1 + clickPoint, 0);
        }

        etContent.setText("");
    }

    /**
     * Sends the author's id, the comment target, the text and the comment id (0 for a comment on
     * the post). Success comes back as code 5, and failure goes through the failure branch of
     * showDataFromNet.
     */
    private void toComment(int commentId) {
        String etString = etContent.getText().toString();
        if (etString == null || etString.equals("")) {
            ToastUtils.show(this, "评论内容不能为空");
            return;
        }
        showLoadingView();
        getPresenter().toComment(String.valueOf(otherUid1), find_id_to, etString, commentId);
    }

    /**
     * Uses dialog code 2, which leads to onSureClick(2) and the presenter's delete.
     */
    private void deleteFind() {
        NewCommenDialogUtil.getInstance().showDialog(this, "确定删除内容？", "删除", this, 2);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            //软键盘弹起时不做处理
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            //软键盘收起后恢复底部输入框提示
            String et_botton = ed_countent.getText().toString();
            if (et_botton == null || et_botton.equals("")) {
                SpannableString ss = new SpannableString("评论......");
                // Once the keyboard closes with an empty field, the comment target goes back to
                // the post being shown, with no reply id.
                find_id_to = find_id;
                replyid = "0";
                ed_countent.setHint(new SpannableString(ss));
            }
        }
    }

    @Override
    public void showDataFromNet(int i, String ss) {
        gson = GsonSingle.getGson();
        hideLoadingView();
        BaseBeanForJava baseBean = GsonSingle.getGson().fromJson(ss, BaseBeanForJava.class);
        // Any failed response, whatever its request code, shows the server message. The error view
        // is shown only while no post has been loaded.
        if (!baseBean.isSuccess()) {
            hideLoadingView();
            ToastUtils.show(NewFindDetailActivity.this, baseBean.getMsg(), 1000);
            // A failed load more rolls the page back: if page 3 fails, page returns to 2 so the
            // next pull asks for page 3 again.
            if (i == 7) {
                refreshLay.finishLoadmore();
                page = page - 1;
            }
            if (i == 8) {
                refreshLay.finishRefresh();
            }
            if (findDetailBean == null) {
                getStateLayout().showErrorView();
            }
            return;
        }
        switch (i) {
            // Codes 1, 7 and 8 all append to commentList; a refresh (code 8) still ends with just
            // the first page because onRefresh cleared the list before asking for it. An empty
            // page leaves the list as it was.
            case 1:
            case 7:
            case 8: {
                //评论
                if (i == 7) {
                    refreshLay.finishLoadmore();
                }

                if (i == 8) {
                    refreshLay.finishRefresh();
                }
                Type gsonType = new TypeToken<BaseBeanForJava<List<CommentListBean>>>() {
                }.getType();
                BaseBeanForJava dataBean = GsonSingle.getGson().fromJson(ss, gsonType);

                if (((List) dataBean.getData()).size() > 0) {
                    commentList.addAll((List) dataBean.getData());
                }

                if (commentList != null) {
                    commentAdapter.setNewData(commentList);
                }

                // The scroll happens once, on the first successful comment response: row 1 (the
                // first comment) is placed a little below the title bar. The flag is cleared even
                // when there are no comments.
                if (isScroll) {
                    if (commentList.size() > 0) {
                        rcl_talk.scrollToPosition(1);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rcl_talk.getLayoutManager();
                        int a[] = new int[2];
                        linearLayout.getLocationOnScreen(a);
                        layoutManager.scrollToPositionWithOffset(1, linearLayoutTitle.getMeasuredHeight() - 20);
                    }

                    isScroll = false;
                }

                break;
            }
            case 4:
                // Waits 500 ms and then, through onTimerListener, reloads page 1 as code 5.
                CommontUtil.lateTime(500,this);
                break;
            case 5: {
                etContent.setText("");
                Type gsonType = new TypeToken<BaseBeanForJava<List<CommentListBean>>>() {
                }.getType();
                BaseBeanForJava dataBean = GsonSingle.getGson().fromJson(ss, gsonType);
                // Code 5 replaces the whole list with page 1 after posting a comment, instead of
                // appending. The talk count is refreshed by reloading the post.
                page = 1;
                // commentList now points at the response's list, so later appends from codes 7 and
                // 8 go into that list.
                commentList = (List<CommentListBean>) dataBean.getData();
                commentAdapter.setNewData(commentList);
                // Reloads the post as code 9 so that the header's comment count and other totals
                // match the server.
                getPresenter().getListDataFromMessage(9, find_id);
                commentAdapter.notifyDataSetChanged();
                tv_commentEmpty.setVisibility(View.GONE);

                hideLoadingView();
                hideKeyboard();

                break;
            }
            // The deleted post cannot be shown any more, so the activity finishes.
            case 6:
                hideLoadingView();
                ToastUtils.show(context, "删除成功");
                finish();

                break;
            case 9:

                Type gsonType1 = new TypeToken<BaseBeanForJava<CircleForumBean>>() {
                }.getType();
                BaseBeanForJava dataBean1 = GsonSingle.getGson().fromJson(ss, gsonType1);
                // A missing payload or an empty forum list shows the custom state view, whose back
                // view closes the screen; findDetailBean keeps its earlier value.
                if (dataBean1.getData() == null || ((CircleForumBean) dataBean1.getData()).getForumData() == null
                        || ((CircleForumBean) dataBean1.getData()).getForumData().size() <= 0) {
                    getStateLayout().showCustomView();
                    getStateLayout().getCustomBackView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    return;
                }
                CircleForumBean circleForumBean = (CircleForumBean) dataBean1.getData();
                // Only the first forum entry is shown. The logged-in user's id is parsed as an int
                // to load the gift balance and gift list before the header and media are filled.
                findDetailBean = circleForumBean.getForumData().get(0);
                giftGivingPopup.getBalance(Integer.parseInt(getSpUid()));
                giftGivingPopup.querylist(Integer.parseInt(getSpUid()));
                getStateLayout().showSuccessView();
                settingNow();
                photo();
                otherUid1 = findDetailBean.getUserId();
                if (otherUid1 == Integer.valueOf(getSpUid())) {
                    tv_delete.setVisibility(View.VISIBLE);
                } else {
                    tv_delete.setVisibility(View.GONE);
                }

               // 500 ms after the post loads, a command message is pushed to the author.
               CommontUtil.lateTime(500,new TimerListener() {
                   @Override
                   public void onTimerListener() {
                       pushCmdMessage(String.valueOf(otherUid1));
                   }
               });

                break;
        }
    }

    @Override
    public void showMessage(String msg) {

        showToast(msg);
    }

    /**
     * Passes the receiver id and the fixed value "3" to the HTTP helper.
     */
    public void pushCmdMessage(String receiver) {
        TurnClassHttpForJava.pushCmdMessage(receiver, "3");
    }


    @Override
    public void onTimerListener() {
        getPresenter().getListData(5, find_id, 1);

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout listener is added in onResume so that keyboard open and close on the root
        // view reach onLayoutChange.
        activityRootView.addOnLayoutChangeListener(this);
    }


    @Override
    public void onTimerListener(int flag) {
        if (1 == flag) {
            getPresenter().getListData(5, find_id, 1);
        }
    }

    @Override
    public void likeOrDisLike(int type, String flag, String msg) {
        hideLoadingView();
        likeClickId = type;
        if (type == 1 || type == 2) {
            return;
        }
        if (type == 0) {
            findDetailBean.setIsConcern(Integer.parseInt(flag));
        }

    }





    @Override
    public void showNoNetworkView(int type) {
        getStateLayout().showNoNetWokView(true);
    }

    @Override
    public void likeSucess() {
        int praiseCount = findDetailBean.getPraiseCount();
        int isPraise = findDetailBean.getIsPraise();
        if (isPraise==0){
            praiseCount=praiseCount+1;
            iv_like.setImageDrawable(getResources().getDrawable(R.drawable.action_like));
            ivLikeBottom.setImageDrawable(getResources().getDrawable(R.drawable.action_like));
            findDetailBean.setIsPraise(1);
        }
        if (isPraise==1){
            praiseCount=praiseCount-1;
            findDetailBean.setIsPraise(0);
            iv_like.setImageResource(R.drawable.like_detail);
            ivLikeBottom.setImageResource(R.drawable.like_detail);
        }

        tv_likeCount.setText(praiseCount + "");
        tvLikeCountBottom.setText(praiseCount + "");
        findDetailBean.setPraiseCount(praiseCount);

    }

    @Override
    public void commontLikeSucess(int click) {
        String praiseCount = String.valueOf(commentList.get(click).getPraiseCount());
        String isPraised = String.valueOf(commentList.get(click).getIsPraised());
        int newCount = 0;
        if (commentList.get(click).getIsPraised().equals("1")) {
            newCount = Integer.parseInt(praiseCount) - 1;
            isPraised = "0";
        }
        if (commentList.get(click).getIsPraised().equals("0")) {
            newCount = Integer.parseInt(praiseCount) + 1;
            isPraised = "1";
        }
        commentList.get(click).setPraiseCount(newCount);
        commentList.get(click).setIsPraised(isPraised);
        isLikeCheck(isPraised, praiseCount, 2);
    }

    @NonNull
    @Override
    public CircleDetailPresenter createPresenter() {
        // The presenter gets this activity as both context and view, plus the state layout for its
        // loading and error states.
        return new CircleDetailPresenter(this, this, getStateLayout());
    }

    /**
     * Type 1 sets the header and bottom like icons and counters; type 2 redraws comment row
     * clickPoint + 1; type 0 formats a count, hiding it at 0 and showing values of 10000 or more
     * in units of 10000 with one decimal, e.g. 12345 becomes "1.2w".
     */
    private void isLikeCheck(String isPraised, String praiseCount, int type) {
        if (type == 1) {
            if (isPraised.equals("0")) {
                iv_like.setImageResource(R.drawable.like_detail);
                ivLikeBottom.setImageResource(R.drawable.like_detail);
            }
            if (isPraised.equals("1")) {
                iv_like.setImageResource(R.drawable.action_like);
                ivLikeBottom.setImageResource(R.drawable.action_like);
            }
            tv_likeCount.setText(praiseCount);
            tvLikeCountBottom.setText(praiseCount);

        } else if (type == 2) {
            commentAdapter.notifyItemChanged(clickPoint+1);
        }else if (type == 0){
            if (Long.parseLong(praiseCount)==0){
                tv_likeCount.setVisibility(View.INVISIBLE);
            }else {
                if (Long.parseLong(praiseCount)>=10000){
                    tv_likeCount.setText(new DecimalFormat("0.0").format(Long.parseLong(praiseCount)/10000.0)+"w");
                }else {
                    tv_likeCount.setText(praiseCount);
                }

                tv_likeCount.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSureClick(int src) {
        switch (src) {
            case 1:
                showLoadingView();
                getPresenter().follow(findDetailBean);
                break;
            case 2:
                showLoadingView();
                getPresenter().delete(find_id);
                break;
            default:
                break;

        }

    }

    @Override
    public void getChildView(View view, int layoutResId) {
        view.findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void receiveStickyEvent(Event event) {
        if (event.getCode() == 7003) {
            giftGivingPopup.getBalance(Integer.parseInt(getSpUid()));
        }

        EventBusUtil.removeSticky(event);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page = page + 1;
        getPresenter().getListData(7, find_id, page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        if (commentList != null || commentList.size() > 0) {
            commentList.clear();
            commentAdapter.notifyDataSetChanged();
        }
        getPresenter().getListData(8, find_id, page);
    }

    @Override
    public void toRecharge() {
        giftGivingPopup.dismiss();
        NavigationUtil.getInstance().toRechargeActvity(this, 7003);
    }

    @Override
    public void customCountBtn() {
        CommontUtil.lateTime(200,new TimerListener() {
            @Override
            public void onTimerListener() {
                lay_dibu.setVisibility(View.GONE);
                view_custom.setVisibility(View.VISIBLE);
                CommontUtil.showKeyboard(ed_customGifCount);
            }
        });

    }

    @Override
    public void giftGivingSucess(int code, String msg) {
        getPresenter().getListDataFromMessage(9, find_id);
        sendRedDiamondSucessDialog.showDialog(msg);
    }

    @Override
    public void gifGivingfaild(String mag) {
        showToast(mag);
    }

    @Override
    public void gifBalanceInsufficient() {
        // The shortage dialog gets 7003, the same code that receiveStickyEvent uses to refresh the
        // balance.
        redDiamondShortageDialog.showDialog(7003);
    }

    @Override
    public void gifPlayComplete() {
    }

    @Override
    public void getPopupView(View view) {
        view.findViewById(R.id.new_circle_popup_window_sure).setOnClickListener(this);
        view.findViewById(R.id.new_circle_popup_window_cancel).setOnClickListener(this);
        TextView  textView = view.findViewById(R.id.new_circle_popup_window_content);
        textView.setText("确定要删除吗？");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commonPopupWindow!=null&&commonPopupWindow.isShowing()){
            commonPopupWindow.dismiss();
            commonPopupWindow=null;
        }


        if (commonPopupUtil!=null&&commonPopupUtil.isShowing()){
            commonPopupUtil.dismiss();
            commonPopupUtil=null;
        }
    }

    @Override
    protected String getPageId() {
        return "1030100055";
    }

    @Override
    protected String getPageName() {
        return "圈子动态详情页";
    }

    @Override
    @OnClick({R.id.lay_likess_bottom, R.id.lay_gift_bottom, R.id.lay_shair_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.lay_likess_bottom:
                TraceUtils.traceEvent("1030100055000140000","点击底部点赞按钮");
                getPresenter().likeOrDislike(findDetailBean, 1);
                break;
            case R.id.lay_gift_bottom:
                giftGivingPopup.show(findDetailBean.getUserId(), 1, findDetailBean.getId());
                break;
            case R.id.lay_shair_bottom:
                shair();
                TraceUtils.traceEvent("1030100055000150000","点击底部分享按钮");
                break;
        }
    }

    /**
     * Shares the post through ShairUtils with its text, a fixed subtitle, the first detail URL as
     * image and the post id; it reads findDetailBean, so it expects the post to have loaded.
     */
    private void shair() {
        // The share falls back to a fixed text when the post has no content, and to a default logo
        // when there is no file or no detail URL.
        ShairUtils.toCircleMessage(this,TextUtils.isEmpty(findDetailBean.getForumContent())?"Have Fun Together":findDetailBean.getForumContent(),"这么棒的瞬间一定要给你看看",findDetailBean.getForumFileDto()!=null && findDetailBean.getForumFileDto().getDetailUrl()!=null  && findDetailBean.getForumFileDto().getDetailUrl().getUrlList().size() > 0 ? findDetailBean.getForumFileDto().getDetailUrl().getUrlList().get(0) : "https://cdn.app.example/logo/applogo.png",findDetailBean.getId());
    }
}
