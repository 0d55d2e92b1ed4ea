/*
 * Shows a confirmation screen after payment: initView looks up the labels and wires both buttons
 * to this activity, then initData fills the labels from the launching intent's extras. initData
 * writes into tvPayType and tvOrderSn, which initView finds, so it depends on initView having run
 * first.
 */
package com.jalmetor.blackcard.my.ordercenter.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;

/**
 * 订单支付成功页：显示订单类别（"type"：guanjiaorder 管家订单，haowuorder 好物订单）和订单号（"order_sn"，
 * 没有时不显示）。“查看订单”打开订单中心，“完成”关闭本页。
 */
public class PaySuceesActivity extends MBaseActivity implements View.OnClickListener {

    private TextView tvPayType;
    private TextView tvOrderSn;

    @Override
    public int setLayout() {
        return R.layout.activity_pay_sucees;
    }

    @Override
    protected void initView() {
        setPageTtile("支付成功");
        // Switches the state layout straight to its success view, because this screen has nothing
        // to load.
        getStateLayout().showSuccessView();
        tvPayType = (TextView) findViewById(R.id.tv_pay_type);
        tvOrderSn = (TextView) findViewById(R.id.tv_order_sn);
        Button btnToOrder = (Button) findViewById(R.id.btn_toOrder);
        Button btnSure = (Button) findViewById(R.id.btn_sure);
        btnToOrder.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String type = getIntent().getStringExtra("type");
        // Putting the constant first handles a missing extra: a null type falls through to the
        // else branch and hides the label instead of throwing.
        if ("guanjiaorder".equals(type)) {
            tvPayType.setText("管家订单");
        } else if ("haowuorder".equals(type)) {
            tvPayType.setText("好物订单");
        } else {
            tvPayType.setVisibility(View.GONE);
        }
        String orderSn = getIntent().getStringExtra("order_sn");
        // isEmpty covers both a missing extra (null) and an empty string, so either one hides the
        // order-number line.
        if (TextUtils.isEmpty(orderSn)) {
            tvOrderSn.setVisibility(View.GONE);
        } else {
            tvOrderSn.setText("订单号：" + orderSn);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_toOrder:
                NavigationUtil.getInstance().toNewOrderCenterActivity(this);
                // Finishing after starting the order center means pressing back there does not
                // return to this screen.
                finish();
                break;
            case R.id.btn_sure:
                finish();
                break;
        }
    }
}
