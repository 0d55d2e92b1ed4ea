/*
 * Settings hub. onCreate fills the version label and sends every row tap to one onClick switch;
 * onResume re-reads the gesture-lock flag so the label reflects changes made on
 * SetPasswordActivity. Logout is two steps: a confirm dialog, then the exit request under a
 * progress dialog. Result "1" or "3" clears the uid, token and login flag, logs out of the
 * EMClient chat SDK and starts MainActivity in a fresh task. Clearing the cache empties the image
 * loader's memory cache and the internal and external cache directories.
 */
package com.jalmetor.blackcard.newmain;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.hyphenate.chat.EMClient;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.suoping.locus.SetPasswordActivity;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkDefine;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialogTwo;
import com.jalmetor.blackcard.view.ProgDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 设置（我的页“设置”）：个人资料、隐私设置、手势密码开关、清除缓存、关于我们、当前版本和退出登录。
 * 手势密码已开启时点一下即关闭，未开启时去设置手势（设好后启动页先进解锁页）；
 * 退出登录走 exit 接口，"1" 或 "3"（会话已失效）都清掉登录信息并回到欢迎页
 */
public class SetActivity extends NetBaseActivity implements View.OnClickListener {

    private Context mContext;
    private TextView tv_set_suo;
    /**
     * App-wide queue from MyVolley, used only by the exit request.
     */
    private RequestQueue mVolleyQueue;
    private GsonPostRequest<GetBaseBean> mExitRequest;
    /**
     * Non-null only while the logout confirmation is showing.
     */
    private JalmetorDialogTwo jalmetorDialog = null;
    private ProgDialog sProgDialog;
    private final String TAG = "TAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        mContext = this;
        mVolleyQueue = MyVolley.getRequestQueue();
        tv_set_suo = (TextView) findViewById(R.id.tv_set_suo);
        ((TextView) findViewById(R.id.tv_set_version)).setText(versionName());
        findViewById(R.id.setback).setOnClickListener(this);
        findViewById(R.id.rl_set_personal).setOnClickListener(this);
        findViewById(R.id.rl_set_yinsi).setOnClickListener(this);
        findViewById(R.id.rl_set_suo).setOnClickListener(this);
        findViewById(R.id.rl_set_clear).setOnClickListener(this);
        findViewById(R.id.rl_set_about).setOnClickListener(this);
        findViewById(R.id.tv_set_exit).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从设置手势页回来时刷新开关状态
        tv_set_suo.setText(Utils.getIsSuo(mContext) ? R.string.mine_set_suo_on : R.string.mine_set_suo_off);
        MobclickAgent.onPageStart("SetActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setback:
                finish();
                break;
            case R.id.rl_set_personal:
                startActivity(new Intent(mContext, PersonalActivity.class));
                break;
            case R.id.rl_set_yinsi:
                startActivity(new Intent(mContext, YinSiActivity.class));
                break;
            case R.id.rl_set_suo:
                // Turning the lock off only flips the stored flag. Turning it on is left to
                // SetPasswordActivity, and onResume picks up whatever it saved.
                if (Utils.getIsSuo(mContext)) {
                    Utils.saveIsSuo(mContext, false);
                    tv_set_suo.setText(R.string.mine_set_suo_off);
                    Utils.toast(mContext, getString(R.string.mine_set_suo_closed));
                } else {
                    startActivity(new Intent(mContext, SetPasswordActivity.class));
                }
                break;
            case R.id.rl_set_clear:
                // The delete runs synchronously in the click handler, so the toast appears only
                // after it finishes.
                clearCache();
                Utils.toast(mContext, getString(R.string.mine_set_cleared));
                break;
            case R.id.rl_set_about:
                startActivity(new Intent(mContext, HezuoActivity.class));
                break;
            case R.id.tv_set_exit:
                showDialog(getString(R.string.mine_set_exit_ask));
                break;
        }
    }

    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 图片的内存缓存和应用缓存目录（图片、网络缓存）
     */
    private void clearCache() {
        // Skipped when the image loader was never initialized.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
        }
        // Only the contents are deleted; the cache directories themselves remain.
        deleteContents(getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable; deleteContents
        // treats null as nothing to do.
        deleteContents(getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // A null directory, or a listing that returns null, ends the walk quietly.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Empties a subdirectory first, because File.delete fails on a directory that is
                // not empty; failed deletes are ignored.
                deleteContents(file);
            }
            file.delete();
        }
    }

    /**
     * 退出登录确认
     */
    private void showDialog(String str) {
        jalmetorDialog = JalmetorDialogTwo.createDialog(mContext);
        jalmetorDialog.setTitile(str);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialogTwo.setOnButton1ClickListener() {
            @Override
            public void setOnButton1Clicked(Button left) {
                // Cancel only closes the dialog and clears the field; nothing else changes.
                if (jalmetorDialog != null) {
                    jalmetorDialog.dismiss();
                    jalmetorDialog = null;
                }
            }
        });
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialogTwo.setOnButton2ClickListener() {
            @Override
            public void setOnButton2Clicked(Button right) {
                // The confirm dialog is closed and cleared before the request so the progress
                // dialog takes its place.
                jalmetorDialog.dismiss();
                jalmetorDialog = null;
                getExit();
            }
        });
        jalmetorDialog.show();
    }

    public void getExit() {
        // A new progress dialog is created on each call and dismissed in both the success and
        // error callbacks.
        sProgDialog = ProgDialog.createDialog(mContext);
        sProgDialog.setMessage(getString(R.string.mine_set_exiting) + "...");
        sProgDialog.show();
        NetWorkStub stub = new NetWorkBuilder();
        mExitRequest = new GsonPostRequest<GetBaseBean>(NetWorkDefine.Getexit.URL, GetBaseBean.class,
                stub.getexit(Utils.getToken(mContext), Utils.getUserId(mContext)),
                new Response.Listener<GetBaseBean>() {
                    @Override
                    public void onResponse(GetBaseBean response) {
                        sProgDialog.dismiss();
                        // "3" is treated like success, so the local logout goes ahead whenever the
                        // server reports either code.
                        if ("1".equals(response.getResult()) || "3".equals(response.getResult())) {
                            Utils.toast(mContext, getString(R.string.mine_set_exit_done));
                            Utils.saveUserId(mContext, "");
                            Utils.saveToken(mContext, "");
                            Utils.saveIsLogin(mContext, false);
                            EMClient.getInstance().logout(true);
                            Intent intent = new Intent(mContext, MainActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes every activity in the
                            // task, so back from MainActivity cannot return to the logged-in
                            // screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            // Any other result keeps the user logged in and shows the server
                            // message.
                            Utils.toast(mContext, response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        sProgDialog.dismiss();
                        Utils.toast(mContext, new MyVolleyError().getError(error));
                    }
                });
        mExitRequest.setTag(TAG);
        mVolleyQueue.add(mExitRequest);
    }
}
