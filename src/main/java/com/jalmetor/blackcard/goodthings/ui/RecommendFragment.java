/*
 * Shows the recommend tab: a horizontal new-item list, an overlapping carousel, banners, category
 * sections and a two-column grid of all goods with pull-to-refresh and load-more. Presenter
 * replies arrive in showDataFromNet under a type code: 1 fills the four upper lists, 2 replaces
 * the goods grid and 3 appends a page to it. The page field is shared by initData, onRefresh,
 * onLoadmore and showNetErrorView, and it tracks the last goods page requested. Clicks either go
 * to presenter navigation, open NewAllgoodsListActivity, or post a "four" EventBus event that
 * NewSelectionFragment uses to switch tabs.
 */
package com.jalmetor.blackcard.goodthings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.library.banner.layoutmanager.CenterScrollListener;
import com.example.library.banner.layoutmanager.OverFlyingLayoutManager;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPFragment;
import com.jalmetor.blackcard.goodthings.adapter.AllgoodsAdapter;
import com.jalmetor.blackcard.goodthings.adapter.BannerAdapter;
import com.jalmetor.blackcard.goodthings.adapter.RecommentAdapter;
import com.jalmetor.blackcard.goodthings.adapter.Typeadapter;
import com.jalmetor.blackcard.goodthings.bean.GoodThingsBean;
import com.jalmetor.blackcard.goodthings.bean.RecommentBean;
import com.jalmetor.blackcard.goodthings.presenter.RecommendPresenter;
import com.jalmetor.blackcard.goodthings.view.RecommendView;
import com.jalmetor.blackcard.meventbus.NormalEventBean;
import com.jalmetor.blackcard.minterface.MyItemClickListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.TextViewUtil;
import com.jalmetor.blackcard.privilege.adapter.HaoWuAdapter;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.widget.ScrollRecyclerView;
import com.jalmetor.blackcard.widget.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommendFragment extends MBaseMVPFragment<RecommendView, RecommendPresenter> implements RecommendView, OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemClickListener, MyItemClickListener {

    @BindView(R.id.rv_ruijian)
    ScrollRecyclerView rvRuijian;
    @BindView(R.id.recycler_banner)
    ScrollRecyclerView recyclerBanner;
    @BindView(R.id.rv_banner)
    RecyclerView rvBanner;
    @BindView(R.id.rv_fenlei)
    RecyclerView rvFenlei;
    @BindView(R.id.rv_all)
    RecyclerView rvAll;
    @BindView(R.id.newTuijian)
    TextView newTuijian;
    @BindView(R.id.zhen)
    TextView zhen;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLay;
    private RecommentAdapter recommentAdapter;
    private BannerAdapter bannerAdapter;
    private Typeadapter typeadapter;
    private RecommentBean recommentBean;
    private List<RecommentBean.DataBean.TuijianBean.WtListBean> beans;
    private GoodThingsBean goodThingsBean;
    private AllgoodsAdapter allgoodsAdapter;
    private List<GoodThingsBean.DataBean> dataBeanList;
    private int page;
    private HaoWuAdapter wuAdapter;
    Unbinder unbinder;
    Unbinder unbinder1;

    /**
     * Stores the id under the "channelsId" argument. NewSelectionFragment creates this fragment
     * with "20" as its first tab.
     */
    public static RecommendFragment getCommentFragment(String types) {
        RecommendFragment commentFragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelsId", types);
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView(View view) {
        TextViewUtil.boldTv(newTuijian);
        TextViewUtil.boldTv(zhen);
        rvRuijian.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recommentAdapter = new RecommentAdapter(R.layout.item_recomment);
        rvRuijian.setAdapter(recommentAdapter);
        recommentAdapter.setOnItemClickListener(this);
        OverFlyingLayoutManager manager = new OverFlyingLayoutManager(0.8f, 445, 0);
        wuAdapter = new HaoWuAdapter(R.layout.item_image_over);
        wuAdapter.setOnItemClickListener(this);
        recyclerBanner.setLayoutManager(manager);
        recyclerBanner.setAdapter(wuAdapter);
        recyclerBanner.addOnScrollListener(new CenterScrollListener());
        rvBanner.setLayoutManager(new LinearLayoutManager(context));
        bannerAdapter = new BannerAdapter(R.layout.item_banner);
        rvBanner.setAdapter(bannerAdapter);
        // Each list below has nested scrolling turned off, so it does not take part in nested
        // scrolls with its scrolling parent.
        rvBanner.setNestedScrollingEnabled(false);
        bannerAdapter.setOnItemClickListener(this);
        rvFenlei.setLayoutManager(new LinearLayoutManager(context));
        typeadapter = new Typeadapter(R.layout.item_type);
        // Category rows report clicks through both MyItemClickListener and OnItemClickListener,
        // and both end in the same "four" event.
        typeadapter.setMyItemClickListener(this);
        rvFenlei.setLayoutManager(new LinearLayoutManager(context));
        rvFenlei.setAdapter(typeadapter);
        rvFenlei.setNestedScrollingEnabled(false);
        typeadapter.setOnItemClickListener(this);
        refreshLay.setOnRefreshListener(this);
        refreshLay.setOnLoadmoreListener(this);
        // This list backs the goods grid. Case 2 refills it, case 3 grows it and onItemClick reads
        // goods by grid position from it.
        dataBeanList = new ArrayList<>();
        rvAll.setLayoutManager(new GridLayoutManager(context, 2));
        allgoodsAdapter = new AllgoodsAdapter(R.layout.item_commentthings);
        rvAll.setAdapter(allgoodsAdapter);
        allgoodsAdapter.setOnItemClickListener(this);
        rvAll.setNestedScrollingEnabled(false);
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
        getPresenter().getNData();//新品推荐
        // Paging restarts at 1, so a later load-more asks for page 2.
        page = 1;
        getPresenter().getAllData(page, 2);
    }

    @Override
    public void showDataFromNet(String data, int type) {
        getStateLayout().showSuccessView();
        // Every reply stops a running pull-to-refresh, whichever request it answers.
        refreshLay.finishRefresh();
        switch (type) {
            case 1:
                recommentBean = GsonSingle.getGson().fromJson(data, RecommentBean.class);
                // An empty entry with w_id "8888" is appended after the server items. For example,
                // 4 items from the server show as 5, and a click on index 4 opens
                // NewAllgoodsListActivity instead of a detail page.
                beans = recommentBean.getData().getTuijian().getWt_list();
                RecommentBean.DataBean.TuijianBean.WtListBean wtListBean = new RecommentBean.DataBean.TuijianBean.WtListBean();
                wtListBean.setW_id("8888");
                beans.add(wtListBean);
                recommentAdapter.setNewData(beans);
                bannerAdapter.setNewData(recommentBean.getData().getBanner());
                typeadapter.setNewData(recommentBean.getData().getGoodes());
                wuAdapter.setNewData(recommentBean.getData().getCarousel());
                break;
            case 2:
                goodThingsBean = GsonSingle.getGson().fromJson(data, GoodThingsBean.class);
                if (dataBeanList != null) {
                    // Clearing before adding makes case 2 a full replacement. For example, 10 old
                    // goods and a 6-item reply leave exactly 6.
                    dataBeanList.clear();
                }
                dataBeanList.addAll(goodThingsBean.getData());
                allgoodsAdapter.setNewData(dataBeanList);
                break;
            case 3:
                goodThingsBean = GsonSingle.getGson().fromJson(data, GoodThingsBean.class);
                // Case 3 appends without clearing. For example, page 2 with 10 goods after 10
                // shown makes 20, and the footer is closed afterwards.
                dataBeanList.addAll(goodThingsBean.getData());
                allgoodsAdapter.setNewData(dataBeanList);
                refreshLay.finishLoadmore();
                break;
        }
    }

    @Override
    public void showMessage(String string) {
        getStateLayout().showSuccessView();
        showToast(string);
    }

    @Override
    public void showNetErrorView(int type) {
        refreshLay.finishRefresh();
        // A type-1 or type-3 failure only shows a toast and keeps the current content. Type 3 also
        // closes the load-more footer and steps the page back. Any other type swaps the page for
        // the no-network view.
        if (type == 1) {
            showToast("网络不给力");
        } else if (type == 3) {
            // Undoes the increment made in onLoadmore, so the next load-more asks for the same
            // page again. For example, page 2 fails, page goes back to 1, and the next load-more
            // requests 2.
            page--;
            refreshLay.finishLoadmore();
            showToast("网络不给力");
        } else {
            getStateLayout().showNoNetWokView();
        }
    }

    /**
     * Empty results need no handling here, so this callback does nothing.
     */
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
        // Refresh resets paging like initData but keeps the current content on screen instead of
        // showing the loading view.
        getPresenter().getData();//新品推荐刷新
        page = 1;
        getPresenter().getAllData(page, 5);//全部商品
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The counter goes up before the request, and showNetErrorView steps it back if that page
        // fails.
        page++;
        getPresenter().getAllData(page, 3);//全部商品
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked adapter is matched by identity. Each check is a separate if, and at most one
        // can match.
        if (recommentAdapter == adapter) {
            TraceUtils.traceEvent("103010002400030000", "新品推荐商品查看", recommentBean.getData().getTuijian().getWt_list().get(position).getW_title());
            // The appended "8888" entry leads to the full goods list. Any other item opens its
            // detail through the presenter.
            if (beans.get(position).getW_id().equals("8888")) {
                startActivity(new Intent(context, NewAllgoodsListActivity.class));
            } else {
                RecommentBean.DataBean.TuijianBean.WtListBean wtListBean = recommentBean.getData().getTuijian().getWt_list().get(position);
                getPresenter().toDetail(wtListBean.getWel_url(),wtListBean.getW_title(),wtListBean.getW_pic(),wtListBean.getW_title2(),wtListBean.getW_id(),wtListBean.getW_title3());
            }
        }
        if (bannerAdapter == adapter) {
            RecommentBean.DataBean.BannerBean bannerBean = recommentBean.getData().getBanner().get(position);
            getPresenter().toBannerDetail(bannerBean.getB_gone(),bannerBean.getB_url(),bannerBean.getB_name(),bannerBean.getB_img(),bannerBean.getB_param(),"");
            TraceUtils.traceEvent("103010002400050000", "banner点击", bannerBean.getB_name());
        }
        if (typeadapter == adapter) {
            NormalEventBean messageEvent = new NormalEventBean("four");
            // Adds one because tab 0 in NewSelectionFragment is this recommend fragment. For
            // example, category row 0 posts 1 and selects the first CommentFragment.
            messageEvent.setPositon(position+1);
            EventBus.getDefault().post(messageEvent);
        }
        if (allgoodsAdapter == adapter) {
            GoodThingsBean.DataBean dataBean = dataBeanList.get(position);
            getPresenter().toDetail(dataBean.getWel_url(),dataBean.getW_title(),dataBean.getW_pic(),dataBean.getW_title2(),dataBean.getW_id(),dataBean.getW_title3());
        }
        if (wuAdapter == adapter) {
            TraceUtils.traceEvent("103010002400040000", "甄选好物商品查看", recommentBean.getData().getCarousel().get(position).getW_title3());
            // A carousel item whose w_url is "more" opens the full goods list. Other items go to
            // the two-argument toDetail.
            if (recommentBean.getData().getCarousel().get(position).getW_url().equals("more")) {
                startActivity(new Intent(context, NewAllgoodsListActivity.class));
            } else {
               String  w_url=recommentBean.getData().getCarousel().get(position).getW_url();
               String W_id=recommentBean.getData().getCarousel().get(position).getW_id();
               getPresenter().toDetail(w_url,W_id);

            }
        }
    }

    @Override
    public void onItemClick(int position, int pos) {
        NormalEventBean messageEvent = new NormalEventBean("four");
        messageEvent.setPositon(position+1);
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's @BindView fields to the view that the base class returns.
        // onDestroyView releases the binding after the base class finishes.
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder1.unbind();
    }

}
