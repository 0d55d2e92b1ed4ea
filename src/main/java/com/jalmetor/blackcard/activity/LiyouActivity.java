/*
 * Shows a server-fetched list of complaint reasons, lets the user pick one, and hands the choice
 * back to the calling activity as a result. onCreate opens a progress dialog and calls Liyou().
 * Liyou's Volley callback swaps in the response data and attaches a LiyouAdapter. The adapter and
 * the two click handlers share the list and posOld: each item's tag flag marks the one selected
 * row, and posOld remembers its index. A response result of "3" opens a dialog whose buttons both
 * clear the stored login and return to MainActivity.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.Getliyou;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.Liyoubean;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LiyouActivity extends NetBaseActivity {

	private ImageView liyouback;

	private ListView tousushow;

	private TextView tijiao;

	/**
	 * Holds the reasons the list shows; the field is replaced wholesale by the response data, so
	 * it stays empty until the request returns result "1".
	 */
	private List<Liyoubean> list;
	private int i = 0;

	private boolean tag = false;

	private ProgDialog sProgDialog;
	private JalmetorDialog jalmetorDialog = null;

	private RequestQueue mVolleyQueue;
	private GsonPostRequest<Getliyou> mRequest;
	private Context mContext;
	private final String TAG = "TAG";

	private LiyouAdapter liadapter;

	/**
	 * Index of the selected row, or -1 before any choice; at most one item has its tag flag set,
	 * the one at this index.
	 */
	private int posOld = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liyou);
		mVolleyQueue = MyVolley.getRequestQueue();
		mContext = this;
		// Opened before the request is queued so it covers the whole load; both of Liyou's
		// callbacks close it.
		startProgressDialog("加载中");
		list = new ArrayList<Liyoubean>();
		liyouback = (ImageView) findViewById(R.id.liyouback);
		tousushow = (ListView) findViewById(R.id.tousushow);
		tijiao = (TextView) findViewById(R.id.tijiao);

		Liyou();

		liyouback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tousushow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				{
					// Moving the selection sets the new row's flag and clears the old one. For
					// example, tapping row 2 after row 0 flips list[2] to true and list[0] to
					// false, then redraws so only row 2 shows its mark. Tapping the already
					// selected row skips this block.
					if (position != posOld) {
						list.get(position).setTag(true);
						if (posOld != -1) {
							list.get(posOld).setTag(false);
						}
						posOld = position;
						liadapter.notifyDataSetChanged();
					}

					// posOld equals position by now in every case, so these read the tapped item.
					String str = list.get(posOld).getName();
					String id1 = list.get(posOld).getComplaintslist_id();

					Intent intent = new Intent();

					intent.putExtra("str", str);
					intent.putExtra("id", id1);

					// The caller receives result code 10 with the extras "str" (the reason name)
					// and "id"; the screen closes right after.
					setResult(10, intent);

					finish();

				}

			}
		});

		tijiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				{

					// Nothing has been picked yet, so the button does nothing.
					if (posOld == -1) {
						return;
					}
					String str = list.get(posOld).getName();
					list.get(posOld).getComplaintslist_id();

					Intent intent = new Intent();

					intent.putExtra("str", str);
					intent.putExtra("id", (posOld + 1) + "");

					setResult(10, intent);

					finish();

				}

			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// The Umeng page and session calls are paired: onPageEnd and onPause here balance
		// onPageStart and onResume in onResume.
		MobclickAgent.onPageEnd("LiyouActivity");
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LiyouActivity");
		MobclickAgent.onResume(this);

	}

	/**
	 * Loads the reason list; the progress dialog opened in onCreate is closed here on any response
	 * or on a network error.
	 */
	public void Liyou() {
		mRequest = new GsonPostRequest<Getliyou>(
				"https://www.app.example/index.php/Index/Api?type=complaintlist",
				Getliyou.class,
				new NetWorkBuilder().getcomplaintlist(Utils.getUserId(mContext),
						Utils.getToken(mContext)),
				new Response.Listener<Getliyou>() {
					@Override
					public void onResponse(Getliyou response) {
						// Closing first makes the dialog go away whatever the result code is,
						// including the branches that do nothing else.
						stopProgressDialog();
						try {
							// Only result "1" loads data and only "3" reacts further; a null,
							// empty or other result leaves the list as it was. Any exception
							// thrown inside is swallowed.
							if (!(response.getResult() == null)) {
								if (!response.getResult().equals("")) {
									if (response.getResult().equals("1")) {

										stopProgressDialog();
										// LiyouAdapter reads this outer field directly rather than
										// holding its own copy, so it shows whatever list the
										// field points to.
										list = response.getData();
										liadapter = new LiyouAdapter();
										tousushow.setAdapter(liadapter);

									} else if (response.getResult()
											.equals("3")) {
										// Uses the server message as the dialog title; both of the
										// dialog's buttons end the session.
										showDialog(response.getMsg());
									}

								}
							}

						} catch (Exception e) {

						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						stopProgressDialog();
						// MyVolleyError turns the Volley error into a user message, which is shown
						// as a toast.
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(mContext, aMyVolleyError.getError(error));
					}
				});
		// The tag lets queued requests be cancelled together through the queue's cancelAll.
		mRequest.setTag(TAG);
		mVolleyQueue.add(mRequest);
	}

	/**
	 * Builds a confirm dialog titled with the server message. The left and right buttons do the
	 * same work: dismiss, blank the stored user id and token, mark the user logged out, open
	 * MainActivity and finish this screen.
	 */
	private void showDialog(String str) {
		jalmetorDialog = JalmetorDialog.createDialog(mContext);
		// 设置标题
		jalmetorDialog.setTitile(str);
		// 设置按钮
		jalmetorDialog.setButton("取消", "确认");
		// 设置内容
		jalmetorDialog.setMessage("");
		// 处理左侧按钮点击事件
		jalmetorDialog
				.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {

					@Override
					public void setOnButton1Clicked(Button btn) {
						// Skips the work if the dialog field was already cleared by an earlier
						// tap.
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
		// 处理右侧按钮点击

		jalmetorDialog
				.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {

					@Override
					public void setOnButton2Clicked(Button btn) {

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
		// 显示dialog
		jalmetorDialog.show();
	}

	/**
	 * Reuses a dialog that is already open, so repeated calls don't stack dialogs; the message
	 * gets "..." appended.
	 */
	private void startProgressDialog(String title) {
		if (sProgDialog == null) {
			sProgDialog = ProgDialog.createDialog(mContext);
			sProgDialog.setMessage(title + "...");

		}
		sProgDialog.show();
	}

	/**
	 * Nulling the field lets the next startProgressDialog build a fresh dialog, and makes a second
	 * stop call a no-op.
	 */
	private void stopProgressDialog() {
		if (sProgDialog != null) {
			sProgDialog.dismiss();
			sProgDialog = null;
		}
	}

	/**
	 * Adapter over the outer list; rows are recycled through a ViewHolder cached in each row
	 * view's tag.
	 */
	class LiyouAdapter extends BaseAdapter {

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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.liyou_item,
						null);
				holder = new ViewHolder();
				holder.limessage = (TextView) convertView
						.findViewById(R.id.limessage);
				holder.pimg = (ImageView) convertView.findViewById(R.id.pimg);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.limessage.setText(list.get(position).getName());

			// The pimg image is the selection mark, visible only on the row whose flag is true.
			if (list.get(position).isTag()) {
				holder.pimg.setVisibility(View.VISIBLE);
			} else {
				holder.pimg.setVisibility(View.GONE);
			}
			return convertView;

		}

		class ViewHolder {
			private TextView limessage;
			private ImageView pimg;
		}

	}

}
