/*
 * Shows a two-column grid of goods loaded page by page from the server, with pull-to-refresh and
 * load-more on the surrounding refresh layout. Request code 1 marks a first-page load whose result
 * replaces the list, and code 2 marks a next-page load whose result is appended. The page counter
 * is shared state: onLoadmore raises it before requesting and finishLoading lowers it again when
 * that request fails, so a retry asks for the same page. Tapping an item records a trace event and
 * opens that item's detail page.
 */
package com.jalmetor.blackcard.goodthings.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.goodthings.adapter.AllgoodsAdapter;
import com.jalmetor.blackcard.goodthings.bean.GoodThingsBean;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多好物
 */

public class NewAllgoodsListActivity extends MBaseActivity implements OnNetResultListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Page number sent with each request, starting at 1; initView and onRefresh reset it to 1.
     */
    private int page;
    private GoodThingsBean goodThingsBean;
    /**
     * Backing list handed to the adapter on every success; onItemClick reads it by adapter
     * position, so it must match what the grid shows.
     */
    private List<GoodThingsBean.DataBean> dataBeanList;
    private AllgoodsAdapter allgoodsAdapter;
    @BindView(R.id.xrv_goodThing)
    RecyclerView xrvGoodThing;
    @BindView(R.id.refreshLay)
    SmartRefreshLayout refreshLay;


    @Override
    public int setLayout() {
        return R.layout.activity_new_allgoods_list;
    }

    @Override
    protected void initView() {
        setPageTtile("好物甄选");
        page=1;
        dataBeanList=new ArrayList<>();
        xrvGoodThing.setLayoutManager(new GridLayoutManager(context,2));
        allgoodsAdapter=new AllgoodsAdapter(R.layout.item_commentthings);
        allgoodsAdapter.setOnItemClickListener(this);
        xrvGoodThing.setAdapter(allgoodsAdapter);

        refreshLay.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void initData() {
        // The first load uses request code 1, so its response goes through the replace branch.
        TurnClassHttp.getFuLiList(String.valueOf(page),1,context,this);
    }

    @Override
    public void onSuccessfulListener(String result, int requesCode) {
        getStateLayout().showSuccessView();
        switch (requesCode){
            case 1:
                goodThingsBean= GsonSingle.getGson().fromJson(result,GoodThingsBean.class);
                // Code 1 clears old rows first, so a refresh replaces the list instead of
                // duplicating it.
                if(dataBeanList!=null){
                    dataBeanList.clear();

                }
                dataBeanList.addAll(goodThingsBean.getData());

                allgoodsAdapter.setNewData(dataBeanList);
                refreshLay.finishRefresh();
                break;
            case 2:
                goodThingsBean= GsonSingle.getGson().fromJson(result,GoodThingsBean.class);
                // Code 2 keeps existing rows; with pages of 10 items, loading page 2 leaves 20
                // rows.
                dataBeanList.addAll(goodThingsBean.getData());
                allgoodsAdapter.setNewData(dataBeanList);
                refreshLay.finishLoadmore();

                break;
        }
    }

    @Override
    public void onFailureListener(String result, int requesCode) {
        getStateLayout().showSuccessView();
        showToast(result);
        finishLoading(requesCode);
    }

    @Override
    public void onNetworkErrorListener(int requesCode) {
        showToast("网络连接失败");
        finishLoading(requesCode);
    }

    /**
     * Ends whichever spinner the failed request started; for code 2 it also undoes the increment,
     * e.g. page 3 falls back to 2 so the next load-more asks for page 3 again. Any other code ends
     * the refresh spinner.
     */
    private void finishLoading(int requesCode) {
        if (requesCode == 2) {
            page--;
            refreshLay.finishLoadmore();
        } else {
            refreshLay.finishRefresh();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        TurnClassHttp.getFuLiList(String.valueOf(page),2,context,this);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page=1;
        TurnClassHttp.getFuLiList(String.valueOf(page),1,context,this);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes dataBeanList directly, which works because the adapter was given
        // that same list.
        TraceUtils.traceEvent("103010002400040000", "活动详情", dataBeanList.get(position).getW_title3());
        NavigationUtil.getInstance().toGDDetail(context,dataBeanList.get(position).getWel_url(),
                dataBeanList.get(position).getW_id(),"");

    }
}
