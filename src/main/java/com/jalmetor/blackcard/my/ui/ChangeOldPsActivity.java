/*
 * Lets the user set a new password, using two EditTexts for the new password and its confirmation.
 * Each field has a clear icon that a TextWatcher shows only while the field holds text. Tapping
 * the confirm button first checks that the first entry is 8 to 16 characters and passes
 * PwdCheckUtil.isLetterDigit, then that both entries match. It then sends them, with the md5Psd
 * extra read in initView, to TurnClassHttp.pwd_update. On result "1", onSuccessfulListener stores
 * uid, token and isvip in the "uerSp" preferences and closes the screen; failures and network
 * errors hide the loading view and show a toast.
 */
package com.jalmetor.blackcard.my.ui;

import android.support.constraint.Guideline;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.PwdCheckUtil;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.my.bean.ChangeOldPsBean;
import com.jalmetor.blackcard.trace.TraceUtils;

public class ChangeOldPsActivity extends MBaseActivity implements OnNetResultListener {
    @BindView(R.id.title_leftOne)
    LinearLayout titleLeftOne;
    @BindView(R.id.titleText_center)
    TextView titleTextCenter;
    @BindView(R.id.title_rightOne)
    ImageView titleRightOne;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.lay_title_base)
    RelativeLayout layTitleBase;
    @BindView(R.id.guideline2)
    Guideline guideline2;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ed_accountNumber)
    EditText edAccountNumber;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.iv_deleteTwo)
    ImageView ivDeleteTwo;
    @BindView(R.id.login)
    TextView login;
    /**
     * Read from the "md5Psd" Intent extra in initView and passed unchanged as the first argument
     * of pwd_update; it is null if the caller supplied no such extra.
     */
    private String md5Psd;

    @Override
    public int setLayout() {
        return R.layout.activity_change_ps;
    }

    @Override
    protected void initView() {
        setBlackStudc();
        getStateLayout().showSuccessView();
        hideStatusBar();
        login.setText("完成");
        titleTextCenter.setText("设置密码");
        md5Psd = getIntent().getStringExtra("md5Psd");
    }

    @Override
    protected void initData() {
        // The watcher reads the EditText itself rather than the Editable argument, so after every
        // edit, including the setText("") done by the iv_delete click, the clear icon matches
        // whether the field is empty.
        edAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = edAccountNumber.getText().toString();
                if (text != null && !text.equals("")) {
                    // Non-empty text shows the clear icon; empty text sets it to GONE, so it also
                    // takes no layout space.
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });
        // Mirrors the first watcher, for the confirmation field and its own clear icon
        // ivDeleteTwo.
        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = edPassword.getText().toString();
                if (text != null && !text.equals("")) {
                    ivDeleteTwo.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteTwo.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.title_leftOne, R.id.iv_delete, R.id.ed_accountNumber, R.id.ed_password, R.id.iv_deleteTwo, R.id.login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_leftOne:
                finish();
                break;
            case R.id.ed_accountNumber:
                TraceUtils.traceEvent("103010000600010000", "输入新密码");
                break;
            case R.id.ed_password:
                TraceUtils.traceEvent("103010000600020000", "确认新密码");
                break;
            case R.id.iv_delete:
                edAccountNumber.setText("");
                break;
            case R.id.iv_deleteTwo:
                edPassword.setText("");
                break;
            case R.id.login:
                TraceUtils.traceEvent("103010000600030000", "确认");

                String ps_one = edAccountNumber.getText().toString();
                String ps_tow = edPassword.getText().toString();
                // Length is tested before the character rule, so "abc1234" (7 chars) is rejected
                // without calling isLetterDigit, while "abc12345" (8) goes on to it. Only the
                // first entry is checked here; the second is covered by the equality test below.
                if (ps_one.length() < 8 || ps_one.length() > 16 || !PwdCheckUtil.isLetterDigit(ps_one)) {
                    showToast("请输入8-16位的字母与数字组合");
                    return;
                }
                // Exact, case-sensitive comparison: "Abc12345" against "abc12345" shows the
                // mismatch toast and sends nothing.
                if (!ps_one.equals(ps_tow)) {
                    showToast("密码不一致，请重新输入密码");
                    return;
                } else {
                    // The loading view shown here is hidden again by each of the three listener
                    // callbacks below.
                    showLoadingView();
                    // The 1 matches the single case in onSuccessfulListener's switch on what,
                    // which is where the reply is handled.
                    TurnClassHttp.pwd_update(md5Psd, ps_one, ps_tow, 1, this, this);
                }
                break;
        }
    }

    @Override
    public void onSuccessfulListener(String result, int what) {
        hideLoadingView();
        switch (what) {
            case 1:
                // The reply is parsed with the shared Gson instance; a result other than "1" shows
                // the server's msg and keeps the screen open.
                ChangeOldPsBean changeOldPsBean = GsonSingle.getGson().fromJson(result, ChangeOldPsBean.class);
                if (changeOldPsBean.getResult().equals("1")) {
                    showToast("修改成功");
                    String uid = changeOldPsBean.getData().getUid();
                    String token = changeOldPsBean.getData().getToken();
                    String isvip = changeOldPsBean.getData().getIsvip();
                    // Three separate commits to "uerSp" overwrite uid, token and isvip with the
                    // values returned by the update, before finish() closes the screen.
                    SpUtil.initEditor("uerSp").putString("uid", uid).commit();
                    SpUtil.initEditor("uerSp").putString("token", token).commit();
                    SpUtil.initEditor("uerSp").putString("isvip", isvip).commit();
                    finish();
                } else {
                    showToast(changeOldPsBean.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailureListener(String result, int what) {
        hideLoadingView();
        // The failure text from the request layer is shown to the user as is.
        showToast(result);
    }

    @Override
    public void onNetworkErrorListener(int what) {
        hideLoadingView();
        showToast("网络连接失败，请检查网络");
    }

    /*
     * 统计接入识别id
     * */
    @Override
    protected String getPageId() {
        return "1030100006";
    }

    /**
     * Supplies the readable page label that goes with the id from getPageId.
     */
    @Override
    protected String getPageName() {
        return "设置密码页";
    }
}
