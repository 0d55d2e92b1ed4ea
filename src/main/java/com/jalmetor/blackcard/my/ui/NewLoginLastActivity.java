/*
 * Signs a user in either with a card number or phone plus a password, or through WeChat
 * authorization, and then routes them by the account flags the server returns. The password path
 * goes from accountNumberLogin to a request tagged 1. The WeChat path sends an auth request and
 * waits for a WxBindEventBean on the event bus. It then trades the code for an openid (request 2)
 * and, after a 500 ms timer, logs in with it (request 3). Every response comes back through
 * onSuccessfulListener, which switches on that tag, while co, openId and the account fields carry
 * state between these asynchronous steps.
 */
package com.jalmetor.blackcard.my.ui;

import android.content.Intent;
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
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.homepage.splash.bean.LoginBean;
import com.jalmetor.blackcard.meventbus.NormalEventBean;
import com.jalmetor.blackcard.meventbus.WxBindEventBean;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.minterface.TimerListenerHasCode;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.MD5Factory;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mtuils.TimeUtil;
import com.jalmetor.blackcard.my.bean.WechatLoginBean;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the timer and network callbacks itself; the integer codes it hands to TurnClassHttp
 * and CommontUtil come back as resultCode or what, which is how the switches below tell the steps
 * apart.
 */
