/*
 * Shows a paged ranking list for the forum and user ids taken from the launching Intent, with
 * pull-to-refresh and load-more. initView wires the refresh layout, RecyclerView and adapter and
 * reads the two extras, then initData requests the first page. Every request passes this activity
 * as its result listener, along with a request id: 1 for a fresh first page and 2 for the next
 * page. The callbacks use that id to decide whether to replace or extend dataBeanList and whether
 * to step page back on failure. Tapping an avatar opens that row's user profile.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.prilafen.model.FanContributionListBean;
import com.jalmetor.blackcard.prilafen.ui.adapter.FanContributionAdapter;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：粉丝榜详情
 */

public class FanContributionListAct extends MBaseActivity implements OnRefreshLoadmoreListener,BaseQuickAdapter.OnItemChildClickListener,OnNetResultListener {
    private String forumId;
    private String queryUserId;
    /**
     * Page number of the most recent request; refresh resets it to 1 and load-more raises it
     * before asking.
     */
    int page = 1;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    /**
     * Backing list for the adapter; the result callbacks clear it or add to it, and avatar clicks
     * index into it by adapter position.
     */
    private List<FanContributionListBean.DataBean> dataBeanList ;
    private FanContributionAdapter fanContributionAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLay ;

    @Override
    protected void initView() {
        setPageTtile("粉丝贡献榜");
        refreshLay.setOnRefreshLoadmoreListener(this);
        rvComment.setLayoutManager(new LinearLayoutManager(FanContributionListAct.this));
        fanContributionAdapter = new FanContributionAdapter(R.layout.item_fancontribution);
        rvComment.setAdapter(fanContributionAdapter);
        fanContributionAdapter.setOnItemChildClickListener(this);
        // Created here because the result callbacks and avatar clicks both read this list.
        dataBeanList = new ArrayList<>();
        // getStringExtra gives null for a missing extra, and that null is passed straight into the
        // rank request.
        forumId = getIntent().getStringExtra("forumId");
        queryUserId = getIntent().getStringExtra("queryUserId");
    }

    @Override
    protected void initData() {
        getStateLayout().showLoadingView();
        // Request id 1 marks a first-page load, so the success callback clears the list before
        // adding rows.
        TurnClassHttpForJava.rank(1,page,queryUserId,forumId,this,this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_fan_contribution_list;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request and lowered again if the load-more fails, so the next
        // attempt asks for the same page.
        page++;
        // Request id 2 makes the response extend the list instead of replacing it.
        TurnClassHttpForJava.rank(2,page,queryUserId,forumId,this,this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // With id 1 the arriving page replaces every row loaded so far.
        page=1;
        TurnClassHttpForJava.rank(1,page,queryUserId,forumId,this,this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.circle_image://点击头像
                // The click position is used directly as an index into dataBeanList, and the
                // numeric user id is turned into a string by concatenation.
                NavigationUtil.getInstance().toPerson(dataBeanList.get(position).getUserId()+"",this);
                TraceUtils.traceEvent("103010005600010000", "击头像");
                break;

        }
    }

    @Override
    public void onSuccessfulListener(String content, int id) {
        // Both indicators are stopped, since the same handler serves responses to refresh and to
        // load-more.
        refreshLay.finishRefresh();
        refreshLay.finishLoadmore();
        getStateLayout().showSuccessView();
        // If the data array is null nothing is added, but the adapter is still handed the current
        // list.
        FanContributionListBean bean = GsonSingle.getGson().fromJson(content,FanContributionListBean.class);
        // For a first-page result the old rows go first; for example, after pages 1 and 2 are
        // loaded, a refresh leaves only the new page 1 rows.
        if (id == 1){
            if (dataBeanList!=null||dataBeanList.size()>0){
                dataBeanList.clear();
            }
        }
        if (bean.getData()!=null){
            dataBeanList.addAll(bean.getData());
        }
        // The whole accumulated list is handed over after both first-page and next-page results.
        fanContributionAdapter.setNewData(dataBeanList);
    }


    @Override
    public void onFailureListener(String msg, int id) {
        // For example, a failed request for page 3 leaves page at 2, so the next load-more asks
        // for page 3 again.
        if (id == 2) page--;
        refreshLay.finishRefresh();
        refreshLay.finishLoadmore();
        getStateLayout().showErrorView();
        showToast(msg);
    }

    @Override
    public void onNetworkErrorListener(int id) {
        // Same rollback and UI reset as onFailureListener, but with a fixed message instead of the
        // one from the request.
        if (id == 2) page--;
        refreshLay.finishRefresh();
        refreshLay.finishLoadmore();
        getStateLayout().showErrorView();
        showToast("网络不给力");
    }

    @Override
    protected String getPageId() {
        return "1030100056";
    }

    @Override
    protected String getPageName() {
        return "粉丝贡献榜页面";
    }
}
