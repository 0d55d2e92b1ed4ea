/*
 * Asks for a phone number and requests a login verification code for it. A TextWatcher shows the
 * clear icon while the number field is non-empty. Tapping the login button sends the number to
 * TurnClassHttp.getYanZhengMa when it is exactly 11 characters long; otherwise a toast asks for a
 * valid number. On success, and if NavigationUtil.checkYiDi accepts the reply, the saved number is
 * passed to InputCodeActivity and this screen closes. The back arrow and tv_gouback both finish
 * the screen.
 */
package com.jalmetor.blackcard.my.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.trace.TraceUtils;

public class CodeLoginActivity extends MBaseActivity implements OnNetResultListener {

    @BindView(R.id.title_leftOne)
    LinearLayout titleLeftOne;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ed_accountNumber)
    EditText edAccountNumber;
    @BindView(R.id.tv_gouback)
    TextView tvGouback;
    @BindView(R.id.login)
    TextView login;
    /**
     * Set on each login tap before the request is sent and read again in onSuccessfulListener, so
     * the next screen gets the number as it was at tap time, not the field's current text.
     */
    private String phone;

    @Override
    public int setLayout() {
        return R.layout.activity_code_login;
    }

    @Override
    protected void initView() {
        hideStatusBar();
        getStateLayout().showSuccessView();
        setBlackStudc();
        // The clear-icon watcher is installed here rather than in initData, which is left empty.
        edAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String number = edAccountNumber.getText().toString();
                if (number != null && !number.equals("")) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    @OnClick({R.id.title_leftOne,R.id.ed_accountNumber,R.id.login,R.id.tv_gouback,R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ed_accountNumber:
                TraceUtils.traceEvent("103010000300010000", "输入手机号");

                break;
            case R.id.iv_delete:
                edAccountNumber.setText("");
                break;
            // Both ids fall through to the same trace event and finish().
            case R.id.tv_gouback:
            case R.id.title_leftOne:
                //返回账号登录
                TraceUtils.traceEvent("103010000300030000", "账号登录");

                finish();
                break;
            case R.id.login:
                TraceUtils.traceEvent("103010000300020000", "获取验证码");

                phone=edAccountNumber.getText().toString();
                // Only the length is checked: "abcdefghijk" (11 chars) is sent, while a 10-digit
                // number shows the toast.
                if (phone.length()==11){
                showLoadingView();
                TurnClassHttp.getYanZhengMa(phone,"2",1,this,this);
                }else {
                    showToast("请输入正确手机号");
                }
                break;
        }
    }

    @Override
    public void onSuccessfulListener(String result, int what) {
        hideLoadingView();
        // When checkYiDi returns false the reply is dropped before the switch, so nothing opens
        // and this screen stays.
        if (NavigationUtil.getInstance().checkYiDi(result, this) == false) {
            return;
        }
        switch (what) {
            case 1:
                // The next screen receives the number under the "phone" key; finish() removes this
                // screen from the back stack.
                Intent i = new Intent(this,InputCodeActivity.class);
                i.putExtra("phone", phone);
                startActivity(i);
                finish();
                break;
        }

    }

    @Override
    public void onFailureListener(String result, int what) {
        hideLoadingView();
        showToast(result);
    }

    @Override
    public void onNetworkErrorListener(int what) {

    }

    /*
     * 统计接入识别id
     * */
    @Override
    protected String getPageId() {
        return "1030100003";
    }

    @Override
    protected String getPageName() {
        return "验证码登录页";
    }

    /**
     * Left empty because the text watcher is set up in initView.
     */
    @Override
    protected void initData() {

    }

}
