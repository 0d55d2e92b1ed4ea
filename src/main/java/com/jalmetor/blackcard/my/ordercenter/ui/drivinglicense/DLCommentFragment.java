/*
 * Shows a paged list of driving-licence orders for one channel and lets the user act on each row
 * according to its state. Requests go through DrivinglicenseOrderPresenter with an action code,
 * and replies come back in showDataFromNet, where that code picks the branch: 1 replaces the list,
 * 2 appends a page, and 6 and 7 start delayed follow-ups. Row buttons open the payment popup,
 * confirm receipt, ask for deletion or open the order detail. The payment popup's choice is
 * relayed to the presenter in onPopWindowClickListener. page and dataBeanList are shared by
 * refresh, load-more and the click handlers, so click positions index the list last given to the
 * adapter.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.drivinglicense;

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
import com.jalmetor.blackcard.prilafen.model.DrivingCommentBena;
import com.jalmetor.blackcard.commen.mdialog.CommenDialogUtil;
import com.jalmetor.blackcard.commen.popup.CommenPayPopup;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.minterface.TimerListenerHasCode;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.ConvertUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.my.ordercenter.adapter.DLCommentAdapter;
import com.jalmetor.blackcard.my.ordercenter.presenter.DrivinglicenseOrderPresenter;
import com.jalmetor.blackcard.widget.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the adapter, the refresh layout, the delay timers, the dialog and
 * the payment popup, so all these callbacks land on this one instance.
 */
