/*
 * Withdrawal screen. On every resume it shows a loading view and asks the presenter for withdrawal
 * info. showData then fills in the blue-diamond balance and its money equivalent, the rule and
 * agreement URLs, noAuth and the Alipay account, and clears the amount field. The commit button is
 * enabled only when the amount field is non-empty, an account is bound (canCommit) and the
 * agreement box is checked. That rule is re-checked by the text watcher and by the checkbox
 * listener, and showData forces the button off when no account exists. A successful submit opens
 * CashBackSucesAct with the entered amount and closes this screen.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.OnKeyboardListener;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity;
import com.jalmetor.blackcard.prilafen.model.CashBackBean;
import com.jalmetor.blackcard.prilafen.presenter.CashBackPresenter;
import com.jalmetor.blackcard.prilafen.ui.view.CashBackView;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.ScreenParamManager;
import com.jalmetor.blackcard.mtuils.TextViewUtil;

/**
 * 个人中心---提现
 */
public class CashBackAct extends MBaseMVPActivity<CashBackView, CashBackPresenter> implements CashBackView, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tv_toBindAli)
    TextView tv_toBindAli;
    @BindView(R.id.tv_aliNumber)
    TextView tvAliNumber;
    @BindView(R.id.ed_getCount)
    EditText ed_getCount;
    @BindView(R.id.tv_canmoney)
    TextView tvCanmoney;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.iv_agree)
    CheckBox ivAgree;
    @BindView(R.id.tv_canyue)
    TextView tvCanyue;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.tv_rightText)
    TextView tv_rightText_base;
    @BindView(R.id.iv_back)
    LinearLayout iv_back_base;
    @BindView(R.id.cash_back_tv_tip)
    TextView cashBackTip;
    /**
     * These URLs are set in showData and later opened as web pages from the rule and agreement
     * links.
     */
    String H5_QH = "";
    String H5_TX = "";

    /**
     * Set to true only when showData finds a non-empty Alipay account, and to false when none is
     * bound.
     */
    private boolean canCommit;
    //支付宝账号
    private String ali_Number = "";
    //提现蓝钻
    private String cashCount = "";
    /**
     * Copied from the server data and sent back unchanged with the withdrawal request.
     */
    private String noAuth = "";


    @Override
    protected void initView() {

        ScreenParamManager screenParamManager = new ScreenParamManager(this);
        // The same height call is repeated in the keyboard listener below, so the background
        // height is reapplied whenever the keyboard shows or hides.
        screenParamManager.setHeight(ll_bg, 1050, 1000);

        getStateLayout().showSuccessView();
        ivAgree.setOnCheckedChangeListener(this);

        CommontUtil.lateTime(500, new TimerListener() {
            @Override
            public void onTimerListener() {
                CommontUtil.showKeyboard(ed_getCount);
            }
        });

        ed_getCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enable rule for the commit button: non-empty amount, bound account and agreement
                // checked. Otherwise the button is unclickable and gets the other background.
                if (!TextUtils.isEmpty(ed_getCount.getText().toString()) && canCommit && ivAgree.isChecked()) {
                    tvCommit.setClickable(true);
                    tvCommit.setBackground(getResources().getDrawable(R.drawable.bg_100all_b5925a));
                } else {
                    tvCommit.setClickable(false);
                    tvCommit.setBackground(getResources().getDrawable(R.drawable.bg_100all_cbb288));
                }

            }

        });

        getBaseImageBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getmImmersionBar().setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                screenParamManager.setHeight(ll_bg, 1050, 1000);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Reloading on each resume means that coming back from other screens, such as the binding
     * page, shows the current balance and account.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoadingView();
        getPresenter().getquerywithdrawinfo();
    }

    @NonNull
    @Override
    public CashBackPresenter createPresenter() {
        return new CashBackPresenter(this, this);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.ll_check, R.id.tv_agree, R.id.tv_commit, R.id.tv_toBindAli, R.id.tv_rightText, R.id.tv_tixianguizel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the row toggles the checkbox. setChecked fires onCheckedChanged, which
            // re-evaluates the commit button.
            case R.id.ll_check:
                if (ivAgree.isChecked()) {
                    ivAgree.setChecked(false);
                } else {
                    ivAgree.setChecked(true);
                }

                break;

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // The amount is kept in a field so that cashBackSucess can forward it to the
                // success screen.
                cashCount = ed_getCount.getText().toString();
                getPresenter().applycashout(ali_Number, cashCount, noAuth);
                break;
            case R.id.tv_agree:
                NavigationUtil.getInstance().tohH5Actvity(CashBackAct.this, H5_QH, "青黑俱乐部协议");

                break;
            case R.id.tv_toBindAli:
                NavigationUtil.getInstance().toAlipayBindingActivity(this);
                break;
            case R.id.tv_rightText:
                startActivity(new Intent(CashBackAct.this, CashBackDetailAct.class));
                break;
            case R.id.tv_tixianguizel:
                NavigationUtil.getInstance().tohH5Actvity(CashBackAct.this, H5_TX, "提现规则");

                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Same rule as the text watcher. This path also shows the tip view whenever commit is
        // disabled and hides it when commit is enabled.
        if (!TextUtils.isEmpty(ed_getCount.getText().toString()) && canCommit && isChecked) {
            tvCommit.setClickable(true);
            tvCommit.setBackground(getResources().getDrawable(R.drawable.bg_100all_b5925a));
            tvTishi.setVisibility(View.GONE);
        } else {
            tvCommit.setClickable(false);
            tvCommit.setBackground(getResources().getDrawable(R.drawable.bg_100all_cbb288));
            tvTishi.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_cash_back;
    }

    @Override
    public void showMsg(String msg) {
        hideLoadingView();
        showToast(msg);
    }

    @Override
    public void showData(CashBackBean data) {
        hideLoadingView();
        // The money line is the balance times the server rate, formatted. For example, 100
        // diamonds at a rate of 0.1 gives 10.0, which is passed to formatMoeny.
        int mydiamonds = data.getData().getBlueDiamonds();
        //我的钻石
        tvCanyue.setText("蓝钻可提现余额：" + mydiamonds + ",");
        //可提现金额
        tvCanmoney.setText("折合人民币：" + TextViewUtil.formatMoeny((Double.valueOf(mydiamonds) * data.getData().getRate())) + "元");
        H5_TX = data.getData().getWithDrawRuleUrl();
        H5_QH = data.getData().getClubAgreementUrl();

        noAuth = data.getData().getNoAuth();
        // Clearing the field triggers afterTextChanged, and the empty text disables the commit
        // button until the user types a new amount.
        ed_getCount.setText(""); //清空输入框

        // With no bound account, the link reads "bind", and canCommit plus the disabled button
        // block the submit.
        if (data.getData().getZhifubao() == null || data.getData().getZhifubao().equals("")) {
            tv_toBindAli.setText("绑定");
            tvAliNumber.setText("请前往绑定");
            canCommit = false;
            tvCommit.setClickable(false);
            tvCommit.setBackground(getResources().getDrawable(R.drawable.bg_100all_cbb288));
        } else {
            canCommit = true;
            tv_toBindAli.setText("修改");
            tvAliNumber.setText((CharSequence) data.getData().getZhifubao());
            ali_Number = (String) data.getData().getZhifubao();
        }

        // The tip text is replaced only when the server sends a non-empty one; otherwise the view
        // keeps its current text.
        if (data.getData() != null && !TextUtils.isEmpty(data.getData().getTip())) {
            cashBackTip.setText(data.getData().getTip());
        }
    }

    @Override
    public void cashBackSucess() {

        Intent intent = new Intent(CashBackAct.this, CashBackSucesAct.class);
        // The success screen receives the amount exactly as the user typed it.
        intent.putExtra("RedDiamonds", cashCount);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the membership upgrade page. When this is called is decided by the presenter.
     */
    @Override
    public void toUp() {
        //跳转至会员升级页面
        NavigationUtil.getInstance().toMembershipUpAct(this);
    }
}
