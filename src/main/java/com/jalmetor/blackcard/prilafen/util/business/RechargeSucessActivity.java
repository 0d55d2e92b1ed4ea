/*
 * Shows the recharge result. initView sets the title, shows the success state and makes the button
 * finish the page, and initData writes the RedDiamonds extra into the text.
 */
package com.jalmetor.blackcard.prilafen.util.business;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;

/**
 * 红钻充值成功页：显示到账的红钻数（"RedDiamonds"，购买加赠送），“完成”关闭本页
 */
public class RechargeSucessActivity extends MBaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_recharge_sucess;
    }

    @Override
    protected void initView() {
        setPageTtile("充值成功");
        // No request is made on this page, so the success view is shown at once.
        getStateLayout().showSuccessView();
        Button btnSure = (Button) findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, so the page then reads "成功充值 0 红钻".
        int redDiamonds = getIntent().getIntExtra("RedDiamonds", 0);
        TextView tvRedDiamonds = (TextView) findViewById(R.id.tv_red_diamonds);
        tvRedDiamonds.setText("成功充值 " + redDiamonds + " 红钻");
    }
}
