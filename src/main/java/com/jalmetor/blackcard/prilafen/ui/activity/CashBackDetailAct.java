/*
 * Shows a paged list of account log entries in a RecyclerView with pull-to-refresh and load-more.
 * Every request goes through TurnClassHttpForJava.acctlog with a page size of "5" and a request
 * code: 1 for a first page (initial load or refresh) and 2 for a later page. On success the
 * callbacks branch on that code, replacing the list for 1 and appending for 2. On failure or
 * network error the spinners stop, and a failed load-more rolls the page counter back.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.prilafen.model.AcctlogBean;
import com.jalmetor.blackcard.prilafen.ui.adapter.CashBackDetailsAdapter;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class CashBackDetailAct extends MBaseActivity implements OnRefreshLoadmoreListener, OnNetResultListener {

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout refreshLay;
    private CashBackDetailsAdapter cashBackDetailsAdapter;
    /**
     * Gathers every loaded page; the adapter is handed this same list after each success.
     */
    private List<AcctlogBean.DataBean> list;
    /**
     * One-based page of the latest request; it is raised before a load-more is sent and lowered
     * again if that request fails.
     */
    private int page = 1;

    @Override
    protected void initView() {
        refreshLay.setOnRefreshLoadmoreListener(this);
        setPageTtile("提现明细");
        // The loading view stays until the first callback of any kind, and each callback switches
        // to the success view.
        getStateLayout().showLoadingView();
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        cashBackDetailsAdapter = new CashBackDetailsAdapter(R.layout.item_rechargedetail);
        rvComment.setAdapter(cashBackDetailsAdapter);
        list = new ArrayList<>();
    }

    @Override
    protected void initData() {

        page = 1;
        // Code 1 marks a first-page load, so onSuccessfulListener clears earlier entries.
        TurnClassHttpForJava.acctlog(String.valueOf(page), "5", 1, this, CashBackDetailAct.this);


    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page is raised before sending: from page 2 the request asks for page 3, and if it
        // fails onRequestFailed drops back to 2 so the next load-more retries page 3.
        page++;
        TurnClassHttpForJava.acctlog(String.valueOf(page), "5", 2, this, CashBackDetailAct.this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        TurnClassHttpForJava.acctlog(String.valueOf(page), "5", 1, this, CashBackDetailAct.this);
    }

    @Override
    public void onSuccessfulListener(String result, int code) {
        // Both finish calls are made because the callback cannot tell which gesture started the
        // request.
        refreshLay.finishLoadmore();
        refreshLay.finishRefresh();
        getStateLayout().showSuccessView();
        AcctlogBean acctlogBean = GsonSingle.getGson().fromJson(result, AcctlogBean.class);

        //清除原来的
        if (code == 1 && list != null && list.size() > 0) {
            // Only a code-1 response clears; code-2 pages append, so two pages of 5 entries give
            // 10 rows.
            list.clear();
        }
        // Missing or empty data adds nothing, but the adapter is still reset with the list, so a
        // refresh that returns nothing leaves an empty list.
        if (acctlogBean.getData() != null && acctlogBean.getData().size() > 0) {
            list.addAll(acctlogBean.getData());
        }
        cashBackDetailsAdapter.setNewData(list);

    }

    @Override
    public void onFailureListener(String message, int code) {
        showToast(message);
        onRequestFailed(code);
    }

    private void onRequestFailed(int code) {
        refreshLay.finishLoadmore();
        refreshLay.finishRefresh();
        getStateLayout().showSuccessView();
        // Only a failed load-more (code 2) rolls back, and never below page 1.
        if (code == 2 && page > 1) {
            page--;
        }
    }

    @Override
    public void onNetworkErrorListener(int code) {
        showToast("网络不给力");
        onRequestFailed(code);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_cash_back_detail;
    }
}
