/*
 * Drives the login screen: password login by card number or phone, SMS code requests, WeChat login
 * and the looping background video. cardLogin, codeLogin and getOpenId send requests with this
 * presenter as the listener, and onSuccessfulListener dispatches on the request code. Code 1 is
 * password login, 2 the SMS code, 100000 the WeChat token exchange, and 4 the WeChat login that
 * the exchange starts. Successful logins store uid, token and isvip in the uerSp preferences and
 * post sticky events when first_login or xw_display is "1". They then either store is_login and
 * call loginSucess, or send the user to phone binding.
 */
package com.jalmetor.blackcard.prilafen.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBean;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.prilafen.model.EventBusPersonalBean;
import com.jalmetor.blackcard.prilafen.ui.view.NloginView;
import com.jalmetor.blackcard.prilafen.util.EventBusUtil;
import com.jalmetor.blackcard.prilafen.widget.FullScreenVideoView;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.homepage.splash.bean.LoginBean;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.minterface.TimerListenerHasCode;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.MD5Factory;
import com.jalmetor.blackcard.mtuils.ScreenParamManager;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.my.bean.WechatLoginBean;
import com.jalmetor.blackcard.trace.TraceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;

public class NloginPresenter implements IBasePresenter<NloginView>, OnNetResultListener {

    private NloginView nloginView;
    private Activity activity;


    public NloginPresenter(NloginView nloginView, Activity activity) {//构造方法初始化
        this.nloginView = nloginView;
        this.activity = activity;
        attachView(nloginView);
    }

    @Override
    public void attachView(NloginView nloginView) {
        this.nloginView = nloginView;
    }

    @Override
    public void detachView() {
        nloginView = null;
    }


    /**
     * 卡号登录处理逻辑
     *
     * @param loginname
     * @param pwd
     */
    public void cardLogin(String loginname, String pwd) {
        // equals is called on both inputs, so neither may be null. The card number is checked
        // before the password, and only the first problem is toasted.
        if (loginname.equals("")) {
            nloginView.showToast("请输入卡号或者手机号");
        } else if (pwd.equals("")) {
            nloginView.showToast("请填写密码");
        } else {
            // The password is never sent as typed: it is hashed by MD5Factory and lower-cased
            // before the request with code 1.
            MD5Factory mMD5Factory = new MD5Factory(pwd);
                    mMD5Factory.digestStr();
            String md5Pwd = mMD5Factory.getResult().toLowerCase();
            // The keyboard is hidden before the request goes out.
            CommontUtil.hintKeyBoard(activity);
            TurnClassHttp.login(loginname, md5Pwd, 1, activity, this);
        }
    }


    /**
     * 发送短信验证码
     *
     * @param phone
     */
    public void codeLogin(String phone) {
        // Only the length is checked, so exactly 11 characters are required. The request carries
        // type "2" and request code 2.
        if (phone.length() != 11) {
            nloginView.showToast("请输入正确手机号");
        } else {
            TurnClassHttp.getYanZhengMa(phone, "2", 2, activity, this);
        }
    }


    /**
     * 用微信授权码换取openid和access_token
     */
    public void getOpenId(String code) {
        // Exchanges the WeChat authorization code for openid and access_token through the public
        // OAuth endpoint. The reply comes back as request code 100000.
        TurnClassHttp.getOpenID("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="
                + code + "&grant_type=authorization_code", 100000, activity, this);
    }

