/*
 * Runs a phone-plus-SMS-code login. A tap on send requests a code for an 11-character number,
 * stores the code the server returns, and starts a 60-second countdown that blocks resending. A
 * tap on login checks the typed code against that stored code locally before posting the phone and
 * code. On success, an unbound account is sent to MemberMsgActivity. A bound account has its login
 * flag, phone, user id and token saved, and its number recorded in SQLite, before FrActivity
 * opens.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.PersonInsfoUtils;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.xgreceiver.DBOpenHelper;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class YanZhengMaLoginActivity extends NetBaseActivity implements View.OnClickListener {
	private Context context;
	private EditText etcards, etpwds;
	private TextView send_yanzhengma, tv_ying;
	private Button btnlogins;
	/**
	 * True from a successful send until the countdown finishes; while true, the send button shows
	 * a toast instead of sending.
	 */
	private boolean isClick = false;
	/**
	 * Holds the code from the last successful send. It stays null before any send, so the login
	 * comparison fails until then.
	 */
	private String yanzhengma;
	/**
	 * Passed as the username column value when the first login row is inserted.
	 */
	private static final String USERNAME = "user";
	private DBOpenHelper mDBOpenHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yanzhengma);
		context = this;
		etcards = (EditText) findViewById(R.id.etcards);
		etpwds = (EditText) findViewById(R.id.etpwds);
		send_yanzhengma = (TextView) findViewById(R.id.send_yanzhengma);
		btnlogins = (Button) findViewById(R.id.btnlogins);
		send_yanzhengma.setOnClickListener(this);
		btnlogins.setOnClickListener(this);

		tv_ying = (TextView) findViewById(R.id.tv_ying);

		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/ZoomlaYasong-A001.ttf");
		tv_ying.setTypeface(typeFace);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page name for Umeng page tracking; it must match the onPageEnd call in onPause.
		MobclickAgent.onPageStart("YanZhengMaLoginActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("YanZhengMaLoginActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Sends the code request only for input of exactly 11 characters, with "2" as the second
	 * argument. On result "1" it reads data.code, locks resending and starts the countdown. Any
	 * other result shows the server msg. A JSONException, or a call to onError, gives the user no
	 * feedback.
	 */
	public void getYanZhengMa() {
		// Counts characters, not digits, so "1380013800a" passes this check.
		if (etcards.getText().toString().length() == 11) {
			TurnClassHttp.getYanZhengMa(etcards.getText().toString(), "2", new HttpVolleyListener() {

				@Override
				public void onSuccess(String result) {
					try {
						JSONObject object = new JSONObject(result);
						if (object.getString("result").equals("1")) {
							JSONObject object2 = object.getJSONObject("data");
							yanzhengma = object2.getString("code");
							isClick = true;
							timer.start();
						} else {
							Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT).show();
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(String result) {

				}
			});
		} else {
			Toast.makeText(context, "请正确输入手机号码", Toast.LENGTH_SHORT).show();
		}

	}

	/*
	 * 倒计时显示
	 */
	CountDownTimer timer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			send_yanzhengma.setText("已发送(" + millisUntilFinished / 1000 + ")");
		}

		@Override
		public void onFinish() {
			isClick = false;
			send_yanzhengma.setText("发送验证码");
		}
	};

	@Override
	protected void onDestroy() {
		// Cancelled here so ticks do not update the label after the activity is destroyed.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * Posts the phone and the typed code and routes on the response. The length is checked again
	 * even though onClick already checked it.
	 */
	public void goToLogin() {
		if (etcards.getText().toString().length() == 11) {
			TurnClassHttp.yanZhengMaLogin(etcards.getText().toString(), etpwds.getText().toString(), new HttpVolleyListener() {

				@Override
				public void onSuccess(String result) {
					Intent intent;
					try {
						JSONObject object1 = new JSONObject(result);
						if (object1.getString("result").equals("1")) {
							JSONObject data = object1.getJSONObject("data");

							// An unbound account goes to MemberMsgActivity without setting the
							// login flag or storing the username.
							if (data.getString("is_bind").equals("0")) {
								intent = new Intent(context, MemberMsgActivity.class);

								startActivity(intent);
								finish();
							} else {
								// The login flag is saved before FrActivity starts, with type 1 in
								// the intent.
								Utils.saveIsLogin(context, true);
								intent = new Intent(context, FrActivity.class);
								intent.putExtra("type", 1);
								startActivity(intent);
								Utils.toast(context, "登录成功");

								String username = data.getString("user_tel");
								// commit() writes synchronously, so the username is on disk before
								// the activity finishes.
								SharedPreferences sharedPreferences = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = sharedPreferences.edit();
								editor.putString("username", username);
								editor.commit();
								// Static field, so other classes can read this number without
								// going through preferences.
								PersonInsfoUtils.mNumber = username;

								insertUserinfo(USERNAME, username);

								Utils.saveUserId(context, data.getString("uid"));
								Utils.saveToken(context, data.getString("token"));
								Utils.savePhone(context, data.getString("user_tel"));

								finish();
							}
							// Runs after either branch, so the unbound path also stores uid, token
							// and phone. A missing key throws a JSONException, and the catch below
							// shows the failure toast even if a screen was already started.
							Utils.saveUserId(context, data.getString("uid"));
							Utils.saveToken(context, data.getString("token"));
							Utils.savePhone(context, data.getString("user_tel"));

						} else {
							Toast.makeText(context, object1.getString("msg"), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(context, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onError(String result) {

				}
			});
		} else {
			Toast.makeText(context, "请正确输入手机号码", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The login branch compares the code locally first. goToLogin is reached only when the typed
	 * code equals the code the server sent.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_yanzhengma:
			if (!isClick) {
				getYanZhengMa();
			} else {
				Toast.makeText(context, "验证码已发送，请稍后重试", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btnlogins:
			if (etcards.getText().length() == 11) {
				if (etpwds.getText().toString().equals(yanzhengma)) {
					goToLogin();
				} else {
					Toast.makeText(context, "验证码不正确", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, "请正确输入手机号码", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Records the first number that logs in. getReadableDatabase makes the helper create or open
	 * its database before the file is opened by its absolute path and userinfo_1 is queried. The
	 * cursor, the helper and the raw handle are all closed before returning.
	 */
	private void insertUserinfo(String username, String usernumber) {
		if (mDBOpenHelper == null) {
			mDBOpenHelper = new DBOpenHelper(this);
		}

		mDBOpenHelper.getReadableDatabase();

		SQLiteDatabase sqldb = SQLiteDatabase.openOrCreateDatabase("/data/data/com.jalmetor.blackcard/databases/XGExample.db", null);

		String sql = "select username,usernumber from userinfo_1";

		// only insert when the table is still empty
		Cursor cursor = sqldb.rawQuery(sql, null);
		// Because of this check, a later login with a different number leaves the first stored row
		// unchanged.
		if (cursor.moveToFirst() == false) {

			mDBOpenHelper.insert(username, usernumber);

		}
		cursor.close();
		mDBOpenHelper.close();
		sqldb.close();
	}
}
