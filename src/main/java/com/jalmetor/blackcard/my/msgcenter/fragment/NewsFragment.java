/*
 * Shows the news messages page as a paged list with pull-to-refresh and load-more. It uses the
 * same msglist request as the interaction page, but with "8" as the second argument. initView sets
 * up the list, the adapter and the listeners, and initData shows the loading view and fetches page
 * 1. Results arrive in the OnNetResultListener methods, where request type 1 replaces the list and
 * type 2 appends. page counts the pages requested: refresh sets it to 1, load-more raises it
 * before asking, and a failure or network error on a load-more lowers it again. A row click
 * navigates through NavigationUtil using the entry's url and data id.
 */
package com.jalmetor.blackcard.my.msgcenter.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseFragment;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.my.msgcenter.adapter.NewsAdapter;
import com.jalmetor.blackcard.my.msgcenter.bean.NewsBean;
import com.jalmetor.blackcard.widget.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends MBaseFragment implements OnNetResultListener, OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.refreshLay)
    SmartRefreshLayout refreshLay;
    /**
     * The same list object is given to the adapter and read by onItemClick, so positions in both
     * match.
     */
    private List<NewsBean.DataBean> dataBeanList;
    private NewsAdapter newsAdapter;
    /**
     * Last page requested, kept in step with the load-more requests.
     */
    int page;

    public static NewsFragment newInstance(String param) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString("agrs1", param);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(View view) {
        page = 1;
        dataBeanList = new ArrayList<>();
        refreshLay.setEnableRefresh(true);
        refreshLay.setEnableLoadmore(true);
        refreshLay.setOnRefreshListener(this);
        refreshLay.setOnLoadmoreListener(this);
        newsAdapter = new NewsAdapter(R.layout.item_news);
        newsAdapter.setOnItemClickListener(this);
        rvNews.setLayoutManager(new LinearLayoutManager(context));
        rvNews.setAdapter(newsAdapter);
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
        // Page "1" with request type 1, so a successful response replaces whatever is listed.
        TurnClassHttp.msglist("1", "8", 1, context, this);
    }

    @Override
    public void onSuccessfulListener(String response, int requestType) {
        // Content view and indicators are reset first, for either request type.
        getStateLayout().showSuccessView();
        if (refreshLay != null) {
            refreshLay.finishRefresh();
            refreshLay.finishLoadmore();
        }

        NewsBean newsBean = GsonSingle.getGson().fromJson(response, NewsBean.class);
        // Example: after pages 1 and 2 of 10 entries each, the list holds 20. A refresh returning
        // 10 is case 1 and cuts it back to 10, while another load-more of 10 is case 2 and raises
        // it to 30.
        switch (requestType) {
            case 1:

                if (dataBeanList != null) {
                    dataBeanList.clear();
                }
                dataBeanList.addAll(newsBean.getData());
                checkEmpty();
                newsAdapter.setNewData(dataBeanList);
                break;
            case 2:
                dataBeanList.addAll(newsBean.getData());
                checkEmpty();
                newsAdapter.setNewData(dataBeanList);
                break;
        }
    }

    private void checkEmpty() {
        // Checked after the update, so the empty view appears only when no entries remain in
        // total.
        if (dataBeanList.size() == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.common_empty_circlefollow, null);
            getStateLayout().showEmptyView(view);
        }
    }

    @Override
    public void onFailureListener(String message, int requestType) {
        // Falls back to the content view, so entries already shown stay visible.
        getStateLayout().showSuccessView();
        if (refreshLay != null) {
            refreshLay.finishRefresh();
            refreshLay.finishLoadmore();
        }
        // The failed page was never added, so the next load-more asks for it again.
        if (requestType == 2) {
            page--;
        }
    }

    @Override
    public void onNetworkErrorListener(int requestType) {
        getStateLayout().showNoNetWokView();
        // Example: a load-more that raised page to 3 and then hits a network error sets it back to
        // 2, so the next load-more asks for page 3 again.
        if (requestType == 2) {
            page--;
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts paging from page 1 without switching to the loading view.
        page = 1;
        TurnClassHttp.msglist("1", "8", 1, context, this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Raised before the request, so it names the page after the last one loaded.
        page++;
        TurnClassHttp.msglist(String.valueOf(page), "8", 2, context, this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // TextUtils.isEmpty treats null and "" alike, so clicks on rows with either value do
        // nothing.
        if (TextUtils.isEmpty(dataBeanList.get(position).getGm_dataid())) {
            return;
        }
        // Passes the entry's gm_url and gm_dataid, with an empty string as the last argument.
        NavigationUtil.getInstance().toGDDetail(context, dataBeanList.get(position).getGm_url(), dataBeanList.get(position).getGm_dataid(), "");
    }
}
