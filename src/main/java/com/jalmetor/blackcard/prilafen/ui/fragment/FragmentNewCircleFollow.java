/*
 * Shows a paged, pull-to-refresh list of posts, with a presenter fetching data and calling back
 * into the view methods. Each list request carries a type: 1 for the first load, 2 for load-more,
 * 3 for refresh; showListData and showNetErrorView use it to pick which indicator to stop and,
 * after a failed load-more, to step page back. A child click in a row first records the row in
 * followPosition, which the gift popup's callbacks and the custom-count panel read later.
 * Commenting runs showKeyboard, the publish button, publishComment and then publishCommentSuccess,
 * which updates the row saved in commentPosition.
 */
package com.jalmetor.blackcard.prilafen.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrano.photopicker.widget.SucessDialog;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPFragment;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;
import com.jalmetor.blackcard.prilafen.presenter.NewCircleFllowListPresenter;
import com.jalmetor.blackcard.prilafen.ui.adapter.CircleFllowListAdapter;
import com.jalmetor.blackcard.prilafen.ui.view.NewCirlceFllowView;
import com.jalmetor.blackcard.prilafen.util.EventBusUtil;
import com.jalmetor.blackcard.prilafen.util.business.GiftGivingPopup;
import com.jalmetor.blackcard.prilafen.util.business.RedDiamondShortageDialog;
import com.jalmetor.blackcard.prilafen.util.business.SendRedDiamondSucessDialog;
import com.jalmetor.blackcard.prilafen.widget.ScrollLinearLayoutManager;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.commen.utils.ShairUtils;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.widget.SoftKeyboardStateHelper;
import com.jalmetor.blackcard.widget.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

