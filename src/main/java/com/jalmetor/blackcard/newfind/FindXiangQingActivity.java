/*
 * Shows the detail page for one post, whose id comes from the launching Intent, and fills it with
 * the server's data: the author header, the images, the comment rows and the liker rows. myfindall
 * is the single loader. onCreate starts it, and it runs again after a like reply, after returning
 * from TalkActivity with request 101, and after delete empties the list. The like and follow
 * clicks change the screen at once and send their POST afterwards. Shared fields (zan, isfllow,
 * page, noZan, noPing, list, llist) carry state between the click handlers and the loader
 * callbacks. A result of "3" from the like, detail or delete calls opens showDialog, which clears
 * the saved login and returns to MainActivity.
 */
package com.jalmetor.blackcard.newfind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.Emoji.EmojiParser;
import com.jalmetor.blackcard.Emoji.ParseEmojiMsgUtil;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.ReleaseActivity;
import com.jalmetor.blackcard.activity.ImageListShowActivity;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.activity.TalkActivity;
import com.jalmetor.blackcard.bean.Comment;
import com.jalmetor.blackcard.bean.Find_bean;
import com.jalmetor.blackcard.bean.Find_detailBean;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.Zanbean;
import com.jalmetor.blackcard.find.JuBaoActivity;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.CircleImageView;
import com.jalmetor.blackcard.view.GifView;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;

import java.util.ArrayList;
import java.util.List;

public class FindXiangQingActivity extends NetBaseActivity implements View.OnClickListener {
	private Context context;
	private ScrollView scroll_view;
	private LayoutInflater inflater;
	private ImageView fallback;
	private ImageView img_v, vipall, sexall,allgz,imglocation,zanall;
	private CircleImageView imgall;
	private TextView textall, liuall, alltalk, timeall, nameall, findzanall,tvadd,alltv;
	private LinearLayout lin_tupian, view_dianzan, view_pinglun, lin_pinglun, lin_dianzan,lyzanall,lytalkall,allly,ly_jubao;
	private View view_pinglunxian, view_dianzanxian,view_yuan;
	private WindowManager wm;
	private int width;
	private ViewGroup.LayoutParams params;
	/**
	 * Comma-split image URLs from the last load; the image click handlers rebuild mHomeAD from
	 * this array, so it must stay in step with the drawn tiles.
	 */
	private String[] array;
	private List<String> mHomeAD;
	/**
	 * Post data from the last successful load; it stays null until then, which is why the report
	 * click checks it first.
	 */
	private Find_detailBean datas;
	/**
	 * id is the post id from the Intent and never changes. uid starts as the Intent's "uid" but
	 * each successful load overwrites it with the author's uid.
	 */
	private String id,uid;
	private ZqNetWorkImageView iv_zhanweitu;
	private RequestQueue mVolleyQueue;
	/**
	 * Each request type keeps its own field and tag (TAG, TAG_LOGIN, GUANZHU, TALK), so it can be
	 * told apart in the shared Volley queue.
	 */
	private GsonPostRequest<GetBaseBean> mRequest;
	private GsonPostRequest<Find_bean> mBaseBeanRequest;
	private GsonPostRequest<GetBaseBean> mguanzhu;
	private GsonPostRequest<GetBaseBean> mtalk;
	private JalmetorDialog jalmetorDialog = null;
	private final String TAG_LOGIN = "findxiagnqing";
	private final String TAG = "TAG";
	private final String TALK = "TALK";
	private final String GUANZHU = "GUANZHU";

	/**
	 * Comments currently drawn; row click listeners look up this field by index when clicked, so
	 * they read whatever list the latest load stored.
	 */
	private List<Comment> list = new ArrayList<>();

	private List<Zanbean> llist = new ArrayList<>();
	/**
	 * zanCount holds the server's like count from the last load; like clicks display zanCount plus
	 * or minus one without changing it.
	 */
	private int zanCount,pingLunCount;
	private Intent intent;
	/**
	 * zan is 0 while the post is liked (pressed icon) and 1 while it is not; the next click sends
	 * the opposite action. pos is the index delete removes from list on success.
	 */
	private int pos = 0,zan =0,list_size =0;
	/**
	 * "0" means not following the author and "1" means following; the server's mutual state "2" is
	 * also stored as "1", so a click then unfollows.
	 */
	private String isfllow ="";
	/**
	 * Set by the loader when the last load had no likers or no comments; the tab clicks use them
	 * to choose between the empty placeholder and the list container.
	 */
	private boolean noZan =false,noPing = false;
	/**
	 * 0 while the comment tab is selected and 1 for the liker tab; the loader uses it to decide
	 * which container to make visible after a reload.
	 */
	private int page = 0;
	private RelativeLayout rlnotalk, rlnozan;
	private boolean isFirst = true;
	private GifView gif1;

