/*
 * Shows one post in detail: its header (author, time, view count, text, level icon, image
 * carousel), a like toggle and a list of comments that can be deleted. setview builds the views
 * and the delete popup, then myfindall posts a detail request whose response fills the header,
 * replaces the comment list and starts the carousel. Like and delete requests run on the same
 * shared Volley queue, and each handles result "3" with a dialog that clears the stored login. A
 * background executor advances the carousel and hands each step to the main thread through a
 * Handler; onDestroy stops both.
 */
package com.jalmetor.blackcard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.Emoji.EmojiParser;
import com.jalmetor.blackcard.Emoji.ParseEmojiMsgUtil;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.Comment;
import com.jalmetor.blackcard.bean.Find_bean;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.HackyImageViewAware;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.PullDownView;
import com.jalmetor.blackcard.view.JalmetorDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Expects intent extras "id" (the post) and "uid" (the post's author). The layouts it inflates
 * must contain every view id looked up in setview.
 */
public class FindAllActivity extends NetBaseActivity {
	private RequestQueue mVolleyQueue;
	private Context mContext;
	private Intent intent;

	private ImageView findallback, imgall, vipall, zanall;
	private TextView nameall, timeall, liuall, textall,findzanall;
	private ListView mListView;
	private LinearLayout ll_popup,lyzanall,lytalkall;
	private PullDownView allshow;
	private RelativeLayout rlfind, rlfragment;
	private FindallAdapter alladapter;
	private GsonPostRequest<Find_bean> mBaseBeanRequest;
	private PopupWindow pop = null;
	private View parentView;

	/**
	 * Both start empty but are overwritten from the intent, so they are null when the extras are
	 * missing.
	 */
	private String id = "", uid = "";
	private List<Comment> list;
	private JalmetorDialog jalmetorDialog = null;

	// 点赞
	private GsonPostRequest<GetBaseBean> mRequest;
	//删除评论
	private GsonPostRequest<GetBaseBean> mtalk;
	/**
	 * zan is 0 while the post is liked by the current user and 1 while it is not. list_size is 1
	 * only when the server returned no comments, which makes the adapter show one placeholder row.
	 */
	private int zan = 0, list_size = 0;

	// 此处放图片－－－－－－－－－－－－－－－－－－－－－－
	private DisplayMetrics dm;
	/**
	 * Carousel image URLs, split from the comma-separated string in the detail response.
	 */
	private String[] array;
	private ImageView allimg;
	private HomeImageAdapter imageAdapter;
	private List<String> mHomeAD;
	private List<ImageView> imageViews;
	private RelativeLayout pager;
	private LinearLayout mview;
	private ViewPager vpage;
	private int screenWidth;
	private List<View> dots;
	/**
	 * Index of the carousel page to show next. The scroll thread and the page listener both write
	 * it, so each write holds the lock on vpage.
	 */
	private int currentItem = 0;
	private ScheduledExecutorService scheduledExecutorService;

	/**
	 * Index into list of the comment last long-pressed. The delete button and the delete response
	 * both read it.
	 */
	private int pos = 0;
	// 声明一个请求对象的tag标识
	private final String TAG_LOGIN = "LOGIN";
	private final String TAG = "TAG";
	private final String TALK = "TALK";

	/**
	 * All setup happens in setview, after the content view is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_order);
		setview();
	}

	/**
	 * Views from rlfind belong to the list header, while findViewById views belong to the activity
	 * layout. The two must not be mixed up, because rlfind is not attached until findListView adds
	 * it as a header.
	 */
	public void setview() {
		mVolleyQueue = MyVolley.getRequestQueue();
		mContext = this;
		list = new ArrayList<Comment>();
		// Shown until the detail response or error arrives, both of which stop it.
		startProgressDialog("加载中");
		intent = getIntent();
		id = intent.getStringExtra("id");
		uid = intent.getStringExtra("uid");

		// 第一个item
		rlfind = (RelativeLayout) View.inflate(this, R.layout.f_item, null);

		// --------------------------------------FindAllActivity
		rlfragment = (RelativeLayout) findViewById(R.id.rlfragment);
		findallback = (ImageView) findViewById(R.id.fallback);

		// ===========================rlfind
		imgall = (ImageView) rlfind.findViewById(R.id.imgall);
		vipall = (ImageView) rlfind.findViewById(R.id.vipall);
		vpage=(ViewPager) rlfind.findViewById(R.id.vpage);

		zanall = (ImageView) findViewById(R.id.zanall);
		findzanall = (TextView) findViewById(R.id.findzanall);
		lyzanall = (LinearLayout) findViewById(R.id.lyzanall);
		lytalkall = (LinearLayout) findViewById(R.id.lytalkall);

		nameall = (TextView) rlfind.findViewById(R.id.nameall);
		timeall = (TextView) rlfind.findViewById(R.id.timeall);
		liuall = (TextView) rlfind.findViewById(R.id.liuall);
		textall = (TextView) rlfind.findViewById(R.id.textall);

		findallback.setOnClickListener(mListener);
		lyzanall.setOnClickListener(mListener);
		lytalkall.setOnClickListener(mListener);

		// 弹出窗口的父视图
		parentView = findViewById(R.id.rlfragment);

		// 此处放图片－－－－－－－－－－－－－－－－－－－－－
		dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		screenWidth = dm.widthPixels;

		mview = (LinearLayout) rlfind.findViewById(R.id.home_view_ly);
		pager = (RelativeLayout) rlfind.findViewById(R.id.home_view);
		
		// The carousel keeps a fixed aspect ratio: on a 1080 px wide screen its height is
		// (int)(1080 * 0.625) = 675 px. The same size is passed to each image loader in inintData.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.625));
		pager.setLayoutParams(lp);

		// ===========================end

		pop = new PopupWindow(mContext);
		// Must run before the popup is filled and before myfindall, because the adapter and the
		// header view have to exist when the response calls notifyDataSetChanged.
		findListView();

		View popview = ((Activity) mContext).getLayoutInflater().inflate(
				R.layout.delete_popupwindows, null);

		ll_popup = (LinearLayout) popview.findViewById(R.id.llpopup);
		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Without a background drawable, a focusable PopupWindow does not dismiss on outside
		// touches on older platform versions.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(popview);

		RelativeLayout parent = (RelativeLayout) popview
				.findViewById(R.id.findparent);
		Button bt1 = (Button) popview.findViewById(R.id.delete);
		Button bt2 = (Button) popview.findViewById(R.id.quxiao);

		parent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		// Deletes the comment chosen by the last long press, using the index stored in pos.
		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startProgressDialog("删除中");
				delete(list.get(pos).getComment_id());
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});

		// 加载详情
		myfindall();
	}

	/**
	 * Binds the comment list inside the pull-down view, adds the post header as the first row, and
	 * wires up the long press that opens the delete popup.
	 */
	private void findListView(){
		allshow = (PullDownView) findViewById(R.id.allshow);
		mListView = allshow.getListView();

		mListView.setSelector(R.color.transplant);
		mListView.setDivider(getResources().getDrawable(R.color.transplant));
		mListView.setDividerHeight(0);
		mListView.setVerticalScrollBarEnabled(false);

		alladapter = new FindallAdapter();
		// Passing false makes the header unselectable. It also takes adapter position 0, so every
		// comment row sits one position higher than its index in list.
		mListView.addHeaderView(rlfind, rlfind, false);
		mListView.setAdapter(alladapter);
		allshow.enableAutoFetchMore(true, 1);
		allshow.setShowFooter();
		allshow.setShowHeader();
		allshow.setHideFooter();
		allshow.setHideHeader();
		// ListView 点击事件
		mListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
					}
				});
		mListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					// Position 1 maps to list index 0. With no comments the placeholder row is
					// position 1, giving pos 0 >= list.size() 0, so the press is consumed without
					// showing the popup.
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						pos = position - 1;
						if (pos >= list.size()) {
							return true;
						}
						// The post's author may delete any comment; any other user gets the popup
						// only for comments whose uid matches their own id.
						if (!uid.equals(Utils.getUserId(mContext))) {
							if (Utils.getUserId(mContext).equals(
									list.get(position - 1).getUid())) {
								ll_popup.startAnimation(AnimationUtils
										.loadAnimation(mContext,
												R.anim.activity_translate_in));
								pop.showAtLocation(parentView, Gravity.BOTTOM,
										0, 0);
							}
						} else {
							ll_popup.startAnimation(AnimationUtils
									.loadAnimation(mContext,
											R.anim.activity_translate_in));
							pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
						}
						return true;
					}
				});
		alladapter.notifyDataSetChanged();
	}
	/**
	 * Handles back, like and comment taps. The like branch updates the icon and count at once,
	 * without waiting for the server.
	 */
	private View.OnClickListener mListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fallback:
				finish();
				break;
			case R.id.lyzanall:
				String praiseText = findzanall.getText().toString();
				// With zan 0 (liked), a tap sends type "2" to cancel and turns a count of 5 into
				// 4. With zan 1, it sends "1" and turns 5 into 6. The displayed count must be an
				// integer string, or parseInt throws.
				if (zan == 0) {
					zanall.setImageResource(R.drawable.zannormal);
					zan(id, "2");
					int praiseCount = Integer.parseInt(praiseText);
					findzanall.setText(String.valueOf(praiseCount - 1));
					zan = 1;
				} else if (zan == 1) {
					zanall.setImageResource(R.drawable.zanpress);
					zan(id, "1");
					int praiseCount = Integer.parseInt(praiseText);
					findzanall.setText(String.valueOf(praiseCount + 1));
					zan = 0;
				}
				break;
			case R.id.lytalkall:
				// Request code 101 makes onActivityResult reload the details when the comment
				// screen returns.
				intent = new Intent(mContext, TalkActivity.class);
				intent.putExtra("talkid", id);
				intent.putExtra("type","1");
				startActivityForResult(intent, 101);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 详情
	 */

	public void myfindall() {
		// Posts the user id, token and post id. On result "1" the response replaces list and fills
		// every header view.
		Class<Find_bean> c = Find_bean.class;
		NetWorkStub stub = new NetWorkBuilder();
		mBaseBeanRequest = new GsonPostRequest<Find_bean>(
				"https://www.server.example/index.php/Index/Api?type=find_detail", c, stub.getfind_id(Utils
						.getUserId(mContext), Utils.getToken(mContext), id),
				new Response.Listener<Find_bean>() {

					@Override
					public void onResponse(Find_bean response) {
						stopProgressDialog();
						try {
							if (response.getResult() != null
									&& !response.getResult().equals("")
									&& response.getResult().equals("1")) {
								// list is replaced by the response's list, so indexes stored in
								// pos from before the reload no longer apply.
								list = response.getData().getComment();
								if (list.size() == 0) {
									list_size = 1;
								} else {
									list_size = 0;
								}
								asyncLoadImageGird(imgall, response
										.getData().getHead());
								nameall.setText(response.getData().getName());
								timeall.setText(Utils.getStandardDate(Utils
										.timeOne(response.getData()
												.getTime())));
								liuall.setText("浏览"
										+ response.getData().getScannum());
								textall.setText(response.getData()
										.getContent());
								asyncLoadImageGird(vipall, response
										.getData().getLevel_ico());
								
								findzanall.setText(response.getData().getPraisenum());
								// The server's flag sets the initial like state: "1" means already
								// liked, so zan becomes 0 and the pressed icon is shown.
								if(response.getData().getIspraise().equals("1")){
									zan=0;
									zanall.setImageResource(R.drawable.zanpress);
								}else{
									zan=1;
									zanall.setImageResource(R.drawable.zannormal);
								}
								
								 String str = response.getData()
								 .getImage_urlb();
								 // A string without commas yields a one-element array, so a single
								 // image still gets one carousel page.
								 array = str.split(",");
								 mHomeAD = new ArrayList<String>(array.length);
								 // The loop variable shadows the uid field. The field keeps the
								 // author id from the intent.
								 for (String uid : array) {
								 mHomeAD.add(uid);
								 }
								
								
								//这个里面是图片的方法----------
								inintData();
								alladapter.notifyDataSetChanged();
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
		// 设置Tag标签
		mBaseBeanRequest.setTag(TAG_LOGIN);
		// 将请求加入全局队列中
		mVolleyQueue.add(mBaseBeanRequest);
	}

	/**
	 * 点击赞
	 * 
	 * type:点赞标识 1.点赞 2.取消点赞
	 */

	public void zan(String id, String type) {
		// Closes any open progress dialog; this request opens none of its own.
		stopProgressDialog();
		Class<GetBaseBean> c = GetBaseBean.class;
		NetWorkStub stub = new NetWorkBuilder();
		mRequest = new GsonPostRequest<GetBaseBean>(
				"https://www.server.example/index.php/Index/Api?type=praise", c, stub.getpraise(
				Utils.getUserId(mContext), Utils.getToken(mContext), id, type),
				new Response.Listener<GetBaseBean>() {

					@Override
					public void onResponse(GetBaseBean response) {
						try {
							// The combined test is true only when the result equals "3". A null
							// result makes the last equals call throw, and the catch reloads the
							// details instead.
							if ((response.getResult() == null
									|| response.getResult().equals("")
									|| !response.getResult().equals("1"))
									&& response.getResult().equals("3")) {
								showDialog("你的账号已在其他设备登录");
							}
						} catch (Exception e) {
							myfindall();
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
		// 设置Tag标签
		mRequest.setTag(TAG);
		// 将请求加入全局队列中
		mVolleyQueue.add(mRequest);
	}
	/**
	 * 删除评论
	 * @param id
	 */
	public void delete(String id) {
		Class<GetBaseBean> c = GetBaseBean.class;
		NetWorkStub stub = new NetWorkBuilder();
		mtalk = new GsonPostRequest<GetBaseBean>(
				"https://www.server.example/index.php/Index/Api?type=delete_comment", c, stub.getdelete_comment(
				Utils.getUserId(mContext), Utils.getToken(mContext), id),
				new Response.Listener<GetBaseBean>() {

					@Override
					public void onResponse(GetBaseBean response) {
						
						stopProgressDialog();
						try {
							if (response.getResult() != null
									&& !response.getResult().equals("")
									&& response.getResult().equals("1")) {
								// Removes by the index from the last long press, so pos must still
								// point at the same comment when the response arrives.
								list.remove(pos);
								// When the last comment is gone, reloading the details sets
								// list_size to 1 so the placeholder row appears.
								if(list.size()==0){
									myfindall();
								}
								alladapter.notifyDataSetChanged();
							} else if (response.getResult().equals("3")) {
								showDialog("你的账号已在其他设备登录");
							}
						} catch (Exception e) {
							Utils.toast(mContext, "删除失败");
							myfindall();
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
		// 设置Tag标签
		mtalk.setTag(TALK);
		// 将请求加入全局队列中
		mVolleyQueue.add(mtalk);
	}

	/**
	 * Both buttons have the same effect: clear the stored user id and token, mark the user logged
	 * out, open MainActivity and finish this screen.
	 */
	private void showDialog(String meg) {
		jalmetorDialog = JalmetorDialog.createDialog(mContext);
		jalmetorDialog.setTitile(meg);
		jalmetorDialog.setButton("取消", "确认");
		jalmetorDialog.setMessage("");
		jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {

			@Override
			public void setOnButton1Clicked(Button left) {
				if (jalmetorDialog != null) {
					jalmetorDialog.dismiss();
					jalmetorDialog = null;
					Utils.saveUserId(mContext, "");
					Utils.saveToken(mContext, "");
					Utils.saveIsLogin(mContext, false);
					Intent intent = new Intent(mContext, MainActivity.class);
					startActivity(intent);
					finish();
				}
			}
		});

		jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {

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

	private ProgDialog sProgDialog;

	/**
	 * Reuses an existing dialog, so the message is only applied when a new dialog is created. A
	 * second start while one is showing keeps the first message.
	 */
	private void startProgressDialog(String meg) {
		if (sProgDialog == null) {
			sProgDialog = ProgDialog.createDialog(mContext);
			sProgDialog.setMessage(meg + "...");
		}

		sProgDialog.show();

	}

	/**
	 * Setting the field to null makes the next start create a fresh dialog with its own message.
	 */
	private void stopProgressDialog() {
		if (sProgDialog != null) {
			sProgDialog.dismiss();
			sProgDialog = null;
		}
	}

	/**
	 * Shows one row per comment, or one placeholder row when list_size is 1.
	 */
	class FindallAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Before the first response list is empty and list_size is 0, so the list shows no
			// comment rows at all.
			if (list_size != 1) {
				return list.size();
			} else {
				return 1;
			}

		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the Comment; callers read list directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.findall_item, null);
				holder = new ViewHolder();
				holder.aname = (TextView) convertView.findViewById(R.id.aname);
				holder.atext = (TextView) convertView.findViewById(R.id.atext);
				holder.aimg = (ImageView) convertView.findViewById(R.id.atou);
				holder.tvnotalk = (TextView) convertView
						.findViewById(R.id.tvnotalk);
				holder.rlnotalk = (RelativeLayout) convertView
						.findViewById(R.id.rlnotalk);

				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();

			// The placeholder text and the comment layout share each row view, so each call sets
			// both visibilities to suit the current data.
			if (list.size() == 0) {
				holder.tvnotalk.setVisibility(View.VISIBLE);
				holder.rlnotalk.setVisibility(View.GONE);
			} else {
				holder.tvnotalk.setVisibility(View.GONE);
				holder.rlnotalk.setVisibility(View.VISIBLE);
				asyncLoadImageGird(holder.aimg, list.get(position)
						.getUser_upimg());
				// The name view is given the formatted comment time, not a user name.
				holder.aname.setText(Utils.getStandardDate(Utils.timeOne(list
						.get(position).getTime())));
				// The comment text is parsed twice: first into unicode emoji, then into a
				// spannable with emoji images.
				String unicode = EmojiParser.getInstance(mContext).parseEmoji(
						list.get(position).getComment());
				SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(
						mContext, unicode);
				holder.atext.setText(spannableString);
			}

			return convertView;
		}

		class ViewHolder {
			private ImageView aimg;
			private TextView aname;
			private TextView atext;
			private TextView tvnotalk;
			private RelativeLayout rlnotalk;
		}
	}

	// ----------------------图片---------------------------
	private void inintData() {
		addPagerHader();

		if (null != imageViews) {
			for (int i = 0; i < imageViews.size(); i++) {
				// Each listener captures its own index, so a tap on the third image passes
				// position 2.
				final int pos = i;
				imageViews.get(i).setBackgroundColor(
						getResources().getColor(R.color.white));
				imageViews.get(i).setScaleType(ImageView.ScaleType.CENTER_CROP);
				HackyImageViewAware aImageAware = new HackyImageViewAware(imageViews.get(i), screenWidth, (int)(screenWidth*0.625));
				asyncLoadImageViewPage(aImageAware, mHomeAD.get(i));
				imageViews.get(i).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent imgIntent = new Intent();
						imgIntent.setClass(mContext,
								ImageListShowActivity.class);
						imgIntent.putStringArrayListExtra("image_urls",
								(ArrayList<String>) mHomeAD);
						imgIntent.putExtra("position", pos);
						mContext.startActivity(imgIntent);
					}
				});
			}
		}

		// Stops the timer from the previous load so that reloads never leave several timers moving
		// the pager.
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdownNow();
		}
		scheduledExecutorService = Executors
				.newSingleThreadScheduledExecutor();
		// 1秒后开始，每四秒钟切换一次图片显示
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 4,
				TimeUnit.SECONDS);
		imageAdapter.notifyDataSetChanged();
	}

	/**
	 * Does nothing until the detail response has set mHomeAD.
	 */
	private void addPagerHader() {
		if (null != mHomeAD) {
			initViewPager();
			initPager();
		}
	}

	/**
	 * Creates fresh ImageViews on every load, so the new adapter never reuses views still attached
	 * to the pager.
	 */
	private void initViewPager() {
		imageViews = new ArrayList<ImageView>();
		// 为每个图片地址创建一个ImageView
		for (int i = 0; i < mHomeAD.size(); i++) {
			ImageView imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(imageView);
		}
		// 取出已经在xml文件里面存在的十个点
		dots = new ArrayList<View>();
		dots.add(mview.findViewById(R.id.v_dot0));
		dots.add(mview.findViewById(R.id.v_dot1));
		dots.add(mview.findViewById(R.id.v_dot2));
		dots.add(mview.findViewById(R.id.v_dot3));
		dots.add(mview.findViewById(R.id.v_dot4));
		dots.add(mview.findViewById(R.id.v_dot5));
		dots.add(mview.findViewById(R.id.v_dot6));
		dots.add(mview.findViewById(R.id.v_dot7));
		dots.add(mview.findViewById(R.id.v_dot8));
		dots.add(mview.findViewById(R.id.v_dot9));
		// 按图片数量显示对应的点
		for (int i = 0; i < mHomeAD.size(); i++) {
			if (null != dots.get(i)) {
				dots.get(i).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * A new adapter is created on each load and set on the pager, which replaces the old pages.
	 */
	private void initPager() {
		imageAdapter = new HomeImageAdapter();
		imageAdapter.notifyDataSetChanged();
		vpage.setAdapter(imageAdapter);
		vpage.setOnPageChangeListener(new MyPageChangeListener());

	}

	/**
	 * Serves the prebuilt ImageViews. instantiateItem returns the view itself, which is why
	 * isViewFromObject can compare by identity.
	 */
	private class HomeImageAdapter extends PagerAdapter {

		public int getCount() {
			return mHomeAD.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(imageViews.get(position));
			return imageViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		public void startUpdate(View container) {
		}

		public void finishUpdate(View container) {
		}

		public void restoreState(Parcelable state, ClassLoader loader) {
		}
	}

	/**
	 * Moves the focused dot to the selected page and records that page as currentItem, so
	 * automatic scrolling continues from wherever the user swiped.
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * The dot that currently has focus; it starts at 0 to match the first page.
		 */
		private int oldPosition = 0;

		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		public void onPageSelected(int position) {
			synchronized (vpage) {
				currentItem = position;
			}
			dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
			dots.get(position).setBackgroundResource(R.drawable.dot_focused);
			oldPosition = position;
		}
	}

	/**
	 * Runs on the executor thread. With three images, currentItem 2 wraps to 0.
	 */
	private class ScrollTask implements Runnable {
		public void run() {
			synchronized (vpage) {
				currentItem = (currentItem + 1) % (imageViews.size());
				// Views may only be changed on the main thread, so the pager is moved by the
				// Handler, not here.
				handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}
	}

	/**
	 * Created on the main thread, so handleMessage runs there and can call setCurrentItem.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			vpage.setCurrentItem(currentItem);// 切换当前显示的图片
		}
	};

	/**
	 * Any return from request 101 reloads the details, whatever the result code, so new comments
	 * and counts appear.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 101:
			myfindall();
			break;

		default:
			break;
		}
	}

	/**
	 * Stops the timer and drops queued page switches so the pager is not touched after the
	 * activity is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdownNow();
		}
		handler.removeCallbacksAndMessages(null);
	}
}
