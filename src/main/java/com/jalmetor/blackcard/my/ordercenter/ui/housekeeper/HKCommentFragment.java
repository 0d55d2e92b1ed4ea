/*
 * Shows one channel's housekeeper orders as a pull-to-refresh, paged list and lets the user open,
 * pay for or delete an order from its row. Requests go through HKPresentener with a flag that
 * comes back in showDataFromNet: 1 replaces the list with page one, 2 appends the next page, and 6
 * confirms a delete, while 3 to 5 tag the yuE, aliPay and wxchatPay calls. The fields orderId,
 * product_name, lastPrice, deleteId and remov carry the tapped row from rightBtnOne to the popup
 * and dialog callbacks. HKDetailActivity sets the shared "hkrefresh" preference after a delete,
 * and onResume turns that into a reload of page one.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.housekeeper;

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
import com.jalmetor.blackcard.commen.mdialog.CommenDialogUtil;
import com.jalmetor.blackcard.commen.popup.CommenPayPopup;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.minterface.TimerListenerHasCode;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.ConvertUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.my.ordercenter.adapter.HKCommentAdapter;
import com.jalmetor.blackcard.my.ordercenter.module.GuanJiaOrderBean;
import com.jalmetor.blackcard.my.ordercenter.presenter.HKPresentener;
import com.jalmetor.blackcard.widget.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for refresh, paging, row taps, the pay popup, the delete dialog
 * and both timer callbacks, so all of them read and write the same fields.
 */
