/*
 * Lets the user pick male or female and either hands the choice back to the calling screen or
 * saves it on the server. setview reads the "type" and "sex" extras, sets choosesex and the two
 * check marks, and routes all four clicks to mListener. When type is "1", the save button returns
 * "男" or "女" with result code 10 and sends no request. Otherwise changesex posts "1" or "2"
 * through the shared Volley queue and, on server result "1", returns that code with result code
 * 11. A server result of "3" opens showDialog, where either button clears the stored login and
 * restarts MainActivity.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialog;

public class ChangeSexActivity extends NetBaseActivity {
	private ImageView changesexback;
	private TextView tvsexbao;
	private RelativeLayout rlboy, rlgirl;
	private ImageView imgboy,imggirl;
	private int choosesex = 0;// 0标识男，1标识女的
	private RequestQueue mVolleyQueue;
	private Context mContext;
	private Intent intent;
	/**
	 * Defaults to the empty string so the equals("1") test in the click handler never runs on
	 * null.
	 */
	private String type = "";
	private GsonPostRequest<GetBaseBean> mRequest;
	private JalmetorDialog jalmetorDialog = null;
	private final String TAG = "TAG";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_sex);
		setview();
	}

	private void setview() {
		mVolleyQueue = MyVolley.getRequestQueue();
		mContext = this;
		intent = getIntent();
		if (intent.getStringExtra("type") != null) {
			type = intent.getStringExtra("type");
		}
		changesexback = (ImageView) findViewById(R.id.changesexback);
		imgboy = (ImageView) findViewById(R.id.imgboy);
		imggirl = (ImageView) findViewById(R.id.imggirl);
		tvsexbao = (TextView) findViewById(R.id.tvsexbao);
		rlboy = (RelativeLayout) findViewById(R.id.rlboy);
		rlgirl = (RelativeLayout) findViewById(R.id.rlgirl);
		// If the sex extra is absent, choosesex stays 0 and both check marks keep their layout
		// visibility. Any value other than "男" counts as female.
		if (intent.getStringExtra("sex") != null) {
			if (intent.getStringExtra("sex").equals("男")) {
				choosesex = 0;
				imgboy.setVisibility(View.VISIBLE);
				imggirl.setVisibility(View.GONE);
			} else {
				choosesex = 1;
				imgboy.setVisibility(View.GONE);
				imggirl.setVisibility(View.VISIBLE);
			}
		}
		changesexback.setOnClickListener(mListener);
		rlboy.setOnClickListener(mListener);
		rlgirl.setOnClickListener(mListener);
		tvsexbao.setOnClickListener(mListener);
	}

	private View.OnClickListener mListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.changesexback:
				finish();
				break;
			case R.id.tvsexbao:
				// With type "1" the caller only wants the choice back, so nothing is sent. The
				// extra carries the Chinese word, not the server code.
				if (type.equals("1")) {
					String sex;
					if (choosesex == 0) {
						sex = "男";
					} else {
						sex = "女";
					}
					intent = new Intent();
					intent.putExtra("sex", sex);
					setResult(10, intent);
					finish();
				} else {
					// The request sends "1" for male and "2" for female, so choosesex 0 maps to
					// "1". A successful save returns this same code, not "男" or "女", in the sex
					// extra.
					if (choosesex == 0) {
						changesex("1");
					} else {
						changesex("2");
					}
				}
				break;
			case R.id.rlboy:
				// Exactly one check mark is shown at a time, mirroring choosesex.
				choosesex = 0;
				imgboy.setVisibility(View.VISIBLE);
				imggirl.setVisibility(View.GONE);
				break;
			case R.id.rlgirl:
				choosesex = 1;
				imgboy.setVisibility(View.GONE);
				imggirl.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Builds the POST body from the stored user id and token plus sex, then queues it. The
	 * activity finishes later, in the listener, and only when the result is "1". sex is final so
	 * the listener can put it in the result.
	 */
	public void changesex(final String sex) {
		Class c = GetBaseBean.class;
		NetWorkStub stub = new NetWorkBuilder();
		mRequest = new GsonPostRequest<GetBaseBean>("https://www.service.example/index.php/Index/Api?type=sex_update", c,
				stub.getsexupdate(
						Utils.getUserId(mContext), Utils.getToken(mContext), sex),
				new Response.Listener<GetBaseBean>() {
					@Override
					public void onResponse(GetBaseBean response) {
						// A null response throws here and lands in the catch, which shows the
						// failure toast. A result other than "1" or "3" gives no feedback and
						// keeps the screen open.
						try {
							if (response.getResult() != null
									&& !response.getResult().equals("")) {
								if (response.getResult().equals("1")) {
									Utils.toast(mContext,"修改性别成功");
									intent = new Intent();
									intent.putExtra("sex", sex);
									setResult(11, intent);
									finish();
								} else if (response.getResult().equals("3")) {
									showDialog(response.getMsg());
								}
								
							}

						} catch (Exception e) {
							Utils.toast(mContext,"修改性别失败");
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(mContext,aMyVolleyError.getError(error));
					}
				});
		// The tag marks this request in the shared queue so it can later be matched by that
		// string.
		mRequest.setTag(TAG);
		mVolleyQueue.add(mRequest);
	}
	/**
	 * Both buttons do the same thing: dismiss the dialog, blank the saved user id and token, set
	 * the login flag to false, open MainActivity and finish this screen. The left button skips all
	 * of this when jalmetorDialog is already null.
	 */
	private void showDialog(String msg) {
		jalmetorDialog = JalmetorDialog.createDialog(mContext);
		jalmetorDialog.setTitile(msg);
		jalmetorDialog.setButton("取消", "确认");
		jalmetorDialog.setMessage("");
		jalmetorDialog
				.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {

					@Override
					public void setOnButton1Clicked(Button left) {
						if (jalmetorDialog != null) {
							jalmetorDialog.dismiss();
							jalmetorDialog = null;
							// 点击取消 清除个人信息
							Utils.saveUserId(mContext, "");
							Utils.saveToken(mContext, "");
							Utils.saveIsLogin(mContext, false);
							Intent intent = new Intent(mContext,
									MainActivity.class);
							startActivity(intent);
							finish();
						}
					}
				});
		jalmetorDialog
				.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {

					@Override
					public void setOnButton2Clicked(Button right) {
						jalmetorDialog.dismiss();
						jalmetorDialog = null;
						// 清除个人信息
						Utils.saveUserId(mContext, "");
						Utils.saveToken(mContext, "");
						Utils.saveIsLogin(mContext, false);
						Intent intent = new Intent(mContext,
								MainActivity.class);
						startActivity(intent);
						finish();
					}
				});
		jalmetorDialog.show();
	}
}