public class NewLoginLastActivity extends MBaseActivity implements TimerListenerHasCode, OnNetResultListener {
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.ed_accountNumber)
    EditText edAccountNumber;
    @BindView(R.id.iv_deletePastword)
    ImageView ivDeletePastword;
    @BindView(R.id.login_Vcode)
    TextView loginVcode;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.login_wechat)
    ImageView loginWechat;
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
    /**
     * Account values from the latest login response, kept as the strings the server sent; the flag
     * checks below treat only "1" as set.
     */
    private String token;
    private String uid;
    private String is_tel;
    private String is_bind;
    private String isvip;
    /**
     * Filled in response case 2, then read by the timer callback and by the bind-phone navigation
     * in case 3.
     */
    private String openId;
    private IWXAPI api;
    /**
     * Set to 2 while a WeChat auth request started from this screen is pending, and to 3
     * otherwise; Event ignores bind events unless it is 2.
     */
    private int co=3;


    @Override
    protected String getPageName() {
        return "账号登录页";
    }

    @Override
    protected String getPageId() {
        return "1030100002";
    }

    @Override
    public int setLayout() {
        return R.layout.activity_new_login;
    }

    @Override
    protected void initView() {
        hideStatusBar();
        setBlackStudc();
        titleTextCenter.setText("账号登录");
        titleRight.setText("忘记密码");
        // The WeChat handle must be created and registered before the WeChat button can send its
        // request, and the EventBus registration is what lets Event receive the auth result.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initData() {
      String msg= getIntent().getStringExtra("msg");
        if (msg == null) {
            msg = TimeUtil.getNowTime();
        }
        // Only a non-empty message is shown through showYidiElasticframe.
        if (!(msg.equals(""))) {
            NavigationUtil.getInstance().showYidiElasticframe(this, msg);
        }
        getStateLayout().showSuccessView();
        // Both text fields use one watcher helper, each toggling its own clear icon.
        edAccountNumber(edAccountNumber, ivDelete);
        edAccountNumber(edPassword, ivDeletePastword);


    }

    @Override
    @OnClick({R.id.ed_accountNumber, R.id.ed_password, R.id.title_leftOne, R.id.title_right, R.id.login, R.id.login_Vcode, R.id.login_wechat, R.id.iv_delete, R.id.iv_deletePastword})
    public void onViewClicked(View view) {
        // Tapping an input field only logs a trace event; the actual login starts from the login
        // button.
        switch (view.getId()) {
            case R.id.ed_accountNumber:
                TraceUtils.traceEvent("103010000200010000","输入卡号/手机号");
                break;
            case R.id.title_leftOne:
                finish();
                break;
            case R.id.title_right:
                TraceUtils.traceEvent("103010000200030000","忘记密码");
                NavigationUtil.getInstance().forgetPsWord(this);
                break;
            case R.id.iv_delete:
                edAccountNumber.setText("");
                break;
            case R.id.iv_deletePastword:
                edPassword.setText("");
                break;
            case R.id.ed_password:
                TraceUtils.traceEvent("103010000200020000","输入密码");
                break;
            case R.id.login:
                TraceUtils.traceEvent("103010000200040000","登录");
                accountNumberLogin(edAccountNumber.getText().toString(), edPassword.getText().toString());
                break;
            case R.id.login_Vcode:
                TraceUtils.traceEvent("103010000200060000","手机验证码登录");
                startActivity(new Intent(this, CodeLoginActivity.class));
                break;
            case R.id.login_wechat:
                TraceUtils.traceEvent("103010000200050000","微信登录");
                // Marks a WeChat request as pending so that the next WxBindEventBean is handled
                // here.
                co=2;
                SendAuth.Req req = new SendAuth.Req();
                // The snsapi_userinfo scope asks WeChat for an auth code that getOpenId can later
                // exchange for an openid.
                req.scope = "snsapi_userinfo";
                req.state = "青黑俱乐部";
                api.sendReq(req);
                break;

        }
    }



    /**
     * Runs on the main thread. Only a code of "1" leads on to the openid request, with the message
     * used as the auth code; any other code just clears the pending state, so a retry needs
     * another tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WxBindEventBean bean) {
        if (co==2){
            if (bean.getCode().equals("1")) {
                getOpenId(bean.getMessage());
            }
            co=3;
        }
    }

    /**
     * Reached 500 ms after case 2 stores openId, through lateTimeHasCode with code 1; other codes
     * do nothing.
     */
    @Override
    public void onTimerListener(int what) {
        switch (what) {
            case 1:
                wechat_login(openId);
                break;
        }

    }

    /**
     * 卡号登录
     */
    public void accountNumberLogin(String cardAndPhone, String ps) {
        // The account is checked before the password, so when both are empty only the account
        // prompt shows.
        if (cardAndPhone.equals("")) {
            showToast("请输入卡号或者手机号");
        } else {
            if (ps.equals("")) {
                showToast("请填写密码");
            } else {
                // The password is sent only as the lowercased digest from MD5Factory, not as
                // typed; the keyboard is hidden before the request tagged 1 goes out.
                MD5Factory md5Factory = new MD5Factory(ps);
                md5Factory.digestStr();
                String md5Psd = md5Factory.getResult();
                String result = md5Psd.toLowerCase();
                CommontUtil.hintKeyBoard(this);
                TurnClassHttp.login(cardAndPhone, result, 1, this, this);
            }
        }
    }

    /**
     * 监听输入框内容，控制清除按钮的显示
     */
    public void edAccountNumber(final EditText et, final ImageView ivDelete) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than s; an empty field hides the clear icon with
                // GONE, so the icon takes no layout space.
                String edText = et.getText().toString();
                if (edText == null || edText.equals("")) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Stores uid, token and isvip, then routes. If is_tel is not "1", the user goes to phone
     * binding; if isvip is "1" and is_bind is not "1", the user goes to toBindMsgActivity; anyone
     * else is marked as logged in. Example: is_tel "1" with isvip "0" skips the bind check and
     * reaches the home page. Only that last branch sets islogin and finishes this screen.
     */
    public void checNorLogin(String is_tel, String is_bind, String uid, String token, String isvip) {
        SpUtil.initEditor("uerSp").putString("uid", uid).commit();
        SpUtil.initEditor("uerSp").putString("token", token).commit();
        SpUtil.initEditor("uerSp").putString("isvip", isvip).commit();
        if (is_tel.equals("1")) {
            if ((isvip.equals("1")) && (!is_bind.equals("1"))) {
                NavigationUtil.getInstance().toBindMsgActivity(this);
            } else {
                // The islogin flag is committed and the "login" event is posted before this screen
                // navigates away and finishes.
                SpUtil.initEditor("uerSp").putBoolean("islogin", true).commit();
                EventBus.getDefault().post(new NormalEventBean("login"));
                showToast("登录成功");
                NavigationUtil.getInstance().toHomePage(this);
                finish();
            }
        } else {
            NavigationUtil.getInstance().bindPhone(this);//绑定手机
        }

    }

    /**
     * 用获取到的code获取Token和openid
     * @param code
     */
    public void getOpenId(String code) {
        // Builds the OAuth access_token request from the auth code; its response, handled as
        // resultCode 2, is expected to carry an openid field.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=YOUR_WECHAT_APP_ID" +
                "&secret=YOUR_WECHAT_APP_SECRET" +
                "&code=" + code +
                "&grant_type=authorization_code";
        TurnClassHttp.getOpenID(url, 2, this, this);
    }

    /**
     * 用openid进行微信登录
     * @param openId
     */
    public void wechat_login(String openId) {
        TurnClassHttp.wechat_login(openId, 3, this, this);
    }

    @Override
    public void onSuccessfulListener(String json, int resultCode) {
        // Dispatches on the tag given to each request: 1 for password login, 2 for the openid
        // exchange, 3 for the WeChat login.
        switch (resultCode) {
            case 1:
                // The login result is parsed only when checkYiDi returns true; a result other than
                // "1" shows the server's msg instead.
                if (NavigationUtil.getInstance().checkYiDi(json, this)) {
                    LoginBean loginBean = GsonSingle.getGson().fromJson(json, LoginBean.class);
                    if (loginBean.getResult().equals("1")) {
                        is_tel = loginBean.getData().getIs_tel();
                        is_bind = loginBean.getData().getIs_bind();
                        uid = loginBean.getData().getUid();
                        token = loginBean.getData().getToken();
                        isvip = loginBean.getData().getIsvip();
                        SpUtil.initEditor("uerSp").putString("uid", uid).commit();
                        SpUtil.initEditor("uerSp").putString("token", token).commit();
                        SpUtil.initEditor("uerSp").putString("isvip", isvip).commit();

                        checNorLogin(is_tel, is_bind, uid, token, isvip);
                    } else {
                        showToast(loginBean.getMsg());
                    }

                }
                break;

            case 2:
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    // A response without openid throws JSONException and shows the retry toast, so
                    // no WeChat login follows.
                    openId = jsonObject.getString("openid");
                    // Delays the WeChat login by 500 ms; onTimerListener then receives code 1 and
                    // calls wechat_login with the stored openId.
                    CommontUtil.lateTimeHasCode(500L, this, 1);

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("微信授权失败，请重试");
                }

                break;
            case 3:
                showToast("微信授权成功");
                WechatLoginBean wechatLoginBean = GsonSingle.getGson().fromJson(json, WechatLoginBean.class);
                isvip = wechatLoginBean.getData().getIsvip();
                is_bind = wechatLoginBean.getData().getIs_bind();
                uid = wechatLoginBean.getData().getUid();
                token = wechatLoginBean.getData().getToken();
                is_tel = wechatLoginBean.getData().getIs_tel();
                // An empty token or uid sends the user to WeChat phone binding with empty uid and
                // token plus the openid. Otherwise the routing matches checNorLogin, except that
                // the no-phone case passes uid, token and openId to bindPhoneWeCHat.
                if (!(token.equals("")) && !(uid.equals(""))) {
                    SpUtil.initEditor("uerSp").putString("uid", uid).commit();
                    SpUtil.initEditor("uerSp").putString("token", token).commit();
                    SpUtil.initEditor("uerSp").putString("isvip", isvip).commit();

                    if (is_tel.equals("1")) {
                        if ((isvip.equals("1")) && (!is_bind.equals("1"))) {
                            NavigationUtil.getInstance().toBindMsgActivity(this);
                        } else {
                            SpUtil.initEditor("uerSp").putBoolean("islogin", true).commit();
                            EventBus.getDefault().post(new NormalEventBean("login"));
                            showToast("登录成功");
                            NavigationUtil.getInstance().toHomePage(this);
                            finish();
                        }

                    } else {//去绑定手机
                        NavigationUtil.getInstance().bindPhoneWeCHat(this, uid, token, openId);

                    }
                } else {
                    NavigationUtil.getInstance().bindPhoneWeCHat(this, "", "", openId);
                }
                break;

        }

    }

    @Override
    public void onNetworkErrorListener(int resultCode) {

    }

    @Override
    public void onFailureListener(String message, int resultCode) {
        // Shows the server's failure message for any of the three requests.
        showToast(message);

    }
}
