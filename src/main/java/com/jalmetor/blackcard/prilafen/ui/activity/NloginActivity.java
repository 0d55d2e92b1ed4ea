/*
 * Login screen offering SMS-code login, phone-or-card plus password login, and WeChat
 * authorization. NloginPresenter makes the requests and answers through the NloginView methods
 * here. initView registers the WeChat API, starts the background video through the presenter and
 * attaches input watchers to both fields. login_mode decides what the main button does, how the
 * watchers validate input and which tracking events fire. A WeChat login is sent as a SendAuth
 * request, and receiveEvent passes the data of EventBus event 7007 to the presenter, which later
 * reports the open id used for phone binding. Event 7006, which this screen also posts on
 * successful login, closes it.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity;
import com.jalmetor.blackcard.prilafen.presenter.NloginPresenter;
import com.jalmetor.blackcard.prilafen.ui.view.NloginView;
import com.jalmetor.blackcard.prilafen.widget.FullScreenVideoView;
import com.jalmetor.blackcard.prilafen.widget.NewCommenDialogUtil;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.my.ui.InputCodeActivity;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆注册页面
 */
public class NloginActivity extends MBaseMVPActivity<NloginView, NloginPresenter> implements NloginView {


    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.tv_phoneOrCard)
    TextView tvPhoneOrCard;
    @BindView(R.id.ed_phoneOrCard)
    EditText edPhoneOrCard;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.line_edAccountNumber)
    View lineEdAccountNumber;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.iv_deletePastword)
    ImageView ivDeletePastword;
    @BindView(R.id.line_edPassword)
    View lineEdPassword;
    @BindView(R.id.ll_cardLogin)
    LinearLayout llCardLogin;
    @BindView(R.id.tvBtn_loginPhoneOrCard)
    TextView tvBtnLoginPhoneOrCard;
    @BindView(R.id.iv_login_gary)
    ImageView ivLoginGary;
    @BindView(R.id.video)
    FullScreenVideoView video;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tvBtn_toPhoneOrCard)
    TextView tvBtnToPhoneOrCard;
    @BindView(R.id.login_wechat)
    LinearLayout loginWechat;

    /**
     * Captured when a code is requested, so getCodeSucess can pass the same number to
     * InputCodeActivity as the "phone" extra.
     */
    private String phoneNumber;
    private static final int LOGIN_PHONECODE=1;
    private static final int  LOGIN_CARD= 2;//卡号登陆
    /**
     * Set to LOGIN_PHONECODE in initView and changed only by the tvBtn_toPhoneOrCard click.
     */
    private int login_mode;//1:手机号验证码登陆，2：手机号/卡号登陆
    private IWXAPI api;
    /**
     * Empty until the presenter calls getOpenId; toBindPhone passes whatever value it holds at
     * that moment.
     */
    private String openID = "";


    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_nlogin;
    }

    @Override
    @NonNull
    public NloginPresenter createPresenter() {
        return new NloginPresenter(this, this);
    }

    @Override
    protected void initView() {
        //注册微信 API
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        login_mode = LOGIN_PHONECODE;
        getPresenter().initVideo(video,getmImmersionBar(),ivLoginGary,iv_video);
        getStateLayout().showSuccessView();
        // The same watcher setup serves both fields; each call pairs a field with its own delete
        // icon and underline.
        edAccountNumber(edPhoneOrCard, ivDelete, lineEdAccountNumber);
        edAccountNumber(edPassword, ivDeletePastword, lineEdPassword);
    }

    @Override
    protected void initData() {
        String msg = getIntent().getStringExtra("msg");
        // A missing or empty "msg" extra skips the frame.
        if (msg == null) {
            msg = "";
        }
        if (!msg.equals("")) {
            NavigationUtil.getInstance().showYidiElasticframe(this, msg);
        }
    }

    @Override
    @OnClick({R.id.ll_back, R.id.iv_delete, R.id.iv_deletePastword, R.id.tvBtn_loginPhoneOrCard, R.id.login_wechat,R.id.tvBtn_toPhoneOrCard,R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_delete:
                TraceUtils.traceEvent("103010004600020000", "点击删除手机号");
                edPhoneOrCard.setText("");
                break;
            case R.id.iv_deletePastword:
                edPassword.setText("");
                break;
            case R.id.tvBtn_loginPhoneOrCard:
                // The main button's action depends on login_mode. Code mode sends only the phone
                // field. Card mode sends both the account and the password.
                switch (login_mode) {
                    case LOGIN_PHONECODE://手机号验证码登陆
                        // Stored in a field rather than a local, because getCodeSucess runs later
                        // and forwards this number.
                        phoneNumber = edPhoneOrCard.getText().toString();
                        getPresenter().codeLogin(phoneNumber);
                        TraceUtils.traceEvent("103010004600030000", "点击获取验证码");
                        break;
                    case LOGIN_CARD://手机号/卡号登陆
                        TraceUtils.traceEvent("103010004600050000", "点击密码登录");
                        String cardName=edPhoneOrCard.getText().toString();
                        String password= edPassword.getText().toString();;
                        getPresenter().cardLogin(cardName,password);
                        break;
                }
                break;
            case R.id.login_wechat:
                TraceUtils.traceEvent("1030100046000140000", "点击微信登录");
                // Nothing is sent to WeChat until the dialog's confirm button is pressed; both
                // fields are cleared first.
                NewCommenDialogUtil.getInstance().showDialog(this, "“青黑俱乐部”想要打开“微信”", "打开", new NewCommenDialogUtil.sureCallBack() {
                    @Override
                    public void onSureClick() {
                        edPhoneOrCard.setText("");
                        edPassword.setText("");
                        final SendAuth.Req req = new SendAuth.Req();
                        // snsapi_userinfo is the WeChat OAuth scope that asks for access to user
                        // profile data; receiveEvent treats the data of event 7007 as the
                        // resulting code.
                        req.scope = "snsapi_userinfo";
                        req.state = "青黑俱乐部";
                        api.sendReq(req);
                    }
                });
                break;
            case R.id.tvBtn_toPhoneOrCard:
                // Both fields are emptied before the switch. setText runs the watchers, and with
                // an empty account field they disable the main button in either mode.
                edPhoneOrCard.setText("");
                edPassword.setText("");
                // A press flips between the two modes and redraws the form through choiceLogin.
                if (login_mode==LOGIN_PHONECODE){//1:手机号验证码登陆，2：手机号/卡号登陆
                    login_mode=LOGIN_CARD;
                    choiceLogin(login_mode);
                }else if(login_mode==LOGIN_CARD){
                    login_mode=LOGIN_PHONECODE;
                    choiceLogin(login_mode);
                }
                break;
            case R.id.tv_forget:
                edPhoneOrCard.setText("");
                edPassword.setText("");
                // iv_video is made visible before opening the forgot-password page, as in the
                // reset path of passWordError.
                iv_video.setVisibility(View.VISIBLE);
                NavigationUtil.getInstance().forgetPsWord(this);
                TraceUtils.traceEvent("1030100046000110000", "点击忘记密码");
                break;
        }
    }

    /**
     * 切换登陆方式
     * mode=1手机号验证码登陆，mode=2手机号/卡号登陆
     */
    public void choiceLogin(int mode){
        // Only relabels views and shows or hides them; it does not change login_mode, so callers
        // set the mode first. Code mode hides the password row and the forgot link, and card mode
        // shows both.
        switch (mode){
            case LOGIN_PHONECODE://手机号验证码登陆
                tvPhoneOrCard.setText("手机号");
                SpannableString phoneHint = new SpannableString("请输入手机号");
                edPhoneOrCard.setHint(new SpannableString(phoneHint));
                llCardLogin.setVisibility(View.GONE);
                tvBtnLoginPhoneOrCard.setText("获取短信验证码");
                tvForget.setVisibility(View.GONE);
                tvBtnToPhoneOrCard.setText("密码登录");
                break;
            case LOGIN_CARD://手机号/卡号登陆
                tvPhoneOrCard.setText("手机号/卡号");
                SpannableString cardHint = new SpannableString("请输入手机号/卡号");
                edPhoneOrCard.setHint(new SpannableString(cardHint));
                llCardLogin.setVisibility(View.VISIBLE);
                tvBtnLoginPhoneOrCard.setText("登录");
                tvForget.setVisibility(View.VISIBLE);
                tvBtnToPhoneOrCard.setText("验证码登录");

                // Both tracking events fire on every switch into card mode.
                TraceUtils.traceEvent("103010004600060000", "显示手机号/卡号+密码输入框");
                TraceUtils.traceEvent("1030100046000100000", "点击验证码登录");
                break;
        }
    }

    //输入监听
    public void edAccountNumber(EditText editText, ImageView ivDelete, View lineEdAccountNumber) {
        //焦点埋点
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus on either field logs an event that depends on the mode; losing
                // focus logs nothing.
                if (b){
                    if (login_mode==LOGIN_PHONECODE){//1:手机号验证码登陆，2：手机号/卡号登陆
                        TraceUtils.traceEvent("103010004600010000", "输入手机号");
                    }
                    if (login_mode==LOGIN_CARD){//1:手机号验证码登陆，2：手机号/卡号登陆
                        TraceUtils.traceEvent("103010004600070000", "点击输入手机号/卡号");
                    }
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watched field alone drives its delete icon and underline, but the button
                // check below reads both fields, so typing in either one re-evaluates the main
                // button.
                String text = editText.getText().toString();
                // 输入不为空，输入框的下划线变白色，右边的x显示
                if (text != null && !text.equals("")) {
                    lineEdAccountNumber.setBackgroundColor(getResources().getColor(R.color.white));
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    //输入框为空，输入框的下划线变灰色，右边的x隐藏
                    ivDelete.setVisibility(View.GONE);
                    lineEdAccountNumber.setBackgroundColor(getResources().getColor(R.color.A9A9A9));
                }
                // 手机号格式正确
                String number = edPhoneOrCard.getText().toString();
                String password = edPassword.getText().toString();
                if (login_mode==LOGIN_PHONECODE){//1:手机号验证码登陆，2：手机号/卡号登陆
                    // Code mode needs exactly 11 characters in the phone field. For example, 11
                    // digits enable the button, while 10 or 12 disable it. The password field is
                    // ignored in this mode.
                    if (!number.equals("") && number.length() == 11) {
                        tvBtnLoginPhoneOrCard.setBackground(getResources().getDrawable(R.drawable.login_y));
                        tvBtnLoginPhoneOrCard.setTextColor(getResources().getColor(R.color.D7D7D7));
                        tvBtnLoginPhoneOrCard.setClickable(true);
                    } else {
                        tvBtnLoginPhoneOrCard.setBackground(getResources().getDrawable(R.drawable.login_un));
                        tvBtnLoginPhoneOrCard.setTextColor(getResources().getColor(R.color.d505050));
                        tvBtnLoginPhoneOrCard.setClickable(false);
                    }
                }
                // 密码格式正确
                if (login_mode==LOGIN_CARD){//1:手机号验证码登陆，2：手机号/卡号登陆
                    // Card mode needs a non-empty account and a password of at least 4 characters.
                    // For example, "abc" keeps the button disabled and "abcd" enables it. The
                    // account's length is not checked.
                    if (number.equals("") || password.equals("") || password.length() < 4) {
                        tvBtnLoginPhoneOrCard.setBackground(getResources().getDrawable(R.drawable.login_un));
                        tvBtnLoginPhoneOrCard.setTextColor(getResources().getColor(R.color.d505050));
                        tvBtnLoginPhoneOrCard.setClickable(false);
                    } else {
                        tvBtnLoginPhoneOrCard.setBackground(getResources().getDrawable(R.drawable.login_y));
                        tvBtnLoginPhoneOrCard.setTextColor(getResources().getColor(R.color.D7D7D7));
                        tvBtnLoginPhoneOrCard.setClickable(true);
                    }
                }
            }
        });
    }


    @Override
    public void passWordError(String message) {
        edPassword.setText("");
        // The password is cleared first in every case. A message of "1" shows a one-button notice;
        // any other message offers a reset that leads to the forgot-password page.
        if (message.equals("1")){
            NewCommenDialogUtil.getInstance().showDialogOneBtn(this, "密码错误，请重新输入密码", "确定", new NewCommenDialogUtil.sureCallBack() {
                @Override
                public void onSureClick() {
                }
            });
        }else {
            NewCommenDialogUtil.getInstance().showDialog(this, "密码错误, 是否重置密码", "是", new NewCommenDialogUtil.sureCallBack() {
                @Override
                public void onSureClick() {
                       edPhoneOrCard.setText("");
                       edPassword.setText("");
                       iv_video.setVisibility(View.VISIBLE);
                       NavigationUtil.getInstance().forgetPsWord(NloginActivity.this);
                }
            });
        }
    }

    @Override
    public void loginSucess() {
        // Event 7006 is posted on EventBus. receiveEvent finishes on that code, so any other open
        // instance of this screen closes too.
        EventBus.getDefault().post(new Event(7006));
        showToast("登录成功");
        NavigationUtil.getInstance().toHomePage(this);
        finish();
    }

    @Override
    public void toBindMsg() {

    }

    @Override
    public void toBindPhone() {
        // Passes the open id stored by getOpenId; it is still empty if that callback has not run.
        NavigationUtil.getInstance().bindPhoneWeCHat(this,openID);
    }

    @Override
    public void getCodeSucess() {
        // Uses phoneNumber as captured at the button press, not the field's current text.
        Intent intent=new Intent(this, InputCodeActivity.class);
        intent.putExtra("phone",phoneNumber);
        startActivity(intent);
    }

    @Override
    public void getOpenId(String openId) {
        openID=openId;
    }

    @Override
    protected String getPageName() {
        return "注册/登录页面";
    }


    @Override
    protected String getPageId() {
        // The page id is the prefix shared by the tracking event ids used on this screen.
        return "1030100046";
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Opts this screen into EventBus delivery, which receiveEvent depends on.
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        if (event.getCode()==7007){
            // Event 7007's data is taken as a String code and given to the presenter, which
            // exchanges it for the open id that getOpenId stores.
            String code= (String) event.getData();
            getPresenter().getOpenId(code);
        }
        if (event.getCode()==7006){
            finish();
        }
    }
}
