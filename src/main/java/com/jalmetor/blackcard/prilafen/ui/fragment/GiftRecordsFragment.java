/*
 * Shows one month of gift reward records in a pull-to-refresh list, as a page of the hosting
 * GiftRecordsActivity. Every query sends gift type "2" and a request type: 1 from initData, 2 from
 * onRefresh or refreshData, 3 from onLoadmore. ReceiverGiftPresenter answers through showData,
 * which passes the list to the adapter, updates the activity's empty view and diamond total, and
 * ends the refresh or load-more animation for that request type. page, strDate and data are shared
 * across these callbacks.
 */
package com.jalmetor.blackcard.prilafen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPFragment;
import com.jalmetor.blackcard.prilafen.model.GiftRecordsBean;
import com.jalmetor.blackcard.prilafen.presenter.ReceiverGiftPresenter;
import com.jalmetor.blackcard.prilafen.ui.activity.GiftRecordsActivity;
import com.jalmetor.blackcard.prilafen.ui.adapter.GiftRecordsAdapter;
import com.jalmetor.blackcard.prilafen.ui.view.ReceiverGiftView;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GiftRecordsFragment extends MBaseMVPFragment<ReceiverGiftView,ReceiverGiftPresenter> implements ReceiverGiftView, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener{
    @BindView(R.id.fragment_gift_records)
    RecyclerView rcGift;
    @BindView(R.id.refreshLay)
    SmartRefreshLayout refreshLay;
    /**
     * Adapter list, and the list that item clicks and the load-more cursor read; showData replaces
     * it only when the result has items.
     */
    private List<GiftRecordsBean.RewardRecordBean> data = new ArrayList<>();
    private GiftRecordsAdapter giftRecordsAdapter;
    private GiftRecordsActivity activity;
    /**
     * One-based page, reset to 1 by refresh and refreshData; three load-mores after the first load
     * send page 4.
     */
    private int page = 1;
    private String strDate;
    @Override
    protected int setLayout() {
        return R.layout.fragment_gift_records;
    }

    @Override
    protected void initView(View view) {
        refreshLay.setOnRefreshLoadmoreListener(GiftRecordsFragment.this);
        giftRecordsAdapter = new GiftRecordsAdapter(data);
        giftRecordsAdapter.setOnItemChildClickListener(this);
        giftRecordsAdapter.setGiftType("2");
        rcGift.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcGift.setAdapter(giftRecordsAdapter);
        // This cast only holds when GiftRecordsActivity hosts the fragment; showData and the click
        // handler use this reference.
        activity = (GiftRecordsActivity) getActivity();
        //格式化年月
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        strDate =  sdf.format(new Date());
    }

    @Override
    protected void initData() {
        getStateLayout().showSuccessView();
        showLoadingView();
        // Request type 1 makes showData end neither the refresh nor the load-more animation.
        getPresenter().queryGiftRecords(page,"2",strDate,"",1);
    }
    @NonNull
    @Override
    public ReceiverGiftPresenter createPresenter() {
        return new ReceiverGiftPresenter(this,getActivity());
    }
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills rcGift and refreshLay through GiftRecordsFragment_ViewBinding, which needs the
        // view returned by the base class.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page = page+1;
        String lastRewardId = "";
        if (data.size()>0){
            // The last record's reward id goes along with the page as a cursor; an empty list
            // sends an empty string.
            lastRewardId = data.get(data.size()-1).getRewardId();
        }
        getPresenter().queryGiftRecords(page,"2",strDate,lastRewardId,3);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        getPresenter().queryGiftRecords(page,"2",strDate,"",2);
    }

    @Override
    public void showData(GiftRecordsBean giftbean, int type, List<GiftRecordsBean.RewardRecordBean> data) {
        hideLoadingView();
        if (data.size()>0){
            // A non-empty result shows the activity's empty view only while its current item is 0,
            // then becomes the backing list; a lone record of item type 1 hides that view again.
            if (activity.getCurrentItem() == 0) {
                activity.setEmptyVisible(View.VISIBLE);
            }
            this.data = data;
            if (data.size()==1&&data.get(0).getItemType()==1) {
                activity.setEmptyVisible(View.GONE);
            }
        }else {
            // An empty result gets one record of item type 1 added, so the adapter still receives
            // one row.
            activity.setEmptyVisible(View.GONE);
            GiftRecordsBean.RewardRecordBean giftrecord = new GiftRecordsBean.RewardRecordBean();
            giftrecord.setItemType(1);
            data.add(giftrecord);
        }

        giftRecordsAdapter.setNewData(data);

        // The diamond total changes on first load and refresh, never on load-more, and only while
        // current item is 0.
        if (type!=3) {
            if (activity.getCurrentItem() == 0) {
                //总钻石
                activity.setTvGiftNum(giftbean.getDiamondsCount());
            }
        }

        if (type == 3) {//加载
            refreshLay.finishLoadmore();
        }
        if (type == 2) {//刷新
            refreshLay.finishRefresh();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.item_gift_record_logo:
                // position indexes data, the list last kept by showData.
                NavigationUtil.getInstance().toPerson(data.get(position).getUserId(),getActivity());
                break;
            case R.id.item_gift_record_iv_thanks:
                activity.presentGift(data.get(position),4);
                break;
        }
    }

    public void refreshData(String strDate) {
        page = 1;
        this.strDate = strDate;
        // Lets the host switch month: paging restarts and request type 2 makes showData end a
        // refresh animation.
        getPresenter().queryGiftRecords(page,"2",strDate,"",2);
    }

    public String  getDate() {
        return  strDate;
    }
}
