/*
 * Shows the detail screen for one feed post: a header with the author, follow button, image pager
 * and praiser avatars, above a list of comments. setview binds every view and then calls
 * myfindall, a Volley POST whose success callback fills the shared fields (list, llist, uid, zan,
 * isfllow, mHomeAD) and rebuilds the header, avatar row and pager. Praise and follow taps change
 * the UI at once and then send praise or isfollow requests. A long press on a comment stores its
 * index in pos and opens a bottom popup whose delete button sends delete_comment for that comment.
 * Whenever a detail, praise or delete reply carries result "3", showDialog clears the stored login
 * and returns to MainActivity.
 */
package com.jalmetor.blackcard.find;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.Emoji.EmojiParser;
import com.jalmetor.blackcard.Emoji.ParseEmojiMsgUtil;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.ImageListShowActivity;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.circle.ui.WebVideoActivity;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.activity.TalkActivity;
import com.jalmetor.blackcard.activity.ZanActivity;
import com.jalmetor.blackcard.bean.Comment;
import com.jalmetor.blackcard.bean.Find_bean;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.Zanbean;
import com.jalmetor.blackcard.activity.ReleaseActivity;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.HackyImageViewAware;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.PullDownView;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 发现cell的点击评论页
 *
 */
public class FindAllActivity extends NetBaseActivity {
	/**
	 * Pull-down container; its inner ListView holds the rlfind header followed by the comment
	 * rows.
	 */
	private PullDownView allshow;
	private ListView mListView;
	private RequestQueue mVolleyQueue;// volley队列
	/**
	 * Replaced by every detail fetch and tagged TAG_LOGIN before it is queued.
	 */
	private GsonPostRequest<Find_bean> mBaseBeanRequest;// 帖子详情
	private GsonPostRequest<GetBaseBean> mRequest;// 点赞
	private GsonPostRequest<GetBaseBean> mguanzhu;// 关注
	private Context mContext;
	private FindallAdapter alladapter;
	private View roundImage;
	/**
	 * rlfind is the header inflated from f_item; most header widgets are looked up inside it
	 * rather than in the activity layout.
	 */
	private RelativeLayout rlfind, rlfragment, rlbcard;
	private ImageView findallback, mImgV;
	private ImageView allimg, allgz, vipall, zanall, imgall, more,
			imglocation, shipin_play;
	private RelativeLayout pager;
	private LinearLayout ll3, lywi, lyzan, allly, lytalkall, lyzanall, mview;// 点赞成员
	private TextView findzanall, nameall, timeall, liuall, textall,
			alltv, all_zan, tvadd, alltalk;
	private HorizontalScrollView lymember;
	private View fengexian;
	private Intent intent;
	private DisplayMetrics dm;
	private PopupWindow pop = null;
	private View parentView;
	/**
	 * Post id taken from the "id" extra; it is sent with the detail, praise, comment and
	 * praiser-list calls.
	 */
	private String id = "";
	/**
	 * Starts as the "uid" extra and is overwritten with the server's uid once the detail loads.
	 */
	private String uid = "";// 帖子的发布人id
	private String name = "";
	private JalmetorDialog jalmetorDialog = null;// 针对token过期的dialog
	/**
	 * 1 means the post has no comments, so the adapter reports one row for the empty-state
	 * placeholder; 0 means the rows mirror list.
	 */
	private int list_size = 0;// 判断评论数量的
	private String[] array;
	// 头布局的部分数据
	private List<Comment> list;// 评论数据
	private List<Zanbean> llist;
	private LinearLayout ll_popup;
	private List<String> mHomeAD;
	private HomeImageAdapter imageAdapter;
	private ViewPager vpage;
	private ProgressBar progress_bar;
	private ProgDialog sProgDialog;
	private List<ImageView> imageViews;
	private List<View> dots;
	private ScheduledExecutorService scheduledExecutorService;
	private String sHomeAD;
	private int currentItem = 0;
	/**
	 * Flipped by the praise button: 0 means the viewer has already praised, 1 means not yet.
	 */
	private int zan;// 点赞状态（0已赞，1未赞）
	/**
	 * Index into list of the comment last long-pressed; both the delete button and the delete
	 * reply read it.
	 */
	private int pos = 0;
	/**
	 * Holds "0" or "1"; the server's mutual-follow value "2" is stored as "1", so tapping the
	 * button when mutual unfollows.
	 */
	private String isfllow = "";// 是否关注状态（0未关注，1已关注）
	// 删除评论
	@SuppressWarnings("rawtypes")
	private GsonPostRequest<GetBaseBean> mtalk;
	/**
	 * Each request kind gets its own Volley tag.
	 */
	private final String TAG_LOGIN = "LOGIN", TAG = "TAG", TALK = "TALK",
			GUANZHU="GUANZHU";

