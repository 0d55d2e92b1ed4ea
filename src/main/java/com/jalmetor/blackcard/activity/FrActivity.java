/*
 * Runs the app's main screen, where four fragments switch behind bottom tab buttons and a promo
 * card, an assistant-chat entry and a double-press back exit sit on top. onCreate wires the views
 * and tab lists, registers two broadcast receivers and then starts independent network work: a
 * profile fetch that may show the promo, a version check that may offer an update, push
 * registration that chains into a token upload, and chat login. The static Utils.isLogin flag is
 * written by the login callbacks and the connection listener and read when the assistant view is
 * clicked. onDestroy undoes the receiver and listener registrations made in onCreate.
 */
package com.jalmetor.blackcard.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.NetUtils;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.Getupdatebean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.newzhuanxiang.FuLiXiangQingActivity;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialogTwo;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**主页面,底部按钮
 */
public class FrActivity extends FragmentActivity {

	/**
	 * btn1 to btn4 share their index with fragmentlist through textlist; btn5 gets the click
	 * listener but matches no case in mListener, so its clicks fall to default.
	 */
	private TextView btn1;
	private TextView btn2;
	private TextView btn3;
	private TextView btn4;
	private ImageView btn5;
	private ZqNetWorkImageView iv_guanggao;
	private TextView tv_guanggao1;
	private TextView tv_guanggao2;
	private ImageView circle_img;
	private View view_guanjia;
	/**
	 * Dim layer shown together with rela_guanggao; clicking it hides both.
	 */
	private View yincang;
	private RelativeLayout rela_guanggao;
	private JalmetorDialogTwo jalmetorDialog;
	private List<Fragment> fragmentlist;
	private List<TextView> textlist;
	/**
	 * Time of the last back press; starting at 0 makes the first press always show the toast,
	 * since current time minus 0 exceeds 2000.
	 */
	private long sExitTime = 0;//双击事件
	private Context mContext;
	private RequestQueue mVolleyQueue;
	private GsonPostRequest<Getupdatebean> mupdate;
	/**
	 * Tags set on the update and token requests before they are queued.
	 */
	private final String UPDATE = "UPDATE";
	private final String SENDTOKEN = "SENDTOKEN";
	/**
	 * Filled from the package info in onCreate before update() sends it.
	 */
	private String version = "";
	/**
	 * App download link from the last update response, passed to UpdateService when the update
	 * dialog is confirmed.
	 */
	private String url = "";
	private GsonPostRequest<GetBaseBean> msendtoken;
	/**
	 * Push token set by the registration callback just before sendtoken() sends it.
	 */
	private String mToken = "";
	private JalmetorDialogTwo jalmetorDialogtwo = null;
	private String DEVICE_ID;
	private int type = 0;
	/**
	 * Link of the promo currently shown, opened when rela_guanggao is clicked.
	 */
	private String intentUrl = "";
	/**
	 * Kept in a field so onDestroy removes the same instance it added.
	 */
	private MyConnectionListener mConnectionListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fr);
		mContext = this;
		// The request is only queued here; its callback writes to the promo views, which are
		// assigned in the lines just below.
		getDatas();
		rela_guanggao = (RelativeLayout) findViewById(R.id.rela_guanggao);
		rela_guanggao.setOnClickListener(mListener);
		iv_guanggao = (ZqNetWorkImageView) findViewById(R.id.iv_guanggao);
		tv_guanggao1 = (TextView) findViewById(R.id.tv_guanggao1);
		tv_guanggao2 = (TextView) findViewById(R.id.tv_guanggao2);
		mVolleyQueue = MyVolley.getRequestQueue();
		version = getVersionName();
		// The add order fixes the tab indexes: 0 talk, 1 Good, 2 Secret, 3 Mine, which setTab and
		// the TAG_HOME_TAB receiver rely on.
		fragmentlist = new ArrayList<Fragment>();
		FragmentManager fm = getSupportFragmentManager();
		fragmentlist.add(fm.findFragmentById(R.id.talk));
		fragmentlist.add(fm.findFragmentById(R.id.Good));
		fragmentlist.add(fm.findFragmentById(R.id.Secret));
		fragmentlist.add(fm.findFragmentById(R.id.Mine));
		btn1 = (TextView) findViewById(R.id.btn1);
		btn2 = (TextView) findViewById(R.id.btn2);
		btn3 = (TextView) findViewById(R.id.btn3);
		btn4 = (TextView) findViewById(R.id.btn4);
		btn5 = (ImageView) findViewById(R.id.btn5);
		circle_img = (ImageView) findViewById(R.id.circle_img);
		view_guanjia = findViewById(R.id.view_guanjia);
		yincang = findViewById(R.id.yincang);
		yincang.setOnClickListener(mListener);
		btn1.setOnClickListener(mListener);
		btn2.setOnClickListener(mListener);
		btn3.setOnClickListener(mListener);
		btn4.setOnClickListener(mListener);
		btn5.setOnClickListener(mListener);
		view_guanjia.setOnClickListener(mListener);
		// Must stay parallel to fragmentlist, because setTab reads both lists with the same index.
		textlist = new ArrayList<TextView>();
		textlist.add(btn1);
		textlist.add(btn2);
		textlist.add(btn3);
		textlist.add(btn4);
		// mBroadcastReceiver2 is a field initializer, so it already exists when it is registered
		// here.
		registerBoradcastReceiver();
		setTab(0);
		// 获取版本更新
		update();
		// Push registration is asynchronous; the token upload runs only from its success callback.
		getToken();
		login();
		mConnectionListener = new MyConnectionListener();
		EMClient.getInstance().addConnectionListener(mConnectionListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page tracking is paired with onResume so the analytics library measures time on this
		// screen.
		MobclickAgent.onPageEnd("FrActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FrActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * 获取个人信息
	 */
	public void getDatas() {
		// Asks the server for the profile with the stored user id and session token, then decides
		// whether to show the promo card.
		TurnClassHttp.getGeRenXinXi(Utils.getUserId(this), Utils.getToken(this), new HttpVolleyListener() {

			@Override
			public void onSuccess(String result) {
				try {
					Log.i("fhdsufdsf", result);
					JSONObject jsonObject = new JSONObject(result);
					// Only the first pushmsg entry is used; an empty array or missing key throws
					// JSONException, which is caught, so no promo is shown.
					JSONObject dataObject = jsonObject.getJSONObject("data");
					JSONArray pushmsg = dataObject.getJSONArray("pushmsg");
					JSONObject jsonObject2 = pushmsg.getJSONObject(0);
					// Gm_id holds the push_id of the last promo shown, so each push_id is shown at
					// most once; with "7" saved, a reply with "7" shows nothing and a reply with
					// "8" shows the card and saves "8".
					if (Utils.getGm_id(mContext).equals("")) {
						tv_guanggao1.setText(jsonObject2.getString("push_title"));
						tv_guanggao2.setText(jsonObject2.getString("push_title2"));
						iv_guanggao.setImageUrl(jsonObject2.getString("push_pic"));
						intentUrl = jsonObject2.getString("push_url");
						yincang.setVisibility(View.VISIBLE);
						rela_guanggao.setVisibility(View.VISIBLE);
						// The same fade_out animation is played when the overlay appears and when
						// it is hidden.
						yincang.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
						rela_guanggao.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
						// Saving the id only after display means a parse failure earlier leaves
						// the old id, so the promo can be offered again next time.
						Utils.saveGm_id(mContext, jsonObject2.getString("push_id"));
					} else if (!Utils.getGm_id(mContext).equals(jsonObject2.getString("push_id"))) {
						tv_guanggao1.setText(jsonObject2.getString("push_title"));
						tv_guanggao2.setText(jsonObject2.getString("push_title2"));
						iv_guanggao.setImageUrl(jsonObject2.getString("push_pic"));
						intentUrl = jsonObject2.getString("push_url");
						yincang.setVisibility(View.VISIBLE);
						rela_guanggao.setVisibility(View.VISIBLE);
						yincang.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
						rela_guanggao.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
						Utils.saveGm_id(mContext, jsonObject2.getString("push_id"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String result) {
				// A failed profile request is only logged; the promo stays hidden.
				Log.i("yyyyzzzzpppp", result);
			}
		});
	}

	/**
	 * 弹出框
	 */
	private void showDialogs(String title, String mainTitle, final String url) {
		// Builds a two-button dialog; cancel hides the dim layer, confirm opens the detail page
		// with type 10 and the given url.
		jalmetorDialog = JalmetorDialogTwo.createDialog(mContext);
		jalmetorDialog.setTitile(title);
		jalmetorDialog.setMainTitle(mainTitle);
		jalmetorDialog.setButton("取消", "确认");
		jalmetorDialog.setMessage("");
		jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialogTwo.setOnButton1ClickListener() {

			@Override
			public void setOnButton1Clicked(Button left) {
				// The null check stops a second tap from dismissing a dialog that has already been
				// cleared.
				if (jalmetorDialog != null) {
					yincang.setVisibility(View.GONE);
					jalmetorDialog.dismiss();
					jalmetorDialog = null;
				}
			}
		});
		jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialogTwo.setOnButton2ClickListener() {

			@Override
			public void setOnButton2Clicked(Button right) {
				jalmetorDialog.dismiss();
				jalmetorDialog = null;
				Intent intent = new Intent(mContext, FuLiXiangQingActivity.class);
				intent.putExtra("type", 10);
				intent.putExtra("wel_url", url);
				mContext.startActivity(intent);
			}
		});
		jalmetorDialog.show();
	}

	/**
	 * 获取Token
	 */
	private void getToken() {
		// Uses the application context; a failed registration is ignored, so no token is uploaded
		// in that case.
		XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {

			@Override
			public void onSuccess(Object data, int flag) {
				mToken = data.toString();
				sendtoken();
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
			}
		});
	}

	public View.OnClickListener mListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each tab click first switches the fragment, then broadcasts an action that other
			// components can use to refresh that tab.
			switch (v.getId()) {
			case R.id.btn1:
				setTab(0);
				Intent intent1 = new Intent("TAG_Bcard");
				mContext.sendBroadcast(intent1);
				break;
			case R.id.btn2://发现
				setTab(1);
				Intent intent2 = new Intent("TAG_find");
				mContext.sendBroadcast(intent2);
				break;
			case R.id.btn3://订单
				setTab(2);
				Intent intent3 = new Intent("TAG_order");
				mContext.sendBroadcast(intent3);
				break;
			case R.id.btn4://我
				setTab(3);
				Intent intent4 = new Intent("TAG_mine");
				mContext.sendBroadcast(intent4);
				break;
			case R.id.view_guanjia://管家
				// Opens chat only once the login callback has set the flag; otherwise it warns the
				// user and retries login().
				if (Utils.isLogin) {
					Intent intent = new Intent(mContext, ChatRoomActivity.class);
					intent.putExtra("type", "2");
					startActivity(intent);
				} else {
					Utils.toast(mContext, "聊天服务器连接中，请稍后");
					login();
				}
				break;
			case R.id.yincang:
				yincang.setVisibility(View.GONE);
				rela_guanggao.setVisibility(View.GONE);
				yincang.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
				rela_guanggao.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
				break;
			case R.id.rela_guanggao:
				// Opens the promo link in the detail page and hides the overlay at once, without
				// the fade animation used on the dim layer.
				Intent intent = new Intent(mContext, FuLiXiangQingActivity.class);
				intent.putExtra("type", 10);
				intent.putExtra("wel_url", intentUrl);
				startActivity(intent);
				yincang.setVisibility(View.GONE);
				rela_guanggao.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Shows the fragment at index and hides all others in one transaction, marking only the
	 * matching tab text selected; setTab(2) shows Secret and hides talk, Good and Mine, while an
	 * index outside 0–3 hides all four.
	 */
	private void setTab(int index) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();
		for (int i = 0; i < fragmentlist.size(); i++) {
			if (i == index) {
				trans.show(fragmentlist.get(i));
				textlist.get(i).setSelected(true);
			} else {
				trans.hide(fragmentlist.get(i));
				textlist.get(i).setSelected(false);
			}
		}
		// Nothing changes on screen until this commit is run by the fragment manager.
		trans.commit();
	}

	/**
	 * 检查版本更新
	 */
	public void update() {
		// Posts the current version name; a dialog appears only when result is "1", data type is
		// "1" and the app url is non-empty, while other results are ignored.
		Class c = Getupdatebean.class;
		NetWorkStub stub = new NetWorkBuilder();
		mupdate = new GsonPostRequest<Getupdatebean>("https://www.app-host.example/index.php/Index/Api?type=version_update", c, stub.getversion_update(version), new Response.Listener<Getupdatebean>() {

			@Override
			public void onResponse(Getupdatebean response) {
				try {
					if (response.getResult() != null && !response.getResult().equals("")) {
						if (response.getResult().equals("3")) {
						} else if (response.getResult().equals("1")) {
							String type = response.getData().getType();
							String text = response.getData().getUpdate_text();
							String updateContent = splitString(text);
							url = response.getData().getApp_url();
							if (type.equals("1") && url.length() > 0) {
								// 版本更新
								updateDialog(updateContent);
							}
						}
					}
				} catch (Exception e) {
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
		// The tag lets the queue identify this request, for example to cancel it by tag.
		mupdate.setTag(UPDATE);
		mVolleyQueue.add(mupdate);
	}

	/**
	 * Turns comma-separated notes into one item per line: "a,b,c" becomes "a\nb\nc", null gives
	 * "", and because split drops trailing empty strings, "a,b," becomes "a\nb".
	 */
	private String splitString(String splitxt) {
		String updateContent = "";
		if (splitxt != null) {
			String splits[] = splitxt.split(",");
			if (splits != null) {
				for (int i = 0; i < splits.length; i++) {
					// The last piece gets no newline, so the text never ends with an empty line.
					if (i == splits.length - 1) {
						updateContent += splits[i];
					} else {
						updateContent += splits[i] + "\n";
					}
				}
			}
		}
		return updateContent;
	}

	/**
	 * 发送token
	 */
	public void sendtoken() {
		// Uploads the user id, session token and push token; both result branches and the error
		// listener do nothing, so the outcome does not affect the screen.
		Class c = GetBaseBean.class;
		NetWorkStub stub = new NetWorkBuilder();
		msendtoken = new GsonPostRequest<GetBaseBean>("https://www.app-host.example/index.php/Index/Api?type=pushtoken_update", c, stub.getsendtoken(Utils.getUserId(mContext), Utils.getToken(mContext), mToken),
				new Response.Listener<GetBaseBean>() {

					@Override
					public void onResponse(GetBaseBean response) {
						try {
							if (response.getResult() != null && !response.getResult().equals("")) {
								if (response.getResult().equals("1")) {

								} else if (response.getResult().equals("3")) {

								}
							}
						} catch (Exception e) {
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		msendtoken.setTag(SENDTOKEN);
		mVolleyQueue.add(msendtoken);
	}

	/**
	 * 获取当前版本号
	 */
	private String getVersionName() {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packInfo.versionName;
	}

	/**
	 * 新版本更新
	 */
	private void updateDialog(String content) {
		// Shows the split release notes as the title; confirm starts UpdateService with the url
		// field saved by update().
		jalmetorDialogtwo = JalmetorDialogTwo.createDialog(mContext);
		jalmetorDialogtwo.setMainTitle(R.string.black_updatetitle);
		jalmetorDialogtwo.setTitile(content);
		jalmetorDialogtwo.setButton("取消", "确认");
		jalmetorDialogtwo.setMessage("");
		jalmetorDialogtwo.setOnLeftButtonClickListener(new JalmetorDialogTwo.setOnButton1ClickListener() {

			@Override
			public void setOnButton1Clicked(Button left) {
				// Null check guards against a repeated cancel tap after the dialog has been
				// cleared.
				if (jalmetorDialogtwo != null) {
					jalmetorDialogtwo.dismiss();
					jalmetorDialogtwo = null;
				}
			}
		});
		jalmetorDialogtwo.setOnRightButtonClickListener(new JalmetorDialogTwo.setOnButton2ClickListener() {

			@Override
			public void setOnButton2Clicked(Button right) {
				jalmetorDialogtwo.dismiss();
				jalmetorDialogtwo = null;
				Intent intent = new Intent();
				intent.putExtra("url", url);
				intent.setClass(mContext, UpdateService.class);
				mContext.startService(intent);
			}
		});
		jalmetorDialogtwo.show();
	}

	/**
	 * 防止内存泄露
	 */
	@Override
	protected void onDestroy() {
		// Undoes both receiver registrations and the chat listener added in onCreate, so none of
		// them outlive the activity.
		super.onDestroy();
		unregister();
		mContext.unregisterReceiver(mBroadcastReceiver2);
		EMClient.getInstance().removeConnectionListener(mConnectionListener);
	}

	/**
	 * 双击退出减程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A second back press within 2 seconds exits: a press at 10000 ms sets sExitTime to 10000
		// and shows the toast, and one at 11500 ms gives 1500 ≤ 2000, so TAG_LOGIN_EXIT is
		// broadcast and the activity finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - sExitTime) > 2000) {
				Utils.toast(mContext, "再按一次退出程序");
				sExitTime = System.currentTimeMillis();
			} else {
				Intent mIntent = new Intent("TAG_LOGIN_EXIT");
				mContext.sendBroadcast(mIntent);
				finish();
			}
			// Returning true consumes the back key, so the default finish happens only through the
			// branch above.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 定义广播接收器，用来控制tab的切换
	 **/
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any TAG_HOME_TAB broadcast switches to index 3 (Mine); the intent's extras are not
			// read.
			setTab(3);
		}
	};

	/**
	 * Registers both receivers on the activity context; onDestroy unregisters them, the first
	 * through unregister().
	 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("TAG_HOME_TAB");
		mContext.registerReceiver(mBroadcastReceiver, myIntentFilter);

		IntentFilter myintent = new IntentFilter();
		myintent.addAction("CIr_IMG");
		mContext.registerReceiver(mBroadcastReceiver2, myintent);
	}

	public void unregister() {
		mContext.unregisterReceiver(mBroadcastReceiver);
	}

	private BroadcastReceiver mBroadcastReceiver2 = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// The dot on circle_img is visible whenever the stored count is non-zero and hidden at
			// zero.
			if (Utils.getBookcount(mContext) == 0) {
				circle_img.setVisibility(View.GONE);
			} else {
				circle_img.setVisibility(View.VISIBLE);
			}
		}
	};

	private void login() {
		// 聊天服务器仍登录着别的会员（其会话已失效）时，先如退出登录那样登出
		if (EMClient.getInstance().isLoggedInBefore() && !Utils.getUserId(mContext).equals(EMClient.getInstance().getCurrentUser())) {
			EMClient.getInstance().logout(true);
		}
		// The current user id is passed to the chat client as both of its first two arguments; the
		// callbacks set the shared isLogin flag that the assistant click checks.
		EMClient.getInstance().login(Utils.getUserId(mContext), Utils.getUserId(mContext), new EMCallBack() {// 回调

			@Override
			public void onSuccess() {
				// Groups and conversations are loaded into the client before the flag is raised.
				EMClient.getInstance().groupManager().loadAllGroups();
				EMClient.getInstance().chatManager().loadAllConversations();
				Utils.isLogin = true;
				Log.i("yyyyzzzzpppp", "登录聊天服务器成功");
			}

			@Override
			public void onProgress(int progress, String status) {
				Log.i("yyyyzzzzpppp", "progress:" + status);
			}

			@Override
			public void onError(int code, String message) {
				Log.i("yyyyzzzzpppp", "登录聊天服务器失败" + message);
				// On failure the flag stays false, so the next assistant click retries login().
				Utils.isLogin = false;
			}
		});
	}

	/**
	 * Reacts to chat disconnects by clearing isLogin and, depending on the error, logging in
	 * again.
	 */
	private class MyConnectionListener implements EMConnectionListener {

		@Override
		public void onConnected() {

		}

		@Override
		public void onDisconnected(final int error) {
			// Runs the handling on the main thread, where the activity's other flag reads and
			// login() calls happen.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A removed user only clears the flag; a login from another device clears it
					// and logs in again at once.
					if (error == EMError.USER_REMOVED) {
						Utils.isLogin = false;
					} else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
						Utils.isLogin = false;
						login();
					} else {
						// For other errors, relogin is tried only when a network is available;
						// with no network the flag is just cleared.
						if (NetUtils.hasNetwork(FrActivity.this)) {
							// 连接不到聊天服务器
							Log.i("yyyyzzzzpppp", "聊天服务器重新连接中...");
							Utils.isLogin = false;
							login();
						} else {
							// 当前网络不可用
							Utils.isLogin = false;
						}
					}
				}
			});
		}
	}
}
