/*
 * Edits the user's e-mail address and saves it on the server. setview fills the field from the
 * "email" extra, and mListener handles going back, clearing the field and saving. Saving a
 * non-empty value calls changename, which posts it with the stored user id and token through the
 * shared Volley queue. Server result "1" returns the address with result code 14 and closes the
 * screen. Result "3" opens showDialog, which clears the saved login and restarts MainActivity.
 * onResume and onPause report page start and end to the analytics agent under the class name.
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

public class Change_emailActivity extends NetBaseActivity {

	private ImageView changeemailback, emaildelete;
	private TextView tvemailbao;
	private EditText etemail;
	private Intent intent;
	private GsonPostRequest<GetBaseBean> mRequest;
	private RequestQueue mVolleyQueue;
	private Context mContext;
	private JalmetorDialog jalmetorDialog = null;
	private final String TAG = "TAG";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_email);
		setview();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name must match the one passed to onPageStart in onResume so the start and end
		// events pair up.
		MobclickAgent.onPageEnd("Change_emailActivity");
		MobclickAgent.onPause(this);
	}
	

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("Change_emailActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

	private void setview() {
		mVolleyQueue = MyVolley.getRequestQueue();
		mContext = this;
		changeemailback = (ImageView) findViewById(R.id.changeemailback);
		emaildelete = (ImageView) findViewById(R.id.emaildelete);
		etemail = (EditText) findViewById(R.id.etemail);
		tvemailbao = (TextView) findViewById(R.id.tvemailbao);
		intent = getIntent();
		String email = intent.getStringExtra("email");
		// A null or empty extra leaves the field as the layout defines it.
		if(email != null && !email.equals("")){
			etemail.setText(email);
		}
		changeemailback.setOnClickListener(mListener);
		emaildelete.setOnClickListener(mListener);
		tvemailbao.setOnClickListener(mListener);

	}

	private View.OnClickListener mListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.changeemailback:
				finish();
				break;
			case R.id.tvemailbao:
				String email = etemail.getText().toString();
				// Only the exact empty string is rejected. A value made only of spaces is sent as
				// typed.
				if(email.equals("")){
					Utils.toast(mContext, "E-mail不能为空");
				}else{
					changename(email);
				}
				
				break;
			case R.id.emaildelete:
				etemail.setText("");
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Posts email to the mail_update endpoint. The parameter is final so the success listener can
	 * return it in the result intent.
	 */
	public void changename(final String email) {
		Class c = GetBaseBean.class;
		NetWorkStub stub = new NetWorkBuilder();
		mRequest = new GsonPostRequest<GetBaseBean>("https://www.service.example/index.php/Index/Api?type=mail_update", c,
				stub.getemailupdate(
						Utils.getUserId(mContext), Utils.getToken(mContext), email),
				new Response.Listener<GetBaseBean>() {
					@Override
					public void onResponse(GetBaseBean response) {
						// Any exception here, including the one a null response causes, becomes
						// the failure toast. Results other than "1" and "3" show nothing and leave
						// the screen open.
						try {
							if (response.getResult() != null
									&& !response.getResult().equals("")) {
								if (response.getResult().equals("1")) {
									Utils.toast(mContext,"昵称E-mail成功");
									intent = new Intent();
									intent.putExtra("email", email);
									setResult(14, intent);
									finish();
								} else if (response.getResult().equals("3")) {
									showDialog(response.getMsg());
								} 
							}

						} catch (Exception e) {
							Utils.toast(mContext, "修改E-mail失败");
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
	 * Either button dismisses the dialog, blanks the saved user id and token, clears the login
	 * flag, opens MainActivity and finishes this screen. Only the left button first checks that
	 * jalmetorDialog is still set.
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
