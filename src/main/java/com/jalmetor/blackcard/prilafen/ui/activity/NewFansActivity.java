/*
 * Shows a paged list of fans for the user id passed in the "uid" intent extra, in a RecyclerView
 * inside a SmartRefreshLayout. initData builds the list and adapter, requests page 1 and a
 * settingRead call, and registers the activity as refresh, load-more and network listener.
 * Pull-to-refresh resets page to 1 and asks with id 1; load-more raises page and asks with id 2.
 * onSuccessfulListener parses each reply as a BaseBeanForJava holding a FansForBean list,
 * replacing the shared list for id 1 and appending to it for id 2. The failure callbacks roll page
 * back for id 2.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.prilafen.ui.adapter.NewFansAdapter;
import com.jalmetor.blackcard.circle.bean.FansForBean;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.widget.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝列表
 */
public class NewFansActivity extends MBaseActivity implements OnLoadmoreListener, OnRefreshListener, OnNetResultListener {

    /**
     * Number of the last requested page, starting at 1. It is raised before each load-more and
     * lowered again when that request fails, so the next load-more asks for the same page.
     */
    int page=1;
    /**
     * Shared backing list: it is cleared and refilled on refresh replies and appended to on
     * load-more replies, and each time it is handed whole to the adapter.
     */
    private List<FansForBean> list;
    private FansForBean fansBean;
    private RecyclerView rv_fans;
    private SmartRefreshLayout sm_fans;
    private NewFansAdapter fansAdapter;
    private String uid;
    private LoadingView dialog;

    @Override
    protected void initView() {
        rv_fans = findViewById(R.id.rv_fans);
        sm_fans = findViewById(R.id.sm_fans);
    }

    @Override
    protected void initData() {
        uid = getIntent().getStringExtra("uid");
        SpUtil.getString("uerSp", "uid", "");
        setPageTtile("粉丝");
        dialog = new LoadingView(this);
        list = new ArrayList<>();
        // The fourth argument is 1 here and on refresh and 2 on load-more, matching the ids that
        // onSuccessfulListener and the failure callbacks switch on.
        TurnClassHttpForJava.fansList(2, uid, 1, 1, this, this);
        dialog.show();
        rv_fans.setLayoutManager(new LinearLayoutManager(this));
        fansAdapter = new NewFansAdapter(this);
        rv_fans.setAdapter(fansAdapter);
        sm_fans.setOnLoadmoreListener(this);
        sm_fans.setOnRefreshListener(this);
        getStateLayout().showSuccessView();
        TurnClassHttpForJava.settingRead(4, 3, this, this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        dialog.show();
        // Raised before the request goes out. For example, after page 1 a load-more asks for page
        // 2, and a failure brings page back to 1.
        page++;
        TurnClassHttpForJava.fansList(2, uid, page, 2, this, this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        TurnClassHttpForJava.fansList(2, uid, 1, 1, this, this);
    }

    @Override
    public void onSuccessfulListener(String json, int id) {
        Gson gson = GsonSingle.getGson();
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds FansForBean
        // elements inside the nested list.
        Type type = new TypeToken<BaseBeanForJava<List<FansForBean>>>() {
        }.getType();
        BaseBeanForJava<List<FansForBean>> baseBeanForJava = gson.fromJson(json, type);
        switch (id) {
            case 1://刷新
                // A null or unsuccessful reply leaves the list unchanged, but the refresh
                // indicator and the dialog are still closed.
                if (baseBeanForJava != null && baseBeanForJava.isSuccess()) {
                    if (baseBeanForJava.getData() != null) {
                        list.clear();
                        if (baseBeanForJava.getData() != null) {
                            list.addAll(baseBeanForJava.getData());
                            fansAdapter.setList(list);
                        }
                    }
                }
                sm_fans.finishRefresh();
                dialog.dismiss();
                break;
            case 2://加载
                if (baseBeanForJava != null && baseBeanForJava.isSuccess()) {
                    if (baseBeanForJava.getData() != null) {
                        list.addAll(baseBeanForJava.getData());
                        fansAdapter.setList(list);
                    }
                }
                dialog.dismiss();
                sm_fans.finishLoadmore();
                break;
        }
        // This runs after every reply, including ids the switch does not handle, so the dialog and
        // refresh indicator are closed after any successful callback.
        dialog.dismiss();
        sm_fans.finishRefresh();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_fans2;
    }

    @Override
    public void onFailureListener(String errorMessages, int id) {
        dialog.dismiss();
        sm_fans.finishRefresh();
        // Only a failed load-more rolls page back; a failed refresh leaves page at 1.
        if (id == 2) {
            page--;
            sm_fans.finishLoadmore();
        }
        ToastUtils.show(NewFansActivity.this, "请求服务器失败");
    }

    @Override
    public void onNetworkErrorListener(int id) {
        dialog.dismiss();
        sm_fans.finishRefresh();
        if (id == 2) {
            page--;
            sm_fans.finishLoadmore();
        }
        getStateLayout().showNoNetWokView();
    }
}
