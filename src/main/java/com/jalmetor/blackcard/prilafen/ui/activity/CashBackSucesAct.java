/*
 * Confirmation screen that displays the amount passed in the "RedDiamonds" intent extra next to
 * the current time. It offers a link to the detail list and a button that closes the screen.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.mtuils.TimeUtil;

public class CashBackSucesAct extends MBaseActivity {

    @BindView(R.id.tv_sucessRedDiamon)
    TextView tvSucessRedDiamon;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_sure)
    Button btnSure;

    @Override
    protected void initView() {
        getStateLayout().showSuccessView();
        setPageTtile("提现成功");


        // A missing extra gives null, which setText shows as empty text.
        String stringExtra = getIntent().getStringExtra("RedDiamonds");
        tvSucessRedDiamon.setText(stringExtra);

        String nowTime = TimeUtil.getNowTime();
        tvTime.setText(nowTime);
        getBaseBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_cash_back_suces;
    }

    @Override
    @OnClick({R.id.tv_yue, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yue:
                // Opens the detail list on top of this screen, which stays in the back stack
                // beneath it.
                startActivity(new Intent(this, CashBackDetailAct.class));
                break;
            case R.id.btn_sure:
                finish();
                break;
        }
    }
}
