/*
 * Runs the login screen's logic for a NewLoginBindView. Password login checks for empty fields,
 * hashes the password as lowercase MD5, and sends request 1. WeChat login takes two steps:
 * getOpenId trades an authorization code in request 2, then wechat_login sends request 3.
 * onSuccessfulListener dispatches responses by request code; request 1 stores uid, token and VIP
 * flag in the "uerSp" preferences and checNorLogin routes the user onward, while requests 2 and 3
 * pass the raw response to the view.
 */
package com.jalmetor.blackcard.my.presenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.homepage.splash.bean.LoginBean;
import com.jalmetor.blackcard.meventbus.NormalEventBean;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.MD5Factory;
import com.jalmetor.blackcard.mtuils.MLog;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.my.view.NewLoginBindView;

import org.greenrobot.eventbus.EventBus;

public class NewLoginPresenter implements IBasePresenter<NewLoginBindView>, OnNetResultListener {
    /**
     * Set in the constructor through attachView and cleared by detachView; only request 2's
     * handler checks it for null before use.
     */
    private NewLoginBindView newLoginBindView;
    private Activity activity;

    public NewLoginPresenter(NewLoginBindView newLoginBindView, Activity activity) {
        this.newLoginBindView = newLoginBindView;
        this.activity = activity;
        attachView(newLoginBindView);
    }

    /**
     * 账号密码登录
     *
     * @param account
     * @param password
     */
    public void accountNumberLogin(String account, String password) {
        // The account is checked before the password, so at most one prompt is shown per attempt.
        if (account.equals("")) {
            newLoginBindView.showMessage("请输入卡号或者手机号");
        } else if (password.equals("")) {
            newLoginBindView.showMessage("请填写密码");
        } else {
            MD5Factory md5Factory = new MD5Factory(password);
            md5Factory.digestStr();
            // Lowercasing fixes the hex digest's case no matter how MD5Factory formats it.
            String result = md5Factory.getResult().toLowerCase();
            // Request code 1 sends the reply to the first case in onSuccessfulListener.
            TurnClassHttp.login(account, result, 1, activity, this);
        }
    }

    //编辑框跟输入是否有内容
    public void edAccountNumber(final EditText editText, final ImageView imageView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String edString = editText.getText().toString();
                // The clear icon is visible only while the field holds text.
                if (edString == null || edString.equals("")) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void attachView(NewLoginBindView view) {
        newLoginBindView = view;
    }
    @Override
    public void detachView() {
        newLoginBindView = null;
    }

    @Override
    public void onSuccessfulListener(String stringResult, int requestCode) {
        switch (requestCode) {
            case 1:
                // When checkYiDi returns false, handling ends without any message from this
                // presenter.
                if (!NavigationUtil.getInstance().checkYiDi(stringResult, activity)) {
                    return;
                } else {
                    LoginBean loginBean = GsonSingle.getGson().fromJson(stringResult, LoginBean.class);
                    // Only a result of "1" counts as success; any other value shows the server's
                    // msg.
                    if (!loginBean.getResult().equals("1")) {
                        newLoginBindView.showMessage(loginBean.getMsg());
                    } else {

                        String is_tel = loginBean.getData().getIs_tel();
                        String is_bind = loginBean.getData().getIs_bind();
                        String uid = loginBean.getData().getUid();
                        String token = loginBean.getData().getToken();
                        String isVip = loginBean.getData().getIsvip();
                        SpUtil.initEditor("uerSp").putString("uid", uid).commit();
                        SpUtil.initEditor("uerSp").putString("token", token).commit();
                        SpUtil.initEditor("uerSp").putString("isvip", isVip).commit();
                        // The routing runs before the view gets the raw data, so the activity may
                        // already be finishing when showDataFromNet is called.
                        checNorLogin(is_tel, is_bind, uid, token, isVip);
                        newLoginBindView.showDataFromNet(stringResult, requestCode);
                    }

                }
                break;
            case 2:
                MLog.d("mmmmmmmmmmmm", "stringResult------获取opid信息");
                if (newLoginBindView == null) {
                    MLog.d("mmmmmmmmmmmm", "stringResult------view为空");
                    return;
                }
                newLoginBindView.showDataFromNet(stringResult, requestCode);
                break;
            case 3:
                if (!NavigationUtil.getInstance().checkYiDi(stringResult, activity)) {
                    return;
                } else {
                    MLog.d("mmmmmmmmmmmm", "stringResult------登录返回信息");
                    newLoginBindView.showDataFromNet(stringResult, requestCode);
                }
                break;
        }
    }

    @Override
    public void onFailureListener(String errorMsg, int requestCode) {
        // Every request code shows the failure message the same way.
        newLoginBindView.showMessage(errorMsg);
    }

    @Override
    public void onNetworkErrorListener(int requestCode) {

    }

    //登录返回处理
    public void checNorLogin(String isTel, String isBind, String uid, String token, String isVip) {
        SpUtil.initEditor("uerSp").putString("uid", uid).commit();
        SpUtil.initEditor("uerSp").putString("token", token).commit();
        SpUtil.initEditor("uerSp").putString("isvip", isVip).commit();
        // For example, is_tel "1" with is_bind "0" opens the bind-message screen and leaves this
        // activity open; is_tel other than "1" goes to phone binding, whatever is_bind holds.
        if (isTel.equals("1")) {
            if (isBind.equals("1")) {
                // Only the fully bound case marks the user logged in and posts a "login" event for
                // subscribers before going home and finishing.
                SpUtil.initEditor("uerSp").putBoolean("islogin", true).commit();
                EventBus.getDefault().post(new NormalEventBean("login"));
                newLoginBindView.showMessage("登陆成功");
                NavigationUtil.getInstance().toHomePage(activity);
                activity.finish();
            } else {
                NavigationUtil.getInstance().toBindMsgActivity(activity);
            }
        } else {
            NavigationUtil.getInstance().bindPhone(activity);
        }
    }

    /**
     * The WeChat authorization code is spliced into an OAuth access-token URL; the reply comes
     * back as request 2.
     */
    public void getOpenId(String code) {
        //获取openid
        TurnClassHttp.getOpenID("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="
                + code + "&grant_type=authorization_code", 2, activity, this);
    }

    /**
     * The id from the openid step is sent as request 3, whose reply is checked with checkYiDi
     * before reaching the view.
     */
    public void wechat_login(String opId) {
        //登录
        TurnClassHttp.wechat_login(opId, 3, activity, this);
    }
}
