/*
 * Recharge screen where the user picks a package from a three-column grid, chooses WeChat or
 * Alipay and pays. initData reads callBackId and asks the presenter for the packages. The
 * presenter answers through shouTypeList and shouH5, which store the selected package and the
 * agreement URL. The commit button asks the presenter to create an order for buyRechageID with the
 * chosen method. The order comes back through alipayOrderSucess or wechatOrderSucess, which hand
 * it to the matching payment helper. Both payment success callbacks pass callBackId and the
 * package's bought plus given diamonds to the presenter to open the success screen.
 */
package com.jalmetor.blackcard.prilafen.util.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity;
import com.jalmetor.blackcard.prilafen.model.RechargeBean;
import com.jalmetor.blackcard.prilafen.ui.activity.RechargeDetailsAct;
import com.jalmetor.blackcard.prilafen.ui.adapter.RechargePresenter;
import com.jalmetor.blackcard.prilafen.ui.adapter.RechargeTypeAdapter;
import com.jalmetor.blackcard.prilafen.ui.view.RechargeViw;
import com.jalmetor.blackcard.commen.mpay.alipay.Malipay;
import com.jalmetor.blackcard.commen.mpay.wechatpay.PayResultListener;
import com.jalmetor.blackcard.commen.mpay.wechatpay.WachatPay;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.goodthings.bean.HaoWuZhIFuBean;
import com.jalmetor.blackcard.mwebview.primary.WxBean;

import java.util.List;

public class RechargeActivity extends MBaseMVPActivity<RechargeViw, RechargePresenter> implements RechargeViw, BaseQuickAdapter.OnItemClickListener, CompoundButton.OnCheckedChangeListener, Malipay.OnAlipayListener, PayResultListener {
    @BindView(R.id.rv_chargeList)
    RecyclerView rvChargeList;
    @BindView(R.id.tv_selectMoney)
    TextView tvSelectMoney;
    @BindView(R.id.iv_checkWx)
    ImageView ivCheckWx;
    @BindView(R.id.iv_checkAli)
    ImageView ivCheckAli;
    @BindView(R.id.iv_agree)
    CheckBox ivAgree;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private RechargeTypeAdapter rechargeTypeAdapter;
    /**
     * Agreement page URL, empty until shouH5 supplies it; tv_agree opens whatever is stored at the
     * time.
     */
    private String H5_XIYI = "";
    /**
     * Id of the chosen package; it stays 0 until shouTypeList or an item click sets it.
     */
    private int buyRechageID;
    private static final int WECHATPAY = 1;
    private static final int ALIPAY = 2;
    /**
     * Holds either WECHATPAY or ALIPAY; initView starts it as ALIPAY.
     */
    private int payMethod;
    /**
     * Bought and given diamonds of the chosen package; their sum is reported when payment
     * succeeds.
     */
    private int buyRedDiamonds;
    private int giveRedDiamonds;
    private Malipay malipay;
    /**
     * Read from the intent extra in initData, 0 when absent, and passed on to the presenter
     * unchanged.
     */
    private int callBackId;//跳转成功页面标识

    private List<RechargeBean.DataBean.ItemsBean> list;