    @Override
    public void onSuccessfulListener(String response, int requestCode) {
        // One shared Gson instance serves every branch below.
        Gson mGson = GsonSingle.getGson();
        switch (requestCode) {
            case 1://卡号登录
                LoginBean mLoginBean = mGson.fromJson(response, LoginBean.class);

                // Result "1" means the login succeeded; any other value goes to the error branch,
                // which reads getMsg.
                if (mLoginBean.getResult().equals("1")) {
                    String is_tel = mLoginBean.getData().getIs_tel();//登录后的校验，是否绑定手机号
                    String is_bind = mLoginBean.getData().getIs_bind();//是否绑定微信
                    String uid = mLoginBean.getData().getUid();
                    String token = mLoginBean.getData().getToken();
                    String isvip = mLoginBean.getData().getIsvip();
                    // A first login posts a sticky event 7008, so a subscriber that registers
                    // later still receives it.
                    if (mLoginBean.getData().getFirst_login().equals("1")) {//第一次登录
                        EventBusUtil.postSticky(new Event<>(7008));
                    }
                    // When xw_display is "1", the nickname and avatar are wrapped in an
                    // EventBusPersonalBean and posted sticky as event 7004.
                    if (mLoginBean.getData().getXw_display().equals("1")) {//是否需要补充资料

                        String nicename = mLoginBean.getData().getNickname();

                        String avatar = mLoginBean.getData().getAvatar();//头像
                        EventBusPersonalBean mEventBusPersonalBean = new EventBusPersonalBean();

                        mEventBusPersonalBean.setAvatar(avatar);
                        mEventBusPersonalBean.setNickname(nicename);

                        EventBusUtil.postSticky(new Event<>(7004, mEventBusPersonalBean));
                    }

                    //保存数据
                    SpUtil.initEditor("uerSp").putString("uid", uid).commit();
                    SpUtil.initEditor("uerSp").putString("token", token).commit();
                    SpUtil.initEditor("uerSp").putString("isvip", isvip).commit();
                    // checNorLogin writes uid, token and isvip again before choosing between
                    // loginSucess and toBindPhone.
                    checNorLogin(is_tel, is_bind, uid, token, isvip);
                } else {
                    // A wrong password is recognised only by the exact server message text. Its
                    // getErr_num value goes to passWordError, and any other message is toasted.
                    if (mLoginBean.getMsg().equals("密码错误")) {
                        nloginView.passWordError(mLoginBean.getErr_num());
                    } else {
                        nloginView.showToast(mLoginBean.getMsg());
                    }
                }

                break;
            case 2://获取短信验证码
                BaseBean mBaseBean2 = mGson.fromJson(response, BaseBean.class);
                // Result "1" lets the view start its code flow; otherwise the server message is
                // toasted and a trace event is recorded.
                if (mBaseBean2.getResult().equals("1")) {
                    nloginView.getCodeSucess();
                } else {
                    TraceUtils.traceEvent("103010004600040000","显示toast提示请输入正确手机号");
                    nloginView.showToast(mBaseBean2.getMsg());
                }
                break;
            case 4://微信登录

                // The toast is shown before the reply is parsed, so it appears even when the reply
                // later leads to phone binding.
                nloginView.showToast("微信授权成功");
                WechatLoginBean mWechatLoginBean = GsonSingle.getGson().fromJson(response, WechatLoginBean.class);
                String isvip2 = mWechatLoginBean.getData().getIsvip();
                String is_bind2 = mWechatLoginBean.getData().getIs_bind();//是否绑定微信
                String uid2 = mWechatLoginBean.getData().getUid();
                String token2 = mWechatLoginBean.getData().getToken();
                String is_tel2 = mWechatLoginBean.getData().getIs_tel();
                String nicename2 = mWechatLoginBean.getData().getNickname();
                String avatar2 = mWechatLoginBean.getData().getAvatar();//头像

                // Nickname, avatar and original avatar are saved before the token check, so they
                // are stored even when the account still needs phone binding.
                SpUtil.initEditor("uerSp").putString("nickName", nicename2).commit();
                SpUtil.initEditor("uerSp").putString("avatar", avatar2).commit();
                SpUtil.initEditor("uerSp").putString("imagehead", mWechatLoginBean.getData().getOriginal_avatar()).commit();


                // An empty token or uid sends the user to phone binding without storing uid, token
                // or is_login.
                if (token2.equals("") || (uid2.equals(""))) {
                    nloginView.toBindPhone();
                } else {
                    if (mWechatLoginBean.getData().getFirst_login().equals("1")) {//第一次登录
                        EventBusUtil.postSticky(new Event<>(7008));
                    }
                    if (mWechatLoginBean.getData().getXw_display().equals("1")) {//是否需要补充资料

                        String nicename = mWechatLoginBean.getData().getNickname();

                        String avatar = mWechatLoginBean.getData().getAvatar();//头像
                        EventBusPersonalBean mEventBusPersonalBean = new EventBusPersonalBean();

                        mEventBusPersonalBean.setAvatar(avatar);
                        mEventBusPersonalBean.setNickname(nicename);

                        EventBusUtil.postSticky(new Event<>(7004, mEventBusPersonalBean));
                    }

                    //保存数据
                    SpUtil.initEditor("uerSp").putString("uid", uid2).commit();
                    SpUtil.initEditor("uerSp").putString("token", token2).commit();
                    SpUtil.initEditor("uerSp").putString("isvip", isvip2).commit();
                    // When is_tel is "1", is_login is stored as true and loginSucess is called
                    // whatever isvip and is_bind hold. Otherwise the user is sent to bind a phone
                    // after uid, token and isvip were already saved.
                    if (is_tel2.equals("1")) {//判断是否绑定手机号
                        if (isvip2.equals("1") && (!is_bind2.equals("1"))) {
                            SpUtil.initEditor("uerSp").putBoolean("is_login", true).commit();
                            nloginView.loginSucess();
                        } else {
                            SpUtil.initEditor("uerSp").putBoolean("is_login", true).commit();
                            nloginView.loginSucess();
                        }
                    } else {
                        nloginView.toBindPhone();
                    }
                }
                break;
            case 100000://获取微信openid和accesstoken
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when openid or access_token is absent. The
                    // catch below then toasts the failure and no WeChat login is sent.
                    final String openId = jsonObject.getString("openid");
                    final String access_token = jsonObject.getString("access_token");
                    nloginView.getOpenId(openId);
                    // The WeChat login with request code 4 starts from the lateTimeHasCode timer
                    // callback, after the view has received the openid. NloginPresenter.this is
                    // needed because this refers to the anonymous listener here.
                    CommontUtil.lateTimeHasCode(100, new TimerListenerHasCode() {
                        @Override
                        public void onTimerListener(int requestCode) {
                            TurnClassHttp.wechat_login(openId, access_token, 4, activity, NloginPresenter.this);
                        }
                    }, 2);

                } catch (JSONException e) {
                    e.printStackTrace();
                    nloginView.showToast("微信授权失败");
                }

                break;
        }
    }

    @Override
    public void onFailureListener(String msg, int requestCode) {
        nloginView.showToast(msg);
    }

    @Override
    public void onNetworkErrorListener(int requestCode) {
        // Network errors for every request code end in the same fixed toast.
        nloginView.showToast("网络链接错误哦~");
    }

    /**
     * 绑定VideoView
     *
     * @param videoView
     */
    public void initVideo(final FullScreenVideoView videoView, ImmersionBar mImmersionBar, final ImageView ivLoginGary, final ImageView thumbnailView) {

        // thumbnailView shows a frame of the raw bgvideo resource until playback renders, when the
        // info listener below hides it.
        thumbnailView.setImageBitmap(getThumbnail("bgvideo")); // 获取视频首帧图
        // The URI names the raw resource by type and name, so it relies on a raw file called
        // bgvideo in this package.
        String url = "android.resource://" + activity.getPackageName() + "/raw/bgvideo"; // 获取视频路径
        videoView.setVideoURI(Uri.parse(url)); // 加载视频画面
        videoView.start(); // 自动播放视频
        // VideoView has no looping switch, so looping is set on the MediaPlayer handed to
        // onPrepared, which is started again there.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
                //设置进度监听
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {

                        // Returning true marks the rendering-start event as handled; all other
                        // info events are left to default handling.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            thumbnailView.setVisibility(View.GONE);
                            return true;
                        }
                        return false;
                    }
                });

            }
        });
        final ScreenParamManager screenParamManager = new ScreenParamManager(activity);
        //键盘隐藏显示的监听方法
        mImmersionBar.keyboardEnable(false).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                screenParamManager.getAndroiodScreenProperty(activity, videoView);
                if (isPopup) {
                    ivLoginGary.setVisibility(View.VISIBLE);
                } else {
                    ivLoginGary.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取视频首帧缩略图方法
     *
     * @param name
     * @return
     */
    private Bitmap getThumbnail(String name) {
        // Finds the numeric id by reflection on R.raw with the field name, for example "bgvideo"
        // gives R.raw.bgvideo. The activity argument to getInt is ignored because R fields are
        // static. A missing name returns null.
        try {
            Class rawClass = R.raw.class;
            Field field = rawClass.getDeclaredField(name);
            int resource = field.getInt(activity);
            return getThumbnail(Uri.parse("android.resource://" + activity.getPackageName() + "/" + resource));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return null;
    }

    private Bitmap getThumbnail(Uri uri) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(activity, uri);
        // getFrameAtTime takes microseconds, and OPTION_PREVIOUS_SYNC picks the sync frame at or
        // before 1 µs, which is the video's first key frame.
        bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
        try {
            // release declares IOException, so it is caught here; the bitmap is returned either
            // way.
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 保存登录信息并根据绑定状态处理登录结果
     *
     * @param is_tel
     * @param is_bind
     * @param uid
     * @param token
     * @param isvip
     */
    public void checNorLogin(String is_tel, String is_bind, String uid, String token, String isvip) {
        // With is_tel "1", is_login is stored as true and loginSucess is called in both inner
        // branches. Any other is_tel leads to toBindPhone without setting is_login. equals is
        // called on is_tel, isvip and is_bind, so none may be null.
        SpUtil.initEditor("uerSp").putString("uid", uid).commit();
        SpUtil.initEditor("uerSp").putString("token", token).commit();
        SpUtil.initEditor("uerSp").putString("isvip", isvip).commit();
        if (is_tel.equals("1")) {
            if (isvip.equals("1") && (!is_bind.equals("1"))) {
                SpUtil.initEditor("uerSp").putBoolean("is_login", true).commit();
                nloginView.loginSucess();
            } else {
                SpUtil.initEditor("uerSp").putBoolean("is_login", true).commit();
                nloginView.loginSucess();
            }
        } else {
            nloginView.toBindPhone();
        }
    }

}
