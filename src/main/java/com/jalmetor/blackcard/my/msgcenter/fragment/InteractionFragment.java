/*
 * Shows the interaction messages page as a list with pull-to-refresh and load-more. initView
 * prepares the list, the adapter and the refresh listeners, and initData shows the loading state
 * and asks for page 1. Results come back through the OnNetResultListener methods: request type 1
 * replaces the list and type 2 appends a page. The page field tracks the last page requested;
 * refresh resets it, load-more raises it before asking, and finishLoading lowers it again when a
 * load-more fails. Clicking a row opens NewFindDetailActivity for that entry.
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
import com.jalmetor.blackcard.my.msgcenter.adapter.InteractionAdapter;
import com.jalmetor.blackcard.my.msgcenter.bean.InteractionBean;
import com.jalmetor.blackcard.widget.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InteractionFragment extends MBaseFragment implements OnNetResultListener, OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rv_interaction)
    RecyclerView rvInteraction;
    @BindView(R.id.refreshLay)
    SmartRefreshLayout refreshLay;

    /**
     * Created once in initView and reused. The adapter is handed this same list on each success,
     * and onItemClick indexes it by row position, so the two stay in step.
     */
    private List<InteractionBean.DataBean> dataBeanList;
    private InteractionAdapter interactionAdapter;
    /**
     * Last page requested. It starts at 1 and is sent as a string on load-more.
     */
    private int page;


    public static InteractionFragment newInstance(String param) {
        InteractionFragment fragment = new InteractionFragment();
        Bundle args = new Bundle();
        // Stores the value under the key "agrs1" in the arguments Bundle, which Android keeps when
        // the fragment is re-created.
        args.putString("agrs1", param);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_interraction;
    }

    @Override
    protected void initView(View view) {

        // Reset here, so a re-created view starts paging again from the first page.
        page = 1;
        dataBeanList = new ArrayList<>();
        refreshLay.setEnableRefresh(true);
        refreshLay.setEnableLoadmore(true);
        refreshLay.setOnRefreshListener(this);
        refreshLay.setOnLoadmoreListener(this);
        interactionAdapter = new InteractionAdapter(R.layout.item_interaction);
        interactionAdapter.setOnItemClickListener(this);
        rvInteraction.setLayoutManager(new LinearLayoutManager(context));
        rvInteraction.setAdapter(interactionAdapter);
        // The reload action repeats the full first-page load, including the loading view.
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
        // Request type 1, so a successful response clears the list before filling it.
        TurnClassHttp.msglist("1", "0", 1, context, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onSuccessfulListener(String response, int requestType) {

        // The status view and both indicators are reset before parsing, whichever action started
        // the request.
        getStateLayout().showSuccessView();
        if (refreshLay != null) {
            refreshLay.finishRefresh();
            refreshLay.finishLoadmore();
        }
        InteractionBean interactionBean = GsonSingle.getGson().fromJson(response, InteractionBean.class);
        // Example: with 10 entries shown, a load-more returning 5 is case 2 and leaves 15, while a
        // refresh returning 5 is case 1 and leaves 5. Any other request type is parsed but changes
        // nothing.
        switch (requestType) {
            case 1:
                if (dataBeanList != null) {
                    dataBeanList.clear();
                }
                dataBeanList.addAll(interactionBean.getData());
                checkEmpty();
                interactionAdapter.setNewData(dataBeanList);
                break;
            case 2:
                dataBeanList.addAll(interactionBean.getData());
                checkEmpty();
                interactionAdapter.setNewData(dataBeanList);
                break;
        }
    }

    private void checkEmpty() {
        // Runs after the list is updated, so a load-more shows the empty view only when the whole
        // list is empty, not merely the new page.
        if (dataBeanList.size() == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.common_empty_circlefollow, null);
            getStateLayout().showEmptyView(view);
        }
    }

    @Override
    public void onFailureListener(String message, int requestType) {
        // Falls back to the content view with a toast, so entries already loaded stay visible.
        showToast(message);
        getStateLayout().showSuccessView();
        finishLoading(requestType);
    }

    @Override
    public void onNetworkErrorListener(int requestType) {
        getStateLayout().showNoNetWokView();
        finishLoading(requestType);
    }

    /**
     * Stops the refresh and load-more indicators and, for a load-more that did not complete,
     * steps the page back so the same page is requested again.
     */
    private void finishLoading(int requestType) {
        // Example: a load-more moves page from 2 to 3; if it fails, page returns to 2, so the next
        // load-more asks for 3 again. The page > 1 check keeps page from dropping below 1.
        if (requestType == 2 && page > 1) {
            page--;
        }
        if (refreshLay != null) {
            refreshLay.finishRefresh();
            refreshLay.finishLoadmore();
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts paging and repeats the first-page request without switching to the loading
        // view.
        page = 1;
        TurnClassHttp.msglist("1", "0", 1, context, this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Raised before the request, so the page asked for is the one after the last one loaded.
        page++;
        TurnClassHttp.msglist(String.valueOf(page), "0", 2, context, this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(context, NewFindDetailActivity.class);
        // The clicked entry's m_dataid travels as the "find_id" extra.
        intent.putExtra("find_id", dataBeanList.get(position).getM_dataid());
        context.startActivity(intent);

    }
}
