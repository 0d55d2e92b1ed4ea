/*
 * Shows a paged feed of circle posts and lets the user refresh, load more, like, follow, comment
 * on, give gifts to and share each post through NewCircleAllListPresenter, which answers through
 * the NewCirlceAllView callbacks here. Every list request carries a page and a type: 1 for the
 * first load, 2 for load-more with the last loaded id, and 3 for pull-to-refresh and for the
 * reload after a post. showListData uses the type to stop the matching indicator. Row clicks
 * record followPosition, and often allfindBean, before calling the presenter, and later callbacks
 * read that shared state together with data to patch single rows instead of reloading. A publish
 * event sends a post while a Handler animates a progress banner in two passes: one during the send
 * and one during the reload that follows success.
 */
package com.jalmetor.blackcard.prilafen.ui.fragment;

import android.content.Context;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrano.photopicker.widget.SucessDialog;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPFragment;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;
import com.jalmetor.blackcard.prilafen.model.ReleaseCircleBean;
import com.jalmetor.blackcard.prilafen.presenter.NewCircleAllListPresenter;
import com.jalmetor.blackcard.prilafen.ui.adapter.CircleAllListAdapter;
import com.jalmetor.blackcard.prilafen.ui.view.NewCirlceAllView;
import com.jalmetor.blackcard.prilafen.util.DialogUtil;
import com.jalmetor.blackcard.prilafen.util.EventBusUtil;
import com.jalmetor.blackcard.prilafen.util.business.GiftGivingPopup;
import com.jalmetor.blackcard.prilafen.util.business.RedDiamondShortageDialog;
import com.jalmetor.blackcard.prilafen.util.business.SendRedDiamondSucessDialog;
import com.jalmetor.blackcard.prilafen.widget.NewCommenDialogUtil;
import com.jalmetor.blackcard.prilafen.widget.ScrollLinearLayoutManager;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.commen.utils.ShairUtils;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.widget.CommonPopupWindow;
import com.jalmetor.blackcard.widget.SoftKeyboardStateHelper;
import com.jalmetor.blackcard.widget.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

