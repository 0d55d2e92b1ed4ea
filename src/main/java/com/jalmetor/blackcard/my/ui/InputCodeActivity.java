/*
 * Runs the SMS-code login screen over a looping background video. initData reads the phone number
 * from the intent, starts the resend countdown and lets the code view report a finished code.
 * onComplete then sends the login request with where 2, and a resend click sends a code request
 * with where 1. Both replies come back to onSuccessfulListener or onFailureListener, where `where`
 * tells them apart. On a good login reply the user id, token and VIP flag are saved to the "uerSp"
 * preferences, events are posted, and loginSucess opens the home page and closes this screen.
 */
package com.jalmetor.blackcard.my.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.constraint.Guideline;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.OnKeyboardListener;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.prilafen.model.EventBusPersonalBean;
import com.jalmetor.blackcard.prilafen.util.EventBusUtil;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.minterface.TimerListenerHasCode;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.ScreenParamManager;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.my.bean.CodeLoginSucessBean;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.widget.GetcodeTimerUtle;
import com.jalmetor.blackcard.widget.VerificationCodeView;

import org.greenrobot.eventbus.EventBus;

public class InputCodeActivity extends MBaseActivity implements OnNetResultListener, VerificationCodeView.OnCodeFinishListener, TimerListenerHasCode {


    @BindView(R.id.title_leftOne)
    LinearLayout titleLeftOne;
    @BindView(R.id.guideline2)
    Guideline guideline2;
    @BindView(R.id.tv_push)
    TextView tvPush;
    @BindView(R.id.verificationcodeview)
    VerificationCodeView verificationcodeview;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    private GetcodeTimerUtle countDownTimerUtils;
    private String phone;
    private String co;

