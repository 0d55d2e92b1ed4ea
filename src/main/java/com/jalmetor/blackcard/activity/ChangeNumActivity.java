/*
 * Lets the signed-in user change the phone number and send it to the server. All setup happens in
 * onCreate: it takes the shared Volley queue, fills the box from the "phone" extra and gives the
 * back, clear and save views their own listeners. Save accepts only a non-empty entry exactly 11
 * characters long, then posts the stored user id and token with the number. On result "1" the
 * activity finishes with result code 12 and the number. On "3" a dialog clears the stored login
 * and opens MainActivity. Other results show no message.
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

/**
 * 修改电话
 *
 */
public class ChangeNumActivity extends NetBaseActivity {
	private Context mContext;
	private ImageView changenumback,dphone;
	private TextView cbao;
	private EditText cphone;

	private Intent intent;

	// 登录失效提示dialog
	private JalmetorDialog jalmetorDialog = null;
	// 修改电话请求
	private GsonPostRequest<GetBaseBean> mRequest;
	// Volley请求队列
	private RequestQueue mVolleyQueue;
	// Volley Tag
	private final String TAG = "TAG";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_num);
		// 获取对象实例
		mVolleyQueue = MyVolley.getRequestQueue();
		// mContext is set before the listeners are attached, because the toasts and the request
		// read it.
		mContext = this;
		changenumback = (ImageView)findViewById(R.id.changenumback);
		dphone = (ImageView)findViewById(R.id.dphone);
		cbao = (TextView)findViewById(R.id.cbao);
		cphone = (EditText)findViewById(R.id.cphone);
		
		intent = getIntent();
		String phone = intent.getStringExtra("phone");
		// A missing or empty extra leaves the box empty.
		if(phone!=null && !phone.equals("")){
			cphone.setText(phone);
		}
		
		changenumback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		dphone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				cphone.setText("");
			}
		});
		
		cbao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String num = cphone.getText().toString();
				// The empty check runs first, so an empty box gets its own message instead of the
				// length message.
				if(num.equals("")){
					Utils.toast(mContext,"电话不能为空");
					return;
				}
				// Only the length is checked here, counted in chars: "12345678901" passes, while
				// "1234567890" (10 chars) or a 12-char entry is rejected with a toast.
				if(num.length()!=11){
					Utils.toast(mContext,"请正确输入11位电话号码");
					return;
				}
				changenum(num);
			}
		});
	}

	//在onPause中必须调用MobclickAgent.onPause(mContext)，统计时长
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ChangeNumActivity");
		MobclickAgent.onPause(this);
	}

	//在页面的onResume方法中必须调用MobclickAgent.onResume(mContext);统计时长
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ChangeNumActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * Builds the POST body from the stored user id, the token and the number, then queues it and
	 * returns at once; the outcome arrives later on the listeners. num is final so the response
	 * listener can return it.
	 */
	public void changenum(final String num){
		NetWorkStub netWorkStub = new NetWorkBuilder();
		mRequest = new GsonPostRequest<GetBaseBean>("https://www.app-host.example/index.php/Index/Api?type=phone_update", GetBaseBean.class,
				netWorkStub.getphone(Utils.getUserId(mContext),
						Utils.getToken(mContext), num), new Response.Listener<GetBaseBean>() {
			@Override
			public void onResponse(GetBaseBean mBean ) {
				try {
					// Null, missing or empty results are ignored, and so is any result other than
					// "1" or "3"; in those cases the screen stays open with no message.
					if (mBean != null && mBean.getResult() != null && !mBean.getResult().equals("")) {
						if (mBean.getResult().equals("1")) {
							Utils.toast(mContext, "电话修改成功");
							intent = new Intent();
							intent.putExtra("phone", num);
							// The caller gets result code 12 with the "phone" extra holding the
							// 11-character number that was sent.
							setResult(12,intent);
							finish();
						}else if (mBean.getResult().equals("3")) {
							showDialog(mBean.getMsg());
						}
					}
				}catch (Exception e){
					return;
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError mVolleyError) {
				// MyVolleyError turns the VolleyError into toast text, and the user can press save
				// again.
				MyVolleyError mMyVolleyError = new MyVolleyError();
				Utils.toast(mContext, mMyVolleyError.getError(mVolleyError));
			}
		});
		// The tag marks this request in the queue, so it can be cancelled together with others
		// carrying the same tag.
		mRequest.setTag(TAG);
		mVolleyQueue.add(mRequest);
	}

	/**
	 * 弹出对话框
	 */
	private void showDialog(String content) {
		// Builds a new dialog each time with the server message as its title and an empty body;
		// the listeners set jalmetorDialog back to null after dismissing it.
		jalmetorDialog = JalmetorDialog.createDialog(mContext);
		jalmetorDialog.setTitile(content);
		jalmetorDialog.setButton("取消", "确认");
		jalmetorDialog.setMessage("");
		jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
			@Override
			public void setOnButton1Clicked(Button button) {
				// Both buttons log out in the same way: the user id and token are saved as empty
				// strings and the login flag as false, then MainActivity starts and this screen
				// finishes.
				if (jalmetorDialog != null) {
					jalmetorDialog.dismiss();
					jalmetorDialog = null;
					Utils.saveUserId(mContext, "");
					Utils.saveToken(mContext, "");
					Utils.saveIsLogin(mContext,false);
					Intent intent = new Intent(mContext,
							MainActivity.class);
					startActivity(intent);
					ChangeNumActivity.this.finish();
				}
			}
		});
		jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {
			@Override
			public void setOnButton2Clicked(Button button) {
				// 清除登录信息并跳转到主界面
				jalmetorDialog.dismiss();
				jalmetorDialog = null;
				Utils.saveUserId(mContext, "");
				Utils.saveToken(mContext, "");
				Utils.saveIsLogin(mContext,false);
				Intent intent = new Intent(mContext,
						MainActivity.class);
				startActivity(intent);
				ChangeNumActivity.this.finish();
			}
		});
		jalmetorDialog.show();
	}
}
