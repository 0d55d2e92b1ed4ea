/*
 * Shows one tab of coffee orders, filtered by the channel id from its arguments, and runs the
 * per-order actions: pay, delete and confirm receipt. Every server call goes through the presenter
 * with an integer request code. Every reply comes back to showDataFromNet with that code, which
 * picks the branch: 1 refresh, 2 load-more, 3 to 5 payment, 6 delete, 10 confirm. A tap on an item
 * button stores the order's position, order number and id in fields that the later popup, dialog
 * and reply callbacks read. Two timer callbacks finish the delete and confirm flows after a short
 * delay.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.coffee;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBean;
import com.jalmetor.blackcard.base.newbase.MBaseMVPFragment;
import com.jalmetor.blackcard.base.newbase.MBaseMVPView;
import com.jalmetor.blackcard.coffee.coffeeorder.bean.CoffeelistBean;
import com.jalmetor.blackcard.commen.mdialog.CommenDialogUtil;
import com.jalmetor.blackcard.commen.popup.CommenPayPopup;
import com.jalmetor.blackcard.goodthings.bean.PinganBean;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.minterface.TimerListenerHasCode;
import com.jalmetor.blackcard.mtuils.CoffeelistToArryUtil;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.mwebview.PingAnPayWebView;
import com.jalmetor.blackcard.my.ordercenter.adapter.CFCommentAdapter;
import com.jalmetor.blackcard.my.ordercenter.presenter.CoffeeOrderPresenter;
import com.jalmetor.blackcard.widget.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment implements all these listener interfaces so it can pass itself as the callback to
 * the adapter, the refresh layout, the pay popup, the confirm dialog and both timers.
 */
