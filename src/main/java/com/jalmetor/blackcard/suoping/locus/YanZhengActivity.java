/*
 * Gesture-pattern unlock screen. onStart sends the user to SetPasswordActivity when no pattern is
 * stored; otherwise it shows the pattern view. A correct pattern with type 0 opens FrActivity when
 * logged in or MainActivity otherwise. Any other type just closes the screen. A wrong pattern
 * shows a toast and marks the view as an error.
 */
package com.jalmetor.blackcard.suoping.locus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.FrActivity;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.utils.Utils;

public class YanZhengActivity extends Activity {

	private LocusPassWordView lpwv;
	private Context sContext;
	private Toast toast;
	private int type=0;
	/**
	 * Reuses one Toast so repeated errors replace the text instead of queueing new toasts.
	 */
	private void showToast(CharSequence message) {
    	if (null == toast) {
    		toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
    	} else {
    		toast.setText(message);
    	}
    	toast.show();
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);

		// A missing extra gives 0, the launch route.
		type = getIntent().getIntExtra("type", 0);
		sContext = this;
		lpwv = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);

		// 设置手势解锁的监听事件
		lpwv.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {

			// 手势解锁完成后的，触发事件
			public void onComplete(String mPassword) {
				if (lpwv.verifyPassword(mPassword)) { // 检验手势

					if (0 == type) {
						if (Utils.getIsLogin(sContext)){
							Intent intent = new Intent(sContext, FrActivity.class);
							intent.putExtra("type", 0);
							startActivity(intent);
							finish();
						}else{
							Intent intent = new Intent(sContext, MainActivity.class);
							startActivity(intent);
							finish();
						}
					}else{
						// A nonzero type only closes this screen, returning to whichever activity
						// opened it.
						finish();
					}

				} else {
					showToast("手势错误，请重新滑动");
					lpwv.markError();
				}
			}
		});
	}

	@Override
	protected void onStart() {
		// 判断是否已设置手势密码
		super.onStart();
		View notSetView = findViewById(R.id.tvNoSetPassword);
		TextView loginToast = (TextView) findViewById(R.id.login_toast);

		// Runs on every onStart, not just creation. finish() keeps the back button from returning
		// to an unlock screen that has no pattern.
		if (lpwv.isPasswordEmpty()) {
			lpwv.setVisibility(View.GONE);
			notSetView.setVisibility(View.VISIBLE);
			loginToast.setText("请先绘制手势密码");

			Intent intent = new Intent(this, SetPasswordActivity.class);
			startActivity(intent);
			finish();
		} else {

			loginToast.setText("请输入手势密码");
			lpwv.setVisibility(View.VISIBLE);
			notSetView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
