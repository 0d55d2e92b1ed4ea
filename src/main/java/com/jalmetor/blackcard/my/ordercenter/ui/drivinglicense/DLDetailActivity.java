/*
 * Shows the details of one driving-licence order, identified by the "id" intent extra, and offers
 * the one action its state allows. initData requests the detail with action code 8, and
 * showDataFromNet fills the views and stores the state and payment fields. chenState then sets the
 * headline and the action button. The tv_topay button reads the stored state and either opens the
 * payment popup, whose choice goes to the presenter in onPopWindowClickListener, or confirms
 * receipt. The confirm reply (code 7) triggers a fresh detail request so the page shows the new
 * state.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.drivinglicense;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBean;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity;
import com.jalmetor.blackcard.base.newbase.MBaseMVPView;
import com.jalmetor.blackcard.prilafen.model.DrDetailBean;
import com.jalmetor.blackcard.commen.popup.CommenPayPopup;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.ConvertUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.my.ordercenter.presenter.DrivinglicenseOrderPresenter;

public class DLDetailActivity extends MBaseMVPActivity<MBaseMVPView, DrivinglicenseOrderPresenter> implements MBaseMVPView, CommenPayPopup.OnPopWindowClickListener, View.OnClickListener {
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_state_des)
    TextView tvStateDes;
    @BindView(R.id.tv_kind)
    TextView tvKind;
    @BindView(R.id.tv_hk)
    TextView tvHk;
    @BindView(R.id.tv_payKind)
    TextView tvPayKind;
    @BindView(R.id.tv_shoujian)
    TextView tvShoujian;
    @BindView(R.id.tv_zongjia)
    TextView tvZongjia;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_blackkey)
    TextView tvBlackkey;
    @BindView(R.id.lay_blackkey)
    RelativeLayout layBlackkey;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_topay)
    TextView tvTopay;
    @BindView(R.id.tv_canse)
    TextView tvCanse;
    @BindView(R.id.ll_payOrCanso)
    LinearLayout llPayOrCanso;
    @BindView(R.id.lay_btn)
    View layBtn;
    @BindView(R.id.lay_youhui)
    RelativeLayout layYouhui;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_name)
    TextView tvName;

    private String id;
    //订单状态
    private String state;
    private String type;
    private String deleteId;
    private String order_sn;
    private String product_name;
    private String lastPrice;


    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_dldetail;
    }

    @Override
    protected void initView() {
        // The shared back arrow closes the activity through onClick.
        getBaseImageBack().setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showStatusBar();
        // The loading view stays until the first reply, which switches to the success view before
        // the result is checked.
        getStateLayout().showLoadingView();
        setPageTtile("订单详情");
        id = getIntent().getStringExtra("id");
        getPresenter().detailData(id);
    }

    @NonNull
    @Override
    public DrivinglicenseOrderPresenter createPresenter() {
        return new DrivinglicenseOrderPresenter(this,this,this);
    }

    @Override
    public void showDataFromNet(String data, int actionCode) {
        Gson gson = GsonSingle.getGson();
        getStateLayout().showSuccessView();
        BaseBean base = gson.fromJson(data, BaseBean.class);
        // A result other than "1" shows the message and leaves the previous contents and stored
        // fields as they were.
        if (!base.getResult().equals("1")) {
            showToast(base.getMsg());
            return;
        }
        DrDetailBean detailBean;
        switch (actionCode) {
            case 8:
                detailBean = gson.fromJson(data, DrDetailBean.class);
                state = detailBean.getData().getState();
                chenState(state);
                tvName.setText(detailBean.getData().getOrder_name());
                tvKind.setText(detailBean.getData().getOrder_name());
                tvHk.setText(detailBean.getData().getConsignee());
                // tvPrice shows pay_amount, while tvZongjia and the payment calls use
                // order_amount.
                tvPrice.setText("￥ " + detailBean.getData().getPay_amount());
                // An empty payment name is shown as 无 instead of a blank field.
                if (detailBean.getData().getPayment_name().equals("")) {
                    tvPayKind.setText("无");
                } else {
                    tvPayKind.setText(detailBean.getData().getPayment_name());
                }
                tvShoujian.setText("收件人: " );
                tvZongjia.setText("￥ " + detailBean.getData().getOrder_amount());
                tvTime.setText(detailBean.getData().getOrder_time());
                tvOrder.setText(detailBean.getData().getOrder_sn());
                // Kept for the payment popup callback; deleteId holds the order_id.
                order_sn = detailBean.getData().getOrder_sn();
                product_name = detailBean.getData().getOrder_name();
                lastPrice = detailBean.getData().getOrder_amount();
                deleteId = detailBean.getData().getOrder_id();
                break;
            case 7:
                showToast("确认收货成功");
                // Reloads the detail so chenState replaces the confirm-receipt button with the
                // layout of the new state.
                getPresenter().detailData(id);
                break;
        }

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        // Any presenter message also replaces the page with the error view, not just a toast.
        getStateLayout().showErrorView();
    }

    @Override
    public void showNetErrorView(int actionCode) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    @OnClick({R.id.tv_copy, R.id.tv_topay, R.id.back_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //复制
            case R.id.tv_copy:
                CommontUtil.onClickCopy(tvOrder, this);
                break;
            //立即支付或确认收货
            case R.id.tv_topay:
                // state is filled only by a detail reply, so this handler relies on that reply
                // having arrived; "0" opens the payment popup and "2" confirms receipt using the
                // intent id.
                if (state.equals("0")) {
                    type = "jiazhao";
                    CommenPayPopup commenPayPopup = new CommenPayPopup(this, this, 1);
                    commenPayPopup.show();
                }
                if (state.equals("2")) {
                    getPresenter().quersh(id, "driver");
                }
                break;
        }
    }

    /**
     * 改变视觉效果
     */
    private void chenState(String state) {
        //初始化页面
        layBtn.setVisibility(View.GONE);

        // layBtn is hidden first so only states 0 and 2 show the action button; for example, state
        // "2" sets 已发货 and labels the button 确认收货, which the tv_topay handler maps to quersh.
        // States other than 0, 1, 2, 4, 5 and 6 change no text.
        if (state.equals("4")) {
            tvState.setText("已完成");
            tvStateDes.setText("您的订单已完成，欢迎下次光临");
        } else if (state.equals("0")) {
            tvState.setText("等待买家付款");
            tvStateDes.setText("未支付超过30分钟会失效");
            layBtn.setVisibility(View.VISIBLE);
            llPayOrCanso.setVisibility(View.VISIBLE);
            tvTopay.setText("立即支付");
        } else if (state.equals("1")) {
            tvState.setText("买家已付款");
            tvStateDes.setText("您的订单已付款，等待卖家发货");
        } else if (state.equals("6")) {
            tvState.setText("已退款");
            tvStateDes.setText("您的订单已退款成功");
        } else if (state.equals("5")) {
            tvState.setText("退款中");
            tvStateDes.setText("您的订单正在退款中");
        } else if (state.equals("2")) {
            tvState.setText("已发货");
            tvStateDes.setText("您的商品已发货，请耐心等待");
            layBtn.setVisibility(View.VISIBLE);
            llPayOrCanso.setVisibility(View.VISIBLE);
            tvTopay.setText("确认收货");
        }
    }

    @Override
    public void onPopWindowClickListener(View v, int type) {
        String price = "";
        // The first presenter argument is the action code of the reply; codes 3, 4 and 5 have no
        // case in showDataFromNet, so a successful reply only switches to the success view.
        switch (type) {
            case 0://余额支付
                getPresenter().yuE(3, order_sn);
                break;
            case 1://支付宝支付
                getPresenter().aliPay(5, product_name, order_sn, lastPrice);
                break;
            case 2://微信支付
                // Rounds to the nearest fen, so "8.00" becomes 800.
                int amountI = Math.round(ConvertUtil.convertToFloat(lastPrice) * 100);
                price = amountI + "";
                getPresenter().wxchatPay(4, price, order_sn, product_name);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow registers this listener, so any call closes the activity.
        finish();
    }
}
