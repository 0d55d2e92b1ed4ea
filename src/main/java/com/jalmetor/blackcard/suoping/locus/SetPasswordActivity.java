/*
 * Collects a pattern twice through LocusPassWordView's onComplete callback, with firstPassword as
 * the only state kept between the two drawings. A match saves the pattern via resetPassWord, sets
 * the lock flag and closes the screen. A too-short first drawing or a mismatch marks the trace
 * red.
 */
package com.jalmetor.blackcard.suoping.locus;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.utils.Utils;

/**
 * 设置手势密码：画两次，至少连4个点且两次一致时保存（存进 LocusPassWordView 校验用的同一处），
 * 并打开手势锁标记（Utils.saveIsSuo），启动页据此先进手势解锁页
 */
public class SetPasswordActivity extends Activity {

    /**
     * 手势至少要连的点数
     */
    private static final int MIN_LENGTH = 4;

    private LocusPassWordView lpwv;
    private TextView tvTip;

    /**
     * 第一次画的密码，还没画或需要重画时为 null
     */
    private String firstPassword = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);

        lpwv = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
        tvTip = (TextView) findViewById(R.id.set_password_tip);
        tvTip.setText(R.string.locus_set_first);

        lpwv.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {
            @Override
            public void onComplete(String password) {
                if (firstPassword == null) {
                    // The length rule applies only to the first drawing; a shorter second drawing
                    // simply fails the equality check below.
                    if (password.length() < MIN_LENGTH) {
                        tvTip.setText(R.string.locus_set_too_short);
                        lpwv.markError();
                        return;
                    }
                    // markError is not called here, so the view clears this trace after its short
                    // delay.
                    firstPassword = password;
                    tvTip.setText(R.string.locus_set_again);
                } else if (firstPassword.equals(password)) {
                    // Written through the view, so it lands in the same preferences that
                    // verifyPassword reads.
                    lpwv.resetPassWord(password);
                    Utils.saveIsSuo(SetPasswordActivity.this, true);
                    Utils.toast(SetPasswordActivity.this, getString(R.string.locus_set_done));
                    finish();
                } else {
                    // 两次不一致，从第一次重新画
                    firstPassword = null;
                    tvTip.setText(R.string.locus_set_mismatch);
                    lpwv.markError();
                }
            }
        });
    }
}
