/*
 * Shows one status tab of a paged order list and routes every action on it through
 * GoodthingOrderPresenter. Each request carries a type code, and showDataFromNet branches on it: 1
 * replaces the list after a refresh, 2 appends a loaded page, 3 handles a delete and 10 a
 * confirmed receipt. Row buttons first copy the row's order id, number, name and amount into
 * fields, which the payment popup callback reads later. Deletes and delayed refreshes finish in
 * timer callbacks.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.goodthings;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBean;
import com.jalmetor.blackcard.base.newbase.MBaseMVPFragment;
import com.jalmetor.blackcard.base.newbase.MBaseMVPView;
import com.jalmetor.blackcard.commen.mdialog.CommenDialogUtil;
import com.jalmetor.blackcard.commen.popup.CommenPayPopup;
import com.jalmetor.blackcard.goodthings.bean.SelectionChoiceBean;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.minterface.TimerListenerHasCode;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.ConvertUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.my.ordercenter.adapter.GDCommentAdapter;
import com.jalmetor.blackcard.my.ordercenter.presenter.GoodthingOrderPresenter;
import com.jalmetor.blackcard.widget.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义tab控件，fragment，子界面
 */

public class GDCommentFragment extends MBaseMVPFragment<MBaseMVPView, GoodthingOrderPresenter> implements MBaseMVPView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadmoreListener, TimerListener, CommenPayPopup.OnPopWindowClickListener, CommenDialogUtil.CallBack, TimerListenerHasCode {
    @BindView(R.id.view_emptey)
    LinearLayout viewEmptey;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.refreshLay)
    SmartRefreshLayout refreshLay;
    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R.id.v_bg)
    View vBg;
    @BindView(R.id.tv_delete_s)
    TextView tvDeleteS;

    /**
     * Status filter read from the arguments in initView and sent with every list request.
     */
    private String channelsId;
    /**
     * These fields are copied from the row whose button was pressed last; the payment popup
     * callback reads them after the user picks a method.
     */
    private String lastPrice;
    private String order_sn;
    private String product_name;
    private String id;
    /**
     * Last page requested: 1 after a refresh, raised before each load-more, and lowered again if
     * that load fails.
     */
    private int page;
    private GDCommentAdapter allThingsAdapter;
    private List<SelectionChoiceBean.AllGoodthingsBean.DataBean> dataBeanList;
    private SelectionChoiceBean.AllGoodthingsBean allGoodthingsBean;
    /**
     * Position saved by onSureClick, so the timer callback removes the same row once the delete
     * succeeds.
     */
    private int remov;

    public static GDCommentFragment newInstance(String agrs1) {
        GDCommentFragment fragment = new GDCommentFragment();
        Bundle args = new Bundle();
        args.putString("channelsId", agrs1);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public GoodthingOrderPresenter createPresenter() {
        return new GoodthingOrderPresenter(this, getActivity(), context);
    }

    @Override
    protected void initView(View view) {
        page = 1;
        rvComment.setLayoutManager(new LinearLayoutManager(context));
        refreshLay.setOnRefreshLoadmoreListener(this);
        dataBeanList = new ArrayList<>();
        allThingsAdapter = new GDCommentAdapter(R.layout.comment_item_order_hasimage);
        allThingsAdapter.setContext(context);
        rvComment.setAdapter(allThingsAdapter);
        allThingsAdapter.setOnItemClickListener(this);
        allThingsAdapter.setOnItemChildClickListener(this);
        // Load-more stays off while the list is shorter than the screen, so a short first page
        // cannot trigger page 2.
        refreshLay.setEnableLoadmoreWhenContentNotFull(false);

        // Relies on newInstance having set the arguments; without them this line throws.
        channelsId = getArguments().getString("channelsId");
        // Retry from the error state reruns initData, which reloads page 1.
        getStateLayout().setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Requests page 1 with type 1, so the reply takes the refresh branch.
        getPresenter().getDate(channelsId, 1, 1);
    }

    @Override
    public void showDataFromNet(String json, int type) {
        // Whatever the result, the success view is shown below before the result is checked, so a
        // failed reply keeps the list visible and adds a toast.
        Gson gson = GsonSingle.getGson();
        /**
         * return 1成功
         *        0不成功，msg中返回失败原因
         */
        getStateLayout().showSuccessView();

        // The whole reply is parsed first only to read result and msg; branches that need the rows
        // parse it again into the list type.
        BaseBean baseBean = GsonSingle.getGson().fromJson(json, BaseBean.class);
        hideLoadingView();
        if (baseBean.getResult().equals("1")) {
            switch (type) {
                case 1:
                    /**
                     * 下拉刷新
                     */
                    allGoodthingsBean = gson.fromJson(json, SelectionChoiceBean.AllGoodthingsBean.class);
                    // A refresh clears the old rows before adding the new page.
                    dataBeanList.clear();
                    dataBeanList.addAll(allGoodthingsBean.getData());
                    // The empty placeholder shows when the refreshed page has no rows.
                    if (json == null || dataBeanList.size() == 0) {
                        viewEmptey.setVisibility(View.VISIBLE);
                    } else {
                        viewEmptey.setVisibility(View.GONE);
                    }
                    // setNewData receives the same list object each time, after it has been
                    // changed in place.
                    allThingsAdapter.setNewData(dataBeanList);
                    refreshLay.finishRefresh();
                    break;
                case 2:
                    /**
                     * 上拉加载
                     */
                    allGoodthingsBean = gson.fromJson(json, SelectionChoiceBean.AllGoodthingsBean.class);
                    // Appends to the rows already shown; the empty placeholder is not updated on
                    // this path.
                    dataBeanList.addAll(allGoodthingsBean.getData());
                    allThingsAdapter.setNewData(dataBeanList);
                    refreshLay.finishLoadmore();
                    break;
                case 3:
                    // A successful delete shows an overlay and message for 1500 ms; the row is
                    // removed later, when the no-argument onTimerListener runs.
                    vBg.setVisibility(View.VISIBLE);
                    tvDeleteS.setVisibility(View.VISIBLE);
                    CommontUtil.lateTime(1500, this);
                    break;
                case 10://确认收货
                    showToast("确认收货成功");
                    // The refresh is delayed through lateRefresh instead of running at once.
                    lateRefresh();//延迟刷新
                    break;

            }
        } else {
            showToast(baseBean.getMsg());
            if (type == 1) {
                refreshLay.finishRefresh();
            } else if (type == 2) {
                // Undoes the increment from onLoadmore: if loading page 3 fails, page drops back
                // to 2, and the next load-more asks for page 3 again.
                page = page - 1;
                refreshLay.finishLoadmore();
            }
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.view_list_comment;
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showMessage(String message) {
        hideLoadingView();
        showToast(message);
    }

    @Override
    public void showNetErrorView(int code) {
        getStateLayout().showNoNetWokView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping anywhere on a row opens its detail by order id.
        getPresenter().toDetail(dataBeanList.get(position).getOrder_id());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's state decides what each button does; the fields below are set on every button
        // press, whichever button was pressed.
        int state = dataBeanList.get(position).getState();

        //订单id
        id = dataBeanList.get(position).getOrder_id();
        //订单号
        order_sn = dataBeanList.get(position).getOrder_sn();
        //商品名称
        product_name = dataBeanList.get(position).getProduct_name();
        //支付金额
        lastPrice = dataBeanList.get(position).getOrder_amount();
        switch (view.getId()) {
            case R.id.tv_stateBtnOne:
                // State 0 opens the payment popup, whose choice returns in
                // onPopWindowClickListener using the fields just set; state 2 sends a receipt
                // confirmation for the captured id; every other state opens the detail.
                if (state == 0) {
                    //去付款
                    new CommenPayPopup(getActivity(), this, 1).show();

                } else if (state == 1) {
                    //待发货
                    getPresenter().toDetail(id);
                } else if (state == 2) {
                    //收货
                    getPresenter().quersh(id, "haow");

                } else {
                    getPresenter().toDetail(id);
                }
                break;
            case R.id.tv_stateBtnTwo:
                // The second button acts only for state 2, asking for shipping tracking with type
                // 4.
                if (state == 2) {
                    //查看物流
                    getPresenter().queryKd(4, id);
                }
                break;

        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page is raised before the request, so the request asks for the next page; a failed reply
        // lowers it again in showDataFromNet.
        page = page + 1;
        getPresenter().getDate(channelsId, page, 2);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh always restarts at page 1, discarding how far load-more had got.
        page = 1;
        getPresenter().getDate(channelsId, 1, 1);
    }

    /**
     * Removes the row at remov, the position saved by onSureClick, then hides the overlay and
     * message shown by the type 3 branch.
     */
    @Override
    public void onTimerListener() {
        //刷新数据
        dataBeanList.remove(remov);
        allThingsAdapter.setNewData(dataBeanList);
        tvDeleteS.setVisibility(View.GONE);
        vBg.setVisibility(View.GONE);
    }

    @Override
    public void onPopWindowClickListener(View convertView, int position) {
        // position is the payment method picked in the popup; the three calls carry type codes 5,
        // 6 and 7.
        switch (position) {
            case 0:
                getPresenter().yuE(5, order_sn);
                break;
            case 1:
                getPresenter().aliPay(6, product_name, order_sn, lastPrice);
                break;
            case 2:
                // The amount is scaled by 100 and rounded to an int. For example, "25.5" is sent
                // as "2550".
                int a = Math.round(ConvertUtil.convertToFloat(lastPrice) * 100);
                getPresenter().wxchatPay(7, a + "", order_sn, product_name);
                break;
        }
    }

    @Override
    public void onCansoClick(int position) {
    }

    /**
     * 删除
     */
    @Override
    public void onSureClick(int position) {
        // The position is saved before the request because the success reply arrives later and
        // carries no position.
        remov = position;
        getPresenter().delOrde("haow", 3, dataBeanList.get(remov).getOrder_id());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A flag in the uerSp preferences asks for a refresh when the fragment resumes; it is
        // reset with commit before refreshing, so each set of the flag causes one refresh.
        if (SpUtil.getBoolean("uerSp", "gdrefresh", false)) {
            SpUtil.initEditor("uerSp").putBoolean("gdrefresh", false).commit();
            lateRefresh();

        }
    }

    /**
     * 延迟刷新
     */
    private void lateRefresh() {
        // The loading view stays up until a reply reaches showDataFromNet or showMessage, both of
        // which hide it.
        showLoadingView();
        CommontUtil.lateTimeHasCode(1000, this, 1);
    }

    /**
     * 计时结束
     */
    @Override
    public void onTimerListener(int code) {
        // End of the timer started by lateRefresh; the code is ignored and a normal page-1 refresh
        // runs.
        onRefresh(refreshLay);
    }
}
