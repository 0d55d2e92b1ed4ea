/*
 * Shows a paged list of account log entries, with pull-to-refresh and load-more. initView prepares
 * the list and shows a loading state, and initData requests page 1. Refresh requests page 1 and
 * load-more the next page. Each request passes a tag, 1 to replace or 2 to append, which the
 * shared result callbacks get back as method. They use it to decide whether to clear the list and,
 * on failure, whether to roll back the page counter.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.prilafen.model.AcctlogBean;
import com.jalmetor.blackcard.prilafen.ui.adapter.RechargeDetailsAdapter;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 明细
 */
public class RechargeDetailsAct extends MBaseActivity implements OnRefreshLoadmoreListener, OnNetResultListener {


    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.refreshLay)
    SmartRefreshLayout refreshLay;

    /**
     * Entries gathered across loaded pages; this same list object is what the adapter is given on
     * every success.
     */
    private List<AcctlogBean.DataBean> list;
    /**
     * Last requested page, starting at 1; load-more raises it before the request and the failure
     * path lowers it again.
     */
    private int page = 1;
    private RechargeDetailsAdapter rechargeDetailsAdapter;

    @Override
    protected void initView() {

        refreshLay.setOnRefreshLoadmoreListener(this);
        setPageTtile("购买明细");
        // The loading view stays until the first success or failure callback switches to the
        // content view.
        getStateLayout().showLoadingView();

        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rechargeDetailsAdapter = new RechargeDetailsAdapter(R.layout.item_rechargedetail);
        rvComment.setAdapter(rechargeDetailsAdapter);
        list = new ArrayList<>();
    }

    @Override
    protected void initData() {

        page = 1;
        // The int argument 1 comes back as method in the callbacks, so results from this request
        // replace the list.
        TurnClassHttpForJava.acctlog(String.valueOf(page), "1", 1, this, this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Example: with pages 1 and 2 shown, page becomes 3; if the request fails, onRequestFailed
        // brings it back to 2, so the next load-more asks for page 3 again.
        page++;
        TurnClassHttpForJava.acctlog(String.valueOf(page), "1", 2, this, this);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        TurnClassHttpForJava.acctlog(String.valueOf(page), "1", 1, this, this);

    }

    @Override
    public int setLayout() {
        return R.layout.activity_cash_back_detail;
    }

    @Override
    public void onSuccessfulListener(String json, int method) {
        // Both spinners are stopped whichever gesture started the request.
        refreshLay.finishLoadmore();
        refreshLay.finishRefresh();
        getStateLayout().showSuccessView();

        AcctlogBean recallBean = GsonSingle.getGson().fromJson(json, AcctlogBean.class);
        if (method == 1) {
            // 1 为刷新，先清空旧数据；2 为加载更多
            if (list != null && list.size() > 0) {
                list.clear();
            }
        }
        // Missing or empty data adds nothing, so a refresh that returns nothing leaves the list
        // empty.
        if (recallBean.getData() != null && recallBean.getData().size() > 0) {
            list.addAll(recallBean.getData());
        }
        rechargeDetailsAdapter.setNewData(list);
    }

    @Override
    public void onFailureListener(String errorMessage, int method) {
        onRequestFailed(method);
showToast(errorMessage);
    }

    @Override
    public void onNetworkErrorListener(int method) {
        onRequestFailed(method);
showToast("网络不给力");
    }

    /**
     * Failure path shared by both error callbacks. Only a load-more (method 2) undoes its page
     * increment, because a refresh already set page to 1. It stops both spinners and shows the
     * content view even if nothing was loaded.
     */
    private void onRequestFailed(int method) {
        if (method == 2) {
            page--;
        }
        refreshLay.finishLoadmore();
        refreshLay.finishRefresh();
        getStateLayout().showSuccessView();
    }


}
