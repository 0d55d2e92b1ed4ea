/*
 * Signs a member in through either of two forms on one screen: a card number with a password, or
 * an 11-digit phone number with an SMS code. onCreate wires the password form and its font,
 * onResume wires the code form and page analytics, and mListener switches between the panels with
 * fades and starts the requests. The password path hashes the password with MD5 and posts it
 * through the shared Volley queue, parsing the reply into a LoginBean. The code path first fetches
 * a code and starts a 60-second resend lock, then calls the code login. On success both paths
 * branch on is_bind: "0" opens MemberMsgActivity, otherwise the session is saved and FrActivity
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
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.LoginBean;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.mtuils.MD5Factory;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.PersonInsfoUtils;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.xgreceiver.DBOpenHelper;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SurfaceHolder.Callback is implemented only to fix the surface size when it changes; the create
 * and destroy callbacks do nothing.
 */
public class RenzhengActivity extends NetBaseActivity implements
                            SurfaceHolder.Callback {

	private Button btnlogin, btnlogins;
	private EditText etcard, etpwd, etcards, etpwds;
	private TextView tvyanzhengma, tv_ying, tvchong, tvmember, tvmima, send_yanzhengma;
	private ImageView renback;
	private Context mContext;
	private DBOpenHelper mDBOpenHelper;
	private RequestQueue mVolleyQueue;
	private ProgressBar progress_bar; // 进度条
	/**
	 * Holds the latest password login request, tagged TAG_LOGIN so it can be found by tag in the
	 * queue.
	 */
	private GsonPostRequest<LoginBean> mBaseBeanRequest;
	private ProgDialog sProgDialog;

	private Intent intent;
	private Intent intent2;
	private WindowManager wm;
	private final static String USERNAME = "user";
	private String DEVICE_ID;
	/**
	 * yanzhengma holds the code returned by the server's send request and stays null until one
	 * succeeds, so the code form's comparison fails until a code has been sent. md5Psd keeps the
	 * lowercased digest of the last password posted.
	 */
	private String yanzhengma, md5Psd = "";
	// Request tag
	private final String TAG_LOGIN = "LOGIN";
	private int position = 0;
	/**
	 * Set from a successful code request until the countdown finishes; while it is true, taps on
	 * the send link only show a wait message.
	 */
	private boolean isClick = false;
	private Animation animationIn, animationOut;
	private RelativeLayout rela_mima, rela_yanzhengma;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_renzheng);
		mContext = this;
		setview();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The code form's views are looked up here rather than in setview, so they are found and
		// bound again on every resume. send_yanzhengma is bound before the timer can tick, because
		// the timer starts only after a tap on it.
		progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
		
		rela_yanzhengma = (RelativeLayout) findViewById(R.id.rela_yanzhengma);
		rela_mima = (RelativeLayout) findViewById(R.id.rela_mima);
		tvmima = (TextView) findViewById(R.id.tvmima);
		tvmima.setOnClickListener(mListener);
		animationIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		animationOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		etcards = (EditText) findViewById(R.id.etcards);
		etpwds = (EditText) findViewById(R.id.etpwds);
		send_yanzhengma = (TextView) findViewById(R.id.send_yanzhengma);
		btnlogins = (Button) findViewById(R.id.btnlogins);
		send_yanzhengma.setOnClickListener(mListener);
		btnlogins.setOnClickListener(mListener);
		wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Paired with onPageEnd and onPause in onPause, so the analytics time spans exactly the
		// visible period.
		MobclickAgent.onPageStart("RenzhengActivity"); // 统计页面
		MobclickAgent.onResume(mContext); // 统计时长

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// 固定Surface的大小
		holder.setFixedSize(width, height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RenzhengActivity"); // 统计页面
		MobclickAgent.onPause(mContext); // 统计时长

	}

	private void setview() {

		// The queue is shared app-wide through MyVolley; login adds its request to it.
		mVolleyQueue = MyVolley.getRequestQueue();
		renback = (ImageView) findViewById(R.id.renback);
		btnlogin = (Button) findViewById(R.id.btnlogin);
		tvchong = (TextView) findViewById(R.id.tvchong);
		tvmember = (TextView) findViewById(R.id.tvmember);
		etcard = (EditText) findViewById(R.id.etcard);
		etpwd = (EditText) findViewById(R.id.etpwd);
		tvyanzhengma = (TextView) findViewById(R.id.tvyanzhengma);
		tv_ying = (TextView) findViewById(R.id.tv_ying);
		btnlogin.setOnClickListener(mListener);
		renback.setOnClickListener(mListener);
		tvchong.setOnClickListener(mListener);
		tvmember.setOnClickListener(mListener);
		btnlogin.setOnClickListener(mListener);
		tvyanzhengma.setOnClickListener(mListener);

		/*
		 * 加载字体
		 */
		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"fonts/ZoomlaYasong-A001.ttf");

		// The font from assets is applied only to tv_ying.
		tv_ying.setTypeface(typeFace);

	}

	private View.OnClickListener mListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.renback:
					finish();
					break;
				case R.id.send_yanzhengma:
					if (!isClick)
						getYanZhengMa();
					else
						Toast.makeText(mContext, "验证码已发送，请稍后重试", Toast.LENGTH_LONG).show();

					break;
				case R.id.btnlogins:
					// Counts characters, not digits: any 11-character entry passes this check. The
					// typed code must then equal the stored one exactly, and goToLogin repeats the
					// length check.
					int length = etcards.getText().length();
					if (length == 11) {
						if (etpwds.getText().toString().equals(yanzhengma)) {
							goToLogin();
						} else {
							Toast.makeText(mContext, "验证码不正确", Toast.LENGTH_SHORT).show();
						}

					} else {
						Toast.makeText(mContext, "请正确输入手机号码", Toast.LENGTH_SHORT).show();
					}

					break;
				case R.id.tvmima:

					rela_mima.setVisibility(View.VISIBLE);
					rela_yanzhengma.setVisibility(View.GONE);
					// Fresh animation instances are loaded on each switch, replacing the ones
					// loaded in onResume.
					animationIn = AnimationUtils.loadAnimation(mContext,
							R.anim.fade_in);
					animationOut = AnimationUtils.loadAnimation(mContext,
							R.anim.fade_out);

					rela_mima.setAnimation(animationIn);
					rela_yanzhengma.setAnimation(animationOut);
					break;
				case R.id.btnlogin:
					String strNumber = etcard.getText().toString();
					String strPassword = etpwd.getText().toString();
					// An empty field breaks out of the switch before the progress bar is shown or
					// a request is made.
					if (strNumber.equals("")) {
						Utils.toast(mContext, "请输入卡号");
						break;
					}
					if (strPassword.equals("")) {
						Utils.toast(mContext, "请输入密码");
						break;
					}
					// The bar is shown before the request; only the failure paths in the response
					// handlers hide it.
					progress_bar.setVisibility(View.VISIBLE);
					login();
					// The card number is saved as soon as the request is queued, before any
					// response arrives.
					Utils.saveIsNum(mContext, strNumber);

					break;

				case R.id.tvmember:
					intent = new Intent(mContext, MemberActivity.class);
					startActivity(intent);
					break;
				case R.id.tvchong:
					intent = new Intent(mContext,
							ChongzhipwdActivity.class);
					startActivity(intent);

					break;
				case R.id.tvyanzhengma:

					rela_mima.setVisibility(View.GONE);
					rela_yanzhengma.setVisibility(View.VISIBLE);
					animationIn = AnimationUtils.loadAnimation(mContext,
							R.anim.fade_in);
					animationOut = AnimationUtils.loadAnimation(mContext,
							R.anim.fade_out);

					rela_mima.setAnimation(animationOut);
					rela_yanzhengma.setAnimation(animationIn);
					break;
			}
		}
	};

	public void goToLogin() {
		if (etcards.getText().toString().length() == 11) {
			// Posts the phone and the typed code, and onSuccess parses the raw JSON string. A
			// result of "1" reads data; any other result toasts the server's msg; a parse error or
			// a missing key toasts a generic failure. onError is empty, so a network failure
			// leaves the screen unchanged.
			TurnClassHttp.yanZhengMaLogin(etcards.getText().toString(),
					etpwds.getText().toString(), new HttpVolleyListener() {
						@Override
						public void onSuccess(String result) {
							try {
								JSONObject object1 = new JSONObject(result);
								if (object1.getString("result").equals("1")) {
									JSONObject object = object1
											.getJSONObject("data");
									// An is_bind of "0" sends the user to MemberMsgActivity.
									// Otherwise the handler sets the login flag, stores the phone
									// in preferences and PersonInsfoUtils, inserts a database row,
									// and opens FrActivity with type 1.
									if (object.getString("is_bind").equals("0")) {
										Intent intent2 = new Intent(mContext,
												MemberMsgActivity.class);
										startActivity(intent2);
										finish();
									} else {
										Utils.saveIsLogin(mContext, true);
										Intent intent = new Intent(mContext,
												FrActivity.class);
										intent.putExtra("type", 1);
										startActivity(intent);
										Utils.toast(mContext, "登录成功");
										String number = object
												.getString("user_tel");
										SharedPreferences shared = getSharedPreferences(
												"SharedPreferences", Context.MODE_PRIVATE);
										SharedPreferences.Editor editor = shared
												.edit();
										editor.putString("username", number);
										editor.commit();
										PersonInsfoUtils.mNumber = number;
										insertUserinfo(USERNAME, number);
										Utils.saveUserId(mContext,
												object.getString("uid"));
										// 保存默认数据
										Utils.saveToken(mContext,
												object.getString("token"));
										Utils.savePhone(mContext,
												object.getString("user_tel"));
										finish();
									}
									// 保存默认数据
									Utils.saveUserId(mContext,
											object.getString("uid"));
									// 保存默认数据
									Utils.saveToken(mContext,
											object.getString("token"));
									// Together with the two saves just above, this runs after both
									// is_bind branches, so an unbound account also gets its uid,
									// token and phone stored.
									Utils.savePhone(mContext,
											object.getString("user_tel"));
								} else {
									// A duration of 0 is the value of Toast.LENGTH_SHORT.
									Toast.makeText(mContext,
											object1.getString("msg"),
											0).show();
								}

							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(mContext, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onError(String result) {

						}
					});
		} else {
			Toast.makeText(mContext, "请正确输入手机号码", Toast.LENGTH_SHORT).show();
		}

	}

	public void getYanZhengMa() {

		if (etcards.getText().toString().length() == 11) {
			// Requests a code for the typed phone, passing the fixed type argument "2".
			TurnClassHttp.getYanZhengMa(etcards.getText().toString(),
					"2", new HttpVolleyListener() {
						@Override
						public void onSuccess(String result) {
							try {
								JSONObject object = new JSONObject(result);
								if (object.getString("result").equals("1")) {
									JSONObject object1 = object
											.getJSONObject("data");
									// Storing the code, setting the lock and starting the
									// countdown happen only on result "1", so a rejected request
									// leaves resending open.
									yanzhengma = object1.getString("code");
									isClick = true;
									timer.start();
								} else {
									Toast.makeText(
											mContext,
											object.getString("msg"), 0).show();
								}

							} catch (JSONException e) {
								// Parse errors are only printed; the lock is not set, so the user
								// can tap send again.
								e.printStackTrace();
							}
						}

						@Override
						public void onError(String result) {
						}
					});

		} else {
			Toast.makeText(mContext, "请正确输入手机号码", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops onTick and onFinish from touching the views after the activity is
		// destroyed.
		timer.cancel();
		super.onDestroy();

	}

	public void login() {

		String strNumber = etcard.getText().toString();// 获取输入的账号
		String strPassword = etpwd.getText().toString();// 获取输入的密码
		// The typed password is hashed through digestStr, and the result is lowercased before it
		// is posted.
		MD5Factory md5Factory = new MD5Factory(strPassword);// 加密
		md5Factory.digestStr();
		md5Psd = md5Factory.getResult().toLowerCase();

		// GsonPostRequest<T> 中 T 为服务器返回数据解析成的类型，
		// 例如：用户登录就直接换成LoginBean;
		Class<LoginBean> beanClass = LoginBean.class;
		NetWorkStub stub = new NetWorkBuilder();
		// Posts the parameters built by NetWorkBuilder.getLogin, and Gson parses the reply into a
		// LoginBean delivered on onResponse.
		mBaseBeanRequest = new GsonPostRequest<LoginBean>(
				"https://www.app-server.example/index.php/Index/Api?type=login", beanClass,
				stub.getLogin(strNumber, md5Psd),
				new Response.Listener<LoginBean>() {

					@Override
					public void onResponse(LoginBean response) {
						try {
							// A null result fails this test and then throws in the else-if below;
							// the catch block handles it by hiding the progress bar.
							if (response.getResult() != null
									&& !response.getResult().equals("")
									&& response.getResult().equals("1")) {
								if (response.getData().getIs_bind().equals("0")) {
									intent2 = new Intent(mContext,
											MemberMsgActivity.class);
									startActivity(intent2);
									finish();
								} else {
									Utils.saveIsLogin(mContext, true);
									intent = new Intent(mContext,
											FrActivity.class);
									intent.putExtra("type", 1);
									startActivity(intent);
									// Calling finish here does not stop the rest of this branch:
									// the toast and the saves that follow still run.
									finish();
									Utils.toast(mContext, "登录成功");
									String number = response.getData().getUser_tel();
									SharedPreferences shared = getSharedPreferences(
											"SharedPreferences", Context.MODE_PRIVATE);
									SharedPreferences.Editor editor = shared
											.edit();
									editor.putString("username", number);
									editor.commit();
									PersonInsfoUtils.mNumber = number;
									insertUserinfo(USERNAME, number);
									// 保存默认数据
									Utils.savePhone(mContext, response.getData().getUser_tel());
								}
								// 保存默认数据
								Utils.saveUserId(mContext, response.getData().getUid());
								// 保存默认数据
								Utils.saveToken(mContext, response.getData().getToken());
							} else if (!response.getResult().equals("3")) {
								// Any result other than "1" and "3" toasts the server message and
								// hides the bar; a "3" shows nothing and leaves the bar visible.
								Utils.toast(mContext, response.getMsg()
										.toString());
								progress_bar.setVisibility(View.GONE);
							}

						} catch (Exception e) {
							// Any exception, such as a null data or msg, only hides the progress
							// bar, with no message shown.
							progress_bar.setVisibility(View.GONE);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						progress_bar.setVisibility(View.GONE);
						// MyVolleyError turns the Volley error into the text shown in the toast.
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(mContext, aMyVolleyError.getError(error));
					}
				});

        // 设置请求的标识，方便取消时能找到指定的request。
        mBaseBeanRequest.setTag(TAG_LOGIN);
        // 将请求加入全局队列中
        mVolleyQueue.add(mBaseBeanRequest);
	}

	/**
	 * The dialog is created once and its message is set only then; later calls reuse it with the
	 * old message until stopProgressDialog clears it. Failures from show are ignored.
	 */
	private void startProgressDialog(String str) {

		if (sProgDialog == null) {
			sProgDialog = ProgDialog.createDialog(mContext);
			sProgDialog.setMessage(str + "...");
		}
		try {
			sProgDialog.show();
		} catch (Exception e) {
		}

	}

	/**
	 * Clearing the reference lets the next start build a new dialog with a new message.
	 */
	private void stopProgressDialog() {

		if (sProgDialog != null) {
			sProgDialog.dismiss();
			sProgDialog = null;
		}
	}

	/**
	 * Runs for 60 seconds, ticking once a second; it is created with the activity and started only
	 * by a successful code request.
	 */
	CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			// Shows the whole seconds left; for example, 59000 ms remaining displays (59).
			send_yanzhengma.setText("已发送(" + millisUntilFinished / 1000 + ")");
		}

		@Override
		public void onFinish() {
			isClick = false;
			send_yanzhengma.setText("发送验证码");
		}
	};

	// 打开数据库并存储用户信息
	private void insertUserinfo(String username, String usernumber) {

		// Resolves the app-private path of XGExample.db, which is opened directly below.
		String DB_PATH = getDatabasePath("XGExample.db").getPath();
		if (mDBOpenHelper == null) {
			mDBOpenHelper = new DBOpenHelper(this);
		}

		/* 读取数据库中存储的数据 */
		mDBOpenHelper.getReadableDatabase();
		// The table is read through a raw handle on that path, apart from the helper's own handle.
		SQLiteDatabase sqldb = SQLiteDatabase.openOrCreateDatabase(DB_PATH,
				null);
		String sql = "select username,usernumber from userinfo_1";
		Cursor cursor = sqldb.rawQuery(sql, null);
		/* 表中还没有任何用户记录时才插入 */
		if (!cursor.moveToFirst()) {
			// A row is inserted only when userinfo_1 is empty, so the first user stored stays and
			// later logins add nothing.
			mDBOpenHelper.insert(username, usernumber);
		}
		// The cursor, the helper and the raw database handle are all closed before returning.
		cursor.close();
		mDBOpenHelper.close();
		sqldb.close();
	}

	Thread myThread = new Thread(new Runnable() { // 创建一个线程,并重写了run()方法。
		@Override
		public void run() {
		}
	});

}
