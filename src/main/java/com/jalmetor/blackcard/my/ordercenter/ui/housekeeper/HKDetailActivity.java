/*
 * Shows the detail of one housekeeper order and offers pay or delete actions depending on its
 * state. initData requests the order named by the "id" extra; the reply arrives with flag 7, fills
 * the labels, sets the buttons through chenState and keeps the order_sn, name, amount and order_id
 * for the pay popup and delete dialog. A confirmed delete is sent with flag 6; on success a notice
 * shows, and 1500 ms later onTimerListener sets the shared "hkrefresh" preference so
 * HKCommentFragment reloads its list, then closes the screen.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.housekeeper;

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
import com.jalmetor.blackcard.commen.mdialog.CommenDialogUtil;
import com.jalmetor.blackcard.commen.popup.CommenPayPopup;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.ConvertUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.my.ordercenter.module.HousekeeperDetailBean;
import com.jalmetor.blackcard.my.ordercenter.presenter.HKPresentener;

/**
 * The activity is its own listener for the pay popup, delete dialog, timer and back image, so all
 * of these share the order fields filled by the detail reply.
 */
public class HKDetailActivity extends MBaseMVPActivity<MBaseMVPView, HKPresentener> implements MBaseMVPView, CommenPayPopup.OnPopWindowClickListener, CommenDialogUtil.CallBack, TimerListener, View.OnClickListener {

    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_state_des)
    TextView tvStateDes;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_zongjia)
    TextView tvZongjia;
    @BindView(R.id.tv_kind)
    TextView tvKind;
    @BindView(R.id.tv_hk)
    TextView tvHk;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_payKind)
    TextView tvPayKind;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.tv_topay)
    TextView tvTopay;
    @BindView(R.id.tv_canse)
    TextView tvCanse;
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
    @BindView(R.id.lay_youhui)
    RelativeLayout layYouhui;

    /**
     * Order id from the "id" extra, kept so onResume can request the same detail again.
     */
    private String id;
    private HousekeeperDetailBean housekeeperDetailBean;

    private String order_sn;
    /**
     * Holds order_sn, not order_id; the three payment calls receive it.
     */
    private String orderId;
    private String product_name;
    private String lastPrice;
    /**
     * order_id sent with the delete request.
     */
    private String deleteId;

    @Override
    protected void initView() {
        setPageTtile("订单详情");
        showStatusBar();
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        getPresenter().getDetailData(id);
        // Tapping the base back image goes to onClick, which just finishes.
        getBaseImageBack().setOnClickListener(this);
    }

    @NonNull
    @Override
    public HKPresentener createPresenter() {
        return new HKPresentener(this, this, this);
    }


    @Override
    public void showDataFromNet(String response, int flag) {
        Gson gson = GsonSingle.getGson();
        // Every reply is first checked as a BaseBean; a result other than "1" shows the error view
        // for any flag, a failed delete included.
        BaseBean baseBean = GsonSingle.getGson().fromJson(response, BaseBean.class);
        if (!baseBean.getResult().equals("1")) {
            getStateLayout().showErrorView();
            return;
        }
        getStateLayout().showSuccessView();
        switch (flag) {
            case 6:
                if (baseBean.getResult().equals("1")) {
                    // The notice stays up for 1500 ms until onTimerListener closes the screen.
                    vBg.setVisibility(View.VISIBLE);
                    tvDeleteS.setVisibility(View.VISIBLE);
                    CommontUtil.lateTime(1500, HKDetailActivity.this);
                } else {
                    ToastUtils.show(this, baseBean.getMsg());
                }
                break;
            case 7:
                housekeeperDetailBean = gson.fromJson(response, HousekeeperDetailBean.class);
                chenState(housekeeperDetailBean.getData().getState());
                tvName.setText(housekeeperDetailBean.getData().getProduct_name());
                tvKind.setText(housekeeperDetailBean.getData().getProduct_type_name());
                tvHk.setText(housekeeperDetailBean.getData().getCreater_user());
                tvPrice.setText("￥ " + housekeeperDetailBean.getData().getProduct_price());
                String youhq_money = housekeeperDetailBean.getData().getYouhq_money();
                // An empty payment name shows a placeholder instead of a blank label.
                if (housekeeperDetailBean.getData().getPayment_name().equals("")) {
                    tvPayKind.setText("无");
                } else {
                    tvPayKind.setText(housekeeperDetailBean.getData().getPayment_name());
                }
                tvZongjia.setText("￥ " + housekeeperDetailBean.getData().getOrder_amount());
                tvTime.setText(housekeeperDetailBean.getData().getAdd_time());
                tvOrder.setText(housekeeperDetailBean.getData().getOrder_sn());

                // Only the exact string "0.00" hides the discount row; any other text, such as
                // "0", shows it with a minus sign.
                if (youhq_money.equals("0.00")) {
                    layYouhui.setVisibility(View.GONE);
                } else {
                    layYouhui.setVisibility(View.VISIBLE);
                    tvYouhui.setText("-¥" + youhq_money);
                }

                // These fields stay unset until this reply arrives, so the pay and delete actions
                // depend on the detail having loaded.
                orderId = housekeeperDetailBean.getData().getOrder_sn();
                product_name = housekeeperDetailBean.getData().getProduct_name();
                lastPrice = housekeeperDetailBean.getData().getOrder_amount();
                deleteId = housekeeperDetailBean.getData().getOrder_id();
                break;
        }
    }

    /**
     * Maps the order state to title, description and buttons: the button bar is hidden first, then
     * shown only for state "1" (pay or cancel row) and for any state outside "0", "1", "2" and "4"
     * (delete button). State "3", for example, falls to the last branch and is shown as expired
     * with delete available.
     */
    private void chenState(String state) {
        layBtn.setVisibility(View.GONE);
        if (state.equals("0")) {
            tvState.setText("已完成");
            tvStateDes.setText("您的订单已完成，欢迎下次光临");
        } else if (state.equals("1")) {
            tvState.setText("等待买家付款");
            tvStateDes.setText("未支付超过30分钟会失效");
            layBtn.setVisibility(View.VISIBLE);
            llPayOrCanso.setVisibility(View.VISIBLE);
        } else if (state.equals("2")) {
            tvState.setText("订单进行中");
            tvStateDes.setText("");
        } else if (state.equals("4")) {
            tvState.setText("已退款");
            tvStateDes.setText("您的订单已退款成功");
        } else {
            layBtn.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
            tvState.setText("已失效");
            tvStateDes.setText("您的订单已失效（未支付超过30分钟会失效）");
        }
    }

    @Override
    public void showMessage(String msg) {
        // A message from the presenter also replaces any loading or error view with the content.
        getStateLayout().showSuccessView();
        showToast(msg);
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_hkdetail;
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showNetErrorView(int flag) {

    }

    @Override
    @OnClick({R.id.tv_copy, R.id.tv_topay, R.id.tv_canse, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // Copies the order number shown in tvOrder.
                CommontUtil.onClickCopy(tvOrder, this);
                break;
            case R.id.tv_topay:
                new CommenPayPopup(this, this, 1).show();
                break;
            case R.id.tv_canse:
                break;
            case R.id.tv_delete:
                CommenDialogUtil.getInstance().showDialog(context, "删除后订单记录将？", "无法找回，确定删除吗？", this, 1);
                break;
        }
    }

    @Override
    public void onPopWindowClickListener(View view, int CurrntPosition) {
        // Same mapping as the list fragment: 0 calls yuE with flag 3, 1 calls aliPay with flag 4,
        // 2 calls wxchatPay with flag 5, using the fields set by the flag 7 reply.
        switch (CurrntPosition) {
            case 0:
                getPresenter().yuE(3, orderId);
                break;
            case 1:
                getPresenter().aliPay(4, product_name, orderId, lastPrice);
                break;
            case 2:
                // The amount is sent in the smallest currency unit as a whole number. "12.50"
                // becomes 1250, and rounding to the nearest whole number removes float error left
                // after scaling.
                float e = ConvertUtil.convertToFloat(lastPrice) * 100;
                int s = Math.round(e);
                getPresenter().wxchatPay(5, s + "", orderId, product_name);
                break;
        }
    }

    @Override
    public void onSureClick(int flag) {
        // The dialog flag is ignored; deleteId is deleted with flag 6.
        getPresenter().deleteOrder(6, deleteId);
    }

    @Override
    public void onCansoClick(int flag) {

    }

    @Override
    public void onTimerListener() {
        // Sets the flag that HKCommentFragment.onResume reads to reload its list, then leaves this
        // screen.
        SpUtil.initEditor("uerSp").putBoolean("hkrefresh",true).commit();
        finish();
    }

    @Override
    public void onClick(View v) {
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        // If the flag is already set when this screen resumes, the detail is requested again and
        // the flag cleared, so the list fragment will not also reload for it.
        boolean hkrefresh = SpUtil.getBoolean("uerSp", "hkrefresh", false);
        if (hkrefresh){
            getPresenter().getDetailData(id);
            SpUtil.initEditor("uerSp").putBoolean("hkrefresh",false).commit();
        }
    }
}
