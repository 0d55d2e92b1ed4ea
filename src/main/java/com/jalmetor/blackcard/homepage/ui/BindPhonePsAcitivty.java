/*
 * Binds a phone number to the signed-in account: the user types an 11-digit number, requests a
 * code, enters the 4-digit code and confirms. initView reads the "openid" extra to decide whether
 * this is a WeChat-login bind, which shows the saved nickname and avatar, or a card-number-login
 * bind, and it also starts the looping background video. initData wires the text watchers that
 * enable the confirm button. Both network calls report back to this activity as the listener and
 * are told apart by request type: 1 sends the code, 2 performs the bind. A successful bind stores
 * the uid and token, opens the home page and finishes.
 */
package com.jalmetor.blackcard.homepage.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.support.constraint.Guideline;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.OnKeyboardListener;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBean;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.prilafen.widget.NewCommenDialogUtil;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.homepage.bean.BindPhoneSuccessBean;
import com.jalmetor.blackcard.homepage.bean.GetPhoneBean;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.MLog;
import com.jalmetor.blackcard.mtuils.ScreenParamManager;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.view.CircleImageView;
import com.jalmetor.blackcard.widget.CountDownTimerUtils;

import org.greenrobot.eventbus.EventBus;

public class BindPhonePsAcitivty extends MBaseActivity implements OnNetResultListener {