public class FragmentNewCircleFollow extends MBaseMVPFragment<NewCirlceFllowView, NewCircleFllowListPresenter>
        implements NewCirlceFllowView, OnRefreshLoadmoreListener,
        BaseQuickAdapter.OnItemChildClickListener, StateLayout.OnReloadListener, View.OnClickListener {



    @BindView(R.id.rv_all)
    RecyclerView rvAll;
    @BindView(R.id.refreshLay)
    SmartRefreshLayout refreshLay;

    @BindView(R.id.fragment_all_ll)
    View viewbg;
    @BindView(R.id.fragment_all_tv_gif)
    ImageView fragmentAllTvGif;

    /**
     * 列表Adapter
     */
    private CircleFllowListAdapter circleFllowListAdapter;
    /**
     * 页码
     */
    private int page;
    /**
     * Comment input panel; showKeyboard shows it, and it is hidden again whenever the soft
     * keyboard closes.
     */
    private View linearLayout;
    private TextView tvPopupCancel;
    private TextView tvPopupSure;
    private EditText et_content;
    private Button btnPublish;
    private View lay_parent;
    private RedDiamondShortageDialog redDiamondShortageDialog;
    private SendRedDiamondSucessDialog sendRedDiamondSucessDialog;
    private GiftGivingPopup giftGivingPopup;
    /**
     * Row of the last child click in the list; the gift callbacks and onClick update or read the
     * post at this index.
     */
    private int followPosition;
    /**
     * Row whose comment was last published.
     */
    private int commentPosition;
    /**
     * List last passed to showListData and also handed to the adapter; it is null until the first
     * load, which onLoadmore checks before building its cursor.
     */
    private List<CircleForumBean.ForumDataBean> data;
    /**
     * Panel for typing a custom gift count; it is opened from the gift popup and closed in
     * onClick.
     */
    private View view_custom;
    private EditText  ed_customGifCount;
    private TextView  tvBtn_customGifCount;


    @Override
    protected int setLayout() {
        return R.layout.fragment_all;
    }

    @Override
    protected void initView(View view) {

        linearLayout = view.findViewById(R.id.comment_input_dialog);
        view_custom = view.findViewById(R.id.view_custom);
        rvAll.setLayoutManager(new ScrollLinearLayoutManager(context));
        circleFllowListAdapter = new CircleFllowListAdapter(null);
        rvAll.setAdapter(circleFllowListAdapter);
        rvAll.setNestedScrollingEnabled(false);
        // Both setters register this fragment, so refresh reaches onRefresh and load-more reaches
        // onLoadmore.
        refreshLay.setOnRefreshLoadmoreListener(this);
        refreshLay.setOnLoadmoreListener(this);
        circleFllowListAdapter.setOnItemChildClickListener(this);
        // Pages count from 1; onRefresh resets to it and onLoadmore advances it.
        page = 1;
        getStateLayout().setOnReloadListener(this);
        new SoftKeyboardStateHelper(getActivity().getWindow().getDecorView()).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                // Closing the keyboard by any means hides both the comment panel and the
                // background view viewbg, so neither stays open without a keyboard.
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);

                }
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

                if (viewbg != null) {
                    viewbg.setVisibility(View.GONE);
                }
            }

        });
        // The popup's callbacks run after initView returns, so the dialogs created below exist by
        // the time gift results arrive.
        giftGivingPopup = new GiftGivingPopup(getActivity(), new GiftGivingPopup.OnWindowClickListener() {
            @Override
            public void toRecharge() {
                giftGivingPopup.dismiss();
                // Request code 7003 matches the sticky event code that receiveStickyEvent answers
                // by reloading the balance.
                NavigationUtil.getInstance().toRechargeActvity(getActivity(), 7003);
            }

            @Override
            public void customCountBtn() {
                // Waits 200 ms before showing the custom-count panel and focusing its input for
                // the keyboard.
                CommontUtil.lateTime(200, new TimerListener() {
                    @Override
                    public void onTimerListener() {
                        view_custom.setVisibility(View.VISIBLE);
                        CommontUtil.showKeyboard(ed_customGifCount);
                    }
                });
            }

            @Override
            public void giftGivingSucess(int count, String descrption) {

                // Adds the sent count to the post at followPosition in place and redraws only that
                // row; for example, giftCount 5 plus count 3 becomes 8.
                CircleForumBean.ForumDataBean bean = data.get(followPosition);
                bean.setGiftCount(bean.getGiftCount() + count);
                data.set(followPosition, bean);
                circleFllowListAdapter.notifyItemChanged(followPosition);

                sendRedDiamondSucessDialog.showDialog(descrption);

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

        sendRedDiamondSucessDialog = new SendRedDiamondSucessDialog(getActivity());
        redDiamondShortageDialog = new RedDiamondShortageDialog(getActivity());
        ed_customGifCount = (EditText) view_custom.findViewById(R.id.ed_customGifCount);
        tvBtn_customGifCount = (TextView) view_custom.findViewById(R.id.tv_btn_customGifCount);
        // Both the panel's backdrop and its confirm button are handled by onClick below.
        view_custom.findViewById(R.id.bg_gary).setOnClickListener(this);
        tvBtn_customGifCount.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // The loading view stays until showListData or showNetErrorView replaces it.
        getStateLayout().showLoadingView();
        circleFllowListAdapter.setPresenter(getPresenter());
        // Type 1 with an empty cursor asks for the first page; a network failure on this type
        // shows the full no-network view instead of a toast.
        getPresenter().getListData(page,"",1);
        // getSpUid must hold a decimal integer, or parseInt throws NumberFormatException.
        giftGivingPopup.getBalance(Integer.parseInt(getSpUid()));
        giftGivingPopup.querylist(Integer.parseInt(getSpUid()));

    }

    @NonNull
    @Override
    public NewCircleFllowListPresenter createPresenter() {
        return new NewCircleFllowListPresenter(getActivity(), this);
    }

    @Override
    public void showListData(List<CircleForumBean.ForumDataBean> dataBeanList, int type) {
        // Replaces the adapter's rows with the given list for every type, and keeps the same list
        // in data for later index lookups.
        getStateLayout().showSuccessView();
        circleFllowListAdapter.setNewData(dataBeanList);
        data = dataBeanList;
        if(type==1 || type==3){
            refreshLay.finishRefresh();
        }
        if(type==2){
            refreshLay.finishLoadmore();
        }
    }

    @Override
    public void showNetErrorView(int type) {
        // Only the first load swaps in the no-network page; refresh and load-more failures keep
        // the current rows and show a toast.
        if(type==1){
            getStateLayout().showNoNetWokView();
        }else {
            showToast("网络不给力");
        }
        if (type == 2) {
            // Undoes the increment made in onLoadmore: if page 3 fails, it drops back to 2, so the
            // next load-more asks for 3 again.
            page--;
        }
        // Both are finished whatever the type, so any running refresh or load-more indicator
        // stops, and so is a comment's loading dialog.
        hideLoadingView();
        refreshLay.finishRefresh();
        refreshLay.finishLoadmore();
    }



    @Override
    public void isLikeSuccess(int position) {

        // Toggles the like locally instead of reloading: isPraise 1 with praiseCount 10 becomes 0
        // and 9, and isPraise 0 with 10 becomes 1 and 11.
        TextView viewByPosition = (TextView) circleFllowListAdapter.getViewByPosition(rvAll,
                position, R.id.tv_count_like);
        ImageView viewByPosition1 = (ImageView) circleFllowListAdapter.getViewByPosition(rvAll,
                position,
                R.id.iv_like);
        String praiseCountStr= String.valueOf(data.get(position).getPraiseCount());
        String isPraiseStr= String.valueOf(data.get(position).getIsPraise());
        int praiseCountInt = 0;
        // An isPraise other than 0 or 1 leaves praiseCountInt at 0 and isPraise unchanged, so the
        // row shows 0.
        if (data.get(position).getIsPraise()==1){
            praiseCountInt = Integer.parseInt(praiseCountStr) - 1;
            isPraiseStr= "0";
        }
        if (data.get(position).getIsPraise() ==0){
            praiseCountInt = Integer.parseInt(praiseCountStr) + 1;
            isPraiseStr= "1";
        }
        viewByPosition.setText(praiseCountInt + "");
        // The icon is chosen from the state before the toggle: action_like when the post was not
        // liked, like_detail when it was.
        if (1 != data.get(position).getIsPraise()) {
            viewByPosition1.setImageDrawable(getResources().getDrawable(R.drawable.action_like));
        } else {
            viewByPosition1.setImageDrawable(getResources().getDrawable(R.drawable.like_detail));
        }
        data.get(position).setIsPraise(Integer.parseInt(isPraiseStr));
        data.get(position).setPraiseCount(praiseCountInt);

    }

    /**
     * 评论成功回调
     */
    @Override
    public void publishCommentSuccess() {
        hideLoadingView();
        // Adds one comment to the row the comment was published on, without reloading.
        CircleForumBean.ForumDataBean forumDataBean = circleFllowListAdapter.getData().get(commentPosition);
        forumDataBean.setCommentCount(forumDataBean.getCommentCount()+1);
        circleFllowListAdapter.notifyItemChanged(commentPosition);
        SucessDialog.getInstance().showDialog("评论成功", context, R.layout.view_sucess, 0);

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (data == null || data.isEmpty()) {
            refreshLay.finishLoadmore();
            return;
        }
        // Advanced before the request; showNetErrorView with type 2 steps it back if the request
        // fails.
        page++;
        // Sends the next page number plus the id of the last loaded post as the cursor. With no
        // posts loaded, load-more stops without a request.
        getPresenter().getListData(page,String.valueOf(data.get(data.size()-1).getId()),2);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Type 3 makes showListData stop the refresh indicator, and a failure only shows a toast.
        page = 1;
        getPresenter().getListData(page,"",3);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Recorded for every child click, not only gifts, so the gift callbacks and onClick use
        // the latest tapped row.
        followPosition = position;
        switch (view.getId()) {
            case R.id.circle_item_normal_gift:
                CircleForumBean.ForumDataBean bean = circleFllowListAdapter.getData().get(position);
                giftGivingPopup.show(bean.getUserId(), 1, bean.getId());
                break;
            case R.id.circle_item_normal_ll_all_comment:
                // The comment area and the whole row both open the detail page; they differ only
                // in the boolean passed.
                getPresenter().toCircleDetail(position,true);
                break;
            case R.id.iv_circle:
                TraceUtils.traceEvent("103010005100090000", "点击头像、昵称");
                getPresenter().toPerson(position);
                break;
            case R.id.circle_item_normal_tv_comment:
                TraceUtils.traceEvent("1030100051000180000","点击评论按钮");
                showKeyboard(position, view);
                break;
            case R.id.ll_toLike:
                TraceUtils.traceEvent("1030100051000170000","点击赞按钮");
                getPresenter().isLike(position);
                break;
            case R.id.ll_parent:
                getPresenter().toCircleDetail(position,false);
                break;
            case R.id.ll_shair:
                // Empty post text falls back to a fixed line, and the image falls back to the
                // first detail URL or, when there are no URLs, a fixed logo.
                String shareCont = TextUtils.isEmpty(data.get(position).getForumContent())?"Have Fun Together":data.get(position).getForumContent();
                String shareImage = data.get(position).getForumFileDto().getDetailUrl()!=null && data.get(position).getForumFileDto().getDetailUrl().getUrlList().size()>0?data.get(position).getForumFileDto().getDetailUrl().getUrlList().get(0):"https://cdn.example/images/logo.png";
                ShairUtils.toCircleMessage(getActivity(),shareCont,"这么棒的瞬间一定要给你看看",shareImage,data.get(position).getId());
                break;
        }
    }

    @Override
    public void onReload() {
        // Retrying from the state layout repeats the whole first load, including the balance and
        // gift-list queries, using the current page value.
        initData();
    }

    @Override
    protected void receiveEvent(Event event) {
        if(event.getCode() ==7010){
            // Event 7010 starts a pull-to-refresh, which reaches onRefresh and reloads page 1.
            refreshLay.autoRefresh();
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }
    /**
     * Tapping the background hides it and the keyboard; the keyboard-closed listener then hides
     * the comment panel as well.
     */
    @OnClick({R.id.fragment_all_ll})
    public void onViewClicked() {
        viewbg.setVisibility(View.GONE);
        hideKeyboard();
    }


    /**
     * 显示输入框.
     */
    public void showKeyboard(int position, View view) {
        // These views are looked up on each call, and the publish listener is replaced every time,
        // so publishing always targets the row passed to the latest call.
        et_content = (EditText) linearLayout.findViewById(R.id.comment_input_dialog_et_content);
        et_content.requestFocus();
        btnPublish = (Button) linearLayout.findViewById(R.id.comment_input_dialog_btn_publish);
        lay_parent = linearLayout.findViewById(R.id.lay_parent_commont);
        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Saved before the request so publishCommentSuccess can raise the count on this
                // row.
                commentPosition = position;
                publishComment(String.valueOf(circleFllowListAdapter.getData().get(position).getUserId()), circleFllowListAdapter.getData().get(position).getId(), "0");
            }
        });

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden; the panel is made visible right
        // after.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        linearLayout.setVisibility(View.VISIBLE);
        lay_parent.setOnClickListener(this);
        // A position of -1 leaves the list where it is.
        if (position != -1) {
            rvAll.scrollToPosition(position);
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvAll.getLayoutManager();
            mLayoutManager.scrollToPositionWithOffset(position, 0);     //将选择的item滚到到recyclerView 的顶部
        }
        et_content.setText("");
    }

    /**
     * 隐藏输入框.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
    }
    /**
     * 发表评论
     */
    private void publishComment(String userId, long id, String type) {
        String comentText = et_content.getText().toString();
        // getText().toString() never returns null; only an empty string is rejected, so
        // whitespace-only text is still sent.
        if(comentText==null || comentText.equals("")){
            ToastUtils.show(getActivity(),"评论内容不能为空");
            return;
        }
        // The loading view is hidden by publishCommentSuccess or showNetErrorView.
        showLoadingView();
        getPresenter().publishComment(userId,id,comentText,type);
    }

    @Override
    protected void receiveStickyEvent(Event event) {
        if(event.getCode()== 7003){
            giftGivingPopup.getBalance(Integer.parseInt(getSpUid()));
        }
        // Every sticky event is removed after handling, whatever its code, so it is not delivered
        // again.
        EventBusUtil.removeSticky(event);
    }

    @Override
    public void onClick(View v) {
        // Reads the row at followPosition before the switch, for backdrop and comment-panel clicks
        // too; lay_parent has no case, so its click does nothing else.
        CircleForumBean.ForumDataBean allfindBean = circleFllowListAdapter.getData().get(followPosition);
        switch (v.getId()) {
            case R.id.tv_btn_customGifCount:
                String customCount = ed_customGifCount.getText().toString();
                if(TextUtils.isEmpty(customCount)){
                    showToast("请输入赠送礼物的数值");
                }else {
                    // A value outside the int range or non-digit text gets the same prompt as
                    // empty input.
                    final int lastCount;
                    try {
                        lastCount = Integer.parseInt(customCount);
                    } catch (NumberFormatException e) {
                        showToast("请输入赠送礼物的数值");
                        break;
                    }
                    // For a valid number, the keyboard and panel close and the input clears; after
                    // 400 ms the popup reopens for the same post with that count, so "12" sets a
                    // gift count of 12. Zero or negative numbers also parse and pass through.
                    CommontUtil.hintKeyBoard(getActivity());
                    view_custom.setVisibility(View.GONE);
                    ed_customGifCount.setText("");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            giftGivingPopup.show(allfindBean.getUserId(), 1, allfindBean.getId());
                            giftGivingPopup.setGiftCount(String.valueOf(lastCount));
                        }
                    },400);
                }
              break;
            case R.id.bg_gary:
                // The backdrop only closes the keyboard and panel, keeping the typed number.
                CommontUtil.hintKeyBoard(getActivity());
                view_custom.setVisibility(View.GONE);

                break;
        }
    }
}