    @Override
    protected void initView() {
        final VideoView mVideoView = (VideoView) findViewById(R.id.video);
        final ImageView iv_video = (ImageView) findViewById(R.id.iv_video);
        // The thumbnail of the same raw video is shown first, so the screen has a background
        // before the video draws its first frame.
        iv_video.setImageBitmap(CommontUtil.getThumbnail("bgvideo", this));
        mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/bgvideo"));
        // Playback is asked for before preparation ends, and onPrepared starts it again and turns
        // on looping, so the video plays and repeats.
        mVideoView.start();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // The still image is hidden only once the first video frame has actually
                        // rendered; other info codes return false and are left unhandled.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            iv_video.setVisibility(View.GONE);//隐藏壁纸
                            return true;
                        }
                        return false;
                    }

                });
            }
        });
        final ScreenParamManager screenParamManager = new ScreenParamManager(this);
        // The immersion bar's keyboard handling is turned off, and the listener instead
        // recalculates the video view's size through ScreenParamManager each time the keyboard
        // opens or closes.
        getmImmersionBar().
                keyboardEnable(false).
                setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        // 键盘变化时重新调整视频
                        screenParamManager.getAndroiodScreenProperty(InputCodeActivity.this, mVideoView);
                    }
                });
        hideStatusBar();
        getStateLayout().showSuccessView();

        setBlackStudc();
        // Focus moves to the code view only after the delay given to CommontUtil.lateTime, not at
        // once during view setup.
        CommontUtil.lateTime(500, new TimerListener() {
            @Override
            public void onTimerListener() {
                verificationcodeview.focus();
            }
        });
    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
        tvPush.setText("短信验证码已发送至" + phone);
        // The countdown is given tvTimer, a 60000 ms total, a 1000 ms step and this activity as
        // its listener, and it starts as soon as the screen opens because a code was just sent.
        countDownTimerUtils = new GetcodeTimerUtle(tvTimer, 60000, 1000, this);
        countDownTimerUtils.start();
        verificationcodeview.setOnCodeFinishListener(this);
        // This activity is passed as the TimerListenerHasCode, so onTimerListener below runs after
        // the delay and forces the soft keyboard open.
        CommontUtil.lateTimeHasCode(500, this, 1);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_input_code;
    }

    @Override
    @OnClick({R.id.title_leftOne, R.id.tv_timer, R.id.iv_gary, R.id.verificationcodeview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_leftOne:
                finish();
                break;
            // Resend asks for a new code with where 1 and restarts the countdown straight away,
            // without waiting for the reply. onSuccessfulListener only handles where 2, so a
            // successful resend just hides the loading view.
            case R.id.tv_timer:
                TraceUtils.traceEvent("103010004700040000", "点击重新发送");
                TurnClassHttp.get_fotpass_code(phone, 1, this, this);
                countDownTimerUtils.start();
                break;
            case R.id.iv_gary:
                CommontUtil.hintKeyBoard(this);
                break;
            case R.id.verificationcodeview:
                TraceUtils.traceEvent("103010004700010000", "输入验证码");
                break;
        }
    }

    @Override
    public void onSuccessfulListener(String result, int where) {
        hideLoadingView();
        // The reply is handled only when NavigationUtil.checkYiDi_ returns true for it; otherwise
        // nothing past hiding the loading view happens here.
        if (NavigationUtil.getInstance().checkYiDi_(result, this, verificationcodeview)) {
            if (where == 2) {
                CodeLoginSucessBean codeLoginSucessBean = GsonSingle.getGson().fromJson(result, CodeLoginSucessBean.class);
                codeLoginSucessBean.getData().getUser_tel();
                codeLoginSucessBean.getData().getIs_bind();
                String uid = codeLoginSucessBean.getData().getUid();
                String token = codeLoginSucessBean.getData().getToken();
                String isvip = codeLoginSucessBean.getData().getIsvip();
                String is_register = codeLoginSucessBean.getData().getIs_register();
                // Each value is written through its own editor and commit to the same "uerSp"
                // file. loginSucess later adds "is_login" to that file.
                SpUtil.initEditor("uerSp").putString("uid", uid).commit();
                SpUtil.initEditor("uerSp").putString("token", token).commit();
                SpUtil.initEditor("uerSp").putString("isvip", isvip).commit();
                // When Xw_display is "1", the nickname and avatars are posted as sticky event
                // 7004, so subscribers that register later still receive them.
                if (codeLoginSucessBean.getData().getXw_display().equals("1")) {
                    String nickname = codeLoginSucessBean.getData().getNickname();
                    String avatar = codeLoginSucessBean.getData().getAvatar();
                    String avatar_default = codeLoginSucessBean.getData().getAvatar_default();
                    EventBusPersonalBean eventBusPersonalBean = new EventBusPersonalBean();
                    eventBusPersonalBean.setAvatar(avatar);
                    eventBusPersonalBean.setNickname(nickname);
                    eventBusPersonalBean.setAvatar_default(avatar_default);
                    EventBusUtil.postSticky(new Event<>(7004, eventBusPersonalBean));
                }
                // Both branches log in. Only the non-VIP branch with is_register "1" also posts
                // sticky event 7008, and that post comes after loginSucess has already called
                // finish().
                if (isvip.equals("1")) {
                    loginSucess();
                } else {
                    //返回自己登记的是否是新用户
                    loginSucess();
                    if (is_register.equals("1")) {
                        EventBusUtil.postSticky(new Event<>(7008));
                    }
                }

            }
        }
    }

    //登录成功
    private void loginSucess() {
        //登录状态
        SpUtil.initEditor("uerSp").putBoolean("is_login", true).commit();
        // Event 7006 is posted without stickiness, so only subscribers registered at this moment
        // receive it.
        EventBus.getDefault().post(new Event<>(7006));
        showToast("登录成功");
        TraceUtils.traceEvent("103010004700020000", "显示登录成功");
        NavigationUtil.getInstance().toHomePage(this);
        finish();
    }


    /**
     * Every failure is shown as a toast and traced as a wrong code, whatever `where` is, so a
     * failed resend is traced the same way.
     */
    @Override
    public void onFailureListener(String message, int where) {
        hideLoadingView();
        showToast(message);
        TraceUtils.traceEvent("103010004700030000", "显示验证码错误");
    }

    @Override
    public void onNetworkErrorListener(int where) {

    }

    /**
     * Called with the full entered code. The keyboard is hidden and the loading view is shown
     * before the login request with where 2 is sent.
     */
    @Override
    public void onComplete(String s) {
        CommontUtil.hintKeyBoard(this);
        showLoadingView();
        TurnClassHttp.codelogin(phone, s, 2, this, this);
    }

    /**
     * `where` is not checked; any timer callback toggles the soft input with SHOW_FORCED.
     */
    @Override
    public void onTimerListener(int where) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled first so it stops updating tvTimer after the activity is
        // gone.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected String getPageId() {
        return "1030100047";
    }

    @Override
    protected String getPageName() {
        return "输入验证码页面";
    }
}
