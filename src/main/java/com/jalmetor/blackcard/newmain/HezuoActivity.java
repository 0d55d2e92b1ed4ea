/*
 * Shows the about page, filling the installed version name into the mine_hezuo_version string;
 * back finishes the screen, and resume and pause report page start and end to the analytics SDK.
 */
package com.jalmetor.blackcard.newmain;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于我们 / 合作方合作：应用名、当前版本号、服务介绍和合作方的联系说明（不需登录，新旧两版的“关于”都打开这里）
 */
public class HezuoActivity extends NetBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hezuo);
        TextView tvVersion = (TextView) findViewById(R.id.tv_hezuo_version);
        tvVersion.setText(getString(R.string.mine_hezuo_version, versionName()));
        findViewById(R.id.hezuoback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads versionName of this app's own package; if the package is not found, it returns "" so
     * the label still formats.
     */
    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same page name as in onPause so the start and end events pair up.
        MobclickAgent.onPageStart("HezuoActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HezuoActivity");
        MobclickAgent.onPause(this);
    }
}
