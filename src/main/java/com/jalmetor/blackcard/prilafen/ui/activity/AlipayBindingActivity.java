/*
 * Screen for binding an Alipay account. initData asks the presenter for the user's phone number
 * and keeps the get-code button unclickable until showPhone delivers it. The user can then request
 * an SMS code for that number, and the countdown starts only once the presenter reports the send
 * succeeded. On commit, the account, code, name and stored phone go to the presenter. A successful
 * bind returns the entered account to the caller under ALI_ACCOUNT with RESULT_OK and closes the
 * screen.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity;
import com.jalmetor.blackcard.prilafen.presenter.AlipayBindingPresenter;
import com.jalmetor.blackcard.prilafen.ui.view.AlipayBindingView;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.widget.CountDownTimerUtils;

/**
 * MVP模式
 * 支付宝绑定页面
 */
public class AlipayBindingActivity extends MBaseMVPActivity<AlipayBindingView, AlipayBindingPresenter> implements AlipayBindingView {

    @BindView(R.id.tv_aliNumber)
    EditText tvAliNumber;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_phoneNumber)
    TextView edPhoneNumber;
    @BindView(R.id.ed_vCode)
    EditText edVCode;
    @BindView(R.id.tvBtn_getCode)
    TextView tvBtnGetCode;

    /**
     * The phone number received in showPhone. It stays empty until then and is used for both the
     * code request and the bind request.
     */
    private String mMumber = "";

    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void initView() {
        setPageTtileAndStus("绑定");
        getStateLayout().showSuccessView();

        // The countdown runs on the get-code button for 60000 ms, ticking every 1000 ms. It is
        // started only from sendCodeSucess.
        countDownTimerUtils = new CountDownTimerUtils(tvBtnGetCode, 60000, 1000);

        getBaseImageBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //弹出软键盘
        CommontUtil.lateTime(500, new TimerListener() {
            @Override
            public void onTimerListener() {
                CommontUtil.showKeyboard(tvAliNumber);
            }
        });
    }

    @Override
    protected void initData() {
        tvBtnGetCode.setClickable(false);
        getPresenter().getquerynick();
    }

    @NonNull
    @Override
    public AlipayBindingPresenter createPresenter() {
        return new AlipayBindingPresenter(this, this);
    }

    @Override
    @OnClick({R.id.tvBtn_commit, R.id.tvBtn_getCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBtn_commit:
                String aliNumber = tvAliNumber.getText().toString();
                String vCode = edVCode.getText().toString();
                String name = tvName.getText().toString();
                // The raw field texts are passed on unchecked, so any validation happens in the
                // presenter.
                getPresenter().bindzhifubao(aliNumber, vCode, name, mMumber);
                break;
            case R.id.tvBtn_getCode:
                getPresenter().getSmCode(mMumber);
                break;
        }
    }

    @Override
    public void showPhone(String phoneNumber) {
        tvBtnGetCode.setClickable(true);
        mMumber = phoneNumber;
        edPhoneNumber.setText(mMumber);
    }

    @Override
    public void bindSucess() {
        showToast("绑定成功");
        Intent intent = new Intent();
        // The caller receives the account text as it is in the field when the bind succeeds.
        intent.putExtra("ALI_ACCOUNT", tvAliNumber.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void sendCodeSucess() {
        countDownTimerUtils.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching the button after the activity is gone. The
        // null check covers a destroy that happens before initView created the timer.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_alipay_binding;
    }

}
