/*
 * Hosts a web page inside a base web activity and surrounds it with native controls: a header for
 * back, share and butler, an interest bar with stacked avatars, a popup grid of interested users,
 * a contact panel and a payment popup. initData reads every setting from the launch intent. When
 * an actionId is present, it asks the presenter for action data, which returns through
 * showDataFromNet and refreshes the interest views. Page JavaScript reaches the activity through
 * the JsInteration object registered as "control", and its callbacks post to the two Handlers to
 * open the pay popup or share an image on the main thread. Storage permission is checked on resume
 * and kept in isXiangji, which gates the image share.
 */
package com.jalmetor.blackcard.commen.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.action.module.ShairImageBean;
import com.jalmetor.blackcard.base.newbase.MBaseMVPWebActivity;
import com.jalmetor.blackcard.prilafen.model.ActionDetailBean;
import com.jalmetor.blackcard.prilafen.ui.adapter.ActionDetailImageListAdapter;
import com.jalmetor.blackcard.prilafen.util.CommonPopupUtil;
import com.jalmetor.blackcard.prilafen.widget.PileAvertView;
import com.jalmetor.blackcard.commen.module.Vipguwen;
import com.jalmetor.blackcard.commen.popup.CommenPayPopup;
import com.jalmetor.blackcard.commen.presenter.ArticlePresenter;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.commen.utils.ShairUtils;
import com.jalmetor.blackcard.commen.view.ArticleView;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.ConvertUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.trace.TraceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ArticleActivity extends MBaseMVPWebActivity<ArticleView, ArticlePresenter>
        implements ArticleView, CommenPayPopup.OnPopWindowClickListener, CommonPopupUtil.GetPopupView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_dianliang)
    ImageView ivDianliang;
    @BindView(R.id.iv_tohuanjia)
    ImageView ivTohuanjia;
    @BindView(R.id.iv_guanjiaBlack_action)
    ImageView ivGuanjiaBlackAction;
    @BindView(R.id.iv_shairBlack)
    ImageView ivShairBlack;
    @BindView(R.id.iv_jiaruqinghei)
    ImageView ivJiaruqinghei;
    @BindView(R.id.rel_back)
    RelativeLayout relBack;
    @BindView(R.id.bg_titleAction)
    ImageView bgTitleAction;
    @BindView(R.id.iv_backBlack)
    ImageView ivBackBlack;
    @BindView(R.id.tvTitle_action)
    TextView tvTitleAction;
    @BindView(R.id.rel_toShair_action)
    RelativeLayout relToShairAction;
    @BindView(R.id.rel_toGuanjia)
    RelativeLayout relToGuanjia;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tv_yaoqong)
    RelativeLayout tvYaoqong;
    @BindView(R.id.vip_guwen)
    TextView vipGuwen;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.iv_clonetongh)
    RelativeLayout ivClonetongh;
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.tv_chat)
    ImageView tv_chat;
    @BindView(R.id.rel_connet)
    RelativeLayout rel_connet;
    @BindView(R.id.lay_bottom)
    ConstraintLayout layBottom;
    @BindView(R.id.be_interested)
    LinearLayout beInterested;
    @BindView(R.id.iv_like_type)
    ImageView ivLikeType;
    @BindView(R.id.tv_likeCount_bottom)
    TextView tvLikeCountBottom;
    @BindView(R.id.pile_view_good)
    PileAvertView pileViewGood;
    @BindView(R.id.tv_likeCount_right)
    TextView tvLikeCountRight;
    @BindView(R.id.ll_showPopup)
    LinearLayout llShowPopup;
    @BindView(R.id.tv_no_peopleLike)
    TextView tvNoPeopleLike;
    private String title;
    private String imageUrl;
    private TextView tv_likeCount;
    private ActionDetailImageListAdapter imageListAdapter;
    private CommonPopupUtil commonPopupUtil;
    private ActionDetailBean goodthingsDetailBean;
    private boolean isAction;
    private String webUrl;
    private String showGuanjia;
    /**
     * Taken from the intent. An empty value hides the bottom bar; otherwise it keys every
     * getActionData and like_count request.
     */
    private String actionId;
    /**
     * Only action pages (is_action extra true) report a page id and, in getPageName, a page name;
     * all other pages return null for both.
     */
    @Override
    protected String getPageId() {
        if (isAction) {
            return "1030100021";
        }
        return null;
    }

    @Override
    protected String getPageName() {
        if (isAction) {
            return "活动详情页";
        }
        return null;
    }

    private View tvTongzhi;

    @SuppressLint("NewApi")
    @Override
    protected void initView() {
        // Kept as a plain View; the iv_clonetongh close button hides it and records the dismissal
        // in preferences.
        tvTongzhi = findViewById(R.id.tv_tongzhi);
        getPresenter().reload(getStateLayout(), webView);
        getPresenter().setScrollState(webView, bgTitleAction, ivBackBlack, ivGuanjiaBlackAction, ivShairBlack);
        // Passes this activity as the GetPopupView callback. getPopupView is where
        // imageListAdapter is created, and showDataFromNet uses that adapter, so the popup must
        // have delivered its view before action data arrives.
        commonPopupUtil = new CommonPopupUtil(this, R.layout.popup_personal_imagelist, this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private String shairUrl;

    @Override
    protected void initData() {
        // title and actionId are dereferenced below, so callers must pass both extras; actionId
        // may be empty but not absent.
        isAction = getIntent().getBooleanExtra("is_action", false);
        webUrl = getIntent().getStringExtra("web_url");
        showGuanjia = getIntent().getStringExtra("isguanjia");
        title = getIntent().getStringExtra("title");
        imageUrl = getIntent().getStringExtra("img_url");
        shairUrl = getIntent().getStringExtra("share_url");
        actionId = getIntent().getStringExtra("actionId");
        // Users whose stored user_level is "1" do not get the butler chat button; a missing value
        // reads as "" and shows it.
        if (SpUtil.getString("uerSp", "user_level", "").equals("1")) {
            tv_chat.setVisibility(View.GONE);
        } else {
            TraceUtils.traceEvent("103010006000040000", "显示召唤管家按钮");
            tv_chat.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE, so the header button keeps its layout space.
        relToGuanjia.setVisibility(View.INVISIBLE);
        if (showGuanjia == null) {
            showGuanjia = "";
        }
        // The title value fromGuanjia also works as a flag that hides the black share and butler
        // header icons.
        if (title.equals("fromGuanjia")) {
            ivShairBlack.setVisibility(View.GONE);
            ivGuanjiaBlackAction.setVisibility(View.GONE);
        }
        // Page scripts call methods on this object as control.<method>(json). Pages loaded after
        // this call see the object; a page already loaded does not.
        JsInteration jsInteration = new JsInteration();
        webView.addJavascriptInterface(jsInteration, "control");
        // An empty actionId means there is no action data to request, so the interest bar is
        // hidden and no call is made.
        if (actionId.equals("")) {
            layBottom.setVisibility(View.GONE);
        } else {
            getPresenter().getActionData(actionId);
        }
        TraceUtils.traceEvent("1030100060000140000", "显示添加顾问");

    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    /**
     * Returns the web_url extra read in initData, so it is null until initData has run.
     */
    @Override
    public String setWebUrl() {
        return webUrl;
    }

    @Override
    public ProgressBar setProressBar() {
        return progressBar1;
    }

    @NonNull
    @Override
    public ArticlePresenter createPresenter() {
        return new ArticlePresenter(this, this, this);
    }


    /**
     * Parses the response into goodthingsDetailBean, which onItemClick later indexes by position;
     * the what code is not used.
     */
    @Override
    public void showDataFromNet(String json, int what) {
        goodthingsDetailBean = GsonSingle.getGson().fromJson(json, ActionDetailBean.class);
        // With at least one interested user, the avatar URLs go to the stacked avatar row, with 3
        // passed to setAvertImages. Otherwise the no-one-interested text takes its place.
        if (goodthingsDetailBean.getData().getLike_user() != null && goodthingsDetailBean.getData().getLike_user().size() > 0) {
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < goodthingsDetailBean.getData().getLike_user().size(); i++) {
                strings.add(goodthingsDetailBean.getData().getLike_user().get(i).getAvatar());
            }
            tvNoPeopleLike.setVisibility(View.GONE);
            llShowPopup.setVisibility(View.VISIBLE);
            pileViewGood.setAvertImages(strings, 3);
            TraceUtils.traceEvent("103010006000070000", "显示感兴趣的人数");
        } else {
            tvNoPeopleLike.setVisibility(View.VISIBLE);
            llShowPopup.setVisibility(View.GONE);
        }
        // The popup grid gets the same like_user list as the avatars, even when that list is null
        // or empty.
        imageListAdapter.setNewData(goodthingsDetailBean.getData().getLike_user());
        // A null list counts as 0. For example, 5 users gives "5人感兴趣" on the right label and "5"
        // on the bottom label.
        int likeCount = goodthingsDetailBean.getData().getLike_user() == null ? 0 : goodthingsDetailBean.getData().getLike_user().size();
        tvLikeCountRight.setText(likeCount + "人感兴趣");
        tvLikeCountBottom.setText(likeCount + "");
        // like_type is turned into a string so that iv_like_type can compare it with "1".
        iv_like_type(goodthingsDetailBean.getData().getLike_type() + "");
    }

    /**
     * Receives the new like type after a toggle. It updates the icon at once, then fetches the
     * action data again so the counts and avatars catch up.
     */
    @Override
    public void onInterested(String type) {
        iv_like_type(type);
        if (type.equals("0")) {
            TraceUtils.traceEvent("1030100060000110000", "取消感兴趣");
        }
        getPresenter().getActionData(actionId);
    }

    /**
     * Pay popup choices. Options 0 and 1 pass the order fields stored by payInfoMessage unchanged,
     * while option 2 converts the price to cents first.
     */
    @Override
    public void onPopWindowClickListener(View view, int type) {
        switch (type) {
            case 0:
                getPresenter().pingAnPay(orderSn);
                break;
            case 1:
                getPresenter().aliPay(price, orderSn, orderName);
                break;
            case 2:
                float convertToFloat = ConvertUtil.convertToFloat(price);
                // Rounding instead of truncating matters here: "19.99" becomes roughly 1998.9999
                // as a float times 100, which rounds to 1999, whereas an int cast would give 1998.
                int amount = Math.round(convertToFloat * 100);
                getPresenter().wachatPay(String.valueOf(amount), orderSn, price);
                break;

        }
    }


    /**
     * These methods are called from page JavaScript on a WebView background thread, not the UI
     * thread, so any view work is posted through runOnUiThread or a Handler.
     */
    public class JsInteration {
        @JavascriptInterface
        public void payInfoMessage(String json) {
            try {
                JSONObject object = new JSONObject(json);
                // All three keys must be present. A missing key throws JSONException, which is
                // caught below, and the popup is not shown.
                orderSn = object.getString("Ordersn");
                orderName = object.getString("Ordername");
                price = object.getString("Orderprice");
                // The order fields are set before posting, so the pay option clicked next sees
                // this order; handler does not read the what value.
                handler.sendEmptyMessage(1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void copyWechat(String json) {
            final Vipguwen vipguwen = GsonSingle.getGson().fromJson(json, Vipguwen.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // onClickCopy is given the view whose text it copies, so the id is written
                    // into vipGuwen first.
                    vipGuwen.setText(vipguwen.getId());
                    CommontUtil.onClickCopy(vipGuwen, ArticleActivity.this, "复制微信号成功");
                }
            });
        }

        @JavascriptInterface
        public void levelup(String json) {
            // The json argument is not read.
            getPresenter().tohuiji();
        }

        @JavascriptInterface
        public void shareImageMessage(String json) {
            ShairImageBean bean = GsonSingle.getGson().fromJson(json, ShairImageBean.class);
            String str = bean.getImg();
            // Keeps only the text after the first comma, which strips a prefix such as
            // data:image/png;base64,. With no comma, indexOf returns -1 and the whole string is
            // kept.
            String base64 = str.substring(str.indexOf(",") + 1);
            // Shares only when storage permission was granted. The base64 text travels in a Bundle
            // to handlers, which runs on the main thread.
            if (isXiangji) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("base64", base64);
                message.setData(bundle);
                handlers.sendMessage(message);
            } else {
                showToast("请前往设置打开图片储存权限");
            }
        }

        @JavascriptInterface
        public void ShareInfoMessage(String json) {
            NavigationUtil.getInstance().toInvitActivity(ArticleActivity.this);
        }

    }

    /**
     * Static, so the one-second window below is shared by every instance of this activity.
     */
    private static long lastClickTime;

    final Handler handlers = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Shares only when more than 1000 ms have passed since the previous message; for
            // example, messages at t=0 and t=600 share once. lastClickTime is updated even for
            // skipped messages, so a steady stream every 600 ms shares only the first.
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime > 1000) {
                String base64 = (String) msg.getData().get("base64");
                ShairUtils.toShairBase64Image(ArticleActivity.this,base64);
                TraceUtils.traceEvent("103010002100010000", "组队邀请好友", title);
            }
            lastClickTime = currentTime;
        }
    };

    final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Any message, whatever its what value, opens a new CommenPayPopup with this activity
            // as its click listener.
            new CommenPayPopup(ArticleActivity.this, ArticleActivity.this, 1).
                    show();
        }
    };

    /**
     * Written by payInfoMessage on the JavaScript thread and read when a pay option is clicked;
     * all three are null until the page sends an order.
     */
    private String orderSn, orderName, price;

    /**
     * One handler for all listed views, dispatched by view id; an id without a matching case falls
     * to default and does nothing.
     */
    @OnClick({R.id.iv_tohuanjia, R.id.rel_back,
            R.id.rel_toShair_action, R.id.tv_yaoqong, R.id.iv_clonetongh, R.id.tv_copy,
            R.id.tv_shop, R.id.tv_chat, R.id.iv_jiaruqinghei, R.id.iv_dianliang, R.id.rel_connet, R.id.be_interested, 2131296399, R.id.ll_showPopup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_showPopup:
                TraceUtils.traceEvent("103010006000080000", "点击感兴趣的人");
                TraceUtils.traceEvent("103010006000090000", "显示感兴趣人的列表");
                commonPopupUtil.show();
                break;
            case R.id.be_interested:
                TraceUtils.traceEvent("103010006000060000", "点击底部感兴趣");
                getPresenter().like_count(actionId);
                break;
            case R.id.rel_connet:
                rel_connet.setVisibility(View.GONE);
                break;
            case R.id.iv_jiaruqinghei:
                getPresenter().tohuiji();
                break;
            case R.id.iv_dianliang:
                getPresenter().tohuiji();
                break;
            case R.id.iv_tohuanjia:
                getPresenter().toHuanxin(webUrl, title);
                break;
            case R.id.rel_back:
                TraceUtils.traceEvent("103010006000020000", "点击返回按钮");
                // Back walks the web history first and closes the screen only when there is no
                // history left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            //分享活动
            case R.id.rel_toShair_action:
                // Page URLs without ?version= get a native link share using the intent's title,
                // image and share_url. Other pages run the page's shareImageInfo() function
                // instead.
                if (!webUrl.contains("?version=")) {
                    ShairUtils.toShairMessage(this, title, title, imageUrl, shairUrl);
                } else {
                    TraceUtils.traceEvent("103010006000010000", "点击分享活动");
                    webView.loadUrl("javascript:shareImageInfo()");
                }
                break;
            //邀请好友
            case R.id.tv_yaoqong:
                NavigationUtil.getInstance().toInvitActivity(ArticleActivity.this);
                break;
            case R.id.iv_clonetongh:
                tvTongzhi.setVisibility(View.GONE);
                // The dismissal is saved as airtilehengtiao=false in uerSp, written synchronously
                // with commit.
                SpUtil.initEditor("uerSp").putBoolean("airtilehengtiao", false).commit();
                break;
            case R.id.tv_copy:
                TraceUtils.traceEvent("1030100060000170000", "点击复制微信号");
                CommontUtil.onClickCopy(wechat, this);
                break;
            case R.id.tv_shop:
                TraceUtils.traceEvent("1030100060000150000", "点击添加顾问");
                TraceUtils.traceEvent("1030100060000160000", "显示顾问弹窗");
                // The contact panel opened here is closed by tapping the panel itself (rel_connet
                // case above).
                rel_connet.setVisibility(View.VISIBLE);
                break;
            //召唤管家
            case R.id.tv_chat:
                TraceUtils.traceEvent("103010006000050000", "点击召唤管家按钮");
                getPresenter().toHuanxin(webUrl, title);
                break;
            default:
                break;
        }
    }

    @Override
    public void getPopupView(View view) {
        // Receives the popup's layout, builds a 5-column grid of interested users and makes this
        // activity the item click listener.
        tv_likeCount = view.findViewById(R.id.tv_likeCount);
        RecyclerView imageList = view.findViewById(R.id.image_list);
        imageList.setLayoutManager(new GridLayoutManager(this, 5));
        imageListAdapter = new ActionDetailImageListAdapter(R.layout.item_interested_per);
        imageList.setAdapter(imageListAdapter);
        imageListAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TraceUtils.traceEvent("1030100060000100000", "点击感兴趣的人头像");
        // position indexes the like_user list from the last parse, which is the same list given to
        // the adapter, so the two stay aligned.
        NavigationUtil.getInstance().toPerson(goodthingsDetailBean.getData().getLike_user().get(position).getUser_id(), this);
    }

    /**
     * True once WRITE_EXTERNAL_STORAGE is granted; shareImageMessage refuses to share while it is
     * false.
     */
    boolean isXiangji = false;
    // Set once the user denies, so that resuming doesn't ask again at once.
    boolean isPermissionDenied = false;

    private void checkPermission() {
        // When permission is missing, requests it with code 1311 and keeps the flag false until
        // onRequestPermissionsResult answers.
        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1311);
            isXiangji = false;
        } else {
            isXiangji = true;
        }
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_article;
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1311) {
            // An empty grantResults, as happens when the request is interrupted, counts as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isXiangji = true;
            } else {
                isXiangji = false;
                isPermissionDenied = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks on each resume until the permission is granted or refused once.
        if (!isXiangji && !isPermissionDenied) {
            checkPermission();
        }
    }

    public void iv_like_type(String like_type) {
        // Only "1" selects the action_like drawable; any other value shows like_detail.
        if (like_type.equals("1")) {
            ivLikeType.setImageDrawable(getResources().getDrawable(R.drawable.action_like));
        } else {
            ivLikeType.setImageDrawable(getResources().getDrawable(R.drawable.like_detail));
        }
    }
}
