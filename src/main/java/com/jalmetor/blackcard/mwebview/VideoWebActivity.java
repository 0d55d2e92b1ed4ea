/*
 * Shows an event detail page that combines a WebView, a video player built by VideoPresenter, and
 * a bar of "interested" users with a tap-to-open avatar grid popup. initView reads the intent
 * extras that initData then hands to the presenter, so initView must run first. The presenter
 * fills the page through showData and onInterested, which share detailBean and imageListAdapter.
 * The page's script calls back into JsInteration under the name "control". For sharing, a toolbar
 * tap asks the page for an image; the reply is handed through the main-thread handler, which
 * rate-limits it, and only goes ahead once write-storage permission has been granted.
 */
package com.jalmetor.blackcard.mwebview;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.action.module.ShairImageBean;
import com.jalmetor.blackcard.base.newbase.MBaseMVPWebActivity;
import com.jalmetor.blackcard.prilafen.model.ActionDetailBean;
import com.jalmetor.blackcard.prilafen.ui.adapter.ActionDetailImageListAdapter;
import com.jalmetor.blackcard.prilafen.util.CommonPopupUtil;
import com.jalmetor.blackcard.prilafen.widget.PileAvertView;
import com.jalmetor.blackcard.commen.module.Vipguwen;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.commen.utils.ShairUtils;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.minterface.TimerListenerHasCode;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.NetUtile;
import com.jalmetor.blackcard.mwebview.presenter.VideoPresenter;
import com.jalmetor.blackcard.mwebview.view.MVideoView;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.widget.StateLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoWebActivity extends MBaseMVPWebActivity<MVideoView, VideoPresenter> implements MVideoView, CommonPopupUtil.GetPopupView, BaseQuickAdapter.OnItemClickListener {
    /**
     * Intent extras read in initView: the page URL, video URL and cover, share link, title and the
     * event id used for every presenter request.
     */
    private String wel_url;
    private String title;
    private String img_url;
    private String share_url;
    private String vider_url;
    private String actionId;

    @BindView(R.id.web_View)
    WebView webView;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.iv_backBlack)
    ImageView ivBackBlack;
    @BindView(R.id.iv_shairBlack)
    ImageView ivShairBlack;
    @BindView(R.id.iv_guanjiaBlack)
    ImageView ivGuanjiaBlack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.bg_titleVider)
    ImageView bgTitleVider;
    @BindView(R.id.rel_toShair)
    RelativeLayout relToShair;
    @BindView(R.id.rel_toGuanjia)
    RelativeLayout relToGuanjia;
    @BindView(R.id.rel_back)
    RelativeLayout relBack;
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.vip_guwen)
    TextView vipGuwen;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.be_interested)
    LinearLayout beInterested;

    @BindView(R.id.pile_view_good)
    PileAvertView pileViewGood;
    @BindView(R.id.tv_no_peopleLike)
    TextView tvNoPeopleLike;
    @BindView(R.id.tv_likeCount_right)
    TextView tvLikeCountRight;
    @BindView(R.id.tv_likeCount_bottom)
    TextView tvLikeCountBottom;
    @BindView(R.id.iv_like_type)
    ImageView ivLikeType;
    @BindView(R.id.ll_showPopup)
    LinearLayout llShowPopup;
    @BindView(R.id.exo_video)
    VideoPlayerView videoPlayerView;

    @BindView(R.id.rel_connet)
    RelativeLayout rel_connet;
    @BindView(R.id.tv_chat)
    ImageView tv_chat;

    //对话框
    TextView exo_video_dialog_pro_text;
    private ImageView videoAudioImg;
    private ProgressBar videoAudioPro;

    /**
     * Player returned by the presenter in initData; configuration changes, the back key and
     * onDestroy all forward to it, so it must exist before any of them run.
     */
    private ExoUserPlayer exoPlayerManager;
    private ImageView videoBrightnessImg;
    private ProgressBar videoBrightnessPro;


    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        // Runs before the layout is inflated, so the full-screen flag applies from the first
        // frame, but only on screens without a notch.
        if(!CommontUtil.hasNotchInScreen(this)){

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return R.layout.activity_video_web;
    }

    @Override
    protected void initView() {

        TraceUtils.traceEvent("1030100060000140000","显示添加顾问");

        // Any missing extra is null here; vider_url and actionId go unchanged to the presenter in
        // initData.
        wel_url = getIntent().getStringExtra("wel_url");
        title = getIntent().getStringExtra("title");
        img_url = getIntent().getStringExtra("img_url");
        share_url = getIntent().getStringExtra("share_url");
        vider_url = getIntent().getStringExtra("vider_url");
        actionId = getIntent().getStringExtra("actionId");
        exo_video_dialog_pro_text = (TextView) findViewById(R.id.exo_video_dialog_pro_text);
        videoAudioImg = (ImageView) findViewById(R.id.exo_video_audio_img);
        videoAudioPro = (ProgressBar) findViewById(R.id.exo_video_audio_pro);
        videoBrightnessImg = (ImageView) findViewById(R.id.exo_video_brightness_img);
        videoBrightnessPro = (ProgressBar) findViewById(R.id.exo_video_brightness_pro);

        getStateLayout().setOnReloadListener(new StateLayout.OnReloadListener() {

            @Override
            public void onReload() {


                // Reload waits 1500 ms, then checks connectivity. If connected, it reloads the
                // page and switches to the success view 700 ms later on a fixed timer, not on a
                // page-finished event. If not connected, it shows the no-network view.
                getStateLayout().showLoadingView();
                CommontUtil.lateTimeHasCode(1500, new TimerListenerHasCode() {
                    @Override
                    public void onTimerListener(int code) {
                        if (NetUtile.isNetworkConnected(VideoWebActivity.this)) {

                            webView.reload();
                            //网页加载完成后需要关闭显示加载状态
                            CommontUtil.lateTime(700, new TimerListener() {
                                @Override
                                public void onTimerListener() {


                                    getStateLayout().showSuccessView();

                                }

                            });
                        } else {
                            getStateLayout().showNoNetWokView(true);
                        }

                    }
                },1);
            }
        });

        // The popup's content is built through the getPopupView callback, which is where the
        // avatar grid adapter is created.
        commonPopupUtil = new CommonPopupUtil(this, R.layout.popup_personal_imagelist, this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Hidden but still takes up layout space, so its click case below only records a trace
        // event.
        relToGuanjia.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        // Exposes JsInteration to page script as window.control; it is registered before the
        // presenter requests any data.
        webView.addJavascriptInterface(new JsInteration(), "control");
        exoPlayerManager = getPresenter().getExoPlayerManager(vider_url, title, img_url, exo_video_dialog_pro_text, videoAudioPro, videoBrightnessPro, videoAudioImg, videoBrightnessImg, videoPlayerView);

        getPresenter().getActionData(actionId);

    }


    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public String setWebUrl() {
        return wel_url;
    }

    @Override
    public ProgressBar setProressBar() {
        return progressBar1;
    }


    @NonNull
    @Override
    public VideoPresenter createPresenter() {
        return new VideoPresenter(this, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Forwards the change to the player first. Only the non-landscape case adjusts the window
        // here: without a notch it goes back to full screen, with one it sets up the immersion bar
        // with light status-bar text.
        exoPlayerManager.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if(!CommontUtil.hasNotchInScreen(this)){

                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }else{

                getmImmersionBar();
                ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(false, 0f).init();

            }

        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the player returns true; on false it stays open.
        if (exoPlayerManager.onBackPressed()) {
            finish();
        }
    }

    @OnClick({R.id.be_interested, R.id.rel_back, R.id.rel_toShair, R.id.rel_connet, R.id.rel_toGuanjia, R.id.tv_copy, R.id.tv_shop, R.id.tv_chat, R.id.ll_showPopup, R.id.bg_titleVider})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            //感兴趣
            case R.id.be_interested:
                TraceUtils.traceEvent("103010006000060000","点击底部感兴趣");
                getPresenter().like_count(actionId);


                break;
            case R.id.ll_showPopup:
                TraceUtils.traceEvent("103010006000080000","点击感兴趣的人");
                TraceUtils.traceEvent("103010006000090000","显示感兴趣人的列表");
                commonPopupUtil.show();
                break;
            //返回
            case R.id.rel_back:
                TraceUtils.traceEvent("103010006000020000","点击返回按钮");
                finish();
                break;
            case R.id.rel_connet:
                rel_connet.setVisibility(View.GONE);
                break;
            //召唤管家
            case R.id.rel_toGuanjia:
                TraceUtils.traceEvent("103010006000050000","点击召唤管家按钮");
                break;
            //分享
            case R.id.rel_toShair:
                TraceUtils.traceEvent("103010006000010000","点击分享活动");
                // Asks the page script to prepare the share image; the result comes back
                // asynchronously through shareImageMessage.
                webView.loadUrl("javascript:shareImageInfo()");

                break;

            case R.id.tv_chat:
                // Passes the share URL and title to the presenter to start a chat.
                getPresenter().toChat(share_url, title);
                break;
            case R.id.tv_copy:
                TraceUtils.traceEvent("1030100060000170000","点击复制微信号");
                // Copies the text currently shown in the wechat view; the view's text is not
                // changed here.
                CommontUtil.onClickCopy(wechat, this);

                break;
            case R.id.tv_shop:
                TraceUtils.traceEvent("1030100060000150000","点击添加顾问");
                TraceUtils.traceEvent("1030100060000160000","显示顾问弹窗");
                // Shows the contact overlay; tapping rel_connet hides it again.
                rel_connet.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Methods called by page script. WebView calls them on a background thread, so any view
     * changes are posted to the UI thread.
     */
    public class JsInteration {

        @JavascriptInterface
        public void copyWechat(String json) {

            // The JSON is parsed on the bridge thread; only setting the text and copying it run on
            // the UI thread.
            final Vipguwen vipguwen = GsonSingle.getGson().fromJson(json, Vipguwen.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    vipGuwen.setText(vipguwen.getId());
                    CommontUtil.onClickCopy(vipGuwen, VideoWebActivity.this, "复制微信号成功");
                }
            });

        }

        @JavascriptInterface
        public void shareImageMessage(String json) {

          ShairImageBean imaBaen= GsonSingle.getGson().fromJson(json, ShairImageBean.class);
            String s =imaBaen.getImg() ;
            // Keeps what follows the first comma, as in a data URL: "data:image/png;base64,AAAA"
            // gives "AAAA". If there is no comma, indexOf returns -1 and the whole string is kept.
            final  String  base64Image = s.substring(s.indexOf(",") + 1);
            // Reads the permission flag set by checkPermission or onRequestPermissionsResult. The
            // worker thread only posts a Message, so the handler runs the share on the main
            // thread.
            if (isXiangji) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("base64", base64Image);
                        msg.setData(bundle);
                        handlers.sendMessage(msg);

                    }
                }).start();

            } else {
                showToast("请前往设置打开图片储存权限");
            }


        }

        @JavascriptInterface
        public void ShareInfoMessage(String json) {

            // Ignores its JSON argument and just opens the invite screen.
            NavigationUtil.getInstance().toInvitActivity(VideoWebActivity.this);

        }

    }

    private CommonPopupUtil commonPopupUtil;

    @Override
    public void showData(ActionDetailBean detailBean) {
        // Stored so that onItemClick can map grid positions back to users.
        this.detailBean = detailBean;

        // A null or empty list hides the avatar pile and shows the no-one-interested text;
        // otherwise the avatar URLs are collected in list order.
        if (detailBean.getData().getLike_user() != null && detailBean.getData().getLike_user().size() > 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < detailBean.getData().getLike_user().size(); i++) {
                list.add(detailBean.getData().getLike_user().get(i).getAvatar());
            }
            tvNoPeopleLike.setVisibility(View.GONE);
            llShowPopup.setVisibility(View.VISIBLE);
            pileViewGood.setAvertImages(list, 3);
            TraceUtils.traceEvent("103010006000070000","显示感兴趣的人数");
        } else {
            tvNoPeopleLike.setVisibility(View.VISIBLE);
            llShowPopup.setVisibility(View.GONE);
        }
        // Needs imageListAdapter, which only exists after getPopupView has run. The grid receives
        // the same list that onItemClick indexes, so positions match.
        imageListAdapter.setNewData(detailBean.getData().getLike_user());
        // A null list counts as 0, so both count labels still show a number.
        int likeCount = detailBean.getData().getLike_user() == null ? 0 : detailBean.getData().getLike_user().size();
        tvLikeCountRight.setText(likeCount + "人感兴趣");
        tvLikeCountBottom.setText("" + likeCount);

        // Turns the numeric like type into a string for iv_like_type, e.g. 1 becomes "1", the
        // liked icon.
        iv_like_type(detailBean.getData().getLike_type() + "");
    }

    @Override
    public void onInterested(String likeType) {
        // The icon updates at once; fetching the event again then refreshes the count and avatars
        // through showData.
        iv_like_type(likeType);
        if (likeType.equals("0")) {
            TraceUtils.traceEvent("1030100060000110000","取消感兴趣");
        }

        getPresenter().getActionData(actionId);
    }


    private ActionDetailImageListAdapter imageListAdapter;
    private ActionDetailBean detailBean;

    @Override
    public void getPopupView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.image_list);
        // Five avatars per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        imageListAdapter = new ActionDetailImageListAdapter(R.layout.item_interested_per);
        recyclerView.setAdapter(imageListAdapter);
        imageListAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TraceUtils.traceEvent("1030100060000100000","点击感兴趣的人头像");
        // position indexes into detailBean's like_user list, the one given to the adapter in
        // showData.
        NavigationUtil.getInstance().toPerson(detailBean.getData().getLike_user().get(position).getUser_id(), this);
    }

    /**
     * Made during construction on the main thread, so it is tied to the main looper; the worker
     * thread in shareImageMessage relies on this to hand off the share.
     */
    final Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            long currentTime = System.currentTimeMillis();
            // Ignore repeated share requests within one second
            if ((currentTime - lastClickTime) > 1000) {
                String str = (String) msg.getData().get("base64");
                ShairUtils.toShairBase64Image(VideoWebActivity.this, str);
            }
            lastClickTime = currentTime;
        }

    };
    /**
     * Static, so the one-second window is shared by every instance of this activity.
     */
    private static long lastClickTime;


    /**
     * True only once write-storage permission is confirmed; shareImageMessage checks it before
     * sharing.
     */
    boolean isXiangji = false;
    // Set once the user denies, so that resuming doesn't ask again at once.
    boolean isPermissionDenied = false;

    private void checkPermission() {

        // While the request is pending the flag stays false, so a share made before the user
        // answers shows the settings toast.
        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {                                         //申请WRITE_EXTERNAL_STORAGE权限
            // Request code 1311 must match the case in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .WRITE_EXTERNAL_STORAGE},
                    1311);
            isXiangji = false;
        } else {
            isXiangji = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1311: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isXiangji = true;
                } else {
                    isXiangji = false;
                    // Stops onResume from calling checkPermission again while this activity lives.
                    isPermissionDenied = true;
                }
                return;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checks on each resume until permission is granted or the user has refused once.
        if (!isXiangji && !isPermissionDenied) {
            checkPermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped after the base class's teardown.
        exoPlayerManager.onStop();
    }

    public void iv_like_type(String likeType) {
        // Only "1" shows the liked drawable; every other value, including "0", shows the other
        // one.
        if (likeType.equals("1")) {
            ivLikeType.setImageDrawable(getResources().getDrawable(R.drawable.action_like));
        } else {
            ivLikeType.setImageDrawable(getResources().getDrawable(R.drawable.like_detail));
        }
    }

    @Override
    protected String getPageId() {
        // Page id and name handed to the base class for this screen.
        return "1030100060";
    }

    @Override
    protected String getPageName() {
        return "活动详情页";
    }
}