	/**
	 * The loading gif and overlay are shown before the request starts, and the loader's callbacks
	 * hide them. initView must run before initData, because myfindall's callbacks use the queue,
	 * inflater and views found there.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findxiangqing);

		context = this;

		gif1 = (GifView) findViewById(R.id.gif1);
		gif1.setMovieResource(R.raw.loadding);
		view_yuan = findViewById(R.id.view_yuan);
		view_yuan.setVisibility(View.VISIBLE);
		gif1.setVisibility(View.VISIBLE);
		iv_zhanweitu = (ZqNetWorkImageView) findViewById(R.id.iv_zhanweitu);

		// When the caller passes isPing = 1, each load ends by scrolling to the bottom; a missing
		// extra gives 0.
		isPing = getIntent().getIntExtra("isPing",0);
		initView();
		initData();
		initClick();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		//获取VolleyQueue对象
		mVolleyQueue = MyVolley.getRequestQueue();
		inflater = LayoutInflater.from(this);
		wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Display width in pixels; the image tiles use the current width minus 30 as the side of a
		// square.
		width = wm.getDefaultDisplay().getWidth();

		scroll_view = (ScrollView) findViewById(R.id.scroll_view);
		fallback = (ImageView) findViewById(R.id.fallback);
		fallback.setOnClickListener(this);

		rlnotalk = (RelativeLayout) findViewById(R.id.rlnotalk);
		rlnozan = (RelativeLayout) findViewById(R.id.rlnozan);
		img_v = (ImageView) findViewById(R.id.img_v);
		vipall = (ImageView) findViewById(R.id.vipall);
		sexall= (ImageView) findViewById(R.id.sexall);
		allgz = (ImageView) findViewById(R.id.allgz);
		imglocation = (ImageView) findViewById(R.id.imglocation);
		imgall = (CircleImageView) findViewById(R.id.imgall);
		nameall= (TextView) findViewById(R.id.nameall);
		alltv= (TextView) findViewById(R.id.alltv);
		timeall= (TextView) findViewById(R.id.timeall);
		liuall= (TextView) findViewById(R.id.liuall);
		textall= (TextView) findViewById(R.id.textall);
		tvadd= (TextView) findViewById(R.id.tvadd);
		allly = (LinearLayout) findViewById(R.id.allly);
		lin_tupian = (LinearLayout) findViewById(R.id.lin_tupian);
		view_pinglun = (LinearLayout) findViewById(R.id.view_pinglun);
		view_dianzan = (LinearLayout) findViewById(R.id.view_dianzan);
		lin_pinglun = (LinearLayout) findViewById(R.id.lin_pinglun);
		lin_dianzan = (LinearLayout) findViewById(R.id.lin_dianzan);
		view_pinglunxian = findViewById(R.id.view_pinglunxian);
		view_dianzanxian = findViewById(R.id.view_dianzanxian);
		findzanall = (TextView)findViewById(R.id.findzanall);
		alltalk= (TextView) findViewById(R.id.alltalk);
		zanall= (ImageView) findViewById(R.id.zanall);
		lyzanall= (LinearLayout) findViewById(R.id.lyzanall);
		lytalkall= (LinearLayout) findViewById(R.id.lytalkall);
		ly_jubao = (LinearLayout) findViewById(R.id.ly_jubao);

		// This LayoutParams object belongs to the follow button itself; it is changed and
		// reapplied whenever the follow state is redrawn.
		params = allly.getLayoutParams();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		intent = this.getIntent();
		id = intent.getStringExtra("id");
		uid = intent.getStringExtra("uid");
		// Starts the first detail load using the id just read; everything else on the page is
		// filled in by its callback.
		myfindall();

	}

	/**
	 * 初始化点击事件
	 */
	private void initClick() {
		view_pinglun.setOnClickListener(this);
		view_dianzan.setOnClickListener(this);
		lyzanall.setOnClickListener(this);
		lytalkall.setOnClickListener(this);
		ly_jubao.setOnClickListener(this);
		allly.setOnClickListener(this);
		imgall.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fallback:
			finish();
			break;
		case R.id.lyzanall:
			// Example: a load returns praisenum "5" with ispraise "1", so zan = 0. A click shows
			// "点赞 4" and sends "2" (unlike). The reload triggered by the reply then resets
			// zanCount and the icon from the server.
			if (zan == 0) {
				zanall.setImageResource(R.drawable.zannormal);
				zan(id,"2");
				findzanall.setText("点赞 " + String.valueOf(zanCount - 1));
				zan = 1;
			} else if (zan == 1) {
				zanall.setImageResource(R.drawable.zanpress);
				zan(id,"1");
				findzanall.setText("点赞 " + String.valueOf(zanCount + 1));
				zan = 0;
			}
			break;
		case R.id.lytalkall:
			intent = new Intent(context, TalkActivity.class);
			intent.putExtra("talkid", id);
			intent.putExtra("type", "2");
			intent.putExtra("uid", "");
			intent.putExtra("name", "");
			// Request code 101 makes onActivityResult reload the page whatever resultCode is
			// returned, so new comments appear.
			startActivityForResult(intent,101);
			break;
		case R.id.imgall: {
			Intent intent = new Intent(context, ReleaseActivity.class);
			// uid is the author's uid once a load has finished; before that it is the value passed
			// in the Intent.
			intent.putExtra("id", uid);
			startActivity(intent);
			break;
		}
		case R.id.allly:
			// isfllow starts as "" before any load, so a click then takes the else branch and
			// sends "2". Both branches update the button immediately, and guanzhu's reply does not
			// change it.
			if (isfllow.equals("0")) {
				guanzhu(uid,"1");
				isfllow ="1";
				params.width = Utils.dip2px(context,75);
				allly.setLayoutParams(params);
				allly.setBackgroundResource(R.drawable.bg_ygz);
				allgz.setImageResource(R.drawable.ygz);
				alltv.setText("已关注");
				alltv.setTextColor(getResources().getColor(R.color.white));
				Utils.toast(context,"关注成功");
			} else {
				guanzhu(uid,"2");
				isfllow ="0";
				params.width = Utils.dip2px(context,75);
				allly.setLayoutParams(params);
				allly.setBackgroundResource(R.drawable.gz_bg);
				allgz.setImageResource(R.drawable.jgz);
				alltv.setText("关注");
				alltv.setTextColor(getResources().getColor(R.color.huang));
				Utils.toast(context,"取消关注");
			}
			break;
		// Comment tab: shows the comment list or its placeholder, depending on noPing, and hides
		// the liker side.
		case R.id.view_pinglun:
			view_pinglunxian.setVisibility(View.VISIBLE);
			view_dianzanxian.setVisibility(View.GONE);
			if (noZan) {
				rlnozan.setVisibility(View.GONE);
			}else {
				lin_dianzan.setVisibility(View.GONE);
			}
			if (noPing){
				rlnotalk.setVisibility(View.VISIBLE);
			}else {
				lin_pinglun.setVisibility(View.VISIBLE);
			}

			// Remembering the tab lets later reloads make the matching container visible.
			page = 0;
			break;
		// Liker tab: the mirror of the comment tab, driven by noZan and noPing.
		case R.id.view_dianzan:
			view_pinglunxian.setVisibility(View.GONE);
			view_dianzanxian.setVisibility(View.VISIBLE);
			if (noZan) {
				rlnozan.setVisibility(View.VISIBLE);
			}else {
				lin_dianzan.setVisibility(View.VISIBLE);
			}
			if (noPing){
				rlnotalk.setVisibility(View.GONE);
			}else {
				lin_pinglun.setVisibility(View.GONE);
			}
			page = 1;
			break;
		case R.id.ly_jubao: {
			if (datas == null) {
				break;
			}
			// Only the first image URL goes to the report screen; an empty image string splits to
			// a single "" so array[0] is still valid.
			String str = datas.getImage_urlb();
			String[] array = str.split(",");
			Intent intent  =new Intent(this, JuBaoActivity.class);
			intent.putExtra("url",array[0]);
			intent.putExtra("id",id);
			intent.putExtra("name",datas.getName());
			intent.putExtra("text",datas.getContent());
			startActivity(intent);
			break;
		}

		}
	}


	/**
	 * 点赞
	 */
	public void zan(String id,String praise) {

		// praise "1" likes and "2" unlikes, matching onClick. Result "1" reloads the page, "3"
		// opens the re-login dialog, and any other result shows the server message and reloads. An
		// exception inside the handler also reloads.
		NetWorkStub netWorkStub = new NetWorkBuilder();
		mRequest = new GsonPostRequest<GetBaseBean>(
				"https://www.service.example/index.php/Index/Api?type=praise",
				GetBaseBean.class,
				netWorkStub.getpraise(Utils.getUserId(context),Utils.getToken(context),id,praise),
				new Response.Listener<GetBaseBean>() {

					public void onResponse(GetBaseBean response) {
						try {
							// A null or empty result does nothing, leaving the optimistic count
							// and icon on screen.
							if (response.getResult() != null && !response.getResult().equals("")) {
								if (response.getResult().equals("1")) {
									myfindall();
								} else if (response.getResult().equals("3")){
									showDialog(response.getMsg());
								} else {
									Utils.toast(context, response.getMsg());
									myfindall();
								}
							}
						} catch (Exception e) {
							Utils.toast(context, "点赞失败");
							myfindall();
						}
					}
				}, new Response.ErrorListener() {
			// Network failures only show a message; the optimistic count and icon are not reverted
			// here.
			public void onErrorResponse(VolleyError error) {


				MyVolleyError aMyVolleyError = new MyVolleyError();
				Utils.toast(context, aMyVolleyError.getError(error));
			}
		});
		mRequest.setTag(TAG);
		mVolleyQueue.add(mRequest);

	}

	/**
	 * 进入广场详情页面
	 */

	public void myfindall() {

		// Fetches the post detail for id and rebuilds the whole page from it. Every call replaces
		// datas, list and llist, and every successful response redraws all rows, so the method can
		// be called as often as needed.
		NetWorkStub netWorkStub = new NetWorkBuilder();
		mBaseBeanRequest = new GsonPostRequest<Find_bean>(
				"https://www.service.example/index.php/Index/Api?type=find_detail",
				Find_bean.class,
				netWorkStub.getfind_id(Utils.getUserId(context),Utils.getToken(context),id),
				new Response.Listener<Find_bean>() {

					public void onResponse(Find_bean response) {
						try {
							// If the result is null, the else-if below calls equals on null and
							// the catch shows "数据加载失败".
							if (response.getResult() != null && !response.getResult().equals("") && response.getResult().equals("1")) {
									datas = response.getData();
									// Clearing the three containers first keeps repeated loads
									// from stacking duplicate rows.
									lin_tupian.removeAllViews();
									lin_pinglun.removeAllViews();
									lin_dianzan.removeAllViews();
									list = response.getData().getComment();

									// The comment placeholder or list is only made visible while
									// the comment tab is active (page 0); a non-empty list always
									// hides the placeholder.
									if (page == 0 && list.size() == 0) {
										noPing = true;
										rlnotalk.setVisibility(View.VISIBLE);
									}else if (page == 0){
										lin_pinglun.setVisibility(View.VISIBLE);
									}
									if (list.size() > 0) {
										noPing = false;
										rlnotalk.setVisibility(View.GONE);
									}

									if (response.getData().getCert_pic() != null && !response.getData().getCert_pic().equals("")){
										asyncLoadImageGird(img_v, response.getData().getCert_pic());
										img_v.setVisibility(View.VISIBLE);
									}

									for (int i = 0; i < list.size(); i++) {
										View convertView = inflater.inflate(
												R.layout.findall_item, null);
										TextView username = (TextView) convertView
												.findViewById(R.id.aaname);
										TextView aname = (TextView) convertView
												.findViewById(R.id.aname);
										TextView name2 = (TextView) convertView
												.findViewById(R.id.name2);
										TextView name3 = (TextView) convertView
												.findViewById(R.id.name3);
										TextView atext = (TextView) convertView
												.findViewById(R.id.atext);
										CircleImageView aimg = (CircleImageView) convertView
												.findViewById(R.id.atou);

										// finalI is captured per row so each click reads its own
										// index from the list field.
										final int finalI = i;
										convertView.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View view) {
												intent = new Intent(context, TalkActivity.class);
												intent.putExtra("talkid", list.get(finalI).getFind_id());
												intent.putExtra("type", "2");
												intent.putExtra("uid", list.get(finalI).getUid());
												intent.putExtra("name", list.get(finalI).getUser_nick());
												context.startActivity(intent);
											}
										});

										aimg.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												Intent intent = new Intent(context ,ReleaseActivity.class);
												intent.putExtra("id",list.get(finalI).getUid());
												startActivity(intent);
											}
										});

										// An empty avatar URL gets a default background instead of
										// a network load.
										if (list.get(i).getUser_upimg().length() == 0) {
											aimg.setBackgroundDrawable(context
													.getResources().getDrawable(
															R.drawable.normal_bg));
										} else {
											String imgurl = list.get(i).getUser_upimg();
											asyncLoadImageGird(aimg, imgurl);
										}


										// A reply row's nickname is split on "回复": for "A回复B", a
										// is ["A","B"], name2 shows "回复" and name3 shows "B"; the
										// length checks cover a nickname without the separator.
										if (list.get(i).getReplyid().equals("0") || list.get(i).getReplyid().length() == 0) {
											aname.setText(Utils.getStandardDate(Utils.timeOne(list.get(i).getTime())));
										} else {
											String s = new String(list.get(i).getUser_nick());
											String a[] = s.split("回复");
											if (a.length > 0) {
												aname.setText(a[0]);
											}
											name2.setText("回复");
											if (a.length > 1) {
												name3.setText(a[1]);
											}
										}
										aname.setText(Utils.getStandardDate(Utils.timeOne(list.get(i).getTime())));
										// "太久了" comes back from Utils.getStandardDate for older
										// times; the row then shows the first 10 characters of the
										// raw time string.
										if (aname.getText().toString().equals("太久了")) {
											aname.setText(list.get(i).getTime().substring(0, 10));
										}

										// The comment text is first run through EmojiParser and
										// then turned into a SpannableString so emoji render
										// inside the TextView.
										String unicode = EmojiParser.getInstance(context).parseEmoji(list.get(i).getComment());
										SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(context, unicode);
										atext.setText(spannableString);


										username.setText(list.get(i).getUser_nick());
										lin_pinglun.addView(convertView);

									}

									// Liker rows; an empty list sets noZan and leaves the
									// placeholder state as it was.
									llist = response.getData().getPraiselist();
									if (llist.size() == 0) {
										noZan = true;
									} else {
										noZan = false;
										rlnozan.setVisibility(View.GONE);
										if (page == 1) {
											lin_dianzan.setVisibility(View.VISIBLE);
										}
									}


									for (int i = 0; i < llist.size(); i++) {

										View view = inflater.inflate(R.layout.fans_item,null);
										CircleImageView fantou = (CircleImageView) view.findViewById(R.id.fantou);
										ImageView fanvip = (ImageView) view.findViewById(R.id.fanvip);
										ImageView fansex = (ImageView) view.findViewById(R.id.fansex);
										ImageView fangz = (ImageView) view.findViewById(R.id.fangz);
										LinearLayout fanly = (LinearLayout) view.findViewById(R.id.fanly);
										TextView fanname = (TextView) view.findViewById(R.id.fanname);
										TextView fantv= (TextView) view.findViewById(R.id.fantv);
										// This local img_v belongs to the row and shadows the
										// header's field of the same name.
										ImageView img_v = (ImageView) view.findViewById(R.id.img_v);

										final int finalI = i;
										view.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												Intent intent = new Intent(context ,ReleaseActivity.class);
												intent.putExtra("id",llist.get(finalI).getUid());
												context.startActivity(intent);
											}
										});

										asyncLoadImageGird(fantou,llist.get(i).getUser_upimg());
										asyncLoadImageGird(fanvip,llist.get(i).getLevel());
										fanname.setText(llist.get(i).getUser_nick());
										img_v.setVisibility(View.GONE);

										if (llist.get(i).getCert_pic() != null && !llist.get(i).getCert_pic().equals("")){
											asyncLoadImageGird(img_v, llist.get(i).getCert_pic());
											img_v.setVisibility(View.VISIBLE);
										}

										if (llist.get(i).getUser_sex().equals("1")) {
											fansex.setImageResource(R.drawable.nan);
										} else {
											fansex.setImageResource(R.drawable.nv);
										}
										// Each row gets its own final LayoutParams, captured by
										// that row's follow click listener.
										final ViewGroup.LayoutParams params = fanly.getLayoutParams();

										// isfollow "0", "1" and "2" mean not following, following
										// and mutual; any other value leaves the row's follow
										// button as inflated.
										if (llist.get(i).getIsfollow().equals("0")) {
											fanly.setBackgroundResource(R.drawable.gz_bg);
											fangz.setImageResource(R.drawable.jgz);
											fantv.setTextColor(context.getResources().getColor(R.color.huang));
											fantv.setText("关注");
											params.width = Utils.dip2px(context,75);
											fanly.setLayoutParams(params);
										} else if (llist.get(i).getIsfollow().equals("1")) {
											fanly.setBackgroundResource(R.drawable.bg_ygz);
											fangz.setImageResource(R.drawable.ygz);
											fantv.setTextColor(context.getResources().getColor(R.color.white));
											fantv.setText("已关注");
											params.width = Utils.dip2px(context,75);
											fanly.setLayoutParams(params);
										} else if (llist.get(i).getIsfollow().equals("2")) {
											fanly.setBackgroundResource(R.drawable.bg_ygz);
											fangz.setImageResource(R.drawable.hf);
											fantv.setTextColor(context.getResources().getColor(R.color.white));
											fantv.setText("互相关注");
											params.width = Utils.dip2px(context,75);
											fanly.setLayoutParams(params);
										}

										final int finalI1 = i;
										fanly.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												// Tapping your own row only shows a toast and sends
												// nothing.
												if (llist.get(finalI1).getUid().equals(Utils.getUserId(context))) {
													Utils.showToast(context,"您不需要关注自己呦");
												} else {
													// Unfollowing from "1" or "2" stores "0" and sends
													// "2"; following from "0" stores "1" and sends "1".
													// A re-followed mutual entry therefore shows "已关注"
													// until the next load.
													if (llist.get(finalI1).getIsfollow().equals("1") ||
															llist.get(finalI1).getIsfollow().equals("2")) {
														fanly.setBackgroundResource(R.drawable.gz_bg);
														fangz.setImageResource(R.drawable.jgz);
														fantv.setTextColor(context.getResources().getColor(R.color.huang));
														fantv.setText("关注");
														llist.get(finalI1).setIsfollow("0");
														params.width = Utils.dip2px(context,75);
														fanly.setLayoutParams(params);
														guanzhu(llist.get(finalI1).getUid(),"2");
													} else if (llist.get(finalI1).getIsfollow().equals("0")){
														fanly.setBackgroundResource(R.drawable.bg_ygz);
														fangz.setImageResource(R.drawable.ygz);
														fantv.setTextColor(context.getResources().getColor(R.color.white));
														fantv.setText("已关注");
														params.width = Utils.dip2px(context,75);
														fanly.setLayoutParams(params);

														llist.get(finalI1).setIsfollow("1");
														guanzhu(llist.get(finalI1).getUid(),"1");
													}
												}
											}
										});
										lin_dianzan.addView(view);
									}

									if (list.size() == 0) {
										list_size = 1;
									}

									// From here on, the avatar click and the header follow button
									// use the author's uid from the response.
									uid = response.getData().getUid();

									if (response.getData().getLocation().length() == 0) {
										imglocation.setVisibility(View.GONE);
										tvadd.setVisibility(View.GONE);
									} else {
										tvadd.setText(response.getData().getLocation());
									}

									// "1" and "2" both store isfllow = "1" and differ only in icon
									// and label; any other value stores "0" and leaves the button
									// styling as it is.
									if (response.getData().getIsfllow().equals("1")) {
										allly.setBackgroundResource(R.drawable.bg_ygz);
										allgz.setImageResource(R.drawable.ygz);
										alltv.setText("已关注");
										alltv.setTextColor(getResources().getColor(R.color.white));
										isfllow = "1";
										params.width = Utils.dip2px(context,75);
										allly.setLayoutParams(params);
									} else if (response.getData().getIsfllow().equals("2")) {
										allly.setBackgroundResource(R.drawable.bg_ygz);
										allgz.setImageResource(R.drawable.hf);
										alltv.setText("相互关注");
										alltv.setTextColor(getResources().getColor(R.color.white));
										isfllow = "1";
										params.width = Utils.dip2px(context,75);
										allly.setLayoutParams(params);
									} else {
										isfllow = "0";
									}

									// A server count of "0" forces noZan even if a liker list came
									// back.
									if (response.getData().getPraisenum().equals("0")) {
										noZan= true;
									}
									asyncLoadImageGird(imgall, response.getData().getHead());
									String name = response.getData().getName();
									nameall.setText(name);
									findzanall.setText("点赞 " + response.getData().getPraisenum());
									// parseInt throws on a non-numeric count, which lands in the
									// catch and shows "数据加载失败".
									zanCount = Integer.parseInt(response.getData().getPraisenum());
									alltalk.setText("评论 "+response.getData().getCommentnum());
									pingLunCount = Integer.parseInt(response.getData().getCommentnum());
									String time = Utils.timeOne(response.getData().getTime());
									// Same rule as the comment rows: a "太久了" result shows the
									// first 10 characters of the raw time instead.
									if(Utils.getStandardDate(time).equals("太久了")){
										timeall.setText(response.getData().getTime().substring(0,10));
									}else{
										timeall.setText(Utils.getStandardDate(time));
									}
									liuall.setText("浏览"+response.getData().getScannum());
									textall.setText(response.getData().getContent());
									if(textall.getText().toString().equals("")){
										textall.setVisibility(View.GONE);
									}
									asyncLoadImageGird(vipall, response.getData().getLevel_ico());

									//是否属于点赞
									if (response.getData().getIspraise().equals("1")) {
										zan = 0;
										zanall.setImageResource(R.drawable.zanpress);
									} else {
										zan = 1;
										zanall.setImageResource(R.drawable.zannormal);
									}

									// An empty image string splits to [""], so mHomeAD holds one
									// empty string and its toString is "[]"; the check below then
									// skips drawing tiles.
									String str = response.getData().getImage_urlb();
									array = str.split(",");
									mHomeAD = new ArrayList<String>(array.length);
									for (String item : array) {
										mHomeAD.add(item);
									}
									if (!mHomeAD.toString().equals("[]")) {
										for (int i = 0; i < mHomeAD.size(); i++) {
											View view = inflater.inflate(R.layout.item_imageview, null);
											ZqNetWorkImageView iv_xiangqing = (ZqNetWorkImageView) view.findViewById(R.id.iv_xiangqing);
											// Example: on a 1080-pixel-wide display each tile is
											// 1050 by 1050 pixels.
											int screenWidth = wm.getDefaultDisplay().getWidth()-30;
											ViewGroup.LayoutParams lp = iv_xiangqing.getLayoutParams();
											lp.width = screenWidth;
											lp.height = screenWidth;
											iv_xiangqing.setLayoutParams(lp);
											iv_xiangqing.setMaxWidth(screenWidth);
											iv_xiangqing.setMaxHeight(screenWidth);

											iv_xiangqing.setImageUrl(mHomeAD.get(i), R.drawable.morentu);
											final int finalI1 = i;
											view.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													Intent imgIntent = new Intent();
													imgIntent.setClass(context, ImageListShowActivity.class);
													// The click rebuilds mHomeAD from array so the
													// viewer gets the full URL list plus the tapped
													// index as "position".
													mHomeAD = new ArrayList<String>(array.length);
													for (String item : array) {
														mHomeAD.add(item);
													}
													imgIntent.putStringArrayListExtra("image_urls", (ArrayList<String>) mHomeAD);
													imgIntent.putExtra("position", finalI1);
													context.startActivity(imgIntent);
												}
											});
											lin_tupian.addView(view);

										}

									}
							} else if (response.getResult().equals("3")) {
								showDialog(response.getMsg());
							} else{
								Utils.toast(context, response.getMsg());
							}
						} catch (Exception e) {
							Utils.toast(context, "数据加载失败");
							gif1.setVisibility(View.GONE);
							view_yuan.setVisibility(View.GONE);
							iv_zhanweitu.setVisibility(View.GONE);
							if (isPing ==1){
								scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
							}

						}

						// Runs for every response, including the "3" and message cases, so the
						// loading overlay never stays up once a reply arrives.
						gif1.setVisibility(View.GONE);
						view_yuan.setVisibility(View.GONE);
						iv_zhanweitu.setVisibility(View.GONE);
						if (isPing ==1){
							scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
						}
					}
				}, new Response.ErrorListener() {
			// Network failures hide the overlay but do not scroll, even when isPing is 1.
			public void onErrorResponse(VolleyError error) {

				gif1.setVisibility(View.GONE);
				view_yuan.setVisibility(View.GONE);
				iv_zhanweitu.setVisibility(View.GONE);

				MyVolleyError aMyVolleyError = new MyVolleyError();
				Utils.toast(context, aMyVolleyError.getError(error));
			}
		});
		mBaseBeanRequest.setTag(TAG_LOGIN);
		mVolleyQueue.add(mBaseBeanRequest);

	}

	/**
	 * 广场关注
	 */

	public void guanzhu(String uid,String follow) {

		// follow "1" follows and "2" unfollows the given uid. Replies are accepted without
		// changing the screen; only a network failure shows a message.
		NetWorkStub netWorkStub = new NetWorkBuilder();
		mguanzhu = new GsonPostRequest<GetBaseBean>(
				"https://www.service.example/index.php/Index/Api?type=isfollow",
				GetBaseBean.class,
				netWorkStub.getguanzhu(Utils.getUserId(context), uid,Utils.getToken(context),follow),
				new Response.Listener<GetBaseBean>() {

					public void onResponse(GetBaseBean response) {
						try {
							if (response.getResult() != null && !response.getResult().equals("")) {
								if (response.getResult().equals("1")) {

								} else if (response.getResult().equals("3")){

								}
							}
						} catch (Exception e) {

						}
					}
				}, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError error) {


				MyVolleyError aMyVolleyError = new MyVolleyError();
				Utils.toast(context, aMyVolleyError.getError(error));
			}
		});
		mguanzhu.setTag(GUANZHU);
		mVolleyQueue.add(mguanzhu);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the comment screen started from the comment bar uses code 101; a comment row click
		// uses plain startActivity and triggers no reload.
		if (requestCode == 101) {
			myfindall();
		}
	}

	/**
	 * Read from the launching Intent in onCreate; 1 makes every completed load scroll to the
	 * bottom.
	 */
	private int isPing = 0;

	/**
	 * 显示dialog
	 */
	private void showDialog(String message) {
		jalmetorDialog = JalmetorDialog.createDialog(context);
		jalmetorDialog.setTitile(message);
		jalmetorDialog.setButton("取消", "确认");
		jalmetorDialog.setMessage("");
		jalmetorDialog
		.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
			@Override
			public void setOnButton1Clicked(Button btn) {
				if (jalmetorDialog != null) {
					jalmetorDialog.dismiss();
					jalmetorDialog = null;
					Utils.saveUserId(context, "");
					Utils.saveToken(context, "");
					Utils.saveIsLogin(context, false);
					Intent intent = new Intent(context, MainActivity.class);
					startActivity(intent);
					finish();
				}
			}
		});

		jalmetorDialog
		.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {
			@Override
			public void setOnButton2Clicked(Button btn) {
				jalmetorDialog.dismiss();
				jalmetorDialog = null;
				Utils.saveUserId(context, "");
				Utils.saveToken(context, "");
				Utils.saveIsLogin(context, false);
				Intent intent = new Intent(context, MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
		jalmetorDialog.show();
	}


	/**
	 * Deletes a comment by id. On result "1" it removes index pos from list, and reloads the page
	 * only when that leaves list empty. Result "3" opens the re-login dialog.
	 */
	public void delete(String id) {

		NetWorkStub netWorkStub = new NetWorkBuilder();
		mtalk = new GsonPostRequest<GetBaseBean>(
				"https://www.service.example/index.php/Index/Api?type=delete_comment",
				GetBaseBean.class,
				netWorkStub.getdelete_comment(Utils.getUserId(context),Utils.getToken(context),id),
				new Response.Listener<GetBaseBean>() {

					public void onResponse(GetBaseBean response) {
						try {
							if (response.getResult() != null && !response.getResult().equals("")) {
								if (response.getResult().equals("1")) {
									list.remove(pos);
									if (list.size() == 0) {
										myfindall();
									}
								} else if (response.getResult().equals("3")){
									showDialog(response.getMsg());
								}
							}
						} catch (Exception e) {

						}
					}
				}, new Response.ErrorListener() {
			// Network failures only show a message; list is left unchanged.
			public void onErrorResponse(VolleyError error) {


				MyVolleyError aMyVolleyError = new MyVolleyError();
				Utils.toast(context, aMyVolleyError.getError(error));
			}
		});
		mtalk.setTag(TALK);
		mVolleyQueue.add(mtalk);

	}


}
