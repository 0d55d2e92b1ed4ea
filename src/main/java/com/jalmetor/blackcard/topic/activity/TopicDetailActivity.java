/*
 * Shows one topic's header and its paged post list, lets the user follow, like, comment on and
 * open posts, and sends new posts to the topic behind a simulated progress overlay. The topic id
 * comes from an Intent extra, from a deep-link "parameters" JSON, or from a topic picked on
 * another screen. Each topic-data load goes through TopicDetailPresenter.getTopicData with a
 * request type, and onSuccess uses that type to decide whether to clear or append lsData. List
 * clicks record followPosition, and for follows also allfindBean, so later presenter callbacks
 * know which row to update. Sending starts from an event, and the Handler fakes upload progress
 * until sendCircleSucess or sendCircleError arrives.
 */
package com.jalmetor.blackcard.topic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.alrano.photopicker.widget.SucessDialog;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;
import com.jalmetor.blackcard.prilafen.model.ReleaseCircleBean;
import com.jalmetor.blackcard.prilafen.ui.adapter.CircleAllListAdapter;
import com.jalmetor.blackcard.prilafen.widget.NewCommenDialogUtil;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.topic.presenter.TopicDetailPresenter;
import com.jalmetor.blackcard.topic.view.TopicDetailView;
import com.jalmetor.blackcard.widget.BlurTransformation;
import com.jalmetor.blackcard.view.CircleImageView;
import com.jalmetor.blackcard.widget.CommonPopupWindow;
import com.jalmetor.blackcard.widget.SoftKeyboardStateHelper;
import com.jalmetor.blackcard.widget.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class TopicDetailActivity extends MBaseMVPActivity<TopicDetailView, TopicDetailPresenter> implements TopicDetailView, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener, StateLayout.OnReloadListener, CommonPopupWindow.ViewInterface, View.OnClickListener, NewCommenDialogUtil.CallBack {

    private static final String SOURCE_QH = "0";
    /**
     * Source value that switches the header and list adapter to the fixed-drawable style in
     * onSuccess; any other source, or null, gets the image-based style.
     */
    private static final String SOURCE_XW = "100";
    @BindView(R.id.topic_detail_iv_back)
    ImageView ivBack;
    @BindView(R.id.topic_detail_iv_logo)
    ImageView topicDetailIvLogo;
    @BindView(R.id.topic_detail_iv_bg)
    ImageView topicDetailIvBg;
    @BindView(R.id.topic_detail_introduce)
    TextView topicDetailIntroduce;
    @BindView(R.id.topic_detail_tv_host)
    TextView topicDetailTvHost;
    @BindView(R.id.topic_detail_tv_description)
    TextView topicDetailTvDescription;
    @BindView(R.id.topic_detail_tv_name)
    TextView topicDetailTvName;
    private int maxLine = 3;
    @BindView(R.id.rv_all)
    RecyclerView rvAll;
    @BindView(R.id.refreshLay)
    SmartRefreshLayout refreshLay;
    @BindView(R.id.fragment_all_tv_gif)
    pl.droidsonroids.gif.GifImageView fragmentAllTvGif;
    @BindView(R.id.iv_imageHead)
    CircleImageView ivImageHead;
    @BindView(R.id.topic_detail_tv)
    TextView topicDetailTv;
    @BindView(R.id.comment_input_dialog_et_content)
    EditText commentInputDialogEtContent;
    @BindView(R.id.comment_input_dialog_btn_publish)
    Button commentInputDialogBtnPublish;
    View lay_parent_commont;
    @BindView(R.id.activity_topic_detail_title)
    LinearLayout activityTopicDetailTitle;
    @BindView(R.id.activity_topic_detail_delete)
    ImageView activityTopicDetailDelete;
    @BindView(R.id.activity_topic_detail_et)
    TextView activityTopicDetailEt;
    @BindView(R.id.activity_topic_detail)
    RelativeLayout activityTopicDetail;
    @BindView(R.id.topic_detail_rl)
    LinearLayout topicDetailRl;
    @BindView(R.id.activity_topic_detail_view)
    View activityTopicDetailView;
    @BindView(R.id.ll_loading_sendCircle)
    RelativeLayout llLoadingSendCircle;
    @BindView(R.id.loadingbar_circle)
    ProgressBar loadingbarCircle;
    @BindView(R.id.tv_sendText)
    TextView tvSendText;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;

    /**
     * Topic whose posts are loaded; stays 0 unless the extra gives a positive id or the deep link
     * parses one.
     */
    private int topicId;
    private CircleForumBean.TopicTitleBean topicTitleBean;
    //输入框弹窗
    private View llInputDialog;
    private EditText etContent;
    private Button tv_puth;
    /**
     * Adapter position of the last child click; likeOrDisLike, publishCommentSuccess and the
     * publish button all rely on it to find their row.
     */
    private int followPosition;
    /**
     * Row bean captured on a follow click; likeOrDisLike writes the returned follow and praise
     * values into it.
     */
    private CircleForumBean.ForumDataBean allfindBean;
    private CircleAllListAdapter circleAllListAdapter;
    private CommonPopupWindow commonPopupWindow;
    /**
     * Single backing list handed to both the presenter and the adapter; cleared for request types
     * 3 and 9, appended to otherwise.
     */
    private List<CircleForumBean.ForumDataBean> lsData = new ArrayList<>();
    /**
     * Page number starting at 1: reset to 1 by refresh, deep link, topic pick and repost reload,
     * and incremented by load more.
     */
    private int page = 1;
    /**
     * Topic picked in onActivityResult; it replaces topicId only after a successful load with a
     * title, so a failed pick leaves refresh and load more on the old topic.
     */
    private int newTopicId;
    /**
     * Last post received by event, kept so the retry dialog can send it again.
     */
    private ReleaseCircleBean releaseCircleBean = null;
    private static final int MSG_UPDATE = 0x0100;
    private static final int MSG_UPDATE_TWO = 0x0200;
    /**
     * Drives two fake progress animations on loadingbarCircle, each rescheduling itself every 80
     * ms until progress reaches 100.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int len = 5;
            // MSG_UPDATE runs while a post is sending and adds 5 per tick, so from 0 it reaches
            // 100 after 20 ticks (about 1.6 s). It then stops without hiding the overlay, which
            // waits for sendCircleSucess or sendCircleError.
            if (msg.what == MSG_UPDATE) {
                int newProgress = loadingbarCircle.getProgress();
                if (newProgress < 100) {
                    newProgress += len;
                    handler.sendEmptyMessageDelayed(MSG_UPDATE, 80);

                } else {
                    // Reached only once progress is already 100, either from this loop or because
                    // sendCircleSucess set it, which ends the loop on its next tick.
                    handler.removeMessages(MSG_UPDATE);
                }
                loadingbarCircle.setProgress(newProgress);
            }
            // MSG_UPDATE_TWO follows a successful send and adds 8 per tick: 0, 8, ..., 96, 104.
            // The ProgressBar clamps 104 to its max of 100, so the next tick takes the else
            // branch, hides the overlay and shows the success dialog.
            if (msg.what == MSG_UPDATE_TWO) {
                int newProgress = loadingbarCircle.getProgress();
                if (newProgress < 100) {
                    newProgress += (len + 3);
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_TWO, 80);
                } else {
                    llLoadingSendCircle.setVisibility(View.GONE);
                    SucessDialog.getInstance().showDialog("发送成功", context, R.layout.view_sucess, 0);
                    handler.removeMessages(MSG_UPDATE_TWO);
                }
                loadingbarCircle.setProgress(newProgress);

            }

        }
    };

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // These inputs are looked up directly; their container is shown only while the soft
        // keyboard is open.
        llInputDialog = findViewById(R.id.find_detail_input_dialog);
        etContent = (EditText) findViewById(R.id.comment_input_dialog_et_content);
        tv_puth = (Button) findViewById(R.id.comment_input_dialog_btn_publish);
        lay_parent_commont = findViewById(R.id.lay_parent_commont);
        // Tapping the backdrop behind the input closes the keyboard through onClick and
        // hideKeyboard.
        lay_parent_commont.setOnClickListener(this);

        rvAll.setLayoutManager(new LinearLayoutManager(context));
        // Adapter starts empty; onSuccess later supplies lsData through setNewData.
        circleAllListAdapter = new CircleAllListAdapter(null);
        rvAll.setAdapter(circleAllListAdapter);
        refreshLay.setOnRefreshLoadmoreListener(this);
        circleAllListAdapter.setOnItemChildClickListener(this);
        getStateLayout().setOnReloadListener(this);

        if (getIntent() != null) {

            // The extra is taken only when positive, so a missing or zero extra leaves topicId
            // unchanged.
            if (getIntent().getIntExtra("topicId", 0) > 0) {
                topicId = getIntent().getIntExtra("topicId", 0);
            }
            // A deep link carries a JSON object in the parameters query value, with topicId as a
            // string, and it overrides the extra. On malformed JSON the error is printed and
            // topicId keeps its previous value.
            if (getIntent().getData() != null && !TextUtils.isEmpty(getIntent().getData().getQueryParameter("parameters"))) {
                try {
                    JSONObject jsonObject = new JSONObject(getIntent().getData().getQueryParameter("parameters"));
                    topicId = Integer.parseInt(jsonObject.getString("topicId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        tv_puth.setOnClickListener(this);

        //获取头像
        String imageHead = SpUtil.getString("uerSp", "imagehead", "");
        GlideManager.getsInstance().loadImageToUrLHead(context, imageHead, ivImageHead);

        // Input visibility follows the keyboard: opening shows the input and focuses etContent,
        // and closing hides it and restores topicDetailTv, which showKeyboard hid.
        final SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(getWindow().getDecorView());
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                llInputDialog.setVisibility(View.VISIBLE);
                etContent.requestFocus();
            }

            @Override
            public void onSoftKeyboardClosed() {
                llInputDialog.setVisibility(View.GONE);
                topicDetailTv.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    protected void initData() {
        // Request type 1 marks the first load; onFailure shows the full no-network view only for
        // this type.
        getStateLayout().showLoadingView();
        getPresenter().getTopicData(topicId, page, 1);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a deep link with parameters triggers a reload, restarting at page 1 with type 3 so
        // the old topic's posts are cleared on success; a plain new Intent changes nothing.
        if (intent.getData() != null && !TextUtils.isEmpty(intent.getData().getQueryParameter("parameters"))) {
            try {
                JSONObject jsonObject = new JSONObject(intent.getData().getQueryParameter("parameters"));
                topicId = Integer.parseInt(jsonObject.getString("topicId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            page = 1;
            getPresenter().getTopicData(topicId, page, 3);
        }
    }

    @NonNull
    @Override
    public TopicDetailPresenter createPresenter() {
        return new TopicDetailPresenter(this, this, getStateLayout());
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Type 2 makes onSuccess finish the load-more animation and append the new page to lsData.
        page++;
        getPresenter().getTopicData(topicId, page, 2);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Type 3 makes onSuccess finish the refresh animation and clear lsData before adding page
        // 1.
        page = 1;
        getPresenter().getTopicData(topicId, page, 3);
    }

    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, this);

    }

    @Override
    public void onSuccess(int requestType, String json) {
        // Handles every topic-data response, and the request type decides how lsData changes: 3
        // and 9 clear it, while 1 and 2 append. For example, after two load-more calls lsData
        // holds pages 1 to 3, and a refresh replaces them with page 1 alone.
        getStateLayout().showSuccessView();
        if (requestType == 3) {
            refreshLay.finishRefresh();
        }
        if (requestType == 2) {
            refreshLay.finishLoadmore();
        }
        // The type token makes Gson build the data as CircleForumBean, which the casts below rely
        // on.
        Type type = new TypeToken<BaseBeanForJava<CircleForumBean>>() {
        }.getType();
        BaseBeanForJava baseBean = GsonSingle.getGson().fromJson(json, type);
        if (requestType == 3) {
            if (lsData != null && lsData.size() > 0) {
                lsData.clear();
            }
        }
        // Type 9 comes from the reload that follows a successful send in sendCircleSucess.
        if (requestType == 9) {
            if (lsData != null) {
                lsData.clear();
            }

        }
        // With null data lsData is left as it is and is still passed to setNewData below.
        if (baseBean.getData() != null) {
            lsData.addAll(((CircleForumBean) baseBean.getData()).getForumData());
            getPresenter().setListData(lsData);
            topicTitleBean = ((CircleForumBean) baseBean.getData()).getTopicTitle();
            if (topicTitleBean != null) {
                String source = topicTitleBean.getSource();
                // The header container gets a fixed height of 300 pixels in both styles; only its
                // margins and images differ.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.height = 300;
                if (source != null && source.equals(SOURCE_XW)) {
                    circleAllListAdapter.isXinWei(true);
                    topicDetailIvBg.setBackground(getResources().getDrawable(R.drawable.xw_topicbg));
                    lp.setMargins(30, 30, 30, 0);
                    topicDetailIvLogo.setBackground(getResources().getDrawable(R.drawable.xw_topichead));
                    ll_bg.setBackground(getResources().getDrawable(R.drawable.xw_bg));
                    activityTopicDetailView.setBackgroundColor(Color.argb(0, 0, 0, 0));
                } else {
                    circleAllListAdapter.isXinWei(false);


                    lp.setMargins(0, 0, 0, 0);
                    GlideManager.getsInstance().loadImageToUrL(this, topicTitleBean.getUserImage(), topicDetailIvLogo);
                    // The same user image is shown sharp as the logo and blurred with radius 25 as
                    // the header background.
                    Glide.with(this).load(topicTitleBean.getUserImage()).bitmapTransform(new BlurTransformation(this, 25)).into(topicDetailIvBg);
                    ll_bg.setBackground(getResources().getDrawable(R.drawable.bg_white));
                    activityTopicDetailView.setBackgroundColor(Color.parseColor("#F6F7F9"));
                }
                topicDetailRl.setLayoutParams(lp);

                topicDetailTvName.setText(topicTitleBean.getTopicTitle());
                topicDetailTvDescription.setText("阅读" + topicTitleBean.getViewCount() + "   评论" + topicTitleBean.getCommentCount());
                topicDetailTvHost.setText("主持人：" + topicTitleBean.getUserNick());
                activityTopicDetailEt.setText(topicTitleBean.getTopicTitle());
                getPresenter().getLastIndexForLimit(this, topicDetailIntroduce, 3, topicTitleBean.getTopicDesc());
                // A pending picked topic becomes current only here, once its title has loaded;
                // resetting newTopicId to 0 stops later loads from repeating the switch.
                if (newTopicId != 0) {
                    topicId = newTopicId;
                    newTopicId = 0;
                }

            } else {
                ToastUtils.show(this, "未查询到话题相关数据");
            }

        }
        // Runs even when data is null, so after any successful response the adapter shows lsData.
        circleAllListAdapter.setNewData(lsData);
    }

    @Override
    public void onFailure(String erroeMsg, int requestType) {
        // Also clears the loading view shown by publishComment. The first load (type 1) turns the
        // page into the no-network view, and other failures only show a toast.
        hideLoadingView();
        if (requestType == 1) {
            getStateLayout().showNoNetWokView();
        } else {
            showToast("网络不给力");

        }
    }


    @Override
    public void likeOrDisLike(int position, String concern, String praise) {
        // An empty praise string means only the follow state changed; both strings must parse as
        // integers.
        hideLoadingView();
        if (praise.equals("")) {
            allfindBean.setIsConcern(Integer.parseInt(concern));
        } else {
            allfindBean.setPraiseCount(Integer.parseInt(praise));
            allfindBean.setIsConcern(Integer.parseInt(concern));
        }
        // Only the row at followPosition is redrawn, which matches allfindBean only if no other
        // row was clicked in between.
        circleAllListAdapter.notifyItemChanged(followPosition);
    }

    @Override
    public void isLikeSuccess() {

    }

    @Override
    public void publishCommentSuccess() {
        // Raises the comment count of the row at followPosition locally instead of reloading, then
        // redraws just that row.
        hideLoadingView();
        CircleForumBean.ForumDataBean dataBean = circleAllListAdapter.getData().get(followPosition);
        dataBean.setCommentCount(dataBean.getCommentCount() + 1);
        circleAllListAdapter.notifyItemChanged(followPosition);
        SucessDialog.getInstance().showDialog("评论成功", context, R.layout.view_sucess, 0);
    }

    @Override
    public void sendCircleSucess() {
        //圈子重新发布成功回调。
        circleAllListAdapter.notifyDataSetChanged();
        // Setting progress to 100 ends the MSG_UPDATE loop. After one second the bar restarts from
        // 0 for MSG_UPDATE_TWO, and page 1 is reloaded with type 9, which replaces lsData.
        loadingbarCircle.setProgress(100);
        CommontUtil.lateTime(1000, new TimerListener() {
            @Override
            public void onTimerListener() {
                // The delayed callback can run after onDestroy, when unbind has set the bound
                // views to null, so it returns here.
                if (loadingbarCircle == null) {
                    return;
                }
                loadingbarCircle.setMax(100);
                loadingbarCircle.setProgress(0);
                tvSendText.setText("正在加载中...");
                handler.sendEmptyMessage(MSG_UPDATE_TWO);
                page = 1;
                getPresenter().getTopicData(topicId, page, 9);
            }
        });
    }

    @Override
    public void showNetErrorView(int requestCode) {
        getStateLayout().showNoNetWokView();
    }

    @Override
    public void sendCircleError() {
        //圈子重新发布失败。
        llLoadingSendCircle.setVisibility(View.GONE);
        // Offers a retry; choosing it calls onSureClick, which sends releaseCircleBean again.
        NewCommenDialogUtil.getInstance().showDialog(context, "发布失败，是否重新发布话题？", "重新发布", this, 1);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every child click first records its row in followPosition, which the later callbacks
        // use.
        followPosition = position;
        switch (view.getId()) {
            //关注
            case R.id.circle_tv_guanzhu:
                allfindBean = circleAllListAdapter.getData().get(position);
                // An already followed row (value 1) asks for confirmation in a popup; otherwise
                // the follow request goes straight to the presenter.
                if (1 == allfindBean.getIsConcern()) {

                    // A new popup is built on each click; getChildView wires its buttons to
                    // onClick.
                    commonPopupWindow = new CommonPopupWindow.Builder(context)
                            .setView(R.layout.new_circle_all_popup_window)
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimationStyle(R.style.popwin_liebiao_style)
                            .setViewOnclickListener(this)
                            .setOutsideTouchable(true)
                            .create();
                    commonPopupWindow.showPopAtPatentDown(getWindow().getDecorView());
                } else {
                    getPresenter().follow(allfindBean);

                }
                break;
            // Both cases open the post detail through the presenter; the flag is true only for the
            // comment area.
            case R.id.circle_item_normal_ll_all_comment:
                getPresenter().toCircleDetail(position, true);
                break;
            case R.id.ll_parent:
                getPresenter().toCircleDetail(position, false);
                break;
            case R.id.iv_gif_like:
                getPresenter().isLike(position, circleAllListAdapter);
                break;
            case R.id.iv_circle:
                getPresenter().toPerson(position);
                break;
            case R.id.circle_item_normal_tv_comment:
                // Opens the keyboard for commenting on this row; the publish button later reads
                // the same followPosition.
                showKeyboard(position);
                break;
            default:
                break;
        }


    }

    @Override
    public void onReload() {
        // A retry from the state layout repeats the first load, including its type 1 failure
        // handling.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_parent_commont:
                // Closing the keyboard also hides the input through the keyboard listener.
                hideKeyboard();
                break;
            //弹框取消
            case R.id.new_circle_popup_window_cancel:
                commonPopupWindow.dismiss();
                break;
            //弹框确定。
            case R.id.new_circle_popup_window_sure:
                // Confirming sends the same follow call used for a row that is not followed, then
                // closes the popup.
                getPresenter().follow(allfindBean);
                commonPopupWindow.dismiss();
                break;
            //评论上传
            case R.id.comment_input_dialog_btn_publish:
                hideKeyboard();
                // The comment targets the user id and post id of the row at followPosition, with
                // parent id "0".
                publishComment(circleAllListAdapter.getData().get(followPosition).getUserId(), circleAllListAdapter.getData().get(followPosition).getId(), "0");

                break;
            default:
                break;
        }
    }

    /**
     * Copy of the clicked position, used only for scrolling.
     */
    private int clickPoint;

    /**
     * Toggles the soft keyboard and scrolls so the clicked row sits at the top of the list; the
     * keyboard listener then shows the input. The text is cleared so an earlier draft is not sent
     * for this row.
     */
    public void showKeyboard(int position) {
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        clickPoint = position;
        if (clickPoint != -1) {
            rvAll.scrollToPosition(clickPoint);
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvAll.getLayoutManager();
            mLayoutManager.scrollToPositionWithOffset(clickPoint, 0);
        }
        etContent.setText("");
        topicDetailTv.setVisibility(View.GONE);

    }

    /**
     * Only hides the keyboard; the keyboard listener then hides the input and restores
     * topicDetailTv.
     */
    public void hideKeyboard() {

        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);

    }

    /**
     * 发表评论
     */
    private void publishComment(int targetUserId, long forumId, String parentId) {
        String comment = etContent.getText().toString();
        // Only the empty string is rejected, so whitespace-only text is still sent.
        if (comment == null || comment.equals("")) {
            ToastUtils.show(this, "评论内容不能为空");
            return;
        }
        // The loading view stays until publishCommentSuccess or onFailure hides it.
        showLoadingView();
        getPresenter().publishComment(String.valueOf(targetUserId), forumId, comment, parentId);
    }

    /**
     * 弹框显示
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        // Every follow confirmation uses the same layout; the sure and cancel buttons route to
        // onClick, and the message text is set here.
        view.findViewById(R.id.new_circle_popup_window_sure).setOnClickListener(this);
        view.findViewById(R.id.new_circle_popup_window_cancel).setOnClickListener(this);
        TextView tvcontent = (TextView) view.findViewById(R.id.new_circle_popup_window_content);
        tvcontent.setText("确定要删除吗？");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending progress ticks so the Handler does not touch views after the activity is
        // gone; this runs before unbind sets the bound fields to null.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @Override
    @OnClick({R.id.topic_detail_iv_back, R.id.activity_topic_detail_et, R.id.topic_detail_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topic_detail_iv_back:
                finish();
                break;
            case R.id.topic_detail_tv:
                // Passes the title from the last successful load to the post-release screen.
                NavigationUtil.getInstance().toNRealeaseCircle(this, "three", topicTitleBean.getTopicTitle());
                break;
            case R.id.activity_topic_detail_et:
                // The picked topic comes back through onActivityResult, which handles request code
                // 3.
                NavigationUtil.getInstance().toTopicActivity(this, "0", 3);
                break;


        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 3 reloads. The picked id goes into newTopicId
        // rather than topicId until onSuccess confirms it, and type 3 clears the old posts.
        if (resultCode == RESULT_OK && requestCode == 3) {
            getStateLayout().showLoadingView();
            newTopicId = data.getIntExtra("topicId", 0);
            page = 1;
            getPresenter().getTopicData(newTopicId, page, 3);
        }

    }


    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        // An event with code 7013 carries a ReleaseCircleBean. It is stored for retries and sent
        // through the presenter with request type 6, while the overlay appears and MSG_UPDATE
        // starts the fake progress from 0.
        if (event.getCode() == 7013) {
            //发布话题回调
            releaseCircleBean = (ReleaseCircleBean) event.getData();
            getPresenter().sendTopic(releaseCircleBean, 6);
            llLoadingSendCircle.setVisibility(View.VISIBLE);
            loadingbarCircle.setMax(100);
            loadingbarCircle.setProgress(0);
            tvSendText.setText("正在发布中...");
            handler.sendEmptyMessage(MSG_UPDATE);
        }
    }


    @Override
    public void onSureClick(int clickType) {
        //圈子发布失败点击的重新发布。
        getPresenter().sendTopic(releaseCircleBean, 6);
        llLoadingSendCircle.setVisibility(View.VISIBLE);
        loadingbarCircle.setMax(100);
        loadingbarCircle.setProgress(0);
        tvSendText.setText("正在发布中...");
        handler.sendEmptyMessage(MSG_UPDATE);
    }
}