    /**
     * 页面布局视图初始化以及绑定事件
     */
    @Override
    protected void initView() {
        getStateLayout().showSuccessView();
        setPageTtileAndStus("充值");
        getRightTextView().setText("明细");
        getRightTextView().setVisibility(View.VISIBLE);
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RechargeActivity.this, RechargeDetailsAct.class);
                startActivity(intent);
            }
        });
        rechargeTypeAdapter = new RechargeTypeAdapter(R.layout.item_recharge);
        rvChargeList.setLayoutManager(new GridLayoutManager(context, 3));
        rvChargeList.setAdapter(rechargeTypeAdapter);
        rvChargeList.setNestedScrollingEnabled(false);
        // Marks position 0 as selected before any data arrives, matching shouTypeList, which takes
        // the first item as the selection.
        rechargeTypeAdapter.setP(0);
        rechargeTypeAdapter.setOnItemClickListener(this);
        getBaseImageBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        payMethod = ALIPAY;
        chekPayMethod(payMethod);
        // Registering the listener does not fire it, so until the first toggle the commit button
        // keeps whatever state the layout gives it.
        ivAgree.setOnCheckedChangeListener(this);
        malipay = new Malipay(this, this);

    }

    /**
     * 变量参数初始化
     */
    @Override
    protected void initData() {
        callBackId = getIntent().getIntExtra("callBackId", 0);
        getPresenter().qryrechargeitems();
    }

    /**
     * 创建当前Activity中的presenter 用于创建不同的Presenter
     *
     * @return 当前Activity需要执行的Presenter
     */
    @Override
    @NonNull
    public RechargePresenter createPresenter() {
        return new RechargePresenter(this, this);
    }

    /**
     * 视图点击事件
     *
     * @param view 视图对象
     */
    @Override
    @OnClick({R.id.btn_commit, R.id.rel_wchatPay, R.id.rel_aliPay, R.id.tv_agree, R.id.ll_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Commit only requests an order; payment starts when the presenter calls back. If
                // no package has been chosen yet, the id "0" is sent.
                switch (payMethod) {
                    case WECHATPAY://微信
                        getPresenter().actionrRecharge_WECHAT(String.valueOf(buyRechageID));
                        break;
                    case ALIPAY://支付宝
                        getPresenter().actionrRecharge_ALI(String.valueOf(buyRechageID));
                        break;
                }

                break;
            case R.id.rel_wchatPay:
                payMethod = WECHATPAY;
                chekPayMethod(payMethod);
                break;
            case R.id.rel_aliPay:
                payMethod = ALIPAY;
                chekPayMethod(payMethod);
                break;
            case R.id.tv_agree:
                NavigationUtil.getInstance().tohH5Actvity(this, H5_XIYI, "青黑俱乐部协议");
                break;
            case R.id.ll_check:
                // The whole row toggles the checkbox, which fires onCheckedChanged and updates the
                // commit button.
                if (ivAgree.isChecked()) {
                    ivAgree.setChecked(false);
                } else {
                    ivAgree.setChecked(true);
                }
                break;
        }
    }


    /**
     * 充值项目列表
     *
     * @param itemsBeans
     */
    @Override
    public void shouTypeList(List<RechargeBean.DataBean.ItemsBean> itemsBeans) {
        list = itemsBeans;
        rechargeTypeAdapter.setNewData(list);
        // An empty list leaves the previous selection values untouched; otherwise the first item
        // becomes the selection.
        if (list.size() > 0) {
            buyRechageID = list.get(0).getId();
            tvSelectMoney.setText("" + list.get(0).getRechargeAmt());
            buyRedDiamonds = list.get(0).getBuyRedDiamonds();
            giveRedDiamonds = list.get(0).getGiveRedDiamonds();
        }
    }

    /**
     * 保存充值协议地址
     *
     * @param h5Path
     */
    @Override
    public void shouH5(String h5Path) {
        H5_XIYI = h5Path;
    }

    /**
     * 支付宝下单成功
     *
     * @param body
     */
    @Override
    public void alipayOrderSucess(HaoWuZhIFuBean body) {
        malipay.pay(body.getData());
    }

    /**
     * 微信下单成功
     *
     * @param bean
     */
    @Override
    public void wechatOrderSucess(WxBean bean) {
        WachatPay.getInstance(context).onSendTOWx(bean.getData(), this);
    }

    /**
     * 充值项目点击事件
     *
     * @param adapter  adapter
     * @param view     view 点击的子视图对象
     * @param position 位置
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        rechargeTypeAdapter.setP(position);
        // list must already have been set by shouTypeList, because position indexes it directly.
        buyRechageID = list.get(position).getId();
        tvSelectMoney.setText("" + list.get(position).getRechargeAmt());
        buyRedDiamonds = list.get(position).getBuyRedDiamonds();
        giveRedDiamonds = list.get(position).getGiveRedDiamonds();

    }

    /**
     * 支付方式选择
     * 1） 微信
     * 2）支付宝
     *
     * @param payMethod 支付方式
     */
    private void chekPayMethod(int payMethod) {

        switch (payMethod) {
            case WECHATPAY:
                ivCheckAli.setImageDrawable(getResources().getDrawable(R.drawable.pay_notselect));
                ivCheckWx.setImageDrawable(getResources().getDrawable(R.drawable.pay_select));
                break;
            case ALIPAY:
                ivCheckAli.setImageDrawable(getResources().getDrawable(R.drawable.pay_select));
                ivCheckWx.setImageDrawable(getResources().getDrawable(R.drawable.pay_notselect));
            default:
                break;
        }
    }

    /**
     * 协议选择事件  如果不选择 支付按钮不可用
     * 如果选择协议 按钮可以点击
     *
     * @param buttonView buttonView
     * @param isChecked  isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Unchecking makes the commit button unclickable, so btn_commit taps never reach
            // onViewClicked, and it shows the tip; checking reverses both.
            btnCommit.setClickable(true);
            btnCommit.setBackground(getResources().getDrawable(R.drawable.bg_4all_b5925a));
            tvTishi.setVisibility(View.GONE);
        } else {
            btnCommit.setClickable(false);
            btnCommit.setBackground(getResources().getDrawable(R.drawable.bg_4all_cbb288));
            tvTishi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSuccess() {
        // onSuccess and onPaySuccess open the success screen with the same arguments. Example: 100
        // bought plus 20 given diamonds passes 120.
        getPresenter().toRechargeSucessActivity(callBackId, buyRedDiamonds + giveRedDiamonds);
    }

    @Override
    public void onWait() {

    }


    /**
     * 获取布局文件R.layout的ID
     *
     * @param savedInstanceState
     * @return layoutResID.
     */
    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_recharge;
    }

    @Override
    public void onPaySuccess() {
        getPresenter().toRechargeSucessActivity(callBackId, buyRedDiamonds + giveRedDiamonds);
    }

    @Override
    public void onPayError() {
        showToast("支付错误");
    }

    @Override
    public void onPayCancel() {
        showToast("取消支付");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // wechatOrderSucess registered this activity as the result listener of the WeChat pay
        // singleton; removing it here stops later results from reaching a destroyed screen.
        WachatPay.getInstance(this).removeListener(this);
    }
}