public class FragmentNewCircleAll extends MBaseMVPFragment<NewCirlceAllView, NewCircleAllListPresenter>
        implements NewCirlceAllView,
        OnRefreshLoadmoreListener,
        BaseQuickAdapter.OnItemChildClickListener, StateLayout.OnReloadListener, NewCommenDialogUtil.CallBack, CommonPopupWindow.ViewInterface, View.OnClickListener {
    @BindView(R.id.rv_all)
    RecyclerView rvAll;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout refreshLay;
    Unbinder unbinder;
    @BindView(R.id.ll_loading_sendCircle)
    RelativeLayout llLoadingSendCircle;
    @BindView(R.id.loadingbar_circle)
    ProgressBar loadingbarCircle;
    @BindView(R.id.tv_sendText)
    TextView tvSendText;
    @BindView(R.id.fragment_all_tv_gif)
    ImageView fragmentAllTvGif;
    @BindView(R.id.fragment_all_ll)
    View viewbg;

    /**
     * MSG_UPDATE drives the first progress pass, in steps of 5, while the post is being sent.
     * MSG_UPDATE_TWO drives the second pass, in steps of 8, while the list reloads, and it ends by
     * hiding the banner and showing the success dialog.
     */
    private static final int MSG_UPDATE=0x100;
    private static final int MSG_UPDATE_TWO=0x200;
    private View linearLayout;//评论输入框
    private View relativeLayout;
    @BindView(R.id.iv_imageHead)
    ImageView ivImageHead;
    private CircleAllListAdapter circleAllListAdapter;
    private GiftGivingPopup giftGivingPopup;
    /**
     * Page number sent with each list request. It is reset to 1 on the first load, on refresh and
     * after a successful post, raised by one on load-more, and lowered again when a load-more
     * fails with code 2.
     */
    private int page;
    /**
     * Set on every row child click before the switch, so the gift-success and follow callbacks
     * update whichever row was clicked last, even though they arrive later.
     */
    private int followPosition;//点击事件的position
    /**
     * Row whose comment was last published.
     */
    private int commentPosition;
    /**
     * Bean of the row from the last follow or gift click. The confirm popup, the custom gift count
     * panel and likeOrDisLike all act on this same object.
     */
    private CircleForumBean.ForumDataBean allfindBean;
    private CommonPopupWindow commonPopupWindow;
    private SendRedDiamondSucessDialog sendRedDiamondSucessDialog;
    private RedDiamondShortageDialog redDiamondShortageDialog;
    private TextView tvPopupCancel,tvPopupSure,tvBtn_customGifCount;
    private EditText ed_customGifCount;
    /**
     * The same list the adapter was last given, replaced on every showListData. Positions from
     * clicks index straight into it for gifts, likes, shares and the last id sent on load-more.
     */
    private List<CircleForumBean.ForumDataBean> data;
    //评论框
    private EditText et_content;
    private Button btnPublish;
    private View lay_parent;

    //发布动态
    private ReleaseCircleBean releaseCircleBean=null;

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_all;
    }

    @Override
    protected void initView(View view) {
        linearLayout = view.findViewById(R.id.comment_input_dialog);
        relativeLayout = view.findViewById(R.id.custom_dialog);

        rvAll.setLayoutManager(new ScrollLinearLayoutManager(context));
        // The adapter starts with no rows; they appear only after showListData. It is handed the
        // presenter so the rows can reach it.
        circleAllListAdapter = new CircleAllListAdapter(null);
        circleAllListAdapter.setPresenter(getPresenter());

        rvAll.setAdapter(circleAllListAdapter);
        refreshLay.setOnRefreshLoadmoreListener(this);
        rvAll.setNestedScrollingEnabled(false);
        circleAllListAdapter.setOnItemChildClickListener(this);
        page = 1;
        // A reload tap on the error state reruns initData, repeating the first-page load and the
        // gift balance and gift list queries.
        getStateLayout().setOnReloadListener(this);
        String imageHead = SpUtil.getString("uerSp", "imagehead", "");
        GlideManager.getsInstance().loadImageToUrLHead(context,imageHead,ivImageHead);
        //软键盘监听
        SoftKeyboardStateHelper softKeyboardStateHelper=new SoftKeyboardStateHelper(getActivity().getWindow().getDecorView());
        // Whenever the keyboard closes, by any route, the comment bar and the dim background are
        // hidden with it.
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                if(linearLayout!=null){
                    linearLayout.setVisibility(View.GONE);
                }
                if(viewbg!=null){
                    viewbg.setVisibility(View.GONE);
                }
            }
        });
        //礼物相关
        giftGivingPopup=new GiftGivingPopup(getActivity(), new GiftGivingPopup.OnWindowClickListener() {
            @Override
            public void toRecharge() {
                giftGivingPopup.dismiss();
                // 7003 is also the code that receiveStickyEvent answers by reloading the gift
                // balance.
                NavigationUtil.getInstance().toRechargeActvity(getActivity(),7003);
            }

            @Override
            public void customCountBtn() {
                // Waits 200 ms, then shows the custom count panel and opens the keyboard on its
                // field once the panel is visible.
                CommontUtil.lateTime(200, new TimerListener() {
                    @Override
                    public void onTimerListener() {
                        relativeLayout.setVisibility(View.VISIBLE);
                        CommontUtil.showKeyboard(ed_customGifCount);
                    }
                });
            }

            @Override
            public void giftGivingSucess(int count,String success) {
                //赠送礼物成功的逻辑
                CircleForumBean.ForumDataBean forumDataBean = data.get(followPosition);
                int giftCount = forumDataBean.getGiftCount();
                forumDataBean.setGiftCount(giftCount+count);
                data.set(followPosition,forumDataBean);
                circleAllListAdapter.notifyItemChanged(followPosition);
                sendRedDiamondSucessDialog.showDialog(success);
            }

            @Override
            public void gifGivingfaild(String msg) {
                ToastUtils.show(getActivity(),msg);
            }

            @Override
            public void gifBalanceInsufficient() {
                redDiamondShortageDialog.showDialog(7003);
            }
        });
        sendRedDiamondSucessDialog=new SendRedDiamondSucessDialog(getActivity());
        redDiamondShortageDialog=new RedDiamondShortageDialog(getActivity());
        //随意打赏
        ed_customGifCount = relativeLayout.findViewById(R.id.ed_customGifCount);
        tvBtn_customGifCount = relativeLayout.findViewById(R.id.tv_btn_customGifCount);
        relativeLayout.findViewById(R.id.bg_gary).setOnClickListener(this);
        tvBtn_customGifCount.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getStateLayout().showLoadingView();
        // Type 1 marks the first load, so showListData stops neither the refresh indicator nor the
        // load-more indicator for it.
        getPresenter().getListData(page, "", 1);
        giftGivingPopup.getBalance(Integer.parseInt(getSpUid()));
        giftGivingPopup.querylist(Integer.parseInt(getSpUid()));
    }

    @NonNull
    @Override
    public NewCircleAllListPresenter createPresenter() {
        return new NewCircleAllListPresenter(getActivity(), this);
    }

    @Override
    protected void receiveEvent(Event event) {
        switch (event.getCode()) {
            case 7010:
                // autoRefresh starts the refresh layout, which then calls onRefresh through the
                // listener set in initView.
                refreshLay.autoRefresh();
                break;
            case 7012:
                // The bean stays in the field so that a failed send can be repeated with the same
                // content from the failure dialog.
                releaseCircleBean = (ReleaseCircleBean) event.getData();
                getPresenter().sendCircle(releaseCircleBean,6);
                llLoadingSendCircle.setVisibility(View.VISIBLE);
                loadingbarCircle.setMax(100);
                loadingbarCircle.setProgress(0);
                tvSendText.setText("正在发布中...");
                // Starts the MSG_UPDATE loop from 0. On its own it reaches 100 after 20 ticks of
                // 80 ms, about 1.6 s, or it stops sooner once sendCircleSucess sets the bar to
                // 100.
                handler.sendEmptyMessage(MSG_UPDATE);
                break;
        }
    }
    @Override
    protected void receiveStickyEvent(Event event) {
        switch (event.getCode()) {
            case 7003:
                giftGivingPopup.getBalance(Integer.parseInt(getSpUid()));
                break;
        }
        // Removed whatever its code, so the same sticky event is not delivered again.
        EventBusUtil.removeSticky(event);
    }
    @Override
    public void showListData(List<CircleForumBean.ForumDataBean> list, int type
    ) {
        getStateLayout().showSuccessView();
        // The passed list replaces the displayed rows for every type, load-more included, and also
        // becomes data.
        circleAllListAdapter.setNewData(list);
        data = list;
        // Type 3 comes from refresh or from the reload after a post, and type 2 from load-more.
        // Each one stops only its own indicator.
        if (type == 3) {
            refreshLay.finishRefresh();
        }
        if (type == 2) {
            refreshLay.finishLoadmore();
        }
    }

    @Override
    public void showNetErrorView(int code) {
        if (code==1) {
            getStateLayout().showNoNetWokView();
        }else {
            showToast("网络不给力");
        }
        // Code 2 undoes the increment from onLoadmore, so the next load-more asks for the same
        // page again. For example, page 3 fails and drops back to 2, and the next try asks for 3
        // again.
        if (code == 2) {
            page -= 1;
        }
        // Both indicators are finished, whichever request failed.
        refreshLay.finishRefresh();
        refreshLay.finishLoadmore();
    }
    //发布成功
    @Override
    public void sendCircleSucess() {
        // Jumping the bar to 100 also makes the next MSG_UPDATE tick end its loop.
        loadingbarCircle.setProgress(100);
        CommontUtil.lateTime(1000, new TimerListener() {
            @Override
            public void onTimerListener() {
                // This callback runs 1 s later; if the bound bar is null by then, it does nothing.
                if (loadingbarCircle == null) {
                    return;
                }
                //刷新数据
                loadingbarCircle.setMax(100);
                loadingbarCircle.setProgress(0);
                tvSendText.setText("正在加载中...");
                // Second pass: MSG_UPDATE_TWO climbs from 0 while page 1 is reloaded with type 3,
                // so showListData ends the refresh indicator.
                handler.sendEmptyMessage(MSG_UPDATE_TWO);
                page = 1;
                getPresenter().getListData(page, "", 3);
            }
        });
    }

    @Override
    public void sendCircleError() {
        llLoadingSendCircle.setVisibility(View.GONE);
        // Confirming this dialog calls onSureClick, which resends the stored releaseCircleBean.
        NewCommenDialogUtil.getInstance().showDialog(context, "发布失败，是否重新发布圈子？", "重新发布", this, 1);
    }

    @Override
    public void onDestroyView() {
        // Drops pending progress ticks so that neither loop touches views after they are
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    //handler
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Each MSG_UPDATE tick adds 5 and schedules the next tick 80 ms later while the value
            // is below 100. A tick that reads 100 stops the loop.
            if (msg.what ==MSG_UPDATE){
                int status=loadingbarCircle.getProgress();
                if (status<100) {
                    status+=5;
                    handler.sendEmptyMessageDelayed(MSG_UPDATE, 80);
                }else {
                    handler.removeMessages(MSG_UPDATE);
                }
                loadingbarCircle.setProgress(status);
            }
            // MSG_UPDATE_TWO goes 0, 8, …, 96, then 104, which the ProgressBar clamps to its max
            // of 100. The next tick reads 100, hides the banner, shows the success dialog and
            // stops, about 14 ticks in all.
            if (msg.what==MSG_UPDATE_TWO){
                int status=loadingbarCircle.getProgress();
                if (status<100) {
                    status+=8;
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_TWO, 80);
                }else {
                    llLoadingSendCircle.setVisibility(View.GONE);
                    SucessDialog.getInstance().showDialog("发送成功",context,R.layout.view_sucess,0);
                    handler.removeMessages(MSG_UPDATE_TWO);
                }
                loadingbarCircle.setProgress(status);
            }
        }
    };

    @Override
    public void likeOrDisLike(int type, String isConcern, String msg) {

        hideLoadingView();
        // Writes the new follow state onto allfindBean, the bean from the last follow click, then
        // redraws the row at followPosition.
        if (msg.equals("")) {
            allfindBean.setIsConcern(Integer.parseInt(isConcern));
        } else {
            allfindBean.setIsConcern(Integer.parseInt(isConcern));
        }
        circleAllListAdapter.notifyItemChanged(followPosition);
    }

    @Override
    public void isLikeSuccess(int position) {
        // Updates the row's views in place instead of rebinding the row, then stores the new state
        // in the bean.
        TextView view = (TextView) circleAllListAdapter.getViewByPosition(rvAll, position, R.id.tv_count_like);
        ImageView  imageView= (ImageView) circleAllListAdapter.getViewByPosition(rvAll, position, R.id.iv_like);
        String praiseCountString = String.valueOf(data.get(position).getPraiseCount());
        String isPraise = String.valueOf(data.get(position).getIsPraise());
        // Toggle example: isPraise 0 with 12 praises shows 13 and becomes 1; isPraise 1 with 12
        // praises shows 11 and becomes 0.
        int count = 0;
        if(data.get(position).getIsPraise()==1){
            count = Integer.parseInt(praiseCountString)-1;
            isPraise = "0";
        }
        if(data.get(position).getIsPraise()==0){
            count = Integer.parseInt(praiseCountString)+1;
            isPraise = "1";
        }
        view.setText(count + "");
        // The icon is chosen from the old isPraise, because the bean is only updated after this.
        if (1 != data.get(position).getIsPraise()) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.action_like));
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.like_detail));
        }
        data.get(position).setIsPraise(Integer.parseInt(isPraise));
        data.get(position).setPraiseCount(count);
    }

    @Override
    public void publishCommentSuccess() {
        hideLoadingView();
        // Adds one to the comment count on the row the comment was published on, without
        // reloading the list.
        CircleForumBean.ForumDataBean forumDataBean = circleAllListAdapter.getData().get(commentPosition);
        forumDataBean.setCommentCount(forumDataBean.getCommentCount()+1);
        circleAllListAdapter.notifyItemChanged(commentPosition);
        SucessDialog.getInstance().showDialog("评论成功", context, R.layout.view_sucess,0);
    }

    @Override
    public void showCircleAlert() {
        // The dialog's only wired button closes it and opens the membership upgrade screen.
        DialogUtil.getInstance().showDialog(context, R.layout.dialog_circle_friend, new DialogUtil.ViewInterface() {
            @Override
            public void getChildView(View view) {
                Button btnLookMember = view.findViewById(R.id.tv_look_member);
                btnLookMember.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.getInstance().dismissDialog();
                        NavigationUtil.getInstance().toMembershipUpAct(context);
                    }
                });
            }
        }, false);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // With nothing loaded there is no last id to send, so the indicator is closed at once and
        // page stays unchanged.
        if (data == null || data.isEmpty()) {
            refreshLay.finishLoadmore();
            return;
        }
        page += 1;
        // Sends the id of the last loaded item along with the next page number.
        getPresenter().getListData(page, String.valueOf(data.get(data.size() - 1).getId()), 2);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh restarts from page 1 with an empty last id and type 3.
        page = 1;
        getPresenter().getListData(page, "", 3);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        followPosition = position;
        switch (view.getId()) {
            case R.id.iv_circle://圈子头像
                TraceUtils.traceEvent("103010005100090000","点击头像、昵称");
                getPresenter().toPerson(position);
                break;
            case R.id.ll_parent:
                getPresenter().toCircleDetail(position,false);
                break;
            case R.id.iv_gif_like://点赞或取消点赞
                TraceUtils.traceEvent("1030100051000170000","点击赞按钮");
                getPresenter().isLike(position);
                break;
            case R.id.circle_tv_guanzhu://点击关注
                // The follow button checks the tapped row. An isConcern of 1 opens a confirm popup
                // whose sure button calls follow; any other value calls follow at once.
                allfindBean = circleAllListAdapter.getData().get(position);
                //判断是否关注
                if(1==allfindBean.getIsConcern()){
                    commonPopupWindow = new CommonPopupWindow.Builder(context)
                            .setView(R.layout.new_circle_all_popup_window)
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setAnimationStyle(R.style.popwin_liebiao_style)
                            .setViewOnclickListener(this)
                            .setOutsideTouchable(true)
                            .create();
                    commonPopupWindow.showPopAtPatentDown(getActivity().getWindow().getDecorView());
                }else {
                    getPresenter().follow(allfindBean);
                }
                break;
            case R.id.circle_item_normal_tv_comment://弹出键盘、并且开始评论
                TraceUtils.traceEvent("1030100051000200000","点击评论输入框");
                TraceUtils.traceEvent("1030100051000180000","点击评论按钮");
                // showKeyboard keeps this position for its publish button.
                showKeyboard(position, view);
                break;
            case R.id.circle_item_normal_ll_all_comment:
                getPresenter().toCircleDetail(position,true);
                break;
            case R.id.circle_item_normal_gift://送礼
                TraceUtils.traceEvent("1030100051000210000","点击送礼按钮");
                // Kept in allfindBean so that the custom count panel can reopen the popup for the
                // same post.
                allfindBean = circleAllListAdapter.getData().get(position);
                giftGivingPopup.show(allfindBean.getUserId(),1,allfindBean.getId());
                break;
            case R.id.ll_shair:
                // Share falls back to a fixed title, summary and image. Non-empty post text
                // replaces the title, and the first detail image replaces the picture when the url
                // list has one.
                String title="Have Fun Together";
                String summary="这么棒的瞬间一定要给你看看";
                String picurl = "https://cdn.example/images/logo.png";
                if (!TextUtils.isEmpty(data.get(position).getForumContent())) {
                    title = data.get(position).getForumContent();
                }
                if (data.get(position).getForumFileDto().getDetailUrl() != null && data.get(position).getForumFileDto().getDetailUrl().getUrlList().size() > 0) {
                    picurl = data.get(position).getForumFileDto().getDetailUrl().getUrlList().get(0);
                }
                TraceUtils.traceEvent("1030100051000190000","点击分享按钮");
                ShairUtils.toCircleMessage(getActivity(), title, summary, picurl, data.get(position).getId());
                break;
        }

    }

    @Override
    public void onReload() {
        initData();
    }

    @Override
    public void onSureClick(int type) {
        // The type argument is ignored. Any confirmation resends the stored releaseCircleBean and
        // restarts the progress animation, just as a new publish event does.
        getPresenter().sendCircle(releaseCircleBean,6);
        llLoadingSendCircle.setVisibility(View.VISIBLE);
        loadingbarCircle.setMax(100);
        loadingbarCircle.setProgress(0);
        tvSendText.setText("正在发布中...");
        handler.sendEmptyMessage(MSG_UPDATE);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Runs when the follow confirm popup is built, and wires its cancel and sure buttons to
        // onClick.
        tvPopupSure = view.findViewById(R.id.new_circle_popup_window_sure);
        tvPopupCancel = view.findViewById(R.id.new_circle_popup_window_cancel);
        tvPopupCancel.setOnClickListener(this);
        tvPopupSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_circle_popup_window_cancel:
                commonPopupWindow.dismiss();
                break;
            case R.id.new_circle_popup_window_sure:
                // follow receives the same allfindBean whose isConcern of 1 opened this popup.
                getPresenter().follow(allfindBean);
                commonPopupWindow.dismiss();
                break;
            case R.id.tv_btn_customGifCount:
                // Custom gift count: empty text and text that fails parsing both only show a toast
                // and leave the panel open.
                String count = ed_customGifCount.getText().toString();
                if(TextUtils.isEmpty(count)){
                    showToast("请输入赠送礼物的数值");
                }else {
                    // A value outside the int range or non-digit text gets the same prompt as
                    // empty input.
                    final int lastCount;
                    try {
                        lastCount = Integer.parseInt(count);
                    } catch (NumberFormatException e) {
                        showToast("请输入赠送礼物的数值");
                        break;
                    }
                    //收起键盘
                    CommontUtil.hintKeyBoard(getActivity());
                    relativeLayout.setVisibility(View.GONE);
                    ed_customGifCount.setText("");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            giftGivingPopup.show(allfindBean.getUserId(),1,allfindBean.getId());
                            giftGivingPopup.setGiftCount(String.valueOf(lastCount));
                        }
                    },400);
                }
                break;
            case R.id.bg_gary://黑色背景
                // Tapping the dark backdrop only closes the panel and keyboard; the typed count
                // stays in the field.
                CommontUtil.hintKeyBoard(getActivity());
                relativeLayout.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        // Closing hides the dim background and the keyboard; the keyboard listener then hides the
        // comment bar.
        viewbg.setVisibility(View.GONE);
        hideKeyboard();
    }

    /**
     * 显示键盘
     */
    public void showKeyboard(final int position, View view) {
        // Views are looked up and listeners reset on each call, so the publish button always uses
        // the position of the latest comment click.
        et_content = (EditText) linearLayout.findViewById(R.id.comment_input_dialog_et_content);
        btnPublish = (Button) linearLayout.findViewById(R.id.comment_input_dialog_btn_publish);
        lay_parent =  linearLayout.findViewById(R.id.lay_parent_commont);
        lay_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
        et_content.requestFocus();
        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                TraceUtils.traceEvent("1030100051000230000","输入评论文字后，点击发送");
                // commentPosition is set only when publishing, so publishCommentSuccess increments
                // the row that was actually commented on.
                commentPosition = position;
                publishComment(circleAllListAdapter.getData().get(position).getUserId(),
                        circleAllListAdapter.getData().get(position).getId(), "0");
            }
        });
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        linearLayout.setVisibility(View.VISIBLE);
        // A position of -1 skips scrolling; otherwise the row is moved to the top of the list with
        // zero offset.
        if (position!=-1) {
            rvAll.scrollToPosition(position);
            LinearLayoutManager mLayoutManager =
                    (LinearLayoutManager) rvAll.getLayoutManager();
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
        // Clears any text left from an earlier comment.
        et_content.setText("");
    }
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Relies on et_content, which is assigned only in showKeyboard.
        imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
    }

    /**
     * 发布评论
     */
    private void publishComment(int userId,long id, String type) {

        // Empty text only shows a toast and sends nothing. Otherwise the loading view shown here
        // is hidden again in publishCommentSuccess.
        String comment = et_content.getText().toString();
        if (comment == null || comment.equals("")) {
            ToastUtils.show(getActivity(), "评论内容不能为空");
        } else {


            showLoadingView();
            // The user id goes out as a string, and type is passed as given: "0" from the publish
            // button.
            getPresenter().publishComment(String.valueOf(userId),id, comment, type);
        }
    }
}
