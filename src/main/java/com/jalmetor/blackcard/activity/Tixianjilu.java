/*
 * Lists the signed-in user's cash-withdrawal records, each row showing an amount and a time.
 * onCreate shows a progress dialog, runs findListView to build a hidden pull-down list behind a
 * frame animation, and then sends one POST request with the saved user id and token. Every
 * response path except result "3" calls intData, which stops the animation and shows the list; a
 * successful result also replaces list. Result "3" opens a dialog whose buttons both clear the
 * stored login and go back to MainActivity.
 */
package com.jalmetor.blackcard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.Gettixianbean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.Tianxibean;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.PullDownView;
import com.jalmetor.blackcard.view.JalmetorDialog;

import java.util.ArrayList;
import java.util.List;

public class Tixianjilu extends Activity {

	private ImageView txjlback;
	private PullDownView tixianshow;
	private ProgDialog sProgDialog;
	private RequestQueue mVolleyQueue;
	private GsonPostRequest<Gettixianbean> mRequest;
	private Context mContext;
	/**
	 * Starts as an empty list and is never set to null, so getCount can call size() without a
	 * check.
	 */
	private List<Tianxibean> list;
	private final String TAG = "TAG";
	private ListView mListView;
	private Tixianadapter txadapter;
	private JalmetorDialog jalmetorDialog = null;
	private ImageView animRotateIv;
	private AnimationDrawable animationRelease;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tixianjilu);
		mContext = this;
		mVolleyQueue = MyVolley.getRequestQueue();
		// 加载动画启动
		startProgressDialog("加载中");
		list = new ArrayList<Tianxibean>();
		txjlback = (ImageView) findViewById(R.id.txjlback);
		tixianshow = (PullDownView) findViewById(R.id.tixianshow);
		txjlback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Must come before gettixian, because the response handlers use txadapter,
		// animationRelease and animRotateIv, which this call assigns.
		findListView();
		// 请求数据
		gettixian();
	}

	/**
	 * 提现记录列表
	 */
	private void findListView() {
		animRotateIv = (ImageView) this.findViewById(R.id.list_animScale);
		animRotateIv.setBackgroundResource(R.drawable.frame_animation);
		animationRelease = (AnimationDrawable) animRotateIv.getBackground();
		animationRelease.start();
		tixianshow = (PullDownView) this.findViewById(R.id.tixianshow);
		tixianshow.addhead();
		tixianshow.setOnPullDownListener(new PullDownView.OnPullDownListener() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onMore() {
			}

		});
		// Stays hidden behind the animation until intData makes it visible.
		tixianshow.setVisibility(View.GONE);
		mListView = tixianshow.getListView();
		mListView.setSelector(R.color.transplant);
		mListView.setDivider(getResources().getDrawable(R.color.transplant));
		mListView.setDividerHeight(0);
		mListView.setVerticalScrollBarEnabled(false);

		txadapter = new Tixianadapter();
		mListView.setAdapter(txadapter);
		// The footer and header are hidden here; intData shows the footer and then hides it again.
		tixianshow.enableAutoFetchMore(true, 1);
		tixianshow.setHideFooter();
		tixianshow.setHideHeader();
		txadapter.notifyDataSetChanged();
	}

	/**
	 * 停止动画刷新数据
	 */
	private void intData() {
		// 动画停止
		animationRelease.stop();
		animRotateIv.setVisibility(View.GONE);
		tixianshow.setVisibility(View.VISIBLE);

		tixianshow.notifyDidMore();
		tixianshow.RefreshComplete();
		tixianshow.enableAutoFetchMore(true, 1);
		tixianshow.setShowFooter();
		tixianshow.setHideFooter();
	}

	// 我的提现记录
	public void gettixian() {
		{
			Class<Gettixianbean> clazz = Gettixianbean.class;
			NetWorkStub stub = new NetWorkBuilder();
			// The request body carries only the saved user id and token, with no page number, so
			// the whole record set comes back in one response.
			mRequest = new GsonPostRequest<Gettixianbean>(
					"https://www.api-host.example/index.php/Index/Api?type=advance_record",
					clazz, stub.getadvance_record(
					Utils.getUserId(mContext), Utils.getToken(mContext)),
					new Response.Listener<Gettixianbean>() {
						@Override
						public void onResponse(Gettixianbean response) {
							stopProgressDialog();
							try {
								// Only "1" counts as success; the null and empty checks stop
								// getResult from failing in this first condition.
								if (response.getResult() != null
										&& !response.getResult().equals("")
										&& response.getResult().equals("1")) {
									// A missing data list becomes an empty one, so the adapter
									// shows no rows rather than failing on size().
									list = response.getData() != null ? response.getData() : new ArrayList<Tianxibean>();
									txadapter.notifyDataSetChanged();
									intData();
								} else if (response.getResult().equals("3")) {
									showDialog("你的账号已在其他设备登录");
									stopProgressDialog();
								} else {
									stopProgressDialog();
									intData();
								}
							} catch (Exception e) {
								intData();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							stopProgressDialog();
							MyVolleyError aMyVolleyError = new MyVolleyError();
							Utils.toast(mContext,
									aMyVolleyError.getError(error));
							// The list is revealed even after a network error, so the screen never
							// stays on the animation.
							intData();
						}
					});
			mRequest.setTag(TAG);
			mVolleyQueue.add(mRequest);
		}

	}

	// 提示框
	private void showDialog(String str) {
		// Same two-button logout dialog as in ReleaseActivity: either button clears the saved id,
		// token and login flag, opens MainActivity and finishes.
		jalmetorDialog = JalmetorDialog.createDialog(mContext);
		jalmetorDialog.setTitile(str);
		jalmetorDialog.setButton("取消", "确认");
		jalmetorDialog.setMessage("");
		jalmetorDialog
				.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
					@Override
					public void setOnButton1Clicked(Button left) {
						if (jalmetorDialog != null) {
							jalmetorDialog.dismiss();
							jalmetorDialog = null;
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
						Utils.saveUserId(mContext, "");
						Utils.saveToken(mContext, "");
						Utils.saveIsLogin(mContext, false);
						Intent intent = new Intent(mContext, MainActivity.class);
						startActivity(intent);
						finish();
					}
				});
		jalmetorDialog.show();
	}

	private void startProgressDialog(String _mTextview) {
		// Only a new dialog gets the message; an existing one is shown again as it is.
		if (sProgDialog == null) {
			sProgDialog = ProgDialog.createDialog(mContext);
			sProgDialog.setMessage(_mTextview + "...");
		}
		sProgDialog.show();
	}

	private void stopProgressDialog() {
		if (sProgDialog != null) {
			sProgDialog.dismiss();
			// Nulling after dismiss makes repeated stop calls harmless; the handlers above may
			// call it twice.
			sProgDialog = null;
		}
	}

	/**
	 * 提现记录adapter
	 * 
	 */
	class Tixianadapter extends BaseAdapter {
		public int getCount() {
			// One row per record, with no header or paging rows.
			return list.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.message_item, null);
				holder = new ViewHolder();
				holder.tvmessage = (TextView) convertView
						.findViewById(R.id.tvmessage);
				holder.tvmessagetime = (TextView) convertView
						.findViewById(R.id.tvmessagetime);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The first text view shows the record's money and the second its a_time, both
			// straight from the bean.
			holder.tvmessage.setText(list.get(position).getMoney());
			holder.tvmessagetime.setText(list.get(position).getA_time());
			return convertView;
		}

		class ViewHolder {
			private TextView tvmessage; // 金额
			private TextView tvmessagetime; // 时间
		}
	}
}