public class HKCommentFragment extends MBaseMVPFragment<MBaseMVPView, HKPresentener> implements
        MBaseMVPView, OnRefreshListener, OnLoadmoreListener
        , BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.OnItemChildClickListener,
        CommenPayPopup.OnPopWindowClickListener, CommenDialogUtil.CallBack, TimerListener, TimerListenerHasCode {

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.refreshLay)
    SmartRefreshLayout refreshLay;
    private HKCommentAdapter hkCommentAdapter;
    private GuanJiaOrderBean guanJiaOrderBean;
    /**
     * Backing list handed to the adapter with setNewData; created in initView, cleared on a
     * page-one reply and appended to on later pages.
     */
    private List<GuanJiaOrderBean.DataBean> dataBeans;
    /**
     * Last page requested; reset to 1 on refresh and raised before each load-more, so starting
     * from 1 the first pull asks for page 2 and the second for page 3.
     */
    private int page;
    /**
     * Channel id read from the "channelsId" argument and sent with every list request.
     */
    private String id;
    Unbinder unbinder;

    /**
     * Holds the row's order_sn, not its order_id; this is the value the three payment calls
     * receive.
     */
    private String orderId;
    private String product_name;
    private String lastPrice;
    private String deleteId;
    /**
     * Adapter position of the row chosen for deletion; onTimerListener removes that index, so it
     * matches the intended row only while the list has not been reloaded in between.
     */
    private int remov;
    @BindView(R.id.v_bg)
    View vBg;
    @BindView(R.id.tv_delete_s)
    TextView tvDeleteS;
    @BindView(R.id.view_emptey)
    LinearLayout viewEmptey;

    /**
     * Stores channelsId in the arguments bundle that initView reads back; a fragment created
     * without these arguments has no bundle to read there.
     */
    public static HKCommentFragment newInstance(String channelsId) {
        HKCommentFragment fragment = new HKCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelsId", channelsId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @NonNull
    @Override
    public HKPresentener createPresenter() {
        return new HKPresentener(context, getActivity(), this);
    }


    @Override
    protected void initView(View view) {
        page = 1;
        rvComment.setLayoutManager(new LinearLayoutManager(context));
        hkCommentAdapter = new HKCommentAdapter(R.layout.comment_item_order_noimage);
        rvComment.setAdapter(hkCommentAdapter);
        dataBeans = new ArrayList<>();
        refreshLay.setOnRefreshListener(this);
        refreshLay.setOnLoadmoreListener(this);
        hkCommentAdapter.setOnItemClickListener(this);
        hkCommentAdapter.setOnItemChildClickListener(this);
        // With this off, reaching the end triggers onLoadmore only once the rows overflow the
        // screen.
        refreshLay.setEnableLoadmoreWhenContentNotFull(false);
        Bundle bundle = getArguments();
        id = bundle.getString("channelsId");
        // After showNetErrorView swaps in the no-network view, its reload action repeats the
        // page-one request.
        getStateLayout().setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        page = 1;
        // Flag 1 sends the reply to the replace-list branch of showDataFromNet; the page argument
        // is fixed at 1 here.
        getPresenter().getDataList(id, 1, 1);
    }


    @Override
    public void showDataFromNet(String responseString, int flag) {
        // Every reply, whatever its flag, clears the loading and error states first.
        getStateLayout().showSuccessView();
        hideLoadingView();
        Gson gson = GsonSingle.getGson();

        switch (flag) {
            case 1:
                refreshLay.finishRefresh();
                // The reply is first read as a BaseBean so that a result other than "1" shows the
                // server message before the full order bean is parsed.
                BaseBean baseBean = GsonSingle.getGson().fromJson(responseString, BaseBean.class);
                if (!baseBean.getResult().equals("1")) {
                    showToast(baseBean.getMsg());
                    return;
                }
                guanJiaOrderBean = gson.fromJson(responseString, GuanJiaOrderBean.class);
                // With null data the previous rows and the empty view stay as they were.
                if (guanJiaOrderBean.getData() == null) {//如果为空时
                    return;
                }
                if (dataBeans != null) {
                    dataBeans.clear();
                }
                dataBeans.addAll(guanJiaOrderBean.getData());
                // The empty view shows only when page one came back with zero rows.
                if (responseString != null && dataBeans.size() != 0) {
                    viewEmptey.setVisibility(View.GONE);
                } else {
                    viewEmptey.setVisibility(View.VISIBLE);
                }
                hkCommentAdapter.setNewData(dataBeans);
                break;
            case 2:
                // Load-more replies are not checked against the result code; null data just stops
                // the loading indicator, and page keeps its raised value.
                guanJiaOrderBean = gson.fromJson(responseString, GuanJiaOrderBean.class);
                if (guanJiaOrderBean.getData() == null) {
                    refreshLay.finishLoadmore();
                    return;
                }
                dataBeans.addAll(guanJiaOrderBean.getData());
                hkCommentAdapter.setNewData(dataBeans);
                refreshLay.finishLoadmore();
                break;
            // A successful delete shows the notice over a dimmed background; after 1500 ms
            // onTimerListener() hides it and removes the row.
            case 6:
                vBg.setVisibility(View.VISIBLE);
                tvDeleteS.setVisibility(View.VISIBLE);
                CommontUtil.lateTime(1500, HKCommentFragment.this);
        }
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    protected int setLayout() {
        return R.layout.view_list_comment;
    }

    @Override
    public void showNetErrorView(int flag) {
        getStateLayout().showNoNetWokView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getPresenter().getDataList(id, 1, 1);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // page is raised before the request, so each pull asks for the page after the last one
        // requested.
        page++;
        getPresenter().getDataList(id, page, 2);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        getPresenter().toDetail(dataBeans.get(position).getOrder_id());
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_stateRightOne:
                rightBtnOne(position);
                break;

        }
    }

    /**
     * Handles a row's first state button: states "0", "2" and "4" open the detail, "1" opens the
     * pay popup and keeps the row's order_sn, name and amount for its callback, and any other
     * state asks to confirm a delete.
     */
    public void rightBtnOne(int position) {
        String state = dataBeans.get(position).getState();
        if (state.equals("0")) {
            getPresenter().toDetail(dataBeans.get(position).getOrder_id());
        } else if (state.equals("1")) {//去支付
            new CommenPayPopup(getActivity(), this, 1).show();
            orderId = dataBeans.get(position).getOrder_sn();
            product_name = dataBeans.get(position).getProduct_name();
            lastPrice = dataBeans.get(position).getOrder_amount();
        } else if (state.equals("2")) {//去查看
            getPresenter().toDetail(dataBeans.get(position).getOrder_id());
        } else if (state.equals("4")) {
            getPresenter().toDetail(dataBeans.get(position).getOrder_id());
        } else {
            remov = position;
            deleteId = dataBeans.get(position).getOrder_id();
            CommenDialogUtil.getInstance().showDialog(context, "删除后订单记录将？", "无法找回，确定删除吗？", this, 1);
        }
    }


    /**
     * CurrntPosition picks the payment: 0 calls yuE with flag 3, 1 calls aliPay with flag 4, 2
     * calls wxchatPay with flag 5, all using the fields rightBtnOne stored.
     */
    @Override
    public void onPopWindowClickListener(View view, int CurrntPosition) {
        switch (CurrntPosition) {
            case 0:
                getPresenter().yuE(3, orderId);
                break;
            case 1:
                getPresenter().aliPay(4, product_name, orderId, lastPrice);
                break;
            case 2:
                // The amount is sent in the smallest currency unit as a whole number. "12.50"
                // becomes 1250, and rounding to the nearest whole number removes float error left
                // after scaling.
                float e = ConvertUtil.convertToFloat(lastPrice) * 100;
                int s = Math.round(e);
                getPresenter().wxchatPay(5, s + "", orderId, product_name);
                break;
        }
    }

    @Override
    public void onSureClick(int flag) {
        // The dialog flag is ignored; the order_id saved in rightBtnOne is deleted with flag 6.
        getPresenter().deleteOrder(6, deleteId);
    }

    @Override
    public void onCansoClick(int flag) {

    }

    /**
     * Runs after the 1500 ms delay that follows a successful delete: drops row remov, refreshes
     * the adapter and hides the notice.
     */
    @Override
    public void onTimerListener() {
        dataBeans.remove(remov);
        hkCommentAdapter.setNewData(dataBeans);
        tvDeleteS.setVisibility(View.GONE);
        vBg.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // HKDetailActivity sets this flag after deleting an order, so returning from it reloads
        // the list here.
        boolean hkrefresh = SpUtil.getBoolean("uerSp", "hkrefresh", false);
        if (hkrefresh) {
            showLoadingView();
            // The flag is cleared before the reload, so each deletion triggers one refresh.
            SpUtil.initEditor("uerSp").putBoolean("hkrefresh",false).commit();
            // Waits 500 ms, then onTimerListener(1) requests page one.
            CommontUtil.lateTimeHasCode(500, HKCommentFragment.this, 1);
        }
    }

    @Override
    public void onTimerListener(int flag) {
        // Only code 1, the one onResume passes, resets paging and reloads page one.
        if (flag == 1) {
            page = 1;
            getPresenter().getDataList(id, 1, 1);
        }
    }
}
