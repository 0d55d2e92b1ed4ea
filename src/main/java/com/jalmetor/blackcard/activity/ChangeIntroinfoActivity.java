/*
 * Lets the signed-in user edit a personal introduction and send it to the server. onCreate takes
 * the shared Volley queue. It then runs setview, which fills the text box from the "introinfo"
 * extra and wires the back, clear and save views to one listener, and initData, which sets the
 * hint and title. Saving posts the stored user id and token with the new text. On result "1" the
 * activity finishes with result code 16 and the new text. On "3" it shows a dialog that clears the
 * stored login and opens MainActivity. Any other result shows the server message.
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
 * 修改个人简介
 *
 */
public class ChangeIntroinfoActivity extends NetBaseActivity {
	private Context mContext;
	private ImageView mInfoDelete,changeqqback;
	private EditText mEditIntroinfo;
	private TextView mSave,mTitle;

	/**
	 * Holds the launching intent until a save succeeds; it is then replaced by the intent handed
	 * to setResult.
	 */
	private Intent intent;

	// 登录失效提示dialog
	private JalmetorDialog jalmetorDialog = null;
	// 修改个人简介请求
	private GsonPostRequest<GetBaseBean> mRequest;
	// Volley请求队列
	private RequestQueue mVolleyQueue;
	// Volley Tag
	private final String TAG = "TAG";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_qq);
		mContext = this;
		// 获取对象实例
		mVolleyQueue = MyVolley.getRequestQueue();
		// setview must run before initData, because initData writes to the title and text views
		// that setview looks up.
		setview();
		initData();
	}

	//在onPause中必须调用MobclickAgent.onPause(mContext)，统计时长
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ChangeIntroinfoActivity");
		MobclickAgent.onPause(this);
	}

	//在页面的onResume方法中必须调用MobclickAgent.onResume(mContext);统计时长
	@Override
	protected void onResume() {
		super.onResume();
		// The page name matches the one passed to onPageEnd in onPause, so the time spent on this
		// screen is counted between the two calls.
		MobclickAgent.onPageStart("ChangeIntroinfoActivity");
		MobclickAgent.onResume(this);
	}

	private void setview() {
		intent = getIntent();
		changeqqback = (ImageView) findViewById(R.id.changeqqback);
		mInfoDelete = (ImageView) findViewById(R.id.qqdelete);
		mEditIntroinfo = (EditText) findViewById(R.id.etqq);
		mSave = (TextView) findViewById(R.id.tvbqq);
		mTitle = (TextView)findViewById(R.id.title);

		intent = getIntent();
		String introinfo = intent.getStringExtra("introinfo");
		// A missing or empty extra leaves the box empty, so the hint set in initData shows.
		if(introinfo!=null && !introinfo.equals("")){
			mEditIntroinfo.setText(introinfo);
		}

		changeqqback.setOnClickListener(mListener);
		mInfoDelete.setOnClickListener(mListener);
		mSave.setOnClickListener(mListener);
	}

	private void initData(){
		// 设置简介框为空的时候的提示
		mEditIntroinfo.setHint("请输入个人简介");
		// 设置标题
		mTitle.setText("个人简介");
	}

	/**
	 * One listener serves all three clickable views and tells them apart by view id.
	 */
	private View.OnClickListener mListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.changeqqback:
					finish();
					break;

				case R.id.qqdelete:
					mEditIntroinfo.setText("");
					break;

				case R.id.tvbqq:
					String introinfo = mEditIntroinfo.getText().toString();
					// Only the exact empty string is rejected; text made of spaces passes and is
					// sent.
					if(introinfo.equals("")){
						Utils.toast(mContext, "简介不能为空");
						return;
					}
					changename(introinfo);
					break;
			}
		}
	};

	/**
	 * Builds the POST body from the stored user id, the token and the new text, then queues it and
	 * returns at once; the outcome arrives later on the listeners. introinfo is final so the
	 * response listener can put it into the result intent.
	 */
	public void changename(final String introinfo){
		NetWorkStub netWorkStub = new NetWorkBuilder();
		mRequest = new GsonPostRequest<GetBaseBean>("https://www.app-host.example/index.php/Index/Api?type=intro_update", GetBaseBean.class,
				netWorkStub.getIntroinfoupdate(Utils.getUserId(mContext),
						Utils.getToken(mContext), introinfo), new Response.Listener<GetBaseBean>() {
			@Override
			public void onResponse(GetBaseBean mBean) {
				try {
					// A null bean or a null result is ignored, and the screen stays as it is.
					if (mBean != null && mBean.getResult() != null) {
						if (mBean.getResult().equals("1")) {
							Utils.toast(mContext, "保存个人简介成功");
							intent = new Intent();
							intent.putExtra("introinfo", introinfo);
							// The caller gets result code 16 with the "introinfo" extra; for
							// example, saving "hello" returns 16 with introinfo = "hello".
							setResult(16,intent);
							finish();
						} else if (mBean.getResult().equals("3")) {
							showDialog(mBean.getMsg());
						} else {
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
				// MyVolleyError turns the VolleyError into a message for the toast, and the screen
				// stays open so the user can save again.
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
		// Each call builds a new dialog and keeps it in jalmetorDialog, which the button listeners
		// set back to null after dismissing. The server message becomes the title and the body is
		// left empty.
		jalmetorDialog = JalmetorDialog.createDialog(mContext);
		jalmetorDialog.setTitile(content);
		jalmetorDialog.setButton("取消", "确认");
		jalmetorDialog.setMessage("");
		jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
			@Override
			public void setOnButton1Clicked(Button button) {
				// Both buttons log out in the same way: the user id and token are saved as empty
				// strings and the login flag as false, then MainActivity starts before this screen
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
					ChangeIntroinfoActivity.this.finish();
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
				ChangeIntroinfoActivity.this.finish();
			}
		});
		jalmetorDialog.show();
	}
}
