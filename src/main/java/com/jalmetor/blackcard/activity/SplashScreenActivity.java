/*
 * Shows a full-screen launch image and schedules two handler messages. After 200 ms, message 1
 * makes the flipper visible and starts it with a fade-in. After 3000 ms, message 0 leaves for the
 * next screen. In between, `onCreate` resets a stored check flag, turns on push debug mode and
 * sends the device's `ANDROID_ID` through `TurnClassHttp.setAD`. `enterApp` picks the target in
 * this order: `YanZhengActivity` if the lock flag is set, otherwise `FrActivity` with type 0 if
 * logged in, otherwise `MainActivity`.
 */
package com.jalmetor.blackcard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.suoping.locus.YanZhengActivity;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.tencent.android.tpush.XGPushConfig;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目主入口，用于显示应用的启动画面，做一些预加热处理
 */
public class SplashScreenActivity extends Activity {
  private ViewFlipper flipper;

  private static final long ANIM_LAST_TIME = 3000;
  private static final long ALERT_LOGO = 200;
  private Context sContext;
  private String mToken = "";
  // 退出时间
  private long sExitTime = 0;
  /**
   * Message 0 routes to the next screen; message 1 starts the flipper. Other codes are ignored.
   */
  private Handler handler = new Handler() {
    public void handleMessage(Message msg) {
      if (msg.what == 0) {
        enterApp();
      } else if (msg.what == 1) {
        flipper.setVisibility(View.VISIBLE);
        flipper.setInAnimation(AnimationUtils
            .loadAnimation(sContext, R.anim.fade_inlong));
        flipper.startFlipping();
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_splash_screen);
    flipper = (ViewFlipper) findViewById(R.id.flipper);
    sContext = this;
    // The stored check flag is reset to false on every launch.
    Utils.saveIsCheck(sContext,false);
    handler.sendEmptyMessageDelayed(0, ANIM_LAST_TIME);
    handler.sendEmptyMessageDelayed(1, ALERT_LOGO);
    // 设置为true则为Debug模式,false为正式模式
    XGPushConfig.enableDebug(this, true);
    //获取设备Id
    m_szAndroidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    upLevel();


  }

  private String m_szAndroidID;

  public void upLevel() {
    // Only a network error has a visible effect (a toast). A successful body is just parsed as
    // JSON, and a parse failure is only printed.
    TurnClassHttp.setAD("ziranliang", m_szAndroidID, new HttpVolleyListener() {
      @Override
      public void onSuccess(String result) {
        try {
          // 仅解析返回内容，不使用其中的数据
          new JSONObject(result);
        } catch (JSONException e) {
          e.printStackTrace();
        }

      }

      @Override
      public void onError(String result) {
        Utils.toast(SplashScreenActivity.this, "网络连接异常,请检查您的网络");

      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("SplashScreenActivity");
    // 友盟统计页面调用方法，和onPageEnd成对使用，需要放在Activity里面
    MobclickAgent.onResume(this);
  }

  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("SplashScreenActivity");
    MobclickAgent.onPause(this);
  }

  private void enterApp() {
    // The lock flag is checked before the login state, so a locked app always goes to the
    // verification screen first.
    if (Utils.getIsSuo(this)) {
      Intent intent = new Intent(this, YanZhengActivity.class);
      startActivity(intent);
      finish();
    } else {

      if (Utils.getIsLogin(sContext)) {
        Intent intent = new Intent(sContext, FrActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
        //关闭当前界面
        finish();
      } else {

        Intent intent = new Intent(sContext,
            MainActivity.class);
        startActivity(intent);
        //关闭当前界面
        finish();

      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean rtn;
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // Held-key repeats fall through to the default handling. Example: the first press at 10000
        // ms with `sExitTime` 0 gives a gap over 2000, so it toasts and stores 10000. A second
        // press at 11500 gives a gap of 1500, which is not over 2000, so it finishes and calls
        // `System.exit`.
        if (event.getRepeatCount() == 0) {
          if ((System.currentTimeMillis() - sExitTime) > 2000) {
            Utils.toast(sContext, "再按一次退出程序");
            sExitTime = System.currentTimeMillis();
          } else {
            // 两秒内再次按返回键，退出程序
            finish();
            System.exit(0);
          }
          rtn = true;
        } else {
          rtn = super.onKeyDown(keyCode, event);
        }
        break;
      default:
        rtn = super.onKeyDown(keyCode, event);
    }
    return rtn;
  }
}
