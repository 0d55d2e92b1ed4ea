/*
 * Edits the user's QQ number and saves it on the server. onCreate prepares the context and the
 * shared Volley queue, then setview fills the field from the "qq" extra and wires back, clear and
 * save to mListener. Saving a non-empty value calls changename, which posts it with the stored
 * user id and token. Server result "1" returns the number with result code 13 and closes the
 * screen. Result "3" opens showDialog to log the user out, and any other result shows the server's
 * message. onResume and onPause report page start and end to the analytics agent.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.umeng.analytics.MobclickAgent;

public class Change_qqActivity extends NetBaseActivity {
	private Intent intent;
	private ImageView changeqqback, qqdelete;
	private EditText etqq;
	private GsonPostRequest<GetBaseBean> mRequest;
	private RequestQueue mVolleyQueue;
	private Context mContext;
	private TextView tvbqq;
	private JalmetorDialog jalmetorDialog = null;
	private final String TAG = "TAG";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_qq);
		// These are set before setview so the click handler and changename, which use them, find
		// them ready.
		mContext = this;
		mVolleyQueue = MyVolley.getRequestQueue();
		setview();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Change_qqActivity");
		MobclickAgent.onPause(this);
	}
	

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("Change_qqActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

	private void setview() {
		intent = getIntent();
		changeqqback = (ImageView) findViewById(R.id.changeqqback);
		qqdelete = (ImageView) findViewById(R.id.qqdelete);
		etqq = (EditText) findViewById(R.id.etqq);
		tvbqq = (TextView) findViewById(R.id.tvbqq);
		intent = getIntent();
		String qq = intent.getStringExtra("qq");
		// A null or empty extra leaves the field as the layout defines it.
		if (qq != null && !qq.equals("")) {
			etqq.setText(qq);
		}
		changeqqback.setOnClickListener(mListener);
		qqdelete.setOnClickListener(mListener);
		tvbqq.setOnClickListener(mListener);

	}

	private View.OnClickListener mListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.changeqqback:
				finish();
				break;
			case R.id.tvbqq:
				String name = etqq.getText().toString();
				// Only the exact empty string is rejected. Spaces alone pass and are sent.
				if (name.equals("")) {
					Utils.toast(mContext, "QQ不能为空");
				} else {
					changename(name);
				}

				break;
			case R.id.qqdelete:
				etqq.setText("");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Posts name as the QQ value to the qq_update endpoint. The parameter is final so the success
	 * listener can put it in the result intent.
	 */
	public void changename(final String name) {
		Class c = GetBaseBean.class;
		NetWorkStub stub = new NetWorkBuilder();
		mRequest = new GsonPostRequest<GetBaseBean>("https://www.service.example/index.php/Index/Api?type=qq_update", c,
				stub.getqqupdate(Utils.getUserId(mContext),
						Utils.getToken(mContext), name),
				new Response.Listener<GetBaseBean>() {
					@Override
					public void onResponse(GetBaseBean response) {
						try {
							// The first branch needs a non-null result equal to "1". Writing
							// "3".equals keeps a null result from throwing, so a null result or
							// any other code falls through to toasting getMsg(). A null response
							// itself throws and reaches the catch.
							if (response.getResult() != null
									&& !response.getResult().equals("")
									&& response.getResult().equals("1")) {
								Utils.toast(mContext, "保存QQ成功");
								intent = new Intent();
								intent.putExtra("qq", name);
								setResult(13, intent);
								finish();
							} else if ("3".equals(response.getResult())) {
								showDialog(response.getMsg());
							} else {
								Utils.toast(mContext, response.getMsg());
							}

						} catch (Exception e) {
							Utils.toast(mContext, "保存QQ失败");
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(mContext, aMyVolleyError.getError(error));
					}
				});
		// The tag marks this request in the shared queue so it can later be matched by that
		// string.
		mRequest.setTag(TAG);
		mVolleyQueue.add(mRequest);
	}

	/**
	 * Either button dismisses the dialog, blanks the saved user id and token, sets the login flag
	 * to false, opens MainActivity and finishes this screen. The left button does nothing if
	 * jalmetorDialog is already null.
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