public class DLCommentFragment extends MBaseMVPFragment<MBaseMVPView, DrivinglicenseOrderPresenter> implements MBaseMVPView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadmoreListener, TimerListener, CommenPayPopup.OnPopWindowClickListener, CommenDialogUtil.CallBack, TimerListenerHasCode {
    Unbinder unbinder;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.refreshLay)
    SmartRefreshLayout refreshLay;
    @BindView(R.id.v_bg)
    View vBg;
    @BindView(R.id.tv_delete_s)
    TextView tvDeleteS;
    @BindView(R.id.view_emptey)
    LinearLayout viewEmptey;

    /**
     * Channel whose orders are listed; it is read from the arguments in initView and sent with
     * every list request.
     */
    private String channelsId;
    private DLCommentAdapter allAdapter;
    /**
     * Current page number; it is reset to 1 on refresh and on timer reload, and raised before each
     * load-more request.
     */
    private int page;
    //评论实体类
    private DrivingCommentBena commentBena;
    //评论数据集合
    private List<DrivingCommentBena.DataBean> dataBeanList;
    //要删除的订单位置
    private int remov;
    private String id;
    private String orderId;
    private String order_sn;
    private String product_name;
    private String lastPrice;
    private String type;


    /**
     * Create the fragment through this factory, because initView reads channelsId back from the
     * arguments and a fragment built without them would fail there.
     */
    public static DLCommentFragment newInstance(String  channelsId) {
        DLCommentFragment fragment = new DLCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelsId", channelsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.view_list_comment;
    }

    @NonNull
    @Override
    public DrivinglicenseOrderPresenter createPresenter() {
        return new DrivinglicenseOrderPresenter(this, getActivity(),context);
    }

    @Override
    protected void initView(View view) {
        page = 1;
        dataBeanList = new ArrayList<>();
        rvComment.setLayoutManager(new LinearLayoutManager(context));
        allAdapter = new DLCommentAdapter(R.layout.comment_item_order_noimage);
        allAdapter.setOnItemClickListener(this);
        allAdapter.setOnItemChildClickListener(this);
        rvComment.setAdapter(allAdapter);
        refreshLay.setOnRefreshListener(this);
        refreshLay.setOnLoadmoreListener(this);
        // Load-more stays off while the list is shorter than the screen, so a short first page
        // does not trigger a second request.
        refreshLay.setEnableLoadmoreWhenContentNotFull(false);
        channelsId = getArguments().getString("channelsId");
        // The retry action of the state layout reloads the first page through initData.
        getStateLayout().setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        page = 1;
        // Requests page 1 with action code 1, which selects the replace branch in showDataFromNet.
        getPresenter().getDate(channelsId, 1, 1);
    }

    @Override
    public void showDataFromNet(String data, int actionCode) {
        Gson gson = GsonSingle.getGson();
        // Each reply is first parsed as BaseBean only to check result; anything other than "1"
        // shows the server message and stops both the refresh and load-more indicators, since
        // either kind of request may have been pending.
        BaseBean base = gson.fromJson(data, BaseBean.class);
        getStateLayout().showSuccessView();
        hideLoadingView();
        if (!base.getResult().equals("1")) {
            showToast(base.getMsg());
            refreshLay.finishRefresh();
            refreshLay.finishLoadmore();
            return;
        }
        switch (actionCode) {
            //下拉刷新
            case 1:
                commentBena = gson.fromJson(data, DrivingCommentBena.class);
                dataBeanList.clear();
                dataBeanList.addAll(commentBena.getData());
                if (data == null || dataBeanList.size() == 0) {
                    viewEmptey.setVisibility(View.VISIBLE);
                } else {
                    viewEmptey.setVisibility(View.GONE);
                }
                // The adapter receives the fragment's own list, so positions in the click
                // callbacks index dataBeanList directly.
                allAdapter.setNewData(dataBeanList);
                refreshLay.finishRefresh();
                break;
            //上拉加载更多
            case 2:
                commentBena = gson.fromJson(data, DrivingCommentBena.class);
                // Appends the new page to the existing rows and hands the whole list to the
                // adapter again; the empty view is only updated by the refresh branch, so an empty
                // page here changes nothing visible.
                dataBeanList.addAll(commentBena.getData());
                allAdapter.setNewData(dataBeanList);
                refreshLay.finishLoadmore();
                break;
            //删除成功
            case 6:
                vBg.setVisibility(View.VISIBLE);
                tvDeleteS.setVisibility(View.VISIBLE);
                // Shows the deletion overlay and schedules a 1500 ms callback with this fragment
                // as the TimerListener.
                CommontUtil.lateTime(1500, this);
                break;
            case 7:
                showLoadingView();
                // Waits 1000 ms with code 1 before onTimerListener(int) reloads the first page;
                // the loading view shown here is hidden when that reply reaches this method.
                CommontUtil.lateTimeHasCode(1000, this, 1);
                break;
            // Payment replies carry codes 3, 4 and 5 and have no branch here, so after the result
            // check they only clear the loading and state views.
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showNetErrorView(int actionCode) {
        // A failed request of any code swaps in the no-network view, whose reload listener calls
        // initData.
        getStateLayout().showNoNetWokView();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a row opens the detail for that row's order_id, whatever its state.
        getPresenter().toDetail(dataBeanList.get(position).getOrder_id());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_stateRightOne:
                // Only the right-hand state button is handled; its meaning depends on the row's
                // state string, and the checks are separate ifs of which at most one can match a
                // given value.
                String value = dataBeanList.get(position).getState();
                // orderId holds the row's order_sn, not its order_id.
                orderId = dataBeanList.get(position).getOrder_sn();
                String order_id = dataBeanList.get(position).getOrder_id();
                //删除订单
                if (value.equals("3")) {
                    // The position is kept for the delete dialog, which is opened with request
                    // code 1.
                    remov = position;
                    CommenDialogUtil.getInstance().showDialog(context, "删除后订单记录将？", "无法找回，确定删除吗？", this, 1);
                }
                //立即支付
                if (value.equals("0")) {
                    type = "jiazhao";
                    // The payment popup's callback reads these three fields, so they must be set
                    // before the popup is shown.
                    order_sn = dataBeanList.get(position).getOrder_sn();
                    product_name = dataBeanList.get(position).getOrder_name();
                    lastPrice = dataBeanList.get(position).getOrder_amount();
                    CommenPayPopup commenPayPopup = new CommenPayPopup(getActivity(), this, 1);
                    commenPayPopup.show();
                }
                //卖家已发货
                if (value.equals("2")) {
                    // Confirming receipt sends the row's order_id with the kind "driver".
                    getPresenter().quersh(order_id, "driver");
                }
                //5代表正在退款
                //6表示已退款
                //1代表已付款，4代表已完成
                if (value.equals("5") || value.equals("6")|| value.equals("1") || value.equals("4")) {
                    getPresenter().toDetail(dataBeanList.get(position).getOrder_id());
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        getPresenter().getDate(channelsId, 1, 1);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page is raised before the request, so the first load-more after a refresh asks for page
        // 2; action code 2 selects the append branch.
        page++;
        getPresenter().getDate(channelsId, page, 2);
    }
    @Override
    public void onTimerListener() {
    }

    @Override
    public void onTimerListener(int code) {
        // Reloads page 1 whatever code the delay carries, which is how the list shows the outcome
        // after case 7.
        page = 1;
        getPresenter().getDate(channelsId, 1, 1);
    }

    @Override
    public void onCansoClick(int code) {

    }

    @Override
    public void onSureClick(int code) {

    }

    @Override
    public void onPopWindowClickListener(View v, int type) {
        // The numbers passed to the presenter are action codes for the reply, not payment kinds.
        String price = "";
        switch (type) {
            case 0://余额支付
                getPresenter().yuE(3, order_sn);
                break;
            case 1://支付宝支付
                getPresenter().aliPay(5, product_name, order_sn, lastPrice);
                break;
            case 2://微信支付
                // WeChat takes the amount in fen as an integer string. For example, "12.50"
                // becomes 1250. The product is rounded to the nearest fen.
                int amountI = Math.round(ConvertUtil.convertToFloat(lastPrice) * 100);
                price = amountI + "";
                getPresenter().wxchatPay(4, price, order_sn, product_name);
                break;
        }
    }


}
