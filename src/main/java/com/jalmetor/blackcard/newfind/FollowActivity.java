/*
 * Shows a pull-to-refresh list of users fetched from the follow endpoint for the user id passed in
 * the launching intent, and lets the viewer follow or unfollow each row. onCreate shows a progress
 * dialog and calls setview, which reads the intent extras, queues getmessage and builds the list.
 * Each list response replaces the shared list, refreshes the adapter and calls intData to end the
 * loading state. Tapping a row's button flips that row's isfollow value locally and posts the
 * change through guanzhu, which reloads the list unless the result is "1" or "3". A list result of
 * "3" opens a dialog whose two buttons both clear the stored login and return to MainActivity.
 */
package com.jalmetor.blackcard.newfind;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.ReleaseActivity;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.Getfanbean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.fansbean;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.PullDownView;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FollowActivity extends NetBaseActivity {
	private Context mContext;
	private ImageView followback;
	private ImageView imgnofollow;
	private RelativeLayout rlnofollow;
	private TextView followtittle;
	private ProgDialog sProgDialog;
	private JalmetorDialog jalmetorDialog = null;
	private PullDownView followshow;
	private ListView mListView;
	private fansAdapter fansadapter;
	private int page = 1;
	/**
	 * Tags set on the list-fetch and follow requests respectively before they enter the shared
	 * Volley queue.
	 */
	final private String TAG = "TAG";
	final private String GUANZHU = "GUANZHU";
	/**
	 * Rows the adapter reads at bind time; each successful list response replaces this reference
	 * outright rather than appending to it.
	 */
	private List<fansbean> list;
	private GsonPostRequest<Getfanbean> mRequest;
	private GsonPostRequest<GetBaseBean> mguanzhu;
	private RequestQueue mVolleyQueue;
	/**
	 * Overwritten in setview by the intent's "type" extra; only "1" has an effect, and it only
	 * changes the title.
	 */
	private String type = "2";
	/**
	 * User id from the intent, sent with every list fetch: first load, refresh, load-more and the
	 * reload after a follow change.
	 */
	private String id = "";

	private ImageView animRotateIv;
	private AnimationDrawable animationRelease;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_follow);
		mContext = this;
		mVolleyQueue = MyVolley.getRequestQueue();
		// Dismissed by the first response or error from either request, since both paths call
		// stopProgressDialog.
		startProgressDialog("加载中");
		setview();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FollowActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FollowActivity");
		MobclickAgent.onResume(this); // 统计时长
	}

	private void setview() {
		list = new ArrayList<fansbean>();
		intent = getIntent();
		followback = (ImageView) findViewById(R.id.followback);
		imgnofollow = (ImageView) findViewById(R.id.imgnofollow);
		rlnofollow = (RelativeLayout) findViewById(R.id.rlnofollow);
		followtittle = (TextView) findViewById(R.id.followtittle);
		followback.setOnClickListener(mListener);
		type = intent.getStringExtra("type");
		id = intent.getStringExtra("id");
		if (type != null && !type.equals("")) {
			if (type.equals("1")) {
				followtittle.setText("我的关注");
			}
		}
		// The request is only queued here; its callbacks use fansadapter and followshow, which
		// findListView sets up later in this same call.
		getmessage(id);
		findListView();
		intData();
	}

	/**
	 * Ends a load cycle: stops the frame animation, hides it, shows the list and tells
	 * PullDownView that refresh and load-more have finished. Called once at setup and after every
	 * list response or list error.
	 */
	private void intData() {
		animationRelease.stop();
		animRotateIv.setVisibility(View.GONE);
		followshow.setVisibility(View.VISIBLE);
		followshow.notifyDidMore();
		followshow.RefreshComplete();
		followshow.enableAutoFetchMore(true, 1);
		followshow.setShowFooter();
		followshow.setHideFooter();
	}

	private void findListView() {
		animRotateIv = (ImageView) findViewById(R.id.list_animScale);
		animRotateIv.setBackgroundResource(R.drawable.frame_animation);
		// The cast relies on frame_animation being an animation-list drawable, and
		// setBackgroundResource must run first so getBackground returns it.
		animationRelease = (AnimationDrawable) animRotateIv.getBackground();
		animationRelease.start();
		followshow = (PullDownView) findViewById(R.id.followshow);
		followshow.addhead();
		// Refresh and load-more both refetch the whole list for the same id; there is no paging,
		// so the result replaces the list.
		followshow.setOnPullDownListener(new PullDownView.OnPullDownListener() {

			@Override
			public void onRefresh() {
				getmessage(id);
			}

			@Override
			public void onMore() {
				getmessage(id);
			}
		});
		// Hidden while the animation runs; intData makes it visible again.
		followshow.setVisibility(View.GONE);
		mListView = followshow.getListView();
		mListView.setSelector(R.color.transplant);
		mListView.setDivider(getResources().getDrawable(R.color.transplant));
		mListView.setDividerHeight(0);
		mListView.setVerticalScrollBarEnabled(false);
		fansadapter = new fansAdapter();
		mListView.setAdapter(fansadapter);
		followshow.enableAutoFetchMore(true, 1);
		followshow.setShowFooter();
		followshow.setShowHeader();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Reuses the intent field, so after a tap it no longer holds the launching intent;
				// type and id were already copied out in setview.
				intent = new Intent(mContext, ReleaseActivity.class);
				// the list view's first row is the pull-down header
				intent.putExtra("id", list.get(arg2 - 1).getUid());
				startActivity(intent);
			}
		});
		fansadapter.notifyDataSetChanged();
	}

	private View.OnClickListener mListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.followback:// 返回
				finish();
				break;
			}
		}
	};

	/**
	 * Binds the current list to fans_item rows; because getCount and getView read the list field
	 * each time, a swapped list shows after notifyDataSetChanged. getItem and getItemId both
	 * return the position itself.
	 */
	class fansAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Views are inflated once and cached in a ViewHolder tag, so a recycled row keeps its
			// old state unless each bind resets it. Text, sex icon and the follow button are reset
			// here, the button only for isfollow values "0", "1" and "2".
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.fans_item,
						null);
				holder = new ViewHolder();
				holder.fantou = (ImageView) convertView
						.findViewById(R.id.fantou);
				holder.fanvip = (ImageView) convertView
						.findViewById(R.id.fanvip);
				holder.fansex = (ImageView) convertView
						.findViewById(R.id.fansex);
				holder.fangz = (ImageView) convertView.findViewById(R.id.fangz);
				holder.fanly = (LinearLayout) convertView.findViewById(R.id.fanly);
				holder.fanname = (TextView) convertView.findViewById(R.id.fanname);
				holder.fantv = (TextView) convertView.findViewById(R.id.fantv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			asyncLoadImageGird(holder.fantou, list.get(position).getUser_upimg());
			// The level value is passed to the inherited asyncLoadImageGird in the same way as the
			// avatar value.
			asyncLoadImageGird(holder.fanvip, list.get(position).getLevel());
			holder.fanname.setText(list.get(position).getUser_nick());
			// "1" selects the nan icon; any other value, including an empty string, selects nv.
			if (list.get(position).getUser_sex().equals("1")) {
				holder.fansex.setImageResource(R.drawable.nan);
			} else {
				holder.fansex.setImageResource(R.drawable.nv);
			}
			final ViewGroup.LayoutParams params = holder.fanly.getLayoutParams();
			// "0" means not followed and shows 关注 on gz_bg, "1" shows 已关注 and "2" shows 互相关注, both
			// on bg_ygz. All three set the button to 75 dp, converted to pixels by dip2px.
			if (list.get(position).getIsfollow().equals("0")) {
				holder.fanly.setBackgroundResource(R.drawable.gz_bg);
				holder.fangz.setImageResource(R.drawable.jgz);
				holder.fantv.setTextColor(getResources()
						.getColor(R.color.huang));
				holder.fantv.setText("关注");
				params.width = Utils.dip2px(mContext, 75);
				holder.fanly.setLayoutParams(params);
			} else if (list.get(position).getIsfollow().equals("1")) {
				holder.fanly.setBackgroundResource(R.drawable.bg_ygz);
				holder.fangz.setImageResource(R.drawable.ygz);
				holder.fantv.setTextColor(getResources().getColor(
						R.color.white));
				holder.fantv.setText("已关注");
				params.width = Utils.dip2px(mContext, 75);
				holder.fanly.setLayoutParams(params);
			} else if (list.get(position).getIsfollow().equals("2")) {
				holder.fanly.setBackgroundResource(R.drawable.bg_ygz);
				holder.fangz.setImageResource(R.drawable.hf);
				holder.fantv.setTextColor(getResources().getColor(
						R.color.white));
				holder.fantv.setText("互相关注");
				params.width = Utils.dip2px(mContext, 75);
				holder.fanly.setLayoutParams(params);
			}
			// A final copy lets the anonymous listener reach the holder; the listener is replaced
			// on every bind, so a recycled view always acts on its current position.
			final ViewHolder holder1 = holder;
			holder.fanly.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Followed or mutual rows become unfollowed and send "2"; unfollowed rows
					// become followed and send "1". Example: tapping a "2" row shows 关注, stores
					// "0" and calls guanzhu(uid, "2").
					if (list.get(position).getIsfollow().equals("1")
							|| list.get(position).getIsfollow().equals("2")) {
						holder1.fanly.setBackgroundResource(R.drawable.gz_bg);
						holder1.fangz.setImageResource(R.drawable.jgz);
						holder1.fantv.setTextColor(getResources().getColor(
								R.color.huang));
						holder1.fantv.setText("关注");
						params.width = Utils.dip2px(mContext, 75);
						holder1.fanly.setLayoutParams(params);
						// The row's model is updated before the request so that a rebind while the
						// request is pending shows the new state.
						list.get(position).setIsfollow("0");
						guanzhu(list.get(position).getUid(), "2");
					} else if (list.get(position).getIsfollow().equals("0")) {
						holder1.fanly.setBackgroundResource(R.drawable.bg_ygz);
						holder1.fangz.setImageResource(R.drawable.ygz);
						holder1.fantv.setTextColor(getResources().getColor(
								R.color.white));
						holder1.fantv.setText("已关注");
						params.width = Utils.dip2px(mContext, 75);
						holder1.fanly.setLayoutParams(params);
						list.get(position).setIsfollow("1");
						guanzhu(list.get(position).getUid(), "1");
					}
				}
			});
			return convertView;
		}

		class ViewHolder {
			private ImageView fantou;
			private ImageView fanvip;
			private TextView fanname;
			private ImageView fansex;
			private LinearLayout fanly;
			private ImageView fangz;
			private TextView fantv;
		}
	}

	/**
	 * Posts a follow change for uid, with "1" to follow and "2" to unfollow as the adapter uses
	 * it. A result of "1" or "3" ends the callback; any other result, or a null body, reloads the
	 * whole list through getmessage(id).
	 */
	public void guanzhu(String uid, String isfollow) {
		Class<GetBaseBean> clazz = GetBaseBean.class;
		NetWorkStub aNetBuilder = new NetWorkBuilder();
		mguanzhu = new GsonPostRequest<GetBaseBean>(
				"https://www.app-host.example/index.php/Index/Api?type=isfollow",
				clazz, aNetBuilder.getguanzhu(Utils.getUserId(mContext), uid,
						Utils.getToken(mContext), isfollow),
				new Response.Listener<GetBaseBean>() {
					@Override
					public void onResponse(GetBaseBean arg0) {
						// stopProgressDialog does nothing when no dialog is showing, so the call
						// is harmless on this path.
						stopProgressDialog();
						try {
							if (arg0 != null) {
								if (arg0.getResult() != null
										&& !arg0.getResult().equals("")) {
									if (arg0.getResult().equals("1")) {
										return;
									}
								}
							}
							if (arg0 != null && "3".equals(arg0.getResult())) {
								return;
							}
							getmessage(id);
						} catch (Exception e) {
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						stopProgressDialog();
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(mContext, aMyVolleyError.getError(arg0));
					}
				});
		// The field is replaced on each call; earlier requests already added to the queue stay
		// queued.
		mguanzhu.setTag(GUANZHU);
		mVolleyQueue.add(mguanzhu);
	}

	/**
	 * Fetches the rows for uid, authenticated with the stored user id and token. The callbacks
	 * below replace the list, toggle the empty-state layout and finish the load cycle.
	 */
	public void getmessage(String uid) {
		Class<Getfanbean> clazz = Getfanbean.class;
		NetWorkStub aNetBuilder = new NetWorkBuilder();
		mRequest = new GsonPostRequest<Getfanbean>(
				"https://www.app-host.example/index.php/Index/Api?type=follow",
				clazz, aNetBuilder.getfollow(
						Utils.getUserId(mContext), Utils.getToken(mContext),
						uid), new Response.Listener<Getfanbean>() {
			@Override
			public void onResponse(Getfanbean arg0) {
				stopProgressDialog();
				try {
					if (arg0 != null) {
						if (arg0.getResult() != null
								&& !arg0.getResult().equals("")) {
							if (arg0.getResult().equals("1")) {
								list = arg0.getData();
								fansadapter.notifyDataSetChanged();
								// The empty-state layout is shown only when the server returns
								// zero rows, and it is hidden again once a later response has any.
								if (list.size() == 0) {
									rlnofollow.setVisibility(View.VISIBLE);
								} else {
									rlnofollow.setVisibility(View.GONE);
								}
								intData();
								return;
							}
						}
					}
					// Result "3" opens the logout dialog and returns without calling intData.
					if (arg0.getResult().equals("3")) {
						showDialog(arg0.getMsg());
						return;
					}
					// Any other result ends the load cycle but keeps the previous list.
					intData();
				} catch (Exception e) {
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				stopProgressDialog();
				MyVolleyError aMyVolleyError = new MyVolleyError();
				Utils.toast(mContext, aMyVolleyError.getError(arg0));
				// Errors also end the load cycle, so the pull-down state closes after an error
				// toast.
				intData();
			}
		});
		mRequest.setTag(TAG);
		mVolleyQueue.add(mRequest);
	}

	/**
	 * Creates the dialog lazily; the message, with "..." appended, is set only when a new dialog
	 * is created.
	 */
	private void startProgressDialog(String str) {
		if (sProgDialog == null) {
			sProgDialog = ProgDialog.createDialog(mContext);
			sProgDialog.setMessage(str + "...");
		}
		sProgDialog.show();
	}

	/**
	 * Clears the field so that the next start builds a fresh dialog; calling it again without a
	 * dialog does nothing.
	 */
	private void stopProgressDialog() {
		if (sProgDialog != null) {
			sProgDialog.dismiss();
			sProgDialog = null;
		}
	}

	/**
	 * Both buttons do the same thing: clear the stored user id and token, mark the user logged
	 * out, open MainActivity and finish. Only the left handler checks the dialog field for null
	 * first.
	 */
	private void showDialog(String str) {
		jalmetorDialog = JalmetorDialog.createDialog(mContext);
		jalmetorDialog.setTitile(str);
		jalmetorDialog.setButton("取消", "确认");
		jalmetorDialog.setMessage("");
		jalmetorDialog
				.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
					@Override
					public void setOnButton1Clicked(Button button) {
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
					public void setOnButton2Clicked(Button button) {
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

}
