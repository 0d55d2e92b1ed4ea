/*
 * Presenter for the personal page. It loads the page's data through TurnClassHttp and receives the
 * result as listener, and it also opens a web page and the QianBaoActivity screen. getData tags
 * its request with code 1 and getRefreshData with code 2. Both results reach showDataFromNet under
 * code 1, so the view handles a refresh exactly like a first load.
 */
package com.jalmetor.blackcard.my.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mwebview.NormalWebActivity;
import com.jalmetor.blackcard.my.view.MineView;
import com.jalmetor.blackcard.newmain.QianBaoActivity;
import com.jalmetor.blackcard.widget.StateLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MinePresenter implements IBasePresenter<MineView>,OnNetResultListener {

    private Activity activity;
    private MineView mineView;
    private StateLayout stateLayout;

    public MinePresenter(MineView mineView, Activity activity,StateLayout stateLayout) {
        this.mineView = mineView;
        this.activity = activity;
        this.stateLayout = stateLayout;
        this.attachView(mineView);
    }
    @Override
    public void attachView(MineView view) {
        mineView= view;
    }

    @Override
    public void detachView() {
        mineView= null;
    }

    @Override
    public void onSuccessfulListener(String results, int CallbackCode) {
        switch (CallbackCode){
            case 1://我的网络请求
                // If the view was detached before the first load returned, a retry page is shown
                // in the state layout instead. Pulling to refresh on that page calls getData
                // again.
                if (mineView==null){
                    View view = LayoutInflater.from(activity).inflate(R.layout.common_pageerror_refresh, null);
                    RefreshLayout mRefreshLayout = view.findViewById(R.id.refreshLayout);
                    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshLayout) {
                            getData();
                        }
                    });
                    stateLayout.showEmptyView(view);
                }else {
                    mineView.showDataFromNet(results, CallbackCode);
                }
                break;
            case 2:
                // Passed as 1, not 2, so refreshed data arrives under the same code as the first
                // load.
                mineView.showDataFromNet(results, 1);
                break;
        }
    }

    @Override
    public void onFailureListener(String msg, int CallbackCode) {
        mineView.showMessage(msg);
    }

    @Override
    public void onNetworkErrorListener(int Code) {
        // Passes the error code through unchanged.
        mineView.showNetErrorView(Code);
    }

    /**
     * 我的网络请求
     */
    public void getData() {
        TurnClassHttp.mine(1,activity,this);
    }

    public void getRefreshData() {
        TurnClassHttp.mine(2,activity,this);
    }

    /**
     * 黑呀仕开通
     */
    public void toHeiyoashi() {
        // Both extras are passed as strings, including the numeric code.
        Intent intent = new Intent(activity, NormalWebActivity.class);
        intent.putExtra("code","9");
        intent.putExtra("url","https://www.vendor.example/mobile.php/Key");
        activity.startActivity(intent);
    }


    public void toYue() {
        // Starts QianBaoActivity with no extras.
        Intent i = new Intent(activity, QianBaoActivity.class);
        activity.startActivity(i);
    }
}
