/*
 * Shows a paged list of like messages in a RecyclerView and marks them via settingRead on open.
 * Every request reports back through onSuccessfulListener, onFailureListener or
 * onNetworkErrorListener with a requestCode: 1 for the first page, 2 for load-more and 3 for
 * refresh. Codes 1 and 3 replace the list, and code 2 appends to it. The page field and the
 * loading dialog are shared by these callbacks.
 */
package com.jalmetor.blackcard.circle.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.prilafen.model.NewMessageBean;
import com.jalmetor.blackcard.circle.adapter.MessageAdapter;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.widget.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends MBaseActivity implements OnRefreshLoadmoreListener, OnNetResultListener {


    private RecyclerView rv_fans;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView tv_count, tv_k;
    /**
     * Current page; a failed load-more moves it back one.
     */
    int page = 1;
    private NewMessageBean messageBean;
    private MessageAdapter messageAdapter;
    /**
     * Rows shown by the adapter; replaced for codes 1 and 3, extended for code 2.
     */
    private List<NewMessageBean> list;
    /**
     * Shown only for load-more but dismissed after every successful response.
     */
    private LoadingView dialog;
    private String code;



    @Override
    protected void initView() {
        rv_fans = (RecyclerView) findViewById(R.id.rv_fans);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_layout);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_k = (TextView) findViewById(R.id.tv_k);
    }

    @Override
    protected void initData() {
        setPageTtile("点赞");
        dialog = new LoadingView(this);
        // Pull-to-refresh is off, so the gesture only triggers load-more.
        smartRefreshLayout.setEnableRefresh(false);
        list = new ArrayList<>();
        code = getIntent().getStringExtra("code");
        messageAdapter = new MessageAdapter(this);
        rv_fans.setLayoutManager(new LinearLayoutManager(this));
        rv_fans.setAdapter(messageAdapter);
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);

        // The list view is shown right away instead of a loading state while the first page is
        // fetched.
        getStateLayout().showSuccessView();

        // The second argument is the tag that comes back as requestCode, here 1 for the first
        // page.
        TurnClassHttpForJava.queryPraise(page, 1, this, this);

        // Its response carries code 4, which the switch below ignores through default.
        TurnClassHttpForJava.settingRead(0, 4, this, this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        TurnClassHttpForJava.queryPraise(page, 3, this, this);

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        dialog.show();
        page += 1;
        TurnClassHttpForJava.queryPraise(page, 2, this, this);
    }

    @Override
    public void onSuccessfulListener(String json, int requestCode) {
        switch (requestCode) {
            case 1:
            case 3:
                Type type = new TypeToken<BaseBeanForJava<List<NewMessageBean>>>() {
                }.getType();
                BaseBeanForJava<List<NewMessageBean>> baseBean = GsonSingle.getGson().fromJson(json, type);
                // A missing body or data swaps in an empty-state view, while a non-null but empty
                // list just shows no rows.
                if (baseBean != null && baseBean.getData() != null) {

                    // Clear then add, so the first page and refresh replace rather than append.
                    list.clear();
                    list.addAll(baseBean.getData());
                    messageAdapter.setList(list);
                } else {
                    View view = LayoutInflater.from(MessageActivity.this).inflate(R.layout.item_gift_empty, null);
                    TextView textView = (TextView) view.findViewById(R.id.item_empty);
                    textView.setText("没有点赞信息哦");
                    getStateLayout().showEmptyView(view);
                }
                dialog.dismiss();

                break;
            case 2:
                Type type2 = new TypeToken<BaseBeanForJava<List<NewMessageBean>>>() {
                }.getType();
                BaseBeanForJava<List<NewMessageBean>> baseBean2 = GsonSingle.getGson().fromJson(json, type2);
                if (baseBean2 != null && baseBean2.getData() != null) {
                    // A null result leaves the list as it was, but the load-more indicator still
                    // stops.
                    list.addAll(baseBean2.getData());
                    messageAdapter.setList(list);
                }
                smartRefreshLayout.finishLoadmore();
                break;
            default:
                break;
        }
        // Dismissed again here so every success path, including default, closes the dialog.
        dialog.dismiss();
    }

    @Override
    public void onFailureListener(String errMessage, int requestCode) {
        ToastUtils.show(this, errMessage);
        // Only load-more rolls back the page, so the next attempt asks for the same page again.
        // For example, page 2 fails, page returns to 1, and the next load-more requests 2.
        if (requestCode == 2) {
            page -= 1;
            smartRefreshLayout.finishLoadmore();
            dialog.dismiss();
        }
    }

    @Override
    public void onNetworkErrorListener(int requestCode) {
        // Any request's network error switches to the no-network view, including the settingRead
        // call.
        getStateLayout().showNoNetWokView();
        if (requestCode == 2) {
            page -= 1;
            smartRefreshLayout.finishLoadmore();
            dialog.dismiss();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_message2;
    }
}
