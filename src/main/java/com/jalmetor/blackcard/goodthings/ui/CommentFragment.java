/*
 * Paged two-column grid of the goods in one category, whose wt_id comes from the fragment
 * arguments. page is shared state: initData and pull-to-refresh reset it to 1 and replace the
 * list, while load-more increments it first and appends. A failed load-more rolls the increment
 * back. Both outcomes end the refresh or load animation. A tap passes the tapped item to the
 * presenter's toDetail.
 */
package com.jalmetor.blackcard.goodthings.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPFragment;
import com.jalmetor.blackcard.goodthings.adapter.AllgoodsAdapter;
import com.jalmetor.blackcard.goodthings.bean.GoodThingsBean;
import com.jalmetor.blackcard.goodthings.presenter.RecommendPresenter;
import com.jalmetor.blackcard.goodthings.view.RecommendView;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.widget.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 好物甄选里一个分类（wt_id）的页面：该分类商品的两列网格，分页，下拉刷新、上拉加载更多，
 * 点商品进好物详情（与推荐页相同）。
 */
public class CommentFragment extends MBaseMVPFragment<RecommendView, RecommendPresenter> implements RecommendView, OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * 显示类型：1 替换列表（首次加载、刷新），2 追加一页（加载更多）
     */
    private static final int TYPE_REPLACE = 1;
    private static final int TYPE_APPEND = 2;

    private SmartRefreshLayout refreshLay;
    private RecyclerView rvGoods;
    private AllgoodsAdapter allgoodsAdapter;
    /**
     * The same list object is handed to the adapter, so onItemClick's position indexes it
     * directly.
     */
    private List<GoodThingsBean.DataBean> dataBeanList;
    private String wtId;
    /**
     * The page number of the last request. It is only correct after that request succeeds or is
     * rolled back.
     */
    private int page;

    /**
     * 分类 id 放进 arguments，Fragment 重建后仍在
     */
    public static CommentFragment getCommentFragment(String wtId) {
        CommentFragment commentFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        // The category id is stored under "channelsId", and initView reads it back from that key.
        bundle.putString("channelsId", wtId);
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_comment_goods;
    }

    @Override
    protected void initView(View view) {
        // Without arguments the category is "", which is passed to the list request unchanged.
        wtId = getArguments() != null ? getArguments().getString("channelsId", "") : "";
        refreshLay = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        rvGoods = (RecyclerView) view.findViewById(R.id.rv_goods);
        refreshLay.setOnRefreshListener(this);
        refreshLay.setOnLoadmoreListener(this);
        dataBeanList = new ArrayList<>();
        rvGoods.setLayoutManager(new GridLayoutManager(context, 2));
        allgoodsAdapter = new AllgoodsAdapter(R.layout.item_commentthings);
        rvGoods.setAdapter(allgoodsAdapter);
        allgoodsAdapter.setOnItemClickListener(this);
        // Reload from the no-network page restarts at page 1 with the loading view.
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
        page = 1;
        getGoods(TYPE_REPLACE);
    }

    /**
     * 取本分类第 page 页的商品（好物列表接口带 wt_id），结果按 type 交给 showDataFromNet
     */
    private void getGoods(final int type) {
        // The reply is handled inside this callback, not through the presenter. The presenter is
        // only used for opening details.
        TurnClassHttp.getFuLiList(Utils.getUserId(context), Utils.getToken(context), String.valueOf(page), wtId, new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                // refreshLay is nulled in onDestroyView, so a reply that arrives after the view is
                // gone is dropped.
                if (refreshLay == null) {
                    return;
                }
                GoodThingsBean bean = GsonSingle.getGson().fromJson(result, GoodThingsBean.class);
                if ("1".equals(bean.getResult())) {
                    showDataFromNet(result, type);
                } else {
                    refreshLay.finishRefresh();
                    refreshLay.finishLoadmore();
                    // A refused load-more is rolled back so that the next pull asks for the same
                    // page again.
                    if (type == TYPE_APPEND) {
                        page--;
                    }
                    showMessage(bean.getMsg());
                }
            }

            @Override
            public void onError(String result) {
                if (refreshLay == null) {
                    return;
                }
                showNetErrorView(type);
            }
        });
    }

    @Override
    public void showDataFromNet(String data, int type) {
        getStateLayout().showSuccessView();
        GoodThingsBean goodThingsBean = GsonSingle.getGson().fromJson(data, GoodThingsBean.class);
        switch (type) {
            case TYPE_REPLACE:
                // Replace mode clears first. A refresh that returns no data therefore leaves an
                // empty grid.
                dataBeanList.clear();
                if (goodThingsBean.getData() != null) {
                    dataBeanList.addAll(goodThingsBean.getData());
                }
                allgoodsAdapter.setNewData(dataBeanList);
                refreshLay.finishRefresh();
                break;
            case TYPE_APPEND:
                if (goodThingsBean.getData() != null) {
                    dataBeanList.addAll(goodThingsBean.getData());
                }
                // setNewData gets the same list again after appending, which redraws all of it.
                allgoodsAdapter.setNewData(dataBeanList);
                refreshLay.finishLoadmore();
                break;
        }
    }

    @Override
    public void showMessage(String string) {
        // It switches away from the loading view, so a refused first load shows an empty grid plus
        // the server's message.
        getStateLayout().showSuccessView();
        showToast(string);
    }

    @Override
    public void showNetErrorView(int type) {
        refreshLay.finishRefresh();
        refreshLay.finishLoadmore();
        // 加载更多失败只提示，页码退回，已显示的商品保留；首次加载或刷新失败换成无网络页
        if (type == TYPE_APPEND) {
            page--;
            showToast("网络不给力");
        } else {
            // The no-network view's reload button runs initData, which goes back to page 1.
            getStateLayout().showNoNetWokView();
        }
    }

    @Override
    public void showEmpty() {
    }

    @NonNull
    @Override
    public RecommendPresenter createPresenter() {
        return new RecommendPresenter(this, getActivity(), context);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting page here is what lets load-more start again from page 2.
        page = 1;
        getGoods(TYPE_REPLACE);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // 先加页码再请求，请求的就是新的一页
        page++;
        getGoods(TYPE_APPEND);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GoodThingsBean.DataBean dataBean = dataBeanList.get(position);
        getPresenter().toDetail(dataBean.getWel_url(), dataBean.getW_title(), dataBean.getW_pic(), dataBean.getW_title2(), dataBean.getW_id(), dataBean.getW_title3());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This works together with the null checks in the request callback.
        refreshLay = null;
    }
}
