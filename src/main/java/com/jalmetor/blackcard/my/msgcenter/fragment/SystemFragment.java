/*
 * Shows a paged list of system messages and opens a detail screen for the tapped one. initView
 * wires the pull-to-refresh layout, the list and the state layout's reload action. initData,
 * onRefresh and onLoadmore all request through TurnClassHttp.msglist, passing this fragment as the
 * result listener together with a request code: 1 for a first page, 2 for a following page. The
 * callbacks share dataBeanList and page: a code-1 success replaces the list, a code-2 success
 * appends to it, and a failed code-2 request steps page back.
 */
package com.jalmetor.blackcard.my.msgcenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseFragment;
import com.jalmetor.blackcard.circle.ui.NewFindDetailActivity;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.my.msgcenter.adapter.SystemAdapter;
import com.jalmetor.blackcard.my.msgcenter.bean.SystermBena;
import com.jalmetor.blackcard.my.ordercenter.ui.goodthings.GDDetailActivity;
import com.jalmetor.blackcard.my.ordercenter.ui.housekeeper.HKDetailActivity;
import com.jalmetor.blackcard.widget.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统信息
 */
public class SystemFragment extends MBaseFragment implements OnNetResultListener, OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_system)
    RecyclerView rvSystem;
    private SystemAdapter systemAdapter;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout refreshLay;
    /**
     * Holds every loaded message in display order; it is also the list handed to the adapter, so a
     * click position indexes straight into it.
     */
    private List<SystermBena.DataBean> dataBeanList;
    /**
     * Number of the last page asked for; onLoadmore raises it before requesting and the failure
     * callbacks lower it again.
     */
    int page;

    /**
     * Stores the argument in the fragment's Bundle under the key "agrs1".
     */
    public static SystemFragment newInstance(String agrs1) {
        SystemFragment fragment = new SystemFragment();
        Bundle args = new Bundle();
        args.putString("agrs1", agrs1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_system;
    }


    @Override
    protected void initView(View view) {
        // Set here so the first load-more asks for page 2.
        page = 1;
        dataBeanList = new ArrayList<>();

        refreshLay.setEnableRefresh(true);
        refreshLay.setEnableLoadmore(true);
        refreshLay.setOnRefreshListener(this);
        refreshLay.setOnLoadmoreListener(this);

        systemAdapter = new SystemAdapter(R.layout.item_system);
        systemAdapter.setOnItemClickListener(this);
        rvSystem.setLayoutManager(new LinearLayoutManager(context));
        rvSystem.setAdapter(systemAdapter);

        // The reload action reruns the first-page load, which clears the list on success.
        getStateLayout().setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        getStateLayout().showLoadingView();
        // Asks for page "1" with code 1, so a success replaces the rows rather than appending to
        // them.
        TurnClassHttp.msglist("1", "1", 1, context, this);
    }


    @Override
    public void onSuccessfulListener(String result, int code) {
        // Guards against a response arriving after unbind, which sets refreshLay to null.
        if (refreshLay != null) {
            refreshLay.finishRefresh();
            refreshLay.finishLoadmore();
        }
        SystermBena bena = GsonSingle.getGson().fromJson(result, SystermBena.class);
        // Only a first-page response clears old rows; a load-more response (code 2) is added after
        // them, e.g. 10 rows plus a page of 10 gives 20.
        if (code == 1) {
            if (dataBeanList != null) {
                dataBeanList.clear();
            }
        }

        dataBeanList.addAll(bena.getData());
        systemAdapter.setNewData(dataBeanList);
        getStateLayout().showSuccessView();
        // Runs after showSuccessView so that an empty list swaps the success view for the empty
        // one.
        checkEmpty();
    }

    private void checkEmpty() {
        if (dataBeanList.size() == 0) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.common_empty_circlefollow, null);
            getStateLayout().showEmptyView(emptyView);
        }
    }

    @Override
    public void onFailureListener(String result, int code) {
        if (refreshLay != null) {
            refreshLay.finishRefresh();
            refreshLay.finishLoadmore();
        }
        // Undoes the increment from onLoadmore, e.g. page 2 fails and goes back to 1, so the next
        // load-more requests page 2 again; the page > 1 check keeps it at 1 or above.
        if (code == 2 && page > 1) {
            page -= 1;
        }
        showToast(result);
        // The current rows stay on screen after the error toast.
        getStateLayout().showSuccessView();
    }

    @Override
    public void onNetworkErrorListener(int code) {
        // The no-network view's reload runs initData, which restarts from page 1.
        getStateLayout().showNoNetWokView();
        if (code == 2 && page > 1) {
            page -= 1;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets paging so the following load-more starts at page 2; the request uses code 1 and
        // so replaces the list.
        page = 1;

        TurnClassHttp.msglist("1", "1", 1, context, this);

    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page += 1;
        TurnClassHttp.msglist(String.valueOf(page), "1", 2, context, this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // m_ctype picks the screen: "0" or "1" opens NewFindDetailActivity with find_id, "2" opens
        // HKDetailActivity and "3" opens GDDetailActivity, both with id; any other value opens
        // nothing.
        String m_ctype = dataBeanList.get(position).getM_ctype();
        if (m_ctype.equals("0") || m_ctype.equals("1")) {
            Intent intent = new Intent(context, NewFindDetailActivity.class);
            intent.putExtra("find_id", dataBeanList.get(position).getM_dataid());
            context.startActivity(intent);
        }
        if (m_ctype.equals("2")) {
            //管家
            Intent intent = new Intent(context, HKDetailActivity.class);
            intent.putExtra("id", dataBeanList.get(position).getM_dataid());
            context.startActivity(intent);
        }
        if (m_ctype.equals("3")) {
            Intent intent = new Intent(context, GDDetailActivity.class);
            intent.putExtra("id", dataBeanList.get(position).getM_dataid());
            context.startActivity(intent);
        }
    }
}
