/*
 * Screen where the user sets a new password, using a uid, phone and code that arrive through the
 * Intent. initView sets the titles and reads those extras, and initData links a clear icon to each
 * of the two inputs. onViewClicked validates the entries and sends them with request code 1
 * through TurnClassHttp. The reply comes back through the OnNetResultListener callbacks, which
 * hide the loading view and then either finish on success or show a message.
 */
package com.jalmetor.blackcard.homepage.ui;

import android.content.Intent;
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
import com.jalmetor.blackcard.base.BaseBean;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.PwdCheckUtil;

/**
 * Acts as its own network listener, so TurnClassHttp reports back to the callbacks below.
 */
public class ChangePsActivity extends MBaseActivity implements OnNetResultListener {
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
     * Read from the Intent in initView and sent unchanged with the update; getStringExtra yields
     * null for any missing extra.
     */
    private String uid;
    private String phone;
    private String code;

    @Override
    protected void initView() {
        setBlackStudc();
        getStateLayout().showSuccessView();
        hideStatusBar();
        // The layout's button and title are relabelled for this screen.
        login.setText("完成");
        titleTextCenter.setText("设置密码");
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
    }

    @Override
    protected void initData() {
        // On this screen edAccountNumber holds the new password, whatever its id says; the watcher
        // shows ivDelete only while the field has text.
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
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });

        // edPassword holds the confirmation, and ivDeleteTwo follows whether it is empty in the
        // same way.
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
    public int setLayout() {
        return R.layout.activity_change_ps;
    }

    /**
     * Only these four ids are bound to clicks, matching ChangePsActivity_ViewBinding.
     */
    @Override
    @OnClick({R.id.title_leftOne, R.id.iv_delete, R.id.iv_deleteTwo, R.id.login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_leftOne:
                finish();
                break;
            case R.id.iv_delete:
                edAccountNumber.setText("");
                break;
            case R.id.iv_deleteTwo:
                edPassword.setText("");
                break;
            case R.id.login:
                String newPassword = edAccountNumber.getText().toString();
                String confirmPassword = edPassword.getText().toString();
                // The length must be 8 to 16 inclusive and PwdCheckUtil.isLetterDigit must accept
                // the text. A 6-character entry is rejected before isLetterDigit even runs,
                // because || stops at the first true test.
                if (newPassword.length() < 8 || newPassword.length() > 16 || !PwdCheckUtil.isLetterDigit(newPassword)) {
                    showToast("请输入8-16位的字母与数字组合");
                    return;
                }
                // Checked only after the format test, so a short mismatched pair shows the format
                // message.
                if (!newPassword.equals(confirmPassword)) {
                    showToast("密码不一致，请重新输入密码");
                    return;
                }
                // Every callback hides the loading view again, and request code 1 ties the reply
                // to case 1 below.
                showLoadingView();
                TurnClassHttp.fot_pwd_update(phone, code, uid, newPassword, confirmPassword, 1, this, this);
                break;
        }
    }

    /**
     * 修改密码
     */
    @Override
    public void onSuccessfulListener(String jsonData, int requestCode) {
        hideLoadingView();
        // A reply with any request code other than 1 only hides the loading view.
        switch (requestCode) {
            case 1:
                // A result of "1" counts as success; any other value shows the server's message
                // and keeps the screen open.
                BaseBean bean = GsonSingle.getGson().fromJson(jsonData, BaseBean.class);
                if (bean.getResult().equals("1")) {
                    showToast("密码修改成功");
                    finish();
                } else {
                    showToast(bean.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailureListener(String msg, int requestCode) {
        hideLoadingView();
        showToast(msg);
    }

    @Override
    public void onNetworkErrorListener(int requestCode) {
        hideLoadingView();
        showToast("网络异常，请稍后重试");
    }
}
