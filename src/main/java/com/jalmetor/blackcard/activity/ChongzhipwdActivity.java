/*
 * Drives the reset with two requests. sendCode asks TurnClassHttp for an SMS code and starts the
 * 60-second timer; submit validates the form, hashes the new password and posts it. isSending is
 * set on a successful send and cleared in timer.onFinish, and it is the only thing that blocks
 * another send. A "3" result from submit means the login has expired: it opens a dialog whose
 * buttons both sign out locally and go to MainActivity.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.mtuils.MD5Factory;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkDefine;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码（找回密码）：登录页 tvchong 进入。填黑卡卡号、绑定的手机号，发送短信验证码（60 秒后可重发），
 * 再填两遍新密码，提交 pwd_edt（新密码同登录一样 MD5 后发送，验证码交服务器核对）；成功后回到登录页
 */
public class ChongzhipwdActivity extends NetBaseActivity {

    /**
     * Tag set on the submit request so onDestroy can cancel it with cancelAll.
     */
    private static final String TAG_PWD = "PWD_EDT";
    /** get_code 的 action：登录验证码用 "2"，这里取回密码用 "1" */
    private static final String CODE_ACTION = "1";
    private Context mContext;
    private TextView chongzhi_back, chongzhi_send_code;
    private EditText chongzhi_card, chongzhi_phone, chongzhi_code, chongzhi_pwd, chongzhi_pwd2;
    private Button chongzhi_submit;
    private RequestQueue mVolleyQueue;
    private JalmetorDialog jalmetorDialog = null;
    /** 验证码已发出、倒计时未完 */
    private boolean isSending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhipwd);
        mContext = this;
        mVolleyQueue = MyVolley.getRequestQueue();
        chongzhi_back = (TextView) findViewById(R.id.chongzhi_back);
        chongzhi_send_code = (TextView) findViewById(R.id.chongzhi_send_code);
        chongzhi_card = (EditText) findViewById(R.id.chongzhi_card);
        chongzhi_phone = (EditText) findViewById(R.id.chongzhi_phone);
        chongzhi_code = (EditText) findViewById(R.id.chongzhi_code);
        chongzhi_pwd = (EditText) findViewById(R.id.chongzhi_pwd);
        chongzhi_pwd2 = (EditText) findViewById(R.id.chongzhi_pwd2);
        chongzhi_submit = (Button) findViewById(R.id.chongzhi_submit);
        chongzhi_back.setOnClickListener(mListener);
        chongzhi_send_code.setOnClickListener(mListener);
        chongzhi_submit.setOnClickListener(mListener);
    }

    /**
     * This is a field initialiser, so the listener exists before onCreate attaches it to the three
     * views.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.chongzhi_back:
                    finish();
                    break;
                case R.id.chongzhi_send_code:
                    // isSending becomes true only when the server confirms a send, so each tap
                    // made before that reply calls sendCode.
                    if (isSending) {
                        Utils.toast(mContext, "验证码已发送，请稍后重试");
                    } else {
                        sendCode();
                    }
                    break;
                case R.id.chongzhi_submit:
                    submit();
                    break;
                default:
                    break;
            }
        }
    };

    private void sendCode() {
        String phone = chongzhi_phone.getText().toString().trim();
        // Only the length is checked: any 11 characters left after trimming pass.
        if (phone.length() != 11) {
            Utils.toast(mContext, "请正确输入手机号码");
            return;
        }
        TurnClassHttp.getYanZhengMa(phone, CODE_ACTION, new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Only result "1" starts the countdown. getString throws JSONException if the
                    // result key is missing.
                    if (object.getString("result").equals("1")) {
                        isSending = true;
                        timer.start();
                        Utils.toast(mContext, "验证码已发送");
                    } else {
                        // Any other result shows msg, which optString turns into an empty string
                        // when it is absent, and sending stays allowed.
                        Utils.toast(mContext, object.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed is only logged: no toast is shown and
                    // isSending stays false, so the user can try again.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {
                Utils.toast(mContext, result);
            }
        });
    }

    /**
     * The checks run in this order and stop at the first failure: card, phone length, code, new
     * password, then whether the two passwords match.
     */
    private void submit() {
        String card = chongzhi_card.getText().toString().trim();
        String phone = chongzhi_phone.getText().toString().trim();
        String code = chongzhi_code.getText().toString().trim();
        // The passwords are not trimmed, so surrounding spaces are part of the password and of the
        // comparison.
        String pwd = chongzhi_pwd.getText().toString();
        String pwd2 = chongzhi_pwd2.getText().toString();
        if (card.equals("")) {
            Utils.toast(mContext, "请输入卡号");
            return;
        }
        if (phone.length() != 11) {
            Utils.toast(mContext, "请正确输入手机号码");
            return;
        }
        if (code.equals("")) {
            Utils.toast(mContext, "请输入验证码");
            return;
        }
        if (pwd.equals("")) {
            Utils.toast(mContext, "请输入新密码");
            return;
        }
        if (!pwd.equals(pwd2)) {
            Utils.toast(mContext, "两次输入的密码不一致");
            return;
        }
        // digestStr must run before getResult; the hex result is lowercased before it is sent.
        MD5Factory md5Factory = new MD5Factory(pwd);
        md5Factory.digestStr();
        String md5Psd = md5Factory.getResult().toLowerCase();

        // The button is disabled while the request is pending, so repeated taps cannot post twice;
        // both callbacks enable it again.
        chongzhi_submit.setEnabled(false);
        NetWorkStub stub = new NetWorkBuilder();
        // Besides the form fields, the saved token and user id go into the body; after a local
        // sign-out they are empty strings, because logout saves "".
        GsonPostRequest<GetBaseBean> request = new GsonPostRequest<GetBaseBean>(
                NetWorkDefine.Getpwd_edt.URL, GetBaseBean.class,
                stub.getpwdedt(code, phone, md5Psd, Utils.getToken(mContext),
                        Utils.getUserId(mContext), card),
                new Response.Listener<GetBaseBean>() {
                    @Override
                    public void onResponse(GetBaseBean response) {
                        chongzhi_submit.setEnabled(true);
                        // On success, finish returns to the page that opened this one.
                        if ("1".equals(response.getResult())) {
                            Utils.toast(mContext, "密码重置成功");
                            finish();
                        } else if ("3".equals(response.getResult())) {
                            showDialog(response.getMsg());
                        } else if (response.getMsg() != null) {
                            Utils.toast(mContext, response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        chongzhi_submit.setEnabled(true);
                        Utils.toast(mContext, new MyVolleyError().getError(error));
                    }
                });
        request.setTag(TAG_PWD);
        mVolleyQueue.add(request);
    }

    /**
     * 60 000 ms in total with a tick every 1 000 ms. onTick shows whole seconds left, so 59 990 ms
     * shows 59.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            chongzhi_send_code.setText("已发送(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            // Clearing isSending here is what allows the next send; the label goes back to its
            // resource text.
            isSending = false;
            chongzhi_send_code.setText(R.string.chongzhi_send_code);
        }
    };

    /**
     * 登录已失效：两个按钮都清除 uid、token，回到首页欢迎页
     */
    private void showDialog(String msg) {
        jalmetorDialog = JalmetorDialog.createDialog(mContext);
        jalmetorDialog.setTitile(msg);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
            @Override
            public void setOnButton1Clicked(Button left) {
                logout();
            }
        });
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {
            @Override
            public void setOnButton2Clicked(Button right) {
                logout();
            }
        });
        jalmetorDialog.show();
    }

    /**
     * Both dialog buttons end up here. The dialog is dismissed first so it is not left showing
     * over a finishing activity.
     */
    private void logout() {
        if (jalmetorDialog != null) {
            jalmetorDialog.dismiss();
            jalmetorDialog = null;
        }
        // 清除个人信息
        Utils.saveUserId(mContext, "");
        Utils.saveToken(mContext, "");
        Utils.saveIsLogin(mContext, false);
        // No intent flags are set, so MainActivity opens on top of the existing task and only this
        // page is finished.
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ChongzhipwdActivity"); // 统计页面
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChongzhipwdActivity");
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick no longer writes to destroyed views, and cancels a pending
        // submit so its callbacks do not run.
        timer.cancel();
        mVolleyQueue.cancelAll(TAG_PWD);
        super.onDestroy();
    }
}
