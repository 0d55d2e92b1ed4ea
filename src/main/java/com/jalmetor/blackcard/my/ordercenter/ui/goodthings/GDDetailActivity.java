/*
 * Shows the details of one goods order and lets the user act on it. initData reads the order id
 * from the intent and asks the presenter for details, and the presenter answers through
 * showDataFromNet with a request code that decides how the JSON is handled. Code 9 fills the views
 * and stores state and order_sn, and chenState uses the state to pick the status text and buttons.
 * Button clicks and the pay popup then send further presenter requests. After confirming receipt
 * (code 10) the details are reloaded after 500 ms; after a payment (code 3) a "gdrefresh"
 * preference flag is set and the screen closes after 1000 ms, and onResume consumes that flag to
 * reload.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.goodthings;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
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
import com.jalmetor.blackcard.commen.popup.CommenPayPopup;
import com.jalmetor.blackcard.goodthings.bean.SelectionBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.minterface.TimerListenerHasCode;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.ConvertUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.my.ordercenter.presenter.GoodthingOrderPresenter;

/**
 * 交易类详情-好物
 */
public class GDDetailActivity extends MBaseMVPActivity<MBaseMVPView, GoodthingOrderPresenter> implements MBaseMVPView, View.OnClickListener, CommenPayPopup.OnPopWindowClickListener, TimerListener, TimerListenerHasCode {
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_state_des)
    TextView tvStateDes;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name_phone)
    TextView namePhone;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_kind)
    TextView tvKind;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_countX)
    TextView tvCountX;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_payKind)
    TextView tvPayKind;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.lay_youhui)
    RelativeLayout layYouhui;
    @BindView(R.id.tv_blackkey)
    TextView tv_blackkey;
    @BindView(R.id.lay_blackkey)
    RelativeLayout layBlackkey;
    @BindView(R.id.tv_zongjia)
    TextView tvZongjia;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_canse)
    TextView tvCanse;
    @BindView(R.id.tv_topay)
    TextView tvTopay;
    @BindView(R.id.ll_payOrCanso)
    LinearLayout llPayOrCanso;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.lay_btn)
    View layBtn;
    @BindView(R.id.v_bg)
    View vBg;
    @BindView(R.id.tv_delete_s)
    TextView tvDeleteS;

    private String id;//订单ID
    /**
     * Order state copied from the last detail response; onViewClicked compares it with 0 and 2 to
     * decide what a button does.
     */
    private int state;
    private String order_sn; // 订单号
    /**
     * Last parsed detail response; the pay popup callback reads the product name and amount from
     * it, so it is null until request 9 succeeds.
     */
    private SelectionBean.HaoWDetaileBean haoWDetaileBean;

    @Override
    protected void initView() {
        // The activity itself is the listener, so the back image ends up in onClick and closes the
        // screen.
        getBaseImageBack().setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showStatusBar();
        setPageTtile("订单详情");
        // The "id" extra is passed as is to the presenter and is reused for logistics,
        // confirm-receipt and reload requests.
        id = getIntent().getStringExtra("id");
        getPresenter().getDetailData(id);
    }

    @NonNull
    @Override
    public GoodthingOrderPresenter createPresenter() {
        return new GoodthingOrderPresenter(this, this, this);
    }

    /**
     * One callback serves every presenter request, and requestCode tells them apart. When the result is
     * anything other than "1", only the server message is shown.
     */
    @Override
    public void showDataFromNet(String netDataJson, int requestCode) {
        hideLoadingView();
        // The JSON is parsed first only as BaseBean to read result and msg; the success view is
        // shown whatever the result is.
        BaseBean baseBean = GsonSingle.getGson().fromJson(netDataJson, BaseBean.class);
        getStateLayout().showSuccessView();
        if (baseBean.getResult().equals("1")) {
            Gson gson = GsonSingle.getGson();
            // Codes other than 9, 10 and 3, such as 4 to 7 used by the click and pay calls, take
            // no action here when the result is "1".
            switch (requestCode) {
                case 9:
                    // The same JSON is parsed again, this time as the full detail bean.
                    haoWDetaileBean = gson.fromJson(netDataJson, SelectionBean.HaoWDetaileBean.class);
                    // Consignee and mobile are joined by two spaces, so "A" and "123" display as
                    // "A  123".
                    namePhone.setText(haoWDetaileBean.getData().getConsignee() + "  " + haoWDetaileBean.getData().getMobile());
                    tvAdress.setText(haoWDetaileBean.getData().getAddress());
                    GlideManager.getsInstance().loadImageToUrLb(this, haoWDetaileBean.getData().getProduct_img(), ivImage);
                    tvName.setText(haoWDetaileBean.getData().getProduct_name());
                    tvKind.setText("型号:  " + haoWDetaileBean.getData().getSpec_name());
                    tvCountX.setText("x" + haoWDetaileBean.getData().getBuy_number());
                    tvTime.setText(haoWDetaileBean.getData().getAdd_time());
                    tvOrder.setText(haoWDetaileBean.getData().getOrder_sn());
                    order_sn = haoWDetaileBean.getData().getOrder_sn();
                    tvOldPrice.setText("      ¥ " + haoWDetaileBean.getData().getProduct_price());
                    // An empty payment name is shown as "无" (none).
                    if (haoWDetaileBean.getData().getPayment_name().equals("")) {
                        tvPayKind.setText("无");
                    } else {
                        tvPayKind.setText(haoWDetaileBean.getData().getPayment_name());
                    }
                    tvPrice.setText("¥ " + haoWDetaileBean.getData().getProduct_total_format());
                    String youhq_money = haoWDetaileBean.getData().getYouhq_money();
                    String wo_blackkey = haoWDetaileBean.getData().getWo_blackkey();
                    // The comparison is textual, so only a null value or the exact string "0.00"
                    // hides the row; the coupon row below follows the same rule.
                    if (wo_blackkey != null && !wo_blackkey.equals("0.00")) {
                        layBlackkey.setVisibility(View.VISIBLE);
                        tv_blackkey.setText(" -¥" + haoWDetaileBean.getData().getWo_blackkey());
                    } else {
                        layBlackkey.setVisibility(View.GONE);
                    }

                    if (youhq_money != null && !youhq_money.equals("0.00")) {
                        layYouhui.setVisibility(View.VISIBLE);
                        tvYouhui.setText("-¥" + youhq_money);
                    } else {
                        layYouhui.setVisibility(View.GONE);
                    }
                    // order_amount is the total shown here and is also the amount the payment
                    // calls send.
                    tvZongjia.setText("¥" + haoWDetaileBean.getData().getOrder_amount());
                    state = haoWDetaileBean.getData().getState();
                    // chenState compares strings, so the int state is converted first; for example
                    // state 2 becomes "2".
                    chenState(String.valueOf(state));
                    break;
                case 10:
                    showToast("确认收货成功");
                    // The loading view stays up until the reload that lateRefessh schedules brings
                    // back a request 9 response.
                    showLoadingView();
                    lateRefessh();
                    break;
                case 3://支付返回
                    // The flag stored in "uerSp" is what onResume checks to trigger a detail
                    // reload.
                    SpUtil.initEditor("uerSp").putBoolean("gdrefresh", true).commit();
                    vBg.setVisibility(View.VISIBLE);
                    tvDeleteS.setVisibility(View.VISIBLE);
                    // After 1000 ms the timer calls onTimerListener(), which closes this screen.
                    CommontUtil.lateTime(1000, this);
                    break;
            }
        } else {
            showToast(baseBean.getMsg());
        }
    }

    @Override
    public void showMessage(String msg) {
        hideLoadingView();
        showToast(msg);
    }

    @Override
    public void showNetErrorView(int i) {

    }

    @Override
    public void showEmpty() {

    }


    @Override
    @OnClick({R.id.tv_copy, R.id.tv_canse, R.id.tv_topay, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                CommontUtil.onClickCopy(tvOrder, this);
                break;
            case R.id.tv_canse://查看物流
                if (state == 2) {
                    getPresenter().queryKd(4, id);
                }
                break;
            case R.id.tv_topay:
                if (state == 2) {//确认收货
                    getPresenter().quersh(id, "haow");
                }
                if (state == 0) {//立即支付
                    CommenPayPopup payPopup = new CommenPayPopup(this, this, 1);
                    payPopup.show();
                }
                break;
        }
    }

    private void chenState(String code) {
        // The button bar is hidden first, so states 1, 4, 5, 6 and any unknown code leave it
        // invisible while it keeps its space.
        layBtn.setVisibility(View.INVISIBLE);
        if (code.equals("6")) {//已完成
            tvState.setText("已完成");
            tvStateDes.setText("您的订单已完成，欢迎下次光临");
        } else if (code.equals("2")) {//已发货
            tvState.setText("卖家已发货");
            tvStateDes.setText("您的订单已发货请耐心等待");
            layBtn.setVisibility(View.VISIBLE);
            llPayOrCanso.setVisibility(View.VISIBLE);
            tvTopay.setText("确认收货");
            // tvCanse is shared between states: it is made visible for state 2 and gone for state
            // 0, so each branch sets it explicitly.
            tvCanse.setVisibility(View.VISIBLE);
            tvCanse.setText("查看物流");
        } else if (code.equals("1")) {
            tvState.setText("买家已付款");
            tvStateDes.setText("您已付款，等待卖家发货");
        } else if (code.equals("5")) {//退款完成
            tvState.setText("已退款");
            tvStateDes.setText("您的订单已退款成功");
        } else if (code.equals("0")) {//待付款
            tvState.setText("等待买家付款");
            tvStateDes.setText("未支付超过30分钟会失效");
            layBtn.setVisibility(View.VISIBLE);
            llPayOrCanso.setVisibility(View.VISIBLE);
            tvTopay.setText("立即支付");
            tvCanse.setVisibility(View.GONE);
        } else if (code.equals("4")) {
            tvState.setText("退款中");
            tvStateDes.setText("您的订单正在进行退款处理，请耐心等待");
        }
    }


    /**
     * Registered only on the back image in initView, so any call here closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }



    /**
     * The value of pos picks the payment channel: 0 is balance (request 5), 1 is Alipay (request
     * 6) with the amount string as is, and 2 is WeChat (request 7) with the amount in cents.
     */
    @Override
    public void onPopWindowClickListener(View v, int pos) {
        switch (pos) {
            case 0://余额
                getPresenter().yuE(5, order_sn);
                break;
            case 1://支付宝
                getPresenter().aliPay(6, haoWDetaileBean.getData().getProduct_name(), order_sn, haoWDetaileBean.getData().getOrder_amount());
                break;
            case 2://微信
                // The amount string becomes a float times 100, and rounding keeps it whole; for
                // example "19.99" becomes 1999 and not 1998.
                int am = Math.round(ConvertUtil.convertToFloat(haoWDetaileBean.getData().getOrder_amount()) * 100);
                String amouunt = am + "";
                getPresenter().wxchatPay(7, amouunt, order_sn, haoWDetaileBean.getData().getProduct_name());
                break;
        }
    }

    /**
     * Fired by the 1000 ms delay after a payment response; it closes the screen.
     */
    @Override
    public void onTimerListener() {
        finish();
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_gddetail;
    }



    @Override
    public void onResume() {
        super.onResume();
        //支付成功返回
        boolean gdrefresh = SpUtil.getBoolean("uerSp", "gdrefresh", false);
        if (gdrefresh) {
            showLoadingView();
            SpUtil.initEditor("uerSp").putBoolean("gdrefresh", false).commit();
            lateRefessh();
        }
    }

    private void lateRefessh() {
        // The code 1 is passed through, but onTimerListener(int) ignores it and always reloads.
        CommontUtil.lateTimeHasCode(500, this, 1);
    }

    @Override
    public void onTimerListener(int code) {
        // The reload reuses the intent's order id, and its response arrives in showDataFromNet as
        // request 9.
        getPresenter().getDetailData(id);
    }
}