    /**
     * Never null after initView: a missing extra becomes "", and every later TextUtils.isEmpty
     * check treats empty as the card-number login path.
     */
    private String openid;
    @BindView(R.id.title_leftOne)
    LinearLayout titleLeftOne;
    @BindView(R.id.ed_accountNumber)
    EditText edAccountNumber;
    @BindView(R.id.iv_image)
    CircleImageView ivImage;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.login)
    TextView login;

    /**
     * Looked up by hand in initView rather than bound by annotation; its colour tracks whether the
     * phone field has text.
     */
    View line_ed_accountNumber;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;


    @BindView(R.id.guideline2)
    Guideline guideline2;
    private String avatar;
    private String nickName;
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * Holds the code value returned by the send-code request (type 1).
     */
    private int code;

    @Override
    protected void initView() {
        line_ed_accountNumber = findViewById(R.id.line_ed_accountNumber);
        // The confirm button starts greyed and unclickable; only the text watchers in initData
        // enable it, once both fields meet the rule there.
        login.setBackground(getResources().getDrawable(R.drawable.login_bindphone_un));
        login.setClickable(false);
        setBlackStudc();
        hideStatusBar();
        getStateLayout().showSuccessView();
        // Counts down 60 seconds in one-second ticks on the get-code label; it is started only
        // after the number passes the 11-character check and is cancelled in onDestroy.
        countDownTimerUtils =  new CountDownTimerUtils(tvGetCode, 60000L, 1000L);
        openid = getIntent().getStringExtra("openid");
        if(openid==null){
            openid = "";
        }
        // With no openid, the avatar row is hidden and nickName and avatar become empty strings,
        // so the bind request sends empty values rather than null.
        if (openid.equals("")) {
            llImage.setVisibility(View.GONE);
            nickName = "";
            avatar = "";
        } else {
            // The WeChat profile fields are read from the "uerSp" preferences file and default to
            // empty strings when absent.
            nickName = SpUtil.getString("uerSp", "nickName", "");
            avatar = SpUtil.getString("uerSp", "avatar", "");
            MLog.d("openID", "昵称---------" + nickName);
            MLog.d("openID", "头像---------" + avatar);
            GlideManager.getsInstance().loadImageToUrLHead(this, avatar, ivImage);
            tvNick.setText(nickName);
            llImage.setVisibility(View.VISIBLE);

        }

        final ImageView iv_video = (ImageView) findViewById(R.id.iv_video);

        // A thumbnail of the same bgvideo resource covers the VideoView until playback actually
        // renders a frame, so no blank surface shows while the video prepares.
        iv_video.setImageBitmap(CommontUtil.getThumbnail("bgvideo",this));
        final VideoView mVideoView = (VideoView) findViewById(R.id.video);
        mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/bgvideo"));
        mVideoView.start();
        // Looping is set in onPrepared because the MediaPlayer is only handed out there. The info
        // listener hides the thumbnail on the first rendered frame and returns true only for that
        // event.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                        if (i == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            //开始播放了，就去隐藏第一帧
                            iv_video.setVisibility(View.GONE);
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            }
        });
        final ScreenParamManager screenParamManager = new ScreenParamManager(this);

        // keyboardEnable(false) stops the immersion bar from adjusting for the keyboard; instead,
        // every keyboard show or hide passes the video view to ScreenParamManager.
        getmImmersionBar().keyboardEnable(false).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {

                screenParamManager.getAndroiodScreenProperty(BindPhonePsAcitivty.this, mVideoView);
            }
        });
    }


    @Override
    protected void initData() {
        // Both watchers apply the same rule: confirm is clickable only when the phone field is
        // non-empty and the code is exactly 4 characters. For example, a number with code "12"
        // stays disabled, while the same number with "1234" enables it. Phone length is not
        // checked here; the 11-digit check happens on click.
        edAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String edAc = edAccountNumber.getText().toString();
                String edPs = edPassword.getText().toString();
                // This watcher alone also toggles the clear icon and the underline colour
                // according to whether the phone field is empty.
                if (edAc == null || edAc.equals("")) {
                    ivDelete.setVisibility(View.GONE);
                    line_ed_accountNumber.setBackgroundColor(getResources().getColor(R.color.A9A9A9));
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                    line_ed_accountNumber.setBackgroundColor(getResources().getColor(R.color.white));

                }

                if (edAc.equals("") || edPs.length() != 4) {

                    login.setBackground(getResources().getDrawable(R.drawable.login_bindphone_un));
                    login.setClickable(false);
                } else {
                    login.setBackground(getResources().getDrawable(R.drawable.login_bindphone_y));
                    login.setClickable(true);
                }
            }
        });
        // Re-checks the same enable rule when the code field changes, since a change to either
        // field can flip the button.
        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String edAc = edAccountNumber.getText().toString();
                String edPs = edPassword.getText().toString();
                if (edAc.equals("") || edPs.length() != 4) {

                    login.setBackground(getResources().getDrawable(R.drawable.login_bindphone_un));
                    login.setClickable(false);
                } else {
                    login.setBackground(getResources().getDrawable(R.drawable.login_bindphone_y));
                    login.setClickable(true);
                }
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_bindphone;
    }

    @Override
    protected String getPageName() {

        // The empty-openid test picks the page name and id, so card-number and WeChat binds are
        // reported as separate pages.
        if (TextUtils.isEmpty(openid)){
            return "卡号密码登录后绑定手机号页面";
        }else {
            return "微信登录绑定手机号页面";

        }

    }

    @Override
    protected String getPageId() {
        if (TextUtils.isEmpty(openid)){
            return "1030100050";
        }else {
            return "1030100049";

        }
    }

    /**
     * Each field tap and button press first records a trace event whose id depends on the login
     * path, then acts.
     */
    @Override
    @OnClick({R.id.ed_accountNumber,R.id.title_leftOne, R.id.tv_getCode, R.id.ed_password, R.id.iv_delete, R.id.login, R.id.iv_gary})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ed_accountNumber:
                if (TextUtils.isEmpty(openid)){
                    TraceUtils.traceEvent("103010004900010000",
                            "点击输入手机号");
                }else {
                    TraceUtils.traceEvent("103010004900010000",
                            "点击输入手机号");

                }
                break;
            case R.id.ed_password:
                if (TextUtils.isEmpty(openid)){
                    TraceUtils.traceEvent("103010005000030000",
                            "输入验证码");
                }else {
                    TraceUtils.traceEvent("103010004900030000",
                            "输入验证码");

                }
                break;
            case R.id.iv_gary:
                // Tapping the background view hides the soft keyboard.
                CommontUtil.hintKeyBoard(this);
                break;
            case R.id.title_leftOne:
                finish();
                break;
            case R.id.tv_getCode:
                if (TextUtils.isEmpty(openid)){
                    TraceUtils.traceEvent("103010005000020000",
                            "点击获取验证码");
                }else {
                    TraceUtils.traceEvent("103010004900020000",
                            "点击获取验证码");

                }
                String accountNumber = edAccountNumber.getText().toString();
                // Only the length is validated: any 11-character input, such as "12345678901",
                // passes, starts the countdown and sends the request.
                if (accountNumber.length() != 11) {
                    showToast("请输入正确手机号码");
                    return;
                }
                countDownTimerUtils.start();
                // Request type 1 routes the reply to the send-code case in onSuccessfulListener.
                TurnClassHttp.get_bindphone_code(accountNumber, 1, this, this);
                break;
            case R.id.iv_delete:
                edAccountNumber.setText("");
                break;

            case R.id.login:
                if (TextUtils.isEmpty(openid)){
                    TraceUtils.traceEvent("103010000800040000",
                            "确认");
                }else {
                    TraceUtils.traceEvent("103010000700040000",
                            "确认");

                }
                String edAc = edAccountNumber.getText().toString();
                String edPs = edPassword.getText().toString();
                // The 11-character check is repeated here because the watchers only require a
                // non-empty number. The loading view shown below is hidden by whichever listener
                // callback returns.
                if (edAc.length() != 11) {
                    showToast("请输入正确手机号码");
                    return;
                }
                if (edPs.length() != 4) {
                    showToast("请输入正确验证码");
                    return;
                }
                showLoadingView();

                // Request type 2 sends the phone, code, openid and profile fields; with an empty
                // openid the profile fields are empty strings too.
                TurnClassHttp.code_bindphone(edAc, edPs, openid, nickName, avatar, 2, this, this);
                break;



        }
    }

    @Override
    public void onSuccessfulListener(String stringResult, int requestType) {
        hideLoadingView();
        // Every reply is first parsed as a BaseBean. For type 1, a result other than "1" is shown
        // as a toast and stops here. Type 2 always falls through so its own branch can tell a
        // number that is already bound ("10053") apart from other errors.
        BaseBean baseBean = GsonSingle.getGson().fromJson(stringResult, BaseBean.class);
        if (!baseBean.getResult().equals("1") && requestType != 2) {
            showToast(baseBean.getMsg());
            return;
        } else {
            switch (requestType) {
                case 1:
                    MLog.d("stringResult", "点击获取验证码的结果-------------" + stringResult);
                    GetPhoneBean phoneBean = GsonSingle.getGson().fromJson(stringResult, GetPhoneBean.class);
                    // Relies on a successful send-code reply carrying a data object with a code.
                    code = phoneBean.getData().getCode();
                    break;
                case 2:
                    BindPhoneSuccessBean bindPhoneSuccessBean = GsonSingle.getGson().fromJson(stringResult, BindPhoneSuccessBean.class);
                    String result = bindPhoneSuccessBean.getResult();
                    if (result.equals("1")) {
                        bindPhoneSuccessBean.getData().getIs_bind();
                        bindPhoneSuccessBean.getData().getIs_vip();
                        String uid= bindPhoneSuccessBean.getData().getUid();
                        String token= bindPhoneSuccessBean.getData().getToken();
                        // The uid and token are committed to "uerSp" before navigating home;
                        // commit writes synchronously, so both are stored before the next screen
                        // starts.
                        SpUtil.initEditor("uerSp").putString("uid",uid).commit();
                        SpUtil.initEditor("uerSp").putString("token",token).commit();
                        if (TextUtils.isEmpty(openid)){
                            TraceUtils.traceEvent("103010005000050000",
                                    "显示绑定成功");
                        }else {
                            TraceUtils.traceEvent("103010004900050000",
                                    "显示绑定成功");

                        }
                        NavigationUtil.getInstance().toHomePage(this);
                        // Posts event code 7006 on the default EventBus for subscribers elsewhere,
                        // then closes this screen.
                        EventBus.getDefault().post(new Event<String>(7006));

                        finish();
                    }else if ("10053".equals(bindPhoneSuccessBean.getErrCOde())){
                        TraceUtils.traceEvent("103010005000070000",
                                "显示手机号已绑定其他卡号不可绑定");
                        NewCommenDialogUtil.getInstance().showDialogOneBtn(this, "该手机号已经被绑定，请更换其他手机号", "确认", new NewCommenDialogUtil.sureCallBack() {
                            @Override
                            public void onSureClick() {

                            }
                        });
                    } else {
                        // Any other bind failure is traced as a code error and shown with the
                        // server's message.
                        TraceUtils.traceEvent("103010004900060000",
                                "显示验证码错误");
                        showToast(bindPhoneSuccessBean.getMsg());

                    }
                    break;
            }

        }
    }

    @Override
    public void onFailureListener(String errMessage, int requestType) {
        // Failures and network errors both clear the loading view so the screen is not left
        // blocked, then show a toast.
        hideLoadingView();
        showToast(errMessage);
    }

    @Override
    public void onNetworkErrorListener(int requestType) {
        hideLoadingView();
        showToast("网络异常，请检查网络");
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops its ticks from updating the label after the activity is
        // destroyed.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
