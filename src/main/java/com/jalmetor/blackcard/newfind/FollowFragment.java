/*
 * Shows the list of users that the user whose id arrives in the fragment arguments follows, loaded
 * over Volley into a PullDownView list backed by the inner adapter. Each row has a follow icon:
 * tapping it changes the row's state at once, remembers the old state in prevFollow and sends a
 * follow or unfollow request, and revertFollow restores that old state unless the server answers
 * "1". A successful list fetch replaces list wholesale and the adapter reads it on every call. The
 * loading overlay stays until isOver has been called twice: once at the end of findListView and
 * once for the first network callback.
 */
package com.jalmetor.blackcard.newfind;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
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
import com.jalmetor.blackcard.activity.BaseFragment;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.Getfanbean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.fansbean;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.CircleImageView;
import com.jalmetor.blackcard.view.GifView;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.PullDownView;
import com.jalmetor.blackcard.view.JalmetorDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

public class FollowFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Rows read this by position; a successful getmessage response swaps in a new list object, and
	 * revertFollow searches it by uid.
	 */
	private List<fansbean> list;
	private Context mContext;
	private RelativeLayout rlnofollow;
	private ImageView followback;
	private ImageView imgnofollow;
	private PullDownView followshow;
	private TextView followtittle;
	private ListView mListView;
	private Intent intent;
	private LayoutInflater inflater;
	private RequestQueue mVolleyQueue;
	private fansAdapter fansadapter;
	private GsonPostRequest<Getfanbean> mRequest;
	private AnimationDrawable animationRelease;
	private ImageView animRotateIv;
	private JalmetorDialog jalmetorDialog = null;
	private int page = 1;
	private final String TAG = "TAG";
	private final String GUANZHU = "GUANZHU";
	private String type="";
	private String id="";
	private GsonPostRequest<GetBaseBean> mguanzhu;
	/**
	 * Maps a target user's uid to its isfollow value from before an optimistic toggle; the entry
	 * is removed on confirmation or used and removed by revertFollow.
	 */
	private Map<String, String> prevFollow = new HashMap<String, String>();

	/**
	 * Counts isOver calls; only the exact value 2 hides the overlay, and later calls push it past
	 * 2 without effect.
	 */
	private int isQingqiu=0;
	private GifView gif1;
	private View view_yuan;
	/**
	 * Typical trace: findListView brings the counter to 1, the first getmessage or guanzhu
	 * callback brings it to 2 and hides gif1 and view_yuan.
	 */
	private void isOver(){
		isQingqiu++;
		if(isQingqiu==2){
			gif1.setVisibility(View.GONE);
			view_yuan.setVisibility(View.GONE);
		}
	}

	/**
	 * The id is read back with getArguments() in onViewCreated, so the fragment needs to be built
	 * through this factory.
	 */
	public static FollowFragment getInstence(String id){
		FollowFragment instence=new FollowFragment();
		Bundle bundle=new Bundle();
		bundle.putString("id",id);
		instence.setArguments(bundle);
		return instence;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_follow,null);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mContext=getActivity();
		id=getArguments().getString("id");
		mVolleyQueue = MyVolley.getRequestQueue();
		gif1 = (GifView) view.findViewById(R.id.gif1);
		gif1.setMovieResource(R.raw.loadding);
		view_yuan = view.findViewById(R.id.view_yuan);
		view_yuan.setVisibility(View.VISIBLE);
		gif1.setVisibility(View.VISIBLE);
		list=new ArrayList<fansbean>();
		followback=(ImageView) view.findViewById(R.id.followback);
		imgnofollow=(ImageView) view.findViewById(R.id.imgnofollow);
		rlnofollow=(RelativeLayout) view.findViewById(R.id.rlnofollow);
		followtittle=(TextView) view.findViewById(R.id.followtittle);
		animRotateIv = (ImageView) view.findViewById(R.id.list_animScale);
		followshow=(PullDownView) view.findViewById(R.id.followshow);
		inflater=LayoutInflater.from(mContext);
		followback.setOnClickListener(this);
		// The request is asynchronous and Volley delivers responses on the main thread, so
		// findListView and intData have run and the adapter exists before the response handler
		// uses fansadapter.
		getmessage(id);
		findListView();
		// Runs right after findListView started the frame animation, so the animation is stopped
		// and the list shown immediately.
		intData();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){

		}
	}
	/**
	 * Stops the loading animation, shows the list and ends any refresh or load-more state of the
	 * PullDownView so further pulls can trigger; it is also the common exit of every getmessage
	 * outcome except result "3".
	 */
	private void intData() {
		animationRelease.stop();
		animRotateIv.setVisibility(View.GONE);
		followshow.setVisibility(View.VISIBLE);
		followshow.notifyDidMore();
		followshow.RefreshComplete();
		followshow.enableAutoFetchMore(true,1);
		followshow.setShowFooter();
		followshow.setHideFooter();

	}
	/**
	 * Creates animationRelease, which intData calls stop() on, so this has to run before the first
	 * intData.
	 */
	private void findListView() {
		animRotateIv.setBackgroundResource(R.drawable.frame_animation);
		animationRelease = (AnimationDrawable) animRotateIv.getBackground();
		animationRelease.start();
		followshow.addhead();
		// Pull-to-refresh and load-more both refetch the whole list, since getmessage takes no
		// page number.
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
		// Hidden until intData makes it visible.
		followshow.setVisibility(View.GONE);
		mListView = followshow.getListView();
		mListView.setSelector(R.color.transplant);
		mListView.setDivider(getResources().getDrawable(R.color.transplant));
		mListView.setDividerHeight(0);
		mListView.setVerticalScrollBarEnabled(false);
		fansadapter=new fansAdapter();
		mListView.setAdapter(fansadapter);
		followshow.enableAutoFetchMore(true,1);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				intent = new Intent(mContext, ReleaseActivity.class);
				// position - 1 skips the list header
				intent.putExtra("id", list.get(position-1).getUid());
				startActivity(intent);
			}
		});
		// Calls isOver for the setup step, which with the first network callback makes up the two
		// steps that hide the overlay.
		fansadapter.notifyDataSetChanged();
		isOver();
	}

	/**
	 * Reads the outer list field on every call, so after list is replaced only
	 * notifyDataSetChanged is needed.
	 */
	class fansAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than a bean; code that needs the bean indexes
			// list directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolders holder;
			// Views are looked up once per inflated row and kept in the tag for reuse when the row
			// is recycled.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.fans_itemxin, null);
				holder = new ViewHolders();
				holder.fantou = (ImageView) convertView.findViewById(R.id.fantou);
				holder.fanvip = (ImageView) convertView.findViewById(R.id.fanvip);
				holder.fansex = (ImageView) convertView.findViewById(R.id.fansex);
				holder.fangz = (ImageView) convertView.findViewById(R.id.fangz);
				holder.fanly = (LinearLayout) convertView.findViewById(R.id.fanly);
				holder.fanname = (TextView) convertView.findViewById(R.id.fanname);
				holder.fantv = (TextView) convertView.findViewById(R.id.fantv);
				holder.iv_guanzhu = (CircleImageView) convertView.findViewById(R.id.iv_guanzhu);
				holder.fanintro = (TextView) convertView.findViewById(R.id.fanintro);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolders) convertView.getTag();
			}
			asyncLoadImageGird(holder.fantou,
					list.get(position).getUser_upimg());
			holder.fanintro.setText(list.get(position).getIntroinfo());

			asyncLoadImageGird(holder.fanvip,list.get(position).getLevel());
			holder.fanname.setText(list.get(position).getUser_nick());//设置姓名
			// Only "1" selects R.drawable.nan; every other value selects R.drawable.nv.
			if (list.get(position).getUser_sex().equals("1")) {
				holder.fansex.setImageResource(R.drawable.nan);
			} else {
				holder.fansex.setImageResource(R.drawable.nv);
			}
			holder.fanly.setVisibility(View.GONE);
			// Values outside "0", "1" and "2" leave the icon unchanged.
			if(list.get(position).getIsfollow().equals("0")){//未关注
				holder.iv_guanzhu.setImageResource(R.drawable.iv_jiaguanzhu);
			}else if (list.get(position).getIsfollow().equals("1")){//已关注
				holder.iv_guanzhu.setImageResource(R.drawable.iv_yiguanzhu);
			}else if(list.get(position).getIsfollow().equals("2")){//互相关注
				holder.iv_guanzhu.setImageResource(R.drawable.iv_huxiangguanzhu);
			}

			// Final copy so the click listener can reach this row's views.
			final ViewHolders holders = holder;
			// Re-set on every bind, so the captured position always belongs to the row currently
			// shown.
			holder.iv_guanzhu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Saves the value before changing it. Example: a "2" row is set to "0" and
					// unfollowed with "2"; if that fails revertFollow restores "2", not "1".
					prevFollow.put(list.get(position).getUid(), list.get(position).getIsfollow());
					if (list.get(position).getIsfollow().equals("1") || list.get(position).getIsfollow().equals("2")) {
						holders.iv_guanzhu.setImageResource(R.drawable.iv_jiaguanzhu);
						list.get(position).setIsfollow("0");
						guanzhu(list.get(position).getUid(), "2");
					} else if (list.get(position).getIsfollow().equals("0")) {
						holders.iv_guanzhu.setImageResource(R.drawable.iv_yiguanzhu);
						list.get(position).setIsfollow("1");
						guanzhu(list.get(position).getUid(), "1");
					}
				}
			});
			return convertView;
		}
		class ViewHolders {
			private ImageView fantou, fanvip, fansex, fangz;
			private LinearLayout fanly;
			private TextView fantv, fanname;
			private TextView fanintro;
			private CircleImageView iv_guanzhu;
		}
	}

	/**
	 * @param desid 目标id，即被关注人的id
	 * @param isfollow 1关注 2取消关注
	 */
	public void guanzhu(String desid,String isfollow){
		// Sends the follow change for desid on behalf of the logged-in user; only result "1" keeps
		// the optimistic change, while result "3", any other result and a network error all
		// restore it through revertFollow.
		Class clazz = GetBaseBean.class;
		NetWorkStub netWorkBuilder = new NetWorkBuilder();
		// Final copy so both callbacks know which uid to confirm or restore.
		final String target = desid;
		mguanzhu = new GsonPostRequest<GetBaseBean>("https://api.example/index.php/Index/Api?type=isfollow",
				clazz, netWorkBuilder.getguanzhu(Utils.getUserId(mContext),desid,Utils.getToken(mContext),isfollow),
				new Response.Listener<GetBaseBean>() {

					@Override
					public void onResponse(GetBaseBean user) {
						isOver();
						try {
							if (user.getResult() != null
									&& !user.getResult().equals("")) {
								if (user.getResult().equals("1")) {
									// Confirmed: dropping the entry means a later revertFollow for
									// this uid does nothing.
									prevFollow.remove(target);
									return;
								} else if (user.getResult().equals("3")) {
									revertFollow(target);
									return;
								}
							}
							// Reached for any result other than "1" or "3", including null or
							// empty.
							revertFollow(target);
						} catch (Exception e) {
						}

					}
				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				isOver();
				MyVolleyError aMyVolleyError=new MyVolleyError();
				Utils.toast(mContext, aMyVolleyError.getError(error));
				revertFollow(target);
			}
		});
		mguanzhu.setTag(GUANZHU);
		mVolleyQueue.add(mguanzhu);
	}
	/**
	 * The remove both reads and clears the saved value, so a second revert for the same uid
	 * returns at once; every list entry with that uid gets the old value back.
	 */
	private void revertFollow(String desid) {
		String prev = prevFollow.remove(desid);
		if (prev == null) {
			return;
		}
		for (fansbean f : list) {
			if (desid.equals(f.getUid())) {
				f.setIsfollow(prev);
			}
		}
		fansadapter.notifyDataSetChanged();
	}
	/**
	 * uid is the user whose follow list is shown; the logged-in user's id and token go with it.
	 */
	public void getmessage(String uid){
		Class clazz = Getfanbean.class;
		NetWorkStub netWorkBuilder = new NetWorkBuilder();
		mRequest = new GsonPostRequest<Getfanbean>("https://api.example/index.php/Index/Api?type=follow",
				clazz, netWorkBuilder.getfollow(Utils.getUserId(mContext), Utils.getToken(mContext),uid),
				new Response.Listener<Getfanbean>() {

					@Override
					public void onResponse(Getfanbean user) {
						isOver();
						try {
							if (user.getResult() != null
									&& !user.getResult().equals("")
									&& user.getResult().equals("1")) {
								// Replaces the list instead of merging, so a refresh or load-more
								// shows exactly what the server returned.
								list = user.getData();
								fansadapter.notifyDataSetChanged();
								// rlnofollow is the empty-state layout, shown only when the server
								// returned zero entries.
								if(list.size()==0){
									rlnofollow.setVisibility(View.VISIBLE);
								}else{
									rlnofollow.setVisibility(View.GONE);
								}
								intData();
							}else if(user.getResult().equals("3")){
								// Result "3" skips intData and shows the dialog with the server
								// message.
								showDialog(user.getMsg());
							}else{
								intData();
							}
						} catch (Exception e) {
							intData();
						}

					}
				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				isOver();
				MyVolleyError aMyVolleyError=new MyVolleyError();
				Utils.toast(mContext, aMyVolleyError.getError(error));
				intData();
			}
		});
		mRequest.setTag(TAG);
		mVolleyQueue.add(mRequest);
	}
	private ProgDialog sProgDialog;
	/**
	 * The message is set only when the dialog is created, so later calls keep the first message
	 * until stopProgressDialog clears it.
	 */
	private void startProgressDialog(String s) {
		if (sProgDialog == null) {
			sProgDialog = ProgDialog.createDialog(mContext);
			sProgDialog.setMessage(s + "...");
		}
		sProgDialog.show();
	}
	private void stopProgressDialog() {
		if (sProgDialog != null) {
			sProgDialog.dismiss();
			sProgDialog = null;
		}
	}

	/**
	 * 提示弹窗，任一按钮都会清除登录信息并回到主页
	 */
	private void showDialog(String str) {
		jalmetorDialog = JalmetorDialog.createDialog(mContext);
		jalmetorDialog.setTitile(str);
		jalmetorDialog.setButton("取消", "确认");
		jalmetorDialog.setMessage("");
		jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {

			@Override
			public void setOnButton1Clicked(Button button) {
				// The null check turns a second click after dismissal into a no-op; the right
				// button has no such check.
				if (jalmetorDialog != null) {
					jalmetorDialog.dismiss();
					jalmetorDialog = null;
					Utils.saveUserId(mContext, "");
					Utils.saveToken(mContext, "");
					Utils.saveIsLogin(mContext, false);
					Intent intent = new Intent(mContext, MainActivity.class);
					startActivity(intent);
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

					}
				});
		jalmetorDialog.show();
	}
}
