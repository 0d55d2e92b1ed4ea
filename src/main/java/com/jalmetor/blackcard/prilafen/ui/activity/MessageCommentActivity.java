/*
 * Shows the user's comment messages as a paged list and marks them read. initView finds the views,
 * and initData attaches MessageCommentAdapter and fires the first page query and a read-status
 * update. Every response comes back through onSuccessfulListener or onFailureListener and is told
 * apart by request code: 1 for the first page, 2 for load-more, 3 for refresh. Codes 1 and 3
 * replace the contents of the shared list, code 2 appends to it, and the same list object is
 * handed back to the adapter each time. The page counter is advanced before a load-more request
 * and rolled back if that request fails.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.prilafen.model.MsgCommentBean;
import com.jalmetor.blackcard.prilafen.ui.adapter.MessageCommentAdapter;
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

public class MessageCommentActivity extends MBaseActivity implements OnRefreshLoadmoreListener, OnNetResultListener {


    private RecyclerView rv_fans;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView tv_count;
    private LoadingView dialog;
    private MessageCommentAdapter messageAdapter;
    private List<MsgCommentBean> list;
    private MsgCommentBean messageBean;
    private TextView tv_k;
    /**
     * Page number for the next request. It starts at 1 and changes only in onRefresh, onLoadmore
     * and the load-more failure path.
     */
    int page = 1;
    private String code;
    private int type;

    @Override
    protected void initView() {
        rv_fans = (RecyclerView) findViewById(R.id.rv_fans);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.sm_fans);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_k = (TextView) findViewById(R.id.tv_k);
    }

    @Override
    protected void initData() {
        setPageTtile("评论");

        dialog = new LoadingView(MessageCommentActivity.this);
        // Pull-to-refresh is turned off, so further pages arrive only through load-more.
        smartRefreshLayout.setEnableRefresh(false);

        list = new ArrayList<>();

        code = getIntent().getStringExtra("code");
        messageAdapter = new MessageCommentAdapter(MessageCommentActivity.this);
        rv_fans.setLayoutManager(new LinearLayoutManager(this));
        rv_fans.setAdapter(messageAdapter);

        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
        getStateLayout().showSuccessView();

        TurnClassHttpForJava.queryComment(page, 1, this, this);
        // Request code 4 matches no case in the response switch, so a successful read update only
        // dismisses the dialog.
        TurnClassHttpForJava.settingRead(1, 4, this, this);
    }


    @Override
    public int setLayout() {
        return R.layout.activity_message2;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        TurnClassHttpForJava.queryPraise(page, 3, this, this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        dialog.show();
        // Incremented before the call and decremented in onFailureListener. For example, page 2
        // becomes 3 for the request and goes back to 2 if it fails, so the next load-more asks for
        // page 3 again.
        page++;
        TurnClassHttpForJava.queryComment(page, 2, this, this);
    }

    @Override
    public void onSuccessfulListener(String resultMessage, int requestCode) {
        BaseBeanForJava<List<MsgCommentBean>> bean;
        View view;
        switch (requestCode) {
            case 1:
            case 3:
                Type type1 = new TypeToken<BaseBeanForJava<List<MsgCommentBean>>>() {
                }.getType();
                bean = GsonSingle.getGson().fromJson(resultMessage, type1);

                // A null body or null data shows an empty-state view in place of the list. The
                // list itself is not cleared on this path.
                if (bean != null && bean.getData() != null) {
                    list.clear();
                    list.addAll(bean.getData());
                    messageAdapter.setList(list);
                } else {
                    view = LayoutInflater.from(MessageCommentActivity.this).inflate(R.layout.item_gift_empty, null);
                    TextView textView = (TextView) view.findViewById(R.id.item_empty);
                    textView.setText("没有评论信息哦");

                    getStateLayout().showEmptyView(view);
                }

                dialog.dismiss();
                break;
            case 2:
                Type type2 = new TypeToken<BaseBeanForJava<List<MsgCommentBean>>>() {
                }.getType();
                bean = GsonSingle.getGson().fromJson(resultMessage, type2);
                // For load-more, null data leaves the list as it is, and no empty view is shown on
                // this path.
                if (bean != null && bean.getData() != null) {
                    list.addAll(bean.getData());
                    messageAdapter.setList(list);
                }
                smartRefreshLayout.finishLoadmore();
                break;
        }
        // Runs for every request code, including 4, which has no case above.
        dialog.dismiss();
    }

    @Override
    public void onFailureListener(String message, int requestCode) {
        ToastUtils.show(MessageCommentActivity.this, message);
        // Only load-more rolls the page back. A failed first load or refresh leaves page
        // unchanged.
        if (requestCode == 2) {
            page--;
            smartRefreshLayout.finishLoadmore();
        }
        dialog.dismiss();
    }

    @Override
    public void onNetworkErrorListener(int requestCode) {
        // Whatever the request code, any network error replaces the screen with the no-network
        // view.
        getStateLayout().showNoNetWokView();
    }
}
