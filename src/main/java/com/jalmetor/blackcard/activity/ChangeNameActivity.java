/*
 * Lets the signed-in user change a nickname and send it to the server. onCreate runs setview,
 * which takes the shared Volley queue, fills the box from the "name" extra and wires the back,
 * clear and save views to one listener. Saving posts the stored user id and token with the new
 * name. On result "1" the name is also stored locally and the activity finishes with result code
 * 10. On "3" a dialog clears the stored login and opens MainActivity. Any other result shows the
 * server message.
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
 * 修改昵称
 *
 */
public class ChangeNameActivity extends NetBaseActivity {
	
	private Context mContext;
	private ImageView changenameback,delete;
	private TextView tvbao;
	private EditText etname;

	private Intent intent;

	// 登录失效提示dialog
	private JalmetorDialog jalmetorDialog = null;
	// 修改昵称请求
	private GsonPostRequest<GetBaseBean> mRequest;
	// Volley请求队列
	private RequestQueue mVolleyQueue;
	// Volley Tag
	private final String TAG = "TAG";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_name);
		setview();
	}

	//在onPause中必须调用MobclickAgent.onPause(mContext)，统计时长
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ChangeNameActivity");
		MobclickAgent.onPause(this);
	}

	//在页面的onResume方法中必须调用MobclickAgent.onResume(mContext);统计时长
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ChangeNameActivity");
		MobclickAgent.onResume(this);
	}

	private void setview(){
		// 获取对象实例
		mVolleyQueue = MyVolley.getRequestQueue();
		// mContext is set here, before any listener is attached, because the toasts and the
		// request read it.
		mContext = this;
		changenameback = (ImageView)findViewById(R.id.changenameback);
		delete = (ImageView)findViewById(R.id.delete);
		etname = (EditText)findViewById(R.id.etname);
		tvbao = (TextView)findViewById(R.id.tvbao);

		intent = getIntent();
		String name = intent.getStringExtra("name");
		// A missing or empty extra leaves the box empty.
		if(name!=null && !name.equals("")){
			etname.setText(name);
		}
		
		changenameback.setOnClickListener(mListener);
		delete.setOnClickListener(mListener);
		tvbao.setOnClickListener(mListener);
	}
	
	/**
	 * One listener serves the clear, back and save views and tells them apart by view id.
	 */
	private View.OnClickListener mListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.delete:
				etname.setText("");
				break;
			case R.id.changenameback:
				finish();
				break;
			case R.id.tvbao:
				String name = etname.getText().toString();
				// Only the exact empty string is rejected; a name of spaces passes and is sent.
				if(name.equals("")){
					Utils.toast(mContext,"昵称不能为空");
					return;
				}
				changename(name);
				break;
			}
		}
	};

	/**
	 * Builds the POST body from the stored user id, the token and the new name, then queues it and
	 * returns at once; the result arrives later on the listeners. name is final so the response
	 * listener can store it and return it.
	 */
	public void changename(final String name){
		NetWorkStub netWorkStub = new NetWorkBuilder();
		mRequest = new GsonPostRequest<GetBaseBean>("https://www.app-host.example/index.php/Index/Api?type=nickname_update", GetBaseBean.class,
				netWorkStub.getnicknameupdate(Utils.getUserId(mContext),
						Utils.getToken(mContext), name), new Response.Listener<GetBaseBean>() {
			@Override
			public void onResponse(GetBaseBean mBean ) {
				try {
					// A null bean or a null result is ignored, and the screen stays open.
					if (mBean != null && mBean.getResult() != null) {
						if (mBean.getResult().equals("1")) {
							Utils.toast(mContext, "昵称修改成功");
							// The new name is written to local storage through Utils before the
							// result is returned, so the stored name matches the server.
							Utils.saveUserName(mContext,name);
							intent = new Intent();
							intent.putExtra("name", name);
							// The caller gets result code 10 with the "name" extra; for example,
							// saving "Tom" returns 10 with name = "Tom".
							setResult(10, intent);
							finish();
						} else if (mBean.getResult().equals("3")) {
							showDialog(mBean.getMsg());
						}else {
							Utils.toast(mContext, mBean.getMsg());
						}
					}
				}catch (Exception e){
					return;
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError mVolleyError) {
				// MyVolleyError turns the VolleyError into toast text, and the screen stays open
				// so the user can retry.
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
		// Builds a fresh dialog each time with the server message as its title and an empty body;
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
					ChangeNameActivity.this.finish();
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
				ChangeNameActivity.this.finish();
			}
		});
		jalmetorDialog.show();
	}
}
