/*
 * Screen for sending free-text feedback. Tapping the send text posts non-empty content, together
 * with the stored user id and token, through TurnClassHttp.fanKui. The reply's "result" picks the
 * outcome: "1" shows a thank-you toast and closes, "3" opens a dialog titled with the server's
 * "msg", and anything else shows "msg" in a toast. Either dialog button clears the stored login,
 * opens MainActivity and closes this screen. Page views are reported through MobclickAgent from
 * onResume and onPause.
 */
package com.jalmetor.blackcard.newmain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class FanKuiActivity extends NetBaseActivity {
	private Context context;
	private ImageView complainback;//返回箭头
	private TextView faright;//发表
	private EditText neirong;//反馈内容
	private RequestQueue mVolleyQueue;
	private GsonPostRequest<GetBaseBean> mRequest;
	private String str = "";
	private Intent intent;
	private String id = "";
	private JalmetorDialog jalmetorDialog = null;
	private TextView tv_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fankui);
		 tv_title = (TextView) findViewById(R.id.tv_title);
		setview();
	}
	public void onPause() {
		super.onPause();
		// The page name matches the one given to onPageStart in onResume, so each visit is counted
		// as one start and end of the same page.
		MobclickAgent.onPageEnd("TouSuActivity");
		MobclickAgent.onPause(this);
	}
	 protected void onResume(){
		super.onResume();
		MobclickAgent.onPageStart("TouSuActivity");
		MobclickAgent.onResume(this);
	}
	private void setview() {
		mVolleyQueue = MyVolley.getRequestQueue();
		// context must be set before any click is handled, because the click listener, the network
		// callback and the dialog all read it.
		context = this;
		intent = this.getIntent();
		complainback = (ImageView) findViewById(R.id.complainback);
		faright = (TextView) findViewById(R.id.faright);
		neirong = (EditText) findViewById(R.id.neirong);
		complainback.setOnClickListener(mListener);
		faright.setOnClickListener(mListener);
	}
	/**
	 * 点击事件
	 */
	private View.OnClickListener mListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.complainback:
				FanKuiActivity.this.finish();
				break;
			case R.id.faright:
				// Only an exactly empty string is rejected; content made only of spaces is still
				// sent.
				if (!neirong.getText().toString().equals("")) {
					fanKui();
				} else {
					Utils.toast(context, "请输入反馈内容");
				}
				break;
			}
		}

	};
	public void fanKui(){
		TurnClassHttp.fanKui(Utils.getUserId(context), Utils.getToken(context),
				neirong.getText().toString(), new HttpVolleyListener() {
					
					@Override
					public void onSuccess(String result) {
						try {
							JSONObject obj = new JSONObject(result);
							if (obj.getString("result").equals("1")) {
								Utils.showToast(context, "感谢您的反馈，我们定酌情采纳！");
								finish();
							}else if(obj.getString("result").equals("3")){
								showDialog(obj.getString("msg"));
							}else{
								Utils.showToast(context, obj.getString("msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onError(String result) {
					}
				});
	}
	private final String TAG = "TAG";
	
	/**
	 * 退出登录提示dialog
	 */
	private void showDialog(String msg) {
		// Each call builds a new dialog and stores it in the field; the button handlers set the
		// field back to null after dismissing.
		jalmetorDialog = JalmetorDialog.createDialog(context);
		jalmetorDialog.setTitile(msg);
		jalmetorDialog.setButton("取消", "确认");
		jalmetorDialog.setMessage("");
		jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {

			@Override
			public void setOnButton1Clicked(Button button) {
				// The null check makes a second tap after dismissal do nothing, so the logout
				// sequence runs at most once per dialog.
				if (jalmetorDialog != null) {
					jalmetorDialog.dismiss();
					jalmetorDialog = null;
					// Clearing the user id and token and setting the login flag to false ends the
					// stored session before MainActivity opens.
					Utils.saveUserId(context, "");
					Utils.saveToken(context, "");
					Utils.saveIsLogin(context, false);
					Intent intent = new Intent(context, MainActivity.class);
					startActivity(intent);
					finish();
				}
			}
		});
		jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {

			@Override
			public void setOnButton2Clicked(Button button) {
				// Despite the labels, this button runs the same logout sequence as the other one,
				// so neither button keeps the session.
				if (jalmetorDialog == null) {
					return;
				}
				jalmetorDialog.dismiss();
				jalmetorDialog = null;

				Utils.saveUserId(context, "");
				Utils.saveToken(context, "");
				Utils.saveIsLogin(context, false);
				Intent intent = new Intent(context, MainActivity.class);
				startActivity(intent);
				finish();

			}
		});
		jalmetorDialog.show();
	}
}
