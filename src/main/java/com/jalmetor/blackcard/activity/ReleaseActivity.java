/*
 * Shows one user's published entries as a two-column grid under a profile header, loaded by one
 * paged POST request. onCreate works out column widths from the screen width and builds shared
 * layout params, then setview inflates the header, queues the request, builds the pull-down list
 * and at once calls intData to swap the loading animation for the list. The response fills the
 * header's avatar and nickname, replaces list, and refreshes ReleaseAdapter, which packs two
 * entries into each row. A result of "3" opens a dialog whose buttons both clear the stored login
 * and return to MainActivity.
 */
package com.jalmetor.blackcard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.ReleaseBean;
import com.jalmetor.blackcard.bean.User_findlist;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.CircleImageView;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.PullDownView;
import com.jalmetor.blackcard.view.JalmetorDialog;

import java.util.ArrayList;
import java.util.List;

public class ReleaseActivity extends NetBaseActivity {
	private ImageView releaseback;
	private List<ReleaseBean> list;
	private ReleaseAdapter releaseadapter;
	private CircleImageView rimg;
	// 用户id
	private String id = "";
	private Context mContext;
	private RequestQueue mVolleyQueue;
	private GsonPostRequest<User_findlist> mRequest;

	/**
	 * Sent as the which_page argument of myrelease, so the request asks for page "1"; nothing here
	 * changes it.
	 */
	private int page = 1;
	private ProgDialog sProgDialog;
	private TextView rname;
	/**
	 * Set from the response's user id and passed on to FindAllActivity with every tapped entry.
	 */
	private String uid = "";
	private final String TAG = "TAG";
	private Intent intent;
	private ListView mListView;
	private LinearLayout lyrelease;
	private JalmetorDialog jalmetorDialog = null;
	private DisplayMetrics dm;
	private PullDownView gvshow;
	private ImageView animRotateIv;
	private AnimationDrawable animationRelease;
	/**
	 * These four LayoutParams objects are built once in onCreate and handed to the views of every
	 * row that getView binds.
	 */
	private LinearLayout.LayoutParams lpLay;
	private LinearLayout.LayoutParams rLay;
	private RelativeLayout.LayoutParams lpImg;
	private LinearLayout.LayoutParams lpView;
	private String[] array = new String[1000];
	private String[] array1 = new String[1000];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release);
		mContext = this;
		// 两列宽度设定
		dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// The two columns split what is left after 43dp: 14dp outer margins on each side plus a
		// middle gap. For example, if 43dp is 129px and 28dp is 84px on a 1080px screen, leftWidth
		// = (1080 - 129) / 2 = 475 and rightWidth = 1080 - 950 - 84 = 46, which lpView gives to
		// the space view between the columns.
		int leftWidth = (dm.widthPixels - Utils.dip2px(mContext, 43)) / 2;
		int rightWidth = (dm.widthPixels - leftWidth * 2 - Utils.dip2px(
				mContext, 28));
		lpLay = new LinearLayout.LayoutParams(leftWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpLay.setMargins(Utils.dip2px(mContext, 14), 0, 0, 0);
		rLay = new LinearLayout.LayoutParams(leftWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rLay.setMargins(0, 0, Utils.dip2px(mContext, 14), 0);
		// Square images: both height and width equal the column width.
		lpImg = new RelativeLayout.LayoutParams(leftWidth, leftWidth);
		lpView = new LinearLayout.LayoutParams(rightWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		setview();
	}

	private void setview() {
		mVolleyQueue = MyVolley.getRequestQueue();
		// 加载动画启动
		startProgressDialog("加载中");
		list = new ArrayList<ReleaseBean>();
		intent = getIntent();
		// getStringExtra returns null when the caller set no "id" extra, and that value is passed
		// to the request as is.
		id = intent.getStringExtra("id");

		// Inflated without a parent; findListView later adds it as the list header, so these
		// lookups must run on lyrelease and not on the activity.
		lyrelease = (LinearLayout) View.inflate(this, R.layout.r_item, null);
		releaseback = (ImageView) lyrelease.findViewById(R.id.releaseback);
		rimg = (CircleImageView) lyrelease.findViewById(R.id.rimg);
		gvshow = (PullDownView) findViewById(R.id.gvshow);
		rname = (TextView) lyrelease.findViewById(R.id.rname);
		// Only queued here; the callbacks use rimg, rname, releaseadapter and gvshow, which are
		// all assigned within this same method.
		myrelease(id, page + "");
		releaseback.setOnClickListener(mListener);
		findListView();
		// Runs straight after the request is queued, so the animation stops and the list shows
		// before any response has arrived.
		intData();
	}

	/**
	 * 停止动画刷新数据
	 */
	private void intData() {
		// 动画停止
		animationRelease.stop();
		animRotateIv.setVisibility(View.GONE);
		gvshow.setVisibility(View.VISIBLE);

		gvshow.notifyDidMore();
		gvshow.RefreshComplete();
		gvshow.enableAutoFetchMore(true, 1);
		// The footer is shown and then hidden right away, so it ends up hidden.
		gvshow.setShowFooter();
		gvshow.setHideFooter();
	}

	/**
	 * 发布列表
	 */
	private void findListView() {
		animRotateIv = (ImageView) this.findViewById(R.id.list_animScale);
		animRotateIv.setBackgroundResource(R.drawable.frame_animation);
		animationRelease = (AnimationDrawable) animRotateIv.getBackground();
		// The frame animation stays on screen while gvshow is GONE, until intData stops it.
		animationRelease.start();
		gvshow = (PullDownView) this.findViewById(R.id.gvshow);
		gvshow.addhead();
		gvshow.setOnPullDownListener(new PullDownView.OnPullDownListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onMore() {

			}

		});
		gvshow.setVisibility(View.GONE);
		mListView = gvshow.getListView();
		mListView.setSelector(R.color.transplant);
		mListView.setDivider(getResources().getDrawable(R.color.transplant));
		mListView.setDividerHeight(0);
		mListView.setVerticalScrollBarEnabled(false);

		// The final false makes the profile header non-selectable; it scrolls with the grid rows.
		mListView.addHeaderView(lyrelease, lyrelease, false);
		releaseadapter = new ReleaseAdapter();
		mListView.setAdapter(releaseadapter);
		gvshow.enableAutoFetchMore(true, 1);
		gvshow.setShowFooter();
		gvshow.setShowHeader();
		gvshow.setHideFooter();
		gvshow.setHideHeader();
		releaseadapter.notifyDataSetChanged();
	}

	// 获取用户发布列表
	public void myrelease(String id, String which_page) {
		{
			Class<User_findlist> clazz = User_findlist.class;
			NetWorkStub stub = new NetWorkBuilder();
			mRequest = new GsonPostRequest<User_findlist>(
					"https://www.api-host.example/index.php/Index/Api?type=user_findlist",
					clazz, stub.getuserfindlist(
					Utils.getUserId(mContext), id, Utils.getToken(mContext),
					which_page), new Response.Listener<User_findlist>() {
				@Override
				public void onResponse(User_findlist response) {
					stopProgressDialog();
					try {
						if (response.getResult() != null
								&& !response.getResult().equals("")
								&& response.getResult().equals("1")) {
							// Only the first element of the data list is read, for both the
							// entries and the profile. An empty data list makes get(0) throw, and
							// the catch shows the failure toast.
							list = response.getData().get(0).getFindlist();
							uid = response.getData().get(0).getUser_id();
							asyncLoadImageGird(rimg, response.getData().get(0)
									.getUser_upimg());
							rname.setText(response.getData().get(0).getUser_nick());
							releaseadapter.notifyDataSetChanged();
							gvshow.setHideFooter();						
						} else if (response.getResult().equals("3")) {
							showDialog("你的账号已在其他设备登录");
						} 
					} catch (Exception e) {
						Utils.toast(mContext, "加载失败");
					}

				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					stopProgressDialog();
					MyVolleyError aMyVolleyError = new MyVolleyError();
					Utils.toast(mContext, aMyVolleyError.getError(error));
				}
			});
			// The tag lets the queue cancel this request by tag.
			mRequest.setTag(TAG);
			mVolleyQueue.add(mRequest);
		}
	}

	// 提示框
	private void showDialog(String str) {
		// Both buttons do the same thing: wipe the saved user id and token, mark the user as
		// logged out, open MainActivity and finish this screen. Only the left one checks first
		// that the dialog has not already been cleared.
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

	// 进度条
	private void startProgressDialog(String _mTextview) {
		// Reuses an existing dialog, so the message is set only when a new one is created.
		if (sProgDialog == null) {
			sProgDialog = ProgDialog.createDialog(mContext);
			sProgDialog.setMessage(_mTextview + "...");
		}
		sProgDialog.show();
	}

	private void stopProgressDialog() {
		if (sProgDialog != null) {
			sProgDialog.dismiss();
			// Nulled after dismissal, so the next startProgressDialog builds a fresh dialog and
			// calling stop twice does nothing.
			sProgDialog = null;
		}
	}

	private View.OnClickListener mListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.releaseback:
				finish();
				break;
			}
		}
	};

	/**
	 * 发布adapter
	 * 
	 */
	class ReleaseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One row per pair of entries, rounding up: 5 entries give 5 / 2 + 1 = 3 rows, 4 give
			// 2, and a null or empty list gives 0.
			return list != null && list.size() > 0 ? (list.size() % 2 == 1 ? (list
					.size() / 2 + 1) : list.size() / 2) : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the row index, not an entry; rows map to entries only through position * 2
			// in getView.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.release_item, null);
				holder = new ViewHolder();
				holder.leftLay = (RelativeLayout) convertView
						.findViewById(R.id.left_lay);
				holder.leftImg = (ImageView) convertView
						.findViewById(R.id.left_img);
				holder.leftTv = (TextView) convertView
						.findViewById(R.id.left_tv);
				holder.rightLay = (RelativeLayout) convertView
						.findViewById(R.id.right_lay);
				holder.rightImg = (ImageView) convertView
						.findViewById(R.id.right_img);
				holder.rightTv = (TextView) convertView
						.findViewById(R.id.right_tv);
				holder.spaceView = convertView.findViewById(R.id.space_view);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.leftLay.setLayoutParams(lpLay);
			holder.rightLay.setLayoutParams(rLay);
			holder.leftImg.setLayoutParams(lpImg);
			holder.rightImg.setLayoutParams(lpImg);
			holder.spaceView.setLayoutParams(lpView);
			// Only the first URL of the comma-separated image_urls string is loaded into each
			// cell.
			String str = (list.get(position * 2)).getImage_urls();
			array = str.split(",");
			holder.leftTv.setText(list.get(position * 2).getContent());
			asyncLoadImageGird(holder.leftImg, array[0]);
			// Checks that a second entry exists for this row. With 5 entries, row 2 uses index 4
			// on the left, and 5 > 4 so the right cell is hidden.
			if ((position * 2 + 1) <= (list.size() - 1)) {
				String str1 = (list.get(position * 2 + 1)).getImage_urls();
				array1 = str1.split(",");
				holder.rightLay.setVisibility(View.VISIBLE);
				holder.rightTv
						.setText(list.get(position * 2 + 1).getContent());
				asyncLoadImageGird(holder.rightImg, array1[0]);
			} else {
				// INVISIBLE rather than GONE keeps the right cell's space, so a lone last entry
				// stays in the left column width.
				holder.rightLay.setVisibility(View.INVISIBLE);
			}
			// New listeners are set on every bind so that a recycled row opens the entry for its
			// current position, not for the row it last showed.
			holder.leftLay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					intent = new Intent(mContext, FindAllActivity.class);
					intent.putExtra("id", (list.get(position * 2)).getFind_id());
					intent.putExtra("uid", uid);
					startActivity(intent);
				}
			});
			holder.rightLay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					intent = new Intent(mContext, FindAllActivity.class);
					intent.putExtra("id",
							(list.get(position * 2 + 1)).getFind_id());
					intent.putExtra("uid", uid);
					startActivity(intent);
				}
			});
			return convertView;
		}

		class ViewHolder {
			private RelativeLayout leftLay; // 左边布局
			private ImageView leftImg; // 左边图片
			private TextView leftTv; // 左边内容
			private RelativeLayout rightLay; // 右边布局
			private ImageView rightImg; // 右边图片
			private TextView rightTv; // 右边内容
			private View spaceView; // 中间空白
		}

	}
}