	/**
	 * One listener serves both the header widgets and the bottom bar, dispatching on the clicked
	 * view id.
	 */
	private View.OnClickListener mListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.lyzanall:// 赞按钮点击
				// The count comes from the displayed text, so findzanall must hold an integer
				// string or parseInt throws. Example: text "5" with zan 1 shows the pressed icon,
				// sends type "1", shows "6" and sets zan to 0; a second tap sends type "2" and
				// goes back to "5".
				String praiseText = findzanall.getText().toString();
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
			case R.id.lytalkall:// 评论点击事件
				// Type "2" with empty uid and name opens the composer for a comment on the post
				// itself; item clicks use type "1" to reply to a comment. Request code is 101.
				intent = new Intent(mContext, TalkActivity.class);
				intent.putExtra("talkid", id);
				intent.putExtra("type", "2");
				intent.putExtra("uid", "");
				intent.putExtra("name", "");
				startActivityForResult(intent, 101);
				break;
			case R.id.imgall:// 跳转到发布该评论人的详情
				intent = new Intent(mContext, ReleaseActivity.class);
				intent.putExtra("id", uid);
				startActivity(intent);
				break;
			case R.id.allly:
				// The button style and isfllow change before the server answers. Type "1" follows
				// and "2" unfollows, and guanzhu only shows a toast afterwards if the server
				// reports an error.
				if (isfllow.equals("0")) {
					guanzhu(uid, "1");
					isfllow = "1";
					// params is allly's own LayoutParams captured in setview; the width is pinned
					// to 75dp and reassigned so the new width takes effect.
					params.width=Utils.dip2px(mContext, 75);
					allly.setLayoutParams(params);
					allly.setBackgroundResource(R.drawable.bg_ygz);
					allgz.setImageResource(R.drawable.ygz);
					alltv.setText("已关注");
					alltv.setTextColor(getResources().getColor(R.color.white));
					Utils.toast(mContext, "关注成功");
				} else {
					guanzhu(uid, "2");
					isfllow = "0";
					params.width=Utils.dip2px(mContext, 75);
					allly.setLayoutParams(params);
					allly.setBackgroundResource(R.drawable.gz_bg);
					allgz.setImageResource(R.drawable.jgz);
					alltv.setText("关注");
					alltv.setTextColor(getResources().getColor(R.color.huang));
					Utils.toast(mContext, "取消关注");
				}
				break;
			case R.id.more:// 点赞更多
				intent = new Intent(mContext, ZanActivity.class);
				intent.putExtra("id", id);
				startActivity(intent);
				break;
			// R.id.fallback is the header back arrow.
			case R.id.fallback:
				finish();
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Set in setview; the follow branch and the detail callback both write its width, so setview
	 * must run before either.
	 */
	private ViewGroup.LayoutParams params;
	private int screenWidth;
	/**
	 * Screen width in pixels from the display; initMemberHeadImg converts it to dp to size the
	 * avatar row.
	 */
	private int width;// 获得屏幕宽度

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setview, which looks up views in this layout.
		setContentView(R.layout.activity_find_order);
		setview();
	}

	public void setview() {
		mVolleyQueue = MyVolley.getRequestQueue();
		mContext = this;
		progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		list = new ArrayList<Comment>();
		llist = new ArrayList<Zanbean>();
		// Both extras are required: uid is compared with equals below, so a missing "uid" extra
		// throws.
		intent = getIntent();
		id = intent.getStringExtra("id");// 接收上个
		uid = intent.getStringExtra("uid");// 接收的该帖子发布者id
		// Inflated without a parent; findListView attaches it as the list header.
		rlfind = (RelativeLayout) View.inflate(this, R.layout.f_item, null);
		rlfragment = (RelativeLayout) findViewById(R.id.rlfragment);
		rlbcard = (RelativeLayout) findViewById(R.id.rlbcard);
		findallback = (ImageView) findViewById(R.id.fallback);
		lymember = (HorizontalScrollView) rlfind.findViewById(R.id.lymember);
		fengexian = findViewById(R.id.fengexian);
		imgall = (ImageView) rlfind.findViewById(R.id.imgall);
		mImgV = (ImageView) rlfind.findViewById(R.id.img_v);
		vipall = (ImageView) rlfind.findViewById(R.id.vipall);
		allgz = (ImageView) rlfind.findViewById(R.id.allgz);
		more = (ImageView) rlfind.findViewById(R.id.more);
		imglocation = (ImageView) rlfind.findViewById(R.id.imglocation);
		vpage = (ViewPager) rlfind.findViewById(R.id.vpage);
		zanall = (ImageView) findViewById(R.id.zanall);
		findzanall = (TextView) findViewById(R.id.findzanall);
		lyzanall = (LinearLayout) findViewById(R.id.lyzanall);
		lytalkall = (LinearLayout) findViewById(R.id.lytalkall);
		allly = (LinearLayout) rlfind.findViewById(R.id.allly);
		ll3 = (LinearLayout) rlfind.findViewById(R.id.ll3);
		lywi = (LinearLayout) rlfind.findViewById(R.id.lywi);
		lyzan = (LinearLayout) rlfind.findViewById(R.id.lyzan);
		nameall = (TextView) rlfind.findViewById(R.id.nameall);
		timeall = (TextView) rlfind.findViewById(R.id.timeall);
		liuall = (TextView) rlfind.findViewById(R.id.liuall);
		textall = (TextView) rlfind.findViewById(R.id.textall);
		alltv = (TextView) rlfind.findViewById(R.id.alltv);
		all_zan = (TextView) rlfind.findViewById(R.id.all_zan);
		tvadd = (TextView) rlfind.findViewById(R.id.tvadd);
		alltalk = (TextView) rlfind.findViewById(R.id.alltalk);
		findallback.setOnClickListener(mListener);
		lyzanall.setOnClickListener(mListener);
		lytalkall.setOnClickListener(mListener);
		allly.setOnClickListener(mListener);
		lymember.setOnClickListener(mListener);
		more.setOnClickListener(mListener);
		imgall.setOnClickListener(mListener);
		parentView = findViewById(R.id.rlfragment);
		// The follow button is hidden when the viewer is the post's author.
		if (!uid.equals(Utils.getUserId(mContext))) {
			allly.setVisibility(View.VISIBLE);
		} else {
			allly.setVisibility(View.GONE);
		}
		params=allly.getLayoutParams();
		
		dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		screenWidth = dm.widthPixels;
		mview = (LinearLayout) rlfind.findViewById(R.id.home_view_ly);
		pager = (RelativeLayout) rlfind.findViewById(R.id.home_view);
		// The pager height is 0.625 of the screen width (16:10). Example: 1080px wide gives 675px;
		// inintData uses the same size as the image load target.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.625));
		pager.setLayoutParams(lp);

		// The popup is built here, but its listeners only run after the list is shown, so ll_popup
		// is assigned in time.
		pop = new PopupWindow(mContext);
		findListView();
		View popview = ((Activity) mContext).getLayoutInflater().inflate(
				R.layout.delete_popupwindows, null);
		ll_popup = (LinearLayout) popview.findViewById(R.id.llpopup);
		
		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable together with setOutsideTouchable lets a touch outside the popup
		// dismiss it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(popview);
		RelativeLayout parent = (RelativeLayout) popview
				.findViewById(R.id.findparent);
		Button bt1 = (Button) popview.findViewById(R.id.delete);
		Button bt2 = (Button) popview.findViewById(R.id.quxiao);
		// Tapping anywhere on the popup's backdrop closes it and cancels the slide-in animation.
		parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deletes the comment at pos; the delete reply hides the progress bar again.
				progress_bar.setVisibility(View.VISIBLE);
				delete((list.get(pos).getComment_id()));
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
		// Runs last, so every widget the response callback touches already exists.
		myfindall();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Analytics page timing; the page start in onResume pairs with this end.
		MobclickAgent.onPageEnd("FindAllActivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FindAllActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}
	
	/**
	 * Sets up the comment list. Because of the header, list position 0 is the header and comment i
	 * sits at position i + 1, which is why the handlers subtract one.
	 */
	private void findListView() {
		allshow = (PullDownView) findViewById(R.id.allshow);
		mListView = allshow.getListView();
		mListView.setSelector(R.color.transplant);
		mListView.setDivider(getResources().getDrawable(R.color.transplant));
		mListView.setDividerHeight(0);
		mListView.setVerticalScrollBarEnabled(false); // 不显示滚动条
		alladapter = new FindallAdapter();
		// The header is added before setAdapter and is not selectable, so taps on it are not
		// delivered as item clicks.
		mListView.addHeaderView(rlfind, rlfind, false);
		mListView.setAdapter(alladapter);
		allshow.enableAutoFetchMore(true, 1);
		allshow.setShowFooter();
		allshow.setShowHeader();
		allshow.setHideFooter();
		allshow.setHideHeader();

		// The item-click listener set further down replaces this empty one.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int id,
					long arg3) {

			}
		});

		mListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// With no comments the only row is the placeholder and list.get would
						// fail, so the long press is consumed without a popup.
						if (list.size() == 0) {
							return true;
						}
						// Saved for the popup's delete button.
						pos = position - 1;
						// Someone other than the post's author sees the delete popup only for
						// their own comments; the author sees it for every comment.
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
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int arg2, long arg3) {
				// Clicking the placeholder row does nothing; otherwise this opens the reply
				// composer with the comment id in the "uid" extra.
				if (list.size() != 0) {
					intent = new Intent(mContext, TalkActivity.class);
					intent.putExtra("talkid", id);
					intent.putExtra("type", "1");
					intent.putExtra("uid", list.get(arg2 - 1).getComment_id());
					// A replyid that is non-empty and not "0" marks a reply, whose nickname reads
					// "A回复B"; splitting on 回复 keeps the replier. Example: "Tom回复Ann" gives "Tom".
					if (!list.get(arg2 - 1).getReplyid().equals("0")
							&& list.get(arg2 - 1).getReplyid().length() != 0) {
						String[] a = new String(list.get(arg2 - 1)
								.getUser_nick()).split("回复");
						intent.putExtra("name", a[0]);
					} else {
						intent.putExtra("name", list.get(arg2 - 1)
								.getUser_nick());
					}
					startActivityForResult(intent, 101);
				}
			}
		});
		alladapter.notifyDataSetChanged();
	}

	/**
	 * Rebuilds the praiser avatar row in ll3 from llist, limited to what fits on one line.
	 */
	private void initMemberHeadImg() {
		System.out.println("ttt===" + width);
		int dp = Utils.px2dip(mContext, width);
		// 一行能放下的点赞头像个数
		int l = (dp - 30) / 45 - 1;
		// Removes earlier avatars, identified by the groupimg child, and keeps any other children.
		// Walking backwards keeps the indices still to be visited valid.
		for (int k = ll3.getChildCount() - 1; k >= 0; k--) {
			if (ll3.getChildAt(k).findViewById(R.id.groupimg) != null) {
				ll3.removeViewAt(k);
			}
		}
		for (int i = 0; i < llist.size(); i++) {
			System.out.println("dp===" + dp);
			if (i == l) {
				break;
			}
			roundImage = LayoutInflater.from(mContext).inflate(
					R.layout.round_image, ll3, false);
			ImageView image = (ImageView) roundImage
					.findViewById(R.id.groupimg);
			final ImageView img_v = (ImageView) roundImage
					.findViewById(R.id.img_v);
			ll3.addView(roundImage);
			asyncLoadImageGird(image, llist.get(i).getUser_upimg());
			// 判断认证身份
			img_v.setVisibility(View.GONE);
			if (llist.get(i).getCert_pic() != null && llist.get(i).getCert_pic().equals("http://www.server.example/Public/Images/cert/icon1.png")) {
				img_v.setVisibility(View.VISIBLE);
				img_v.setImageResource(R.drawable.icon1);
			} else if (llist.get(i).getCert_pic() != null && llist.get(i).getCert_pic().equals("http://www.server.example/Public/Images/cert/icon2.png")) {
				img_v.setVisibility(View.VISIBLE);
				img_v.setImageResource(R.drawable.icon2);
			} else if (llist.get(i).getCert_pic() != null && llist.get(i).getCert_pic().equals("http://www.server.example/Public/Images/cert/icon3.png")) {
				img_v.setVisibility(View.VISIBLE);
				img_v.setImageResource(R.drawable.icon3);
			} else {
				img_v.setVisibility(View.GONE);
			}
			
			// Per-avatar copy of the index for the click listener; it shadows the field pos.
			final int pos = i;
			roundImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(mContext, ReleaseActivity.class);
					intent.putExtra("id", llist.get(pos).getUid());
					startActivity(intent);
				}
			});
		}
	}

	/**
	 * Fetches the post detail and, on result "1", refills every header field, the comment list,
	 * the avatars and the pager.
	 */
	public void myfindall() {
		Class c = Find_bean.class;// 类的字节码对象
		NetWorkStub stub = new NetWorkBuilder();
		mBaseBeanRequest = new GsonPostRequest<Find_bean>(
				"https://www.server.example/index.php/Index/Api?type=find_detail",
				c, stub.getfind_id(
						Utils.getUserId(mContext), Utils.getToken(mContext), id),
				new Response.Listener<Find_bean>() {
					@Override
					public void onResponse(Find_bean response) {
						// Hidden on every reply, success or not.
						progress_bar.setVisibility(View.GONE);
						try {
							// Result "1" fills the screen, "3" opens the session dialog, and
							// anything else shows the server message. The work sits in a try with
							// an empty catch, so an exception part-way through ends the update
							// without any message.
							if (response.getResult() != null
									&& !response.getResult().equals("")
									&& response.getResult().equals("1")) {// 返回状态码正确的情况下
								// Both lists are replaced by the response's own lists rather than
								// merged, so the adapter and avatar row show only this reply.
								list = response.getData().getComment();
								llist = response.getData().getPraiselist();
								// Tells the adapter whether to show the placeholder row instead of
								// comments.
								if (list.size() == 0) {
									list_size = 1;
								} else {
									list_size = 0;
								}
								uid = response.getData().getUid();
								// An empty location hides both the pin and the address text.
								if (response.getData().getLocation()
										.length() == 0) {
									imglocation.setVisibility(View.GONE);
									tvadd.setVisibility(View.GONE);
								} else {
									tvadd.setText(response.getData()
											.getLocation());
								}
								// "1" (followed) and "2" (mutual) both style the button as
								// followed and store "1"; any other value stores "0" and leaves
								// the layout's default style.
								if (response.getData().getIsfllow()
										.equals("1")) {// 是否关注（0未关注，1已关注）
									allly.setBackgroundResource(R.drawable.bg_ygz);
									allgz.setImageResource(R.drawable.ygz);
									alltv.setText("已关注");
									alltv.setTextColor(getResources()
											.getColor(R.color.white));
									isfllow = "1";
									params.width=Utils.dip2px(mContext, 75);
									allly.setLayoutParams(params);
								} else if (response.getData().getIsfllow()
										.equals("2")) {
									allly.setBackgroundResource(R.drawable.bg_ygz);
									allgz.setImageResource(R.drawable.hf);
									alltv.setText("相互关注");
									alltv.setTextColor(getResources()
											.getColor(R.color.white));
									isfllow = "1";
									params.width=Utils.dip2px(mContext, 75);
									allly.setLayoutParams(params);
								} else {
									isfllow = "0";
								}
								System.out.println("isfo==="
										+ response.getData().getIsfllow());
								// Runs after llist is replaced, so the row matches the new
								// praisers.
								initMemberHeadImg();
								// The praise section is only ever hidden here; a later refresh
								// with praises does not show it again.
								if (response.getData().getPraisenum()
										.equals("0")) {
									lyzan.setVisibility(View.GONE);
								}
								all_zan.setText("赞("
										+ response.getData().getPraisenum()
										+ ")");
								alltalk.setText("评论("
										+ response.getData()
												.getCommentnum() + ")");

								asyncLoadImageGird(imgall, response
										.getData().getHead());// 用户头像

								String name = response.getData().getName();
								nameall.setText(name);
								String time = Utils.timeOne(response
										.getData().getTime());
								// When the relative time comes back as 太久了, the first ten
								// characters of the raw time string are shown instead.
								if (Utils.getStandardDate(time).equals("太久了")) {
									timeall.setText(response.getData()
											.getTime().substring(0, 10));
								} else {
									timeall.setText(Utils.getStandardDate(time));
								}
								liuall.setText("浏览"
										+ response.getData().getScannum());// 浏览量
								// 解释内容
								textall.setText(response.getData()
										.getContent());
								asyncLoadImageGird(vipall, response
										.getData().getLevel_ico());// vip等级讲解
								findzanall.setText(response.getData()
										.getPraisenum());// 帖子赞统计
								if (response.getData().getIspraise()
										.equals("1")) {// 用户自己是否点赞
									zan = 0;// 已点赞
									zanall.setImageResource(R.drawable.zanpress);
								} else {
									zan = 1;// 未点赞
									zanall.setImageResource(R.drawable.zannormal);
								}
								// 轮播图
								// 取到用逗号分割的String路径、放入数组
								String str = response.getData()
										.getImage_urlb();
								// image_urlb is comma-separated. Example: "a.jpg,b.jpg" gives two
								// entries, while an empty string gives one empty entry, which the
								// pager code treats as "no images".
								array = str.split(",");
								mHomeAD = new ArrayList<String>(
										array.length);
								// The loop variable named uid shadows the field; the field is not
								// changed.
								for (String uid : array) {

									mHomeAD.add(uid);
								}

								// Rebuilds the image pager and passes the video URL for the play
								// button.
								inintData(response.getData().getVideo_url());
								// Needed because list now refers to a new object.
								alladapter.notifyDataSetChanged();
							} else if (response.getResult().equals("3")) {
								showDialog(response.getMsg());
							} else {
								Utils.toast(mContext, response.getMsg());
							}
						} catch (Exception e) {
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progress_bar.setVisibility(View.GONE);
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(mContext, aMyVolleyError.getError(error));
					}
				});
		mBaseBeanRequest.setTag(TAG_LOGIN);
		mVolleyQueue.add(mBaseBeanRequest);
	}

	/**
	 * Sends the same detail request as myfindall, with three differences: it sets the author's
	 * badge from cert_pic, it does not rebuild the avatar row, and it always shows the relative
	 * time.
	 */
	public void my_findall() {
		Class c = Find_bean.class;// 类的字节码对象
		NetWorkStub stub = new NetWorkBuilder();
		mBaseBeanRequest = new GsonPostRequest<Find_bean>(
				"https://www.server.example/index.php/Index/Api?type=find_detail",
				c, stub.getfind_id(Utils.getUserId(mContext),
						Utils.getToken(mContext), id),
				new Response.Listener<Find_bean>() {
					@Override
					public void onResponse(Find_bean response) {
						progress_bar.setVisibility(View.GONE);
						try {
							if (response.getResult() != null
									&& !response.getResult().equals("")
									&& response.getResult().equals("1")) {// 返回状态码正确的情况下
								list = response.getData().getComment();
								llist = response.getData().getPraiselist();
								if (list.size() == 0) {
									list_size = 1;
								} else {
									list_size = 0;
								}
								uid = response.getData().getUid();
								if (response.getData().getLocation()
										.length() == 0) {
									imglocation.setVisibility(View.GONE);
									tvadd.setVisibility(View.GONE);
								} else {
									tvadd.setText(response.getData()
											.getLocation());
								}
								if (response.getData().getIsfllow()
										.equals("1")) {// 是否关注（0未关注，1已关注）
									allly.setBackgroundResource(R.drawable.bg_ygz);
									allgz.setImageResource(R.drawable.ygz);
									alltv.setText("已关注");
									alltv.setTextColor(getResources()
											.getColor(R.color.white));
									isfllow = "1";
									params.width=Utils.dip2px(mContext, 75);
									allly.setLayoutParams(params);
								} else if (response.getData().getIsfllow()
										.equals("2")) {
									allly.setBackgroundResource(R.drawable.bg_ygz);
									allgz.setImageResource(R.drawable.hf);
									alltv.setText("相互关注");
									alltv.setTextColor(getResources()
											.getColor(R.color.white));
									isfllow = "1";
									params.width=Utils.dip2px(mContext, 75);
									allly.setLayoutParams(params);
								} else {
									isfllow = "0";
								}
								if (response.getData().getPraisenum()
										.equals("0")) {
									lyzan.setVisibility(View.GONE);
								}
								all_zan.setText("赞("
										+ response.getData().getPraisenum()
										+ ")");
								alltalk.setText("评论("
										+ response.getData()
												.getCommentnum() + ")");

								asyncLoadImageGird(imgall, response
										.getData().getHead());// 用户头像
								// 用户头衔认证身份
								String identV = response.getData().getCert_pic();
								if (identV != null && !identV.equals("")) {
									asyncLoadImageGird(mImgV, identV);
									mImgV.setVisibility(View.VISIBLE);
								} else {
									mImgV.setVisibility(View.GONE);
								}
								
								String name = response.getData().getName();
								nameall.setText(name);
								timeall.setText(Utils
										.getStandardDate(Utils
												.timeOne(response.getData()
														.getTime())));
								liuall.setText("浏览"
										+ response.getData().getScannum());// 浏览量
								// 解释内容
								textall.setText(response.getData()
										.getContent());
								asyncLoadImageGird(vipall, response
										.getData().getLevel_ico());// vip等级讲解
								findzanall.setText(response.getData()
										.getPraisenum());// 帖子赞统计
								if (response.getData().getIspraise()
										.equals("1")) {// 用户自己是否点赞
									zan = 0;// 已点赞
									zanall.setImageResource(R.drawable.zanpress);
								} else {
									zan = 1;// 未点赞
									zanall.setImageResource(R.drawable.zannormal);
								}
								// 轮播图
								// 取到用逗号分割的String路径、放入数组
								String str = response.getData()
										.getImage_urlb();
								array = str.split(",");
								mHomeAD = new ArrayList<String>(
										array.length);
								for (String uid : array) {

									mHomeAD.add(uid);
								}

								inintData(response.getData().getVideo_url());
								alladapter.notifyDataSetChanged();
							} else if (response.getResult().equals("3")) {
								showDialog(response.getMsg());
							} else {
								Utils.toast(mContext, response.getMsg());
							}
						} catch (Exception e) {
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progress_bar.setVisibility(View.GONE);
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(mContext, aMyVolleyError.getError(error));
					}
				});
		mBaseBeanRequest.setTag(TAG_LOGIN);
		mVolleyQueue.add(mBaseBeanRequest);
	}
	
	/**
	 * Sends a follow ("1") or unfollow ("2") for the user whose id is passed in; the parameter id
	 * shadows the post-id field.
	 */
	@SuppressWarnings("rawtypes")
	public void guanzhu(String id, String type) {
		Class c = GetBaseBean.class;// 类的字节码对象
		NetWorkStub stub = new NetWorkBuilder();
		mguanzhu = new GsonPostRequest<GetBaseBean>(
				"https://www.server.example/index.php/Index/Api?type=isfollow",
				c, stub.getguanzhu(
						Utils.getUserId(mContext), id,
						Utils.getToken(mContext), type),
				new Response.Listener<GetBaseBean>() {
					@Override
					public void onResponse(GetBaseBean response) {
						progress_bar.setVisibility(View.GONE);
						try {
							// 除成功和token过期外都提示
							if (response.getResult() != null
									&& !response.getResult().equals("1")
									&& !response.getResult().equals("3")) {
								Utils.toast(mContext, response.getMsg());
							}
						} catch (Exception e) {
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progress_bar.setVisibility(View.GONE);
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(mContext, aMyVolleyError.getError(error));
					}
				});
		mguanzhu.setTag(GUANZHU);
		mVolleyQueue.add(mguanzhu);
	}

	/**
	 * Sends a praise ("1") or an un-praise ("2") for the post; the listener has already changed
	 * the icon and the count.
	 */
	@SuppressWarnings("rawtypes")
	public void zan(String id, String type) {
		progress_bar.setVisibility(View.GONE);
		Class c = GetBaseBean.class; // 类的字节码对象
		NetWorkStub stub = new NetWorkBuilder();
		mRequest = new GsonPostRequest<GetBaseBean>(
				"https://www.server.example/index.php/Index/Api?type=praise", c,
				stub.getpraise(Utils.getUserId(mContext),
						Utils.getToken(mContext), id, type),
				new Response.Listener<GetBaseBean>() {

					@Override
					public void onResponse(GetBaseBean response) {
						try {
							if (response.getResult() != null
									&& !response.getResult().equals("")) {
								// Success needs no further UI work, and "3" opens the session
								// dialog.
								if (response.getResult().equals("1")) {// 返回状态码正确的情况下

								} else if (response.getResult().equals("3")) {
									showDialog(response.getMsg());
								}
							}
						} catch (Exception e) {
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progress_bar.setVisibility(View.GONE);
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(mContext, aMyVolleyError.getError(error));
					}
				});
		mRequest.setTag(TAG);
		mVolleyQueue.add(mRequest);
	}

	/**
	 * Deletes comment id on the server and, on success, removes the entry at pos from the local
	 * list.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void delete(String id) {
		Class c = GetBaseBean.class; // 类的字节码对象
		NetWorkStub stub = new NetWorkBuilder();
		mtalk = new GsonPostRequest<GetBaseBean>(
				"https://www.server.example/index.php/Index/Api?type=delete_comment",
				c, stub.getdelete_comment(Utils.getUserId(mContext),
						Utils.getToken(mContext), id),
				new Response.Listener<GetBaseBean>() {

					@Override
					public void onResponse(GetBaseBean response) {
						progress_bar.setVisibility(View.GONE);
						try {
							if (response.getResult() != null
									&& !response.getResult().equals("")) {
								if (response.getResult().equals("1")) {// 返回状态码正确的情况下
									// pos still has to point at the deleted comment, so a new long
									// press before this reply would remove a different row.
									list.remove(pos);
									// When the last comment goes, the detail is fetched again so
									// list_size becomes 1 and the placeholder row appears.
									if (list.size() == 0) {
										myfindall();
									}
									alladapter.notifyDataSetChanged();
								} else if (response.getResult().equals("3")) {
									showDialog(response.getMsg());
								}
							}
						} catch (Exception e) {
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progress_bar.setVisibility(View.GONE);
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(mContext, aMyVolleyError.getError(error));
					}
				});
		mtalk.setTag(TALK);
		mVolleyQueue.add(mtalk);
	}

	/**
	 * Session dialog showing the server message. Both buttons do the same work: clear the stored
	 * user id, token and login flag, open MainActivity and finish this screen.
	 */
	private void showDialog(String message) {
		jalmetorDialog = JalmetorDialog.createDialog(mContext);
		jalmetorDialog.setTitile(message);
		jalmetorDialog.setButton("取消", "确认");
		jalmetorDialog.setMessage("");
		jalmetorDialog
				.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
					@Override
					public void setOnButton1Clicked(Button left) {
						// The null check stops the left button from running the logout twice.
						if (jalmetorDialog != null) {
							jalmetorDialog.dismiss();
							jalmetorDialog = null;
							Utils.saveUserId(mContext, "");
							Utils.saveToken(mContext, "");
							// 清除登录状态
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
						// 清除登录状态
						Utils.saveIsLogin(mContext, false);
						Intent intent = new Intent(mContext, MainActivity.class);
						startActivity(intent);
						finish();
					}
				});
		jalmetorDialog.show();
	}

	// 轮播图相关
	private void inintData(String path) {
		/** 设置轮播图 **/
		addPagerHader(path);
		// imageViews holds either every URL's view or none, so index i lines up with mHomeAD. Each
		// image is loaded into a screenWidth by 0.625 target, matching the pager height.
		if (imageViews != null) {
			for (int i = 0; i < imageViews.size(); i++) {
				imageViews.get(i).setBackgroundColor(
						getResources().getColor(R.color.white));
				imageViews.get(i).setScaleType(ImageView.ScaleType.CENTER_CROP);
				HackyImageViewAware aImageAware = new HackyImageViewAware(
						imageViews.get(i), screenWidth, (int) (screenWidth * 0.625));
				// Empty URL entries get no image request.
				if (!mHomeAD.get(i).equals("")) {
					asyncLoadImageViewPage(aImageAware, mHomeAD.get(i));
				}
				// A tap opens the full-screen viewer with every URL and the tapped index.
				final int pos = i;
				imageViews.get(i).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent imgIntent = new Intent();
						imgIntent.setClass(mContext, ImageListShowActivity.class);
						imgIntent.putStringArrayListExtra("image_urls",
								(ArrayList) mHomeAD);
						imgIntent.putExtra("position", pos);
						mContext.startActivity(imgIntent);
					}
				});
			}
		}
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// The adapter is new from initPager, so this notify only confirms the page count.
		imageAdapter.notifyDataSetChanged();
	}

	private void addPagerHader(String path) {
		// Views are built first because the new adapter reads imageViews and mHomeAD.
		initViewPager(path);
		initPager();
	}

	private void initViewPager(String path) {
		// When the first URL is empty, no views are kept (each new one is hidden and discarded);
		// otherwise there is one ImageView per URL.
		imageViews = new ArrayList<ImageView>();
		for (int i = 0; i < mHomeAD.size(); i++) {
			final ImageView imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			if (mHomeAD.get(0).equals("")) {
				imageView.setVisibility(View.GONE);
			} else {
				imageViews.add(imageView);
			}
		}
		final RelativeLayout view = (RelativeLayout) rlfind
				.findViewById(R.id.home_view);

		View zhanwei = rlfind.findViewById(R.id.view_zhanwei);
		shipin_play = (ImageView) view.findViewById(R.id.shipin_play);
		// The play button is shown only when a video URL is present; a tap opens WebVideoActivity
		// with that URL.
		if (path != null && !path.equals("")) {
			shipin_play.setVisibility(View.VISIBLE);
		}
		shipin_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, WebVideoActivity.class);
				intent.putExtra("url", path);
				mContext.startActivity(intent);
			}
		});

		// With no images the pager is hidden and a spacer takes its place; otherwise the card
		// background and the divider are removed so the pager sits flush.
		if (mHomeAD.get(0).equals("")) {
			view.setVisibility(View.GONE);
			zhanwei.setVisibility(View.VISIBLE);
		} else {
			rlbcard.setBackgroundResource(R.color.transplant);
			fengexian.setVisibility(View.GONE);
		}
		// There are exactly ten dot views, so mHomeAD must hold at most ten entries, since the
		// loop below indexes dots by image.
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
		for (int i = 0; i < mHomeAD.size(); i++) {
			// One dot is shown per image, and all are hidden when the first URL is empty.
			if (dots.get(i) != null && !mHomeAD.get(0).equals("")) {
				dots.get(i).setVisibility(View.VISIBLE);
			} else {
				dots.get(i).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Each detail load installs a fresh adapter and page listener, so the dots follow the current
	 * pages.
	 */
	private void initPager() {
		imageAdapter = new HomeImageAdapter();
		imageAdapter.notifyDataSetChanged();
		vpage.setAdapter(imageAdapter);
		vpage.setOnPageChangeListener(new MyPageChangeListener());
	}

	/**
	 * Moves currentItem on cyclically and asks the main-thread handler to change the page.
	 * Example: with 3 images, 2 becomes 0.
	 */
	private class ScrollTask implements Runnable {
		public void run() {
			synchronized (vpage) {
				currentItem = (currentItem + 1) % imageViews.size();
				handler.obtainMessage().sendToTarget();
			}
		}
	}

	/**
	 * Comment rows. Before the first reply list is empty and list_size is 0, so no rows show;
	 * after an empty reply a single placeholder row shows.
	 */
	class FindallAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Returns one row when list_size is 1, otherwise one row per comment.
			return list_size != 1 ? list.size() : 1;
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
			ViewHolder holder = null;
			// Rows are recycled, and the holder caches child lookups per row view.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.findall_item, null);
				holder = new ViewHolder();
				holder.aname = (TextView) convertView.findViewById(R.id.aname);
				holder.atext = (TextView) convertView.findViewById(R.id.atext);
				holder.view_pinglunxian = convertView.findViewById(R.id.view_pinglunxian);
				holder.aaname = (TextView) convertView.findViewById(R.id.aaname);
				holder.name2 = (TextView) convertView.findViewById(R.id.name2);
				holder.name3 = (TextView) convertView.findViewById(R.id.name3);
				holder.aimg = (ImageView) convertView.findViewById(R.id.atou);
				holder.img_v = (ImageView) convertView.findViewById(R.id.img_v);
				holder.tvnotalk = (TextView) convertView.findViewById(R.id.tvnotalk);
				holder.rlnotalk = (RelativeLayout) convertView.findViewById(R.id.rlnotalk);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The same row layout switches between the no-comment text and the comment body, so
			// both branches must set every visibility.
			if (list.size() == 0) {
				holder.tvnotalk.setVisibility(View.VISIBLE);
				holder.rlnotalk.setVisibility(View.GONE);
				holder.view_pinglunxian.setVisibility(View.GONE);
			} else {
				holder.tvnotalk.setVisibility(View.GONE);
				holder.rlnotalk.setVisibility(View.VISIBLE);
				// Avatars load through Picasso with normal_bg as placeholder and fallback; an
				// empty URL shows normal_bg directly.
				if (list.get(position).getUser_upimg() != null
						&& list.get(position).getUser_upimg().length() > 0) {
					Picasso.with(mContext)
							.load(list.get(position).getUser_upimg())
							.placeholder(R.drawable.normal_bg)
							.error(R.drawable.normal_bg).into(holder.aimg);
				} else {
					holder.aimg.setImageResource(R.drawable.normal_bg);
				}

				String time = Utils.timeOne(list.get(position).getTime());
				holder.aname.setText(Utils.getStandardDates(time));
				// The comment is first converted by the emoji parser and then turned into a
				// spannable carrying the emoji images.
				String unicode = EmojiParser.getInstance(mContext).parseEmoji(
						list.get(position).getComment());
				SpannableString spannableString = ParseEmojiMsgUtil
						.getExpressionString(mContext, unicode);
				holder.atext.setText(spannableString);
				// Reset first because recycled rows may carry another comment's badge.
				holder.img_v.setVisibility(View.GONE);
				if (list.get(position).getCertpic() != null && !list.get(position).getCertpic().equals("")) {
					holder.img_v.setVisibility(View.VISIBLE);
					asyncLoadImageGird(holder.img_v, list.get(position).getCertpic());
				} else {
					holder.img_v.setVisibility(View.GONE);
				}
				// For a reply, "Tom回复Ann" splits into a[0] "Tom" and a[1] "Ann", shown as name,
				// 回复, name. The length checks cover nicknames with no separator.
				if (!list.get(position).getReplyid().equals("0")
						&& list.get(position).getReplyid().length() != 0) {
					String[] a = new String(list.get(position).getUser_nick())
							.split("回复");
					if (a.length > 0) {
						holder.aaname.setText(a[0]);
					}
					holder.name2.setText("回复");
					if (a.length > 1) {
						holder.name3.setText(a[1]);
					}

				} else {
					holder.aaname.setText(list.get(position).getUser_nick());
					holder.name2.setText("");
					holder.name3.setText("");
				}
			}
			// Rebound on every getView so the listener captures this row's position; it opens the
			// commenter's profile.
			holder.aimg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(mContext, ReleaseActivity.class);
					intent.putExtra("id", list.get(position).getUid());
					startActivity(intent);
				}
			});
			return convertView;
		}

		/**
		 * Caches the row's child views in the row's tag.
		 */
		class ViewHolder {
			private TextView aname, atext, aaname, name2, name3,tvnotalk;
			private RelativeLayout rlnotalk;
			private ImageView aimg, img_v;
			private View view_pinglunxian;
		}
	}

	/**
	 * 广告条数据适配器
	 *
	 */
	private class HomeImageAdapter extends PagerAdapter {

		/**
		 * Matches the URL count, so the "no images" case still reports one page.
		 */
		@Override
		public int getCount() {
			return mHomeAD.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		/**
		 * Adds the ImageView prepared by initViewPager; with no images it returns null and nothing
		 * is added.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			if (!mHomeAD.get(0).equals("")) {
				((ViewPager) container).addView(imageViews.get(position));
				return imageViews.get(position);
			}
			return null;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		/**
		 * No pager state is saved or restored.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

		@Override
		public void finishUpdate(View container) {

		}

	}

	/**
	 * Keeps the indicator dots in step with the visible page.
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Index of the dot focused last, so it can be reset when the page changes.
		 */
		private int oldPosition = 0;

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		/**
		 * 换页处理，改变dot显示
		 */
		@Override
		public void onPageSelected(int position) {
			// Keeps ScrollTask stepping on from the page the user swiped to.
			currentItem = position;
			dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
			dots.get(position).setBackgroundResource(R.drawable.dot_focused);
			oldPosition = position;
		}
	}

	/**
	 * Created as an activity field, so it is bound to the main thread and setCurrentItem runs on
	 * the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			vpage.setCurrentItem(currentItem);
		}
	};
}