public class CFCommentFragment extends MBaseMVPFragment<MBaseMVPView, CoffeeOrderPresenter>
        implements MBaseMVPView , BaseQuickAdapter.OnItemChildClickListener
        , OnRefreshLoadmoreListener, CommenPayPopup.OnPopWindowClickListener
        , CommenDialogUtil.CallBack, TimerListener, TimerListenerHasCode {

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout refreshLay;
    /**
     * Last page number loaded so far; it is reset to 1 on refresh and raised only when a load-more
     * reply succeeds.
     */
    private int page;
    private CFCommentAdapter orderListAdapter;
    /**
     * Channel id read from the arguments in initView and sent with every list request.
     */
    private String id;
    /**
     * Backing list handed to the adapter: refresh replies clear and refill it, load-more replies
     * append to it, and the delete timer removes from it.
     */
    private List<CoffeelistBean.DataBean> dataBeanList;
    private CoffeelistBean coffeelistBean;
    Unbinder unbinder;
    @BindView(R.id.v_bg)
    View vBg;
    @BindView(R.id.tv_delete_s)
    TextView tvDeleteS;
    /**
     * Position of the last tapped item. Payment callbacks act on it later,
     * so it must still point at the same order when the reply arrives.
     */
    private int pp;
    /**
     * Fixed when deletion is confirmed, so the removal after the delay targets that order even if
     * another item is tapped in between.
     */
    private String delete_id;
    @BindView(R.id.view_emptey)
    LinearLayout viewEmptey;
    /**
     * Order number and id of the last tapped item: payment requests use the order number, while
     * delete and confirm use the id.
     */
    private String xf_order_sn;
    private String xf_id;


    /**
     * 生成实例
     */
    public static CFCommentFragment newInstance(String channelsId) {
        // The key "channelsId" must match the one read back in initView.
        Bundle args = new Bundle();
        args.putString("channelsId", channelsId);
        CFCommentFragment fragment = new CFCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public CoffeeOrderPresenter createPresenter() {
        return new CoffeeOrderPresenter(this, getActivity(), context);
    }

    @Override
    protected int setLayout() {
        return R.layout.view_list_comment;
    }

    @Override
    protected void initView(View view) {
        page = 1;
        rvComment.setLayoutManager(new LinearLayoutManager(context));
        orderListAdapter = new CFCommentAdapter(R.layout.comment_item_order_coffee);
        rvComment.setAdapter(orderListAdapter);
        dataBeanList = new ArrayList<>();

        refreshLay.setOnRefreshLoadmoreListener(this);
        // Load-more stays off while the items do not fill the screen, so a short list never
        // triggers a page-2 request.
        refreshLay.setEnableLoadmoreWhenContentNotFull(false);
        orderListAdapter.setOnItemChildClickListener(this);
        id = getArguments().getString("channelsId");

        // The retry action of the error state re-runs initData, which restarts from page 1.
        getStateLayout().setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });

    }

    @Override
    protected void initData() {
        // The loading view stays up until a reply makes showDataFromNet switch to the success
        // view, or showNetErrorView shows the no-network view.
        getStateLayout().showLoadingView();
        page = 1;
        getPresenter().getDate(page, id, 1);
    }

    /**
     * resultCode is the code passed to the presenter call that produced this reply; a code with no
     * case only clears the loading views.
     */
    @Override
    public void showDataFromNet(String responseBodyString, int resultCode) {
        Gson gson = GsonSingle.getGson();
        getStateLayout().showSuccessView();
        hideLoadingView();
        switch (resultCode) {
            case 1: // 刷新
                coffeelistBean = gson.fromJson(responseBodyString, CoffeelistBean.class);
                // Clearing before adding means a refresh replaces rather than merges: with 10
                // items shown, a 3-item reply leaves 3.
                dataBeanList.clear();
                dataBeanList.addAll(coffeelistBean.getData());
                if (responseBodyString != null && dataBeanList.size() != 0) {
                    viewEmptey.setVisibility(View.GONE);
                } else {
                    viewEmptey.setVisibility((View.VISIBLE));
                }
                orderListAdapter.setNewData(dataBeanList);
                refreshLay.finishRefresh();
                break;
            case 2: // 加载
                coffeelistBean = gson.fromJson(responseBodyString, CoffeelistBean.class);
                dataBeanList.addAll(coffeelistBean.getData());
                orderListAdapter.setNewData(dataBeanList);
                // page rises only here, after a successful load-more, so a failed one leaves it
                // and the next attempt asks for the same page. From page 1, load-more requests 2,
                // this reply sets page to 2, and the next request asks for 3.
                page++;
                refreshLay.finishLoadmore();
                break;
            case 4: // 支付宝支付
                showToast("付款成功");
                // After a successful payment, the list is serialized with the tapped index pp and
                // sent through putDate, and a pay_success analytics event records the payment
                // type.
                getPresenter().putDate(CoffeelistToArryUtil.listToJosnString(dataBeanList, pp));
                Map<String, String> map = new HashMap<>();
                map.put("payment", "zhifubao");
                MobclickAgent.onEvent(context, "pay_success", map);
                break;
            case 5: // 微信支付
                // Same flow as case 4; only the analytics payment value differs.
                showToast("付款成功");
                getPresenter().putDate(CoffeelistToArryUtil.listToJosnString(dataBeanList, pp));
                Map<String, String> weixin = new HashMap<>();
                weixin.put("payment", "weixin");
                MobclickAgent.onEvent(context, "pay_success", weixin);
                break;
            case 3: // 平安支付
                PinganBean pinganBean = gson.fromJson(responseBodyString, PinganBean.class);
                // Only a result of "1" opens the payment web view with the returned url, passing
                // payCode "3" and the order JSON as extras. Any other result shows the server
                // message, and a null parse shows nothing.
                if (pinganBean != null && pinganBean.getResult().equals("1")) {
                    Intent intent = new Intent(context, PingAnPayWebView.class);
                    intent.putExtra("xh_url", pinganBean.getPay_url());
                    intent.putExtra("payCode", "3");
                    intent.putExtra("json", CoffeelistToArryUtil.listToJosnString(dataBeanList, pp));
                    startActivity(intent);
                } else if (pinganBean != null) {
                    ToastUtils.show(context, pinganBean.getMsg());
                }
                break;
            case 6: // 删除订单
                BaseBean baseBean1 = gson.fromJson(responseBodyString, BaseBean.class);
                // A result of "1" shows the overlay and label; the list is edited only when the
                // timer fires.
                if (baseBean1.getResult().equals("1")) {
                    vBg.setVisibility(View.VISIBLE);
                    tvDeleteS.setVisibility(View.VISIBLE);
                    // The overlay and delete label stay up for 1500 ms. onTimerListener() then
                    // hides them and removes the deleted order locally, without reloading.
                    CommontUtil.lateTime(1500, this);
                } else {
                    vBg.setVisibility(View.GONE);
                    ToastUtils.show(context, baseBean1.getMsg());
                }
                break;
            case 10: // 确认收货
                BaseBean baseBean2 = GsonSingle.getGson().fromJson(responseBodyString, BaseBean.class);
                // On success the whole list is reloaded from page 1 after a delay, through
                // lateRefresh.
                if (baseBean2.getResult().equals("1")) {
                    showToast("确认收货成功");
                    lateRefresh();
                } else {
                    ToastUtils.show(context, baseBean2.getMsg());
                }
                break;
        }
    }

    /**
     * Shows the loading view; after 1000 ms, onTimerListener(int) calls onRefresh, which reloads
     * page 1 with request code 1.
     */
    private void lateRefresh() {
        showLoadingView();
        CommontUtil.lateTimeHasCode(1000, this, 1);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showMessage(String message) {
        // Ends a pending load-more so the footer stops spinning; page is left unchanged.
        showToast(message);
        refreshLay.finishLoadmore();
    }

    @Override
    public void showNetErrorView(int code) {
        // A pending load-more is ended here as well, so the footer does not keep spinning behind
        // the error view.
        getStateLayout().showNoNetWokView();
        refreshLay.finishLoadmore();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The popup, dialog and reply callbacks read these fields later, so they must be set
        // before any branch below opens one.
        pp = position;
        xf_order_sn = dataBeanList.get(position).getXf_order_sn();
        xf_id = dataBeanList.get(position).getXf_id();
        int xf_state = dataBeanList.get(position).getXf_state();


        // For the first button, xf_state picks the action: 3 asks to delete, 0 opens the payment
        // popup, 2 sends the confirm request, and any other state does nothing.
        switch (view.getId()) {
            case R.id.tv_stateRightOne:
                if (xf_state == 3) {
                    CommenDialogUtil.getInstance().showDialog(context, "删除后订单记录将？", "无法找回，确定删除吗？", this, 1);
                }
                if (xf_state == 0) {
                    new CommenPayPopup(getActivity(), this, 1).show();
                }

                if (xf_state == 2) {
                    showLoadingView();
                    getPresenter().quersh(xf_id, "coffee");
                }

                break;
            case R.id.tv_stateRightSecond:
                // For state 0 the second button only shows a toast; no request is sent.
                if (xf_state == 0) {
                    showToast("取消订单");
                }
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // page is raised when the reply arrives, so the first load-more asks for page 2.
        getPresenter().getDate(page + 1, id, 2);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts paging, and the reply with code 1 replaces the list.
        page = 1;
        getPresenter().getDate(page, id, 1);
    }

    @Override
    public void onPopWindowClickListener(View view, int position) {
        // Popup positions 0, 1 and 2 map to request codes 3, 4 and 5, which are the payment cases
        // in showDataFromNet. All of them use the order number of the last tapped item.
        switch (position) {
            case 0: // 平安支付
                getPresenter().yuE(3, xf_order_sn);
                break;
            case 1: // 支付宝支付
                getPresenter().aliPay(4, xf_order_sn);
                break;
            case 2: //微信支付
                getPresenter().wxchatPay(5, xf_order_sn);
                break;
        }
    }

    @Override
    public void onSureClick(int tag) {
        // tag is ignored; copying the id means later taps cannot change which order is deleted.
        delete_id = xf_id;
        getPresenter().deleteOrder(6, delete_id);
    }

    @Override
    public void onCansoClick(int tag) {

    }

    @Override
    public void onTimerListener() {
        // Hides the overlay and label shown by case 6.
        tvDeleteS.setVisibility(View.GONE);
        vBg.setVisibility(View.GONE);
        // Removes the order whose id was sent for deletion.
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (delete_id != null && delete_id.equals(dataBeanList.get(i).getXf_id())) {
                // Only the first match is removed, and the break stops the index loop once the
                // list has shrunk.
                dataBeanList.remove(i);
                break;
            }
        }
        // The adapter is reset on the same list so it redraws without the removed row; if no id
        // matched, the list is unchanged.
        orderListAdapter.setNewData(dataBeanList);
    }

    @Override
    public void onTimerListener(int code) {
        // code is ignored; the delay started in lateRefresh ends here with a full reload from page
        // 1.
        onRefresh(refreshLay);
    }
}
