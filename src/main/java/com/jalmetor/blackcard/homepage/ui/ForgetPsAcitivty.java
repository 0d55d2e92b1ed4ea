/*
 * Password reset screen: the user enters a phone number, requests a code, then submits the code
 * with a new password. onViewClicked traces each tap, checks lengths, and calls TurnClassHttp with
 * request code 1 for the code and 2 for the reset. A countdown on tvGetCode starts with the code
 * request and is cancelled in onDestroy. Replies arrive through the OnNetResultListener callbacks,
 * and only a successful request 2 finishes the screen. A looping background video plays behind the
 * form, covered by a still image until its first frame renders.
 */
package com.jalmetor.blackcard.homepage.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.support.constraint.Guideline;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.OnKeyboardListener;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBean;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.ScreenParamManager;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.widget.CountDownTimerUtils;

/**
 * 忘记密码
 */
public class ForgetPsAcitivty extends MBaseActivity implements OnNetResultListener {

    @BindView(R.id.guideline2)
    Guideline guideline2;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ed_accountNumber)
    EditText edAccountNumber;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.ed_newWore)
    EditText edNewWore;
    @BindView(R.id.iv_deleteNewWordl)
    ImageView ivDeleteNewWordl;
    @BindView(R.id.login)
    TextView login;


    /**
     * Created in initView over tvGetCode with 60000 and 1000, and started on each accepted code
     * request.
     */
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * The last submitted code and phone, overwritten on each submit tap even when validation then
     * fails.
     */
    private String edPad;
    private String lastPhone;
    /**
     * Underline views looked up by hand in initView because they are not bound by annotation;
     * edAccountNumberCo recolours them.
     */
    View line_ed_accountNumber;
    View line_ed_password;


    @Override
    protected void initView() {
        line_ed_accountNumber = findViewById(R.id.line_ed_accountNumber);
        line_ed_password = findViewById(R.id.line_ed_password);
        setBlackStudc();
        hideStatusBar();
        getStateLayout().showSuccessView();
        // Must exist before any click, since the tv_getCode case starts it without a null check.
        countDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000, 1000);

        // Only the phone field and the new-password field get the clear icon and underline
        // behaviour; the code field gets neither.
        edAccountNumberCo(edAccountNumber, ivDelete, line_ed_accountNumber);
        edAccountNumberCo(edNewWore, ivDeleteNewWordl, line_ed_password);
        final ImageView iv_video = (ImageView) findViewById(R.id.iv_video);
        // This image covers the video view until playback has drawn a frame.
        iv_video.setImageBitmap(CommontUtil.getThumbnail("bgvideo", this));
        final VideoView mVideoView = (VideoView) findViewById(R.id.video);
        mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/bgvideo"));
        mVideoView.start();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                //开始播放视频
                mp.start();
                mp.setLooping(true);  //设置循环
                // When the first video frame renders, the cover image is hidden and true marks the
                // event as handled; other info events return false.
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            iv_video.setVisibility(View.GONE);
                            return true;
                        }
                        return false;
                    }
                });
            }
        });
        // Captured by the keyboard listener below, which recomputes the screen properties for the
        // video view each time the keyboard shows or hides.
        ScreenParamManager screenParamManager = new ScreenParamManager(this);
        getmImmersionBar().keyboardEnable(false).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                screenParamManager.getAndroiodScreenProperty(ForgetPsAcitivty.this, mVideoView);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_forget_ps_acitivty;
    }

    @Override
    @OnClick({R.id.iv_delete, R.id.tv_getCode, R.id.login, R.id.ed_accountNumber, R.id.iv_gary, R.id.ed_password, R.id.iv_deleteNewWordl, R.id.ed_newWore, R.id.title_leftOne})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                edAccountNumber.setText("");
                break;
            case R.id.tv_getCode:
                // Each trace id starts with the ten-digit page id returned by getPageId.
                TraceUtils.traceEvent("103010004800020000", "点击获取验证码");
                String edAccountNumber1 = edAccountNumber.getText().toString();
                // Only the length is checked, and 11 characters pass; a 10-character entry gets
                // the toast and starts no timer.
                if (edAccountNumber1.length() != 11) {
                    showToast("请输入正确手机号码");
                    return;
                }
                // The countdown starts before the request is sent and keeps running even if the
                // request later fails.
                countDownTimerUtils.start();
                TurnClassHttp.get_fotpass_code(edAccountNumber1, 1, this, this);
                break;
            case R.id.login:
                TraceUtils.traceEvent("103010004800050000", "点击提交");
                lastPhone = edAccountNumber.getText().toString();
                edPad = edPassword.getText().toString();

                String newPassword = edNewWore.getText().toString();
                // The checks run in the order phone, code, password, and the first failure stops
                // the submit. An 11-character phone and a 4-character code with a 5-character
                // password get the password toast; 6 to 20 characters pass.
                if (lastPhone.length() != 11) {
                    showToast("请输入正确手机号码");
                    return;
                }
                if (edPad.length() != 4) {
                    showToast("请输入正确验证码");
                    return;
                }
                if (newPassword.length() > 20 || newPassword.length() < 6) {
                    showToast("请输入正确位数的密码");
                    return;
                }
                // A loading view is shown only for the reset, not for the code request.
                showLoadingView();
                TurnClassHttp.modify_pwd_phone(lastPhone, edPad, newPassword, 2, this, this);
                break;
            case R.id.iv_gary:
                // Tapping iv_gary hides the keyboard.
                CommontUtil.hintKeyBoard(this);
                break;
            case R.id.iv_deleteNewWordl:
                edNewWore.setText("");
                break;
            case R.id.ed_accountNumber:
                TraceUtils.traceEvent("103010004800010000", "击输入手机号");
                break;
            case R.id.ed_password:
                TraceUtils.traceEvent("103010004800030000", "输入验证码");
                break;
            case R.id.ed_newWore:
                TraceUtils.traceEvent("103010004800040000", "输入新的密码");
                break;
            case R.id.title_leftOne:
                finish();
                break;
        }

    }

    @Override
    public void onSuccessfulListener(String jsonData, int requestCode) {
        hideLoadingView();
        BaseBean bean = GsonSingle.getGson().fromJson(jsonData, BaseBean.class);
        // The result check comes before the request-code switch, so an error result from either
        // request shows the server message. A successful code request does nothing further.
        if (!bean.getResult().equals("1")) {
            showToast(bean.getMsg());
            return;
        }
        switch (requestCode) {
            case 2:
                TraceUtils.traceEvent("103010004800060000", "显示修改成功");
                showToast("密码重置成功");
                finish();
                break;

        }
    }

    @Override
    public void onFailureListener(String msg, int requestCode) {
        hideLoadingView();
        showToast(msg);
        // This event is traced for every failure, whatever the request code.
        TraceUtils.traceEvent("103010004800070000", "显示手机号验证码不可用");
    }

    @Override
    public void onNetworkErrorListener(int requestCode) {
        hideLoadingView();
        showToast("网络异常，请稍后重试");
    }


    /**
     * Fixed page id for this screen; the event ids in onViewClicked begin with it.
     */
    @Override
    protected String getPageId() {
        return "1030100048";
    }

    @Override
    protected String getPageName() {
        return "忘记密码页面";
    }

    /**
     * 给一个全局的输入框输入情况设置变化，
     */
    public void edAccountNumberCo(final EditText eds, final ImageView iv, final View line_ed_accountNumber) {
        // Shows the clear icon and paints the underline white while the field has text; when it is
        // empty, it hides the icon and paints the underline A9A9A9.
        eds.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String edAccountNumber1 = eds.getText().toString();
                if (edAccountNumber1 != null && !edAccountNumber1.equals("")) {
                    iv.setVisibility(View.VISIBLE);
                    line_ed_accountNumber.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    iv.setVisibility(View.GONE);
                    line_ed_accountNumber.setBackgroundColor(getResources().getColor(R.color.A9A9A9));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initView has created the timer.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
