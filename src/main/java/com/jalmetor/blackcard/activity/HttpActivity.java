/*
 * Loads a page whose url and title come from intent extras into a JavaScript-enabled WebView, and
 * shows a loading animation and a progress bar until loading reaches 100. Meanwhile, geturl posts
 * the user id and token to a share endpoint and, when the result is "1", fills the single
 * OnekeyShare instance oks with title, text, image and link. A bottom popup of share targets,
 * opened by the web_two button, hands oks to ShareUtil. A target tapped before the response
 * arrives therefore gets oks before it has been configured. The type extra decides whether share
 * content comes from the response (0) or from extras read in onCreate (1).
 */
package com.jalmetor.blackcard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.Getshare;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.ShareUtil;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.GifView;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.TasksCompletedView;
import com.umeng.analytics.MobclickAgent;

/**
 * 展示网络页面的html界面，带有分享功能
 */
public class HttpActivity extends NetBaseActivity {

	private ImageView http_back, web_two;
	private TextView tvwebtwo;
	private View view_yuan;
	/**
	 * url is the loaded page and also becomes the share site url; urll holds the uid from the
	 * share response.
	 */
	private String url = "", urll = "";
	private WebView webtwo;
	private Context mContext;
	private PopupWindow pop = null;
	private LinearLayout ll_popup;
	private View parentView;
	private TasksCompletedView progress;
	private RequestQueue mVolleyQueue;
	/**
	 * Volley tag attached to the share request.
	 */
	private final String GUANZHU = "GUANZHU";
	private GsonPostRequest<Getshare> mguanzhu;
	private ProgDialog sProgDialog;
	private GifView gif1;
	/**
	 * One share configuration, written by geturl and read by every share button in the popup.
	 */
	OnekeyShare oks = new OnekeyShare();
	private String shareUrl;
	private String logo_url;
	/**
	 * type 1 means the share title, text, image and link come from extras rather than from the
	 * response.
	 */
	private int type = 0, iskuai;
	private String name1;
	private boolean isBai = false;
	private Intent intent;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentView = getLayoutInflater().inflate(R.layout.activity_http,
				null);
		setContentView(parentView);
		gif1 = (GifView) findViewById(R.id.gif1);

		// Loading gif shown together with view_yuan until page progress reaches 100.
		gif1.setMovieResource(R.raw.loadding);

		view_yuan = findViewById(R.id.view_yuan);
		view_yuan.setVisibility(View.VISIBLE);
		gif1.setVisibility(View.VISIBLE);
		mVolleyQueue = MyVolley.getRequestQueue();

		progress = (TasksCompletedView) findViewById(R.id.progress);
		mContext = this;
		http_back = (ImageView) findViewById(R.id.htback);
		web_two = (ImageView) findViewById(R.id.web_two);
		tvwebtwo = (TextView) findViewById(R.id.tvwebhttp);
		webtwo = (WebView) findViewById(R.id.httpweb);
		http_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back first steps through WebView history and finishes the activity only when
				// there is none left.
				if (webtwo.canGoBack()) {
					webtwo.goBack();
				} else {
					finish();
				}
			}
		});
		intent = getIntent();
		type = intent.getIntExtra("type", 0);

		iskuai = intent.getIntExtra("iskuai", 0);
		// Share extras are read only for type 1; for type 0, name1, shareUrl and logo_url stay
		// null.
		if (type == 1) {
			name1 = getIntent().getStringExtra("name1");
			shareUrl = getIntent().getStringExtra("shareUrl");
			logo_url = getIntent().getStringExtra("logo_url");
		}
		// Replaces the entire user agent string, so pages see only this value.
		webtwo.getSettings().setUserAgentString("blackyoung");
		webtwo.getSettings().setJavaScriptEnabled(true);
		webtwo.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
			}
		});
		webtwo.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				progress.setProgress(newProgress);
				if (newProgress != 100) {
					isBai = false;
				}

				// At 100 the overlay and gif are hidden; nothing makes them visible again after
				// onCreate, so later navigations show only the progress bar.
				if (newProgress == 100) {
					gif1.setVisibility(View.GONE);
					view_yuan.setVisibility(View.GONE);
					if (!isBai) {
						isBai = true;
					}
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);

			}
		});
		web_two.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// pop and ll_popup are assigned later in onCreate, but a click can only arrive
				// after onCreate returns, so both are set by then.
				ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
						R.anim.activity_translate_in));
				pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			}
		});
		// The same url later becomes the share site url in geturl.
		url = intent.getExtras().getString("url");
		if (intent.getExtras().getString("tittle") != null) {
			tvwebtwo.setText(intent.getExtras().getString("tittle"));
		}
		// The share button stays visible only when the shown title, whether from the extra or from
		// the layout default, equals this one label; any other title hides it.
		if (!tvwebtwo.getText().toString().equals("内部邀请资格")) {
			web_two.setVisibility(View.GONE);
		}
		webtwo.loadUrl(url);
		pop = new PopupWindow(mContext);
		View popview = ((Activity) mContext).getLayoutInflater().inflate(
				R.layout.share_popupwindows, null);

		ll_popup = (LinearLayout) popview.findViewById(R.id.share_popup);
		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background together with focusable and outside-touchable lets a touch outside
		// the popup dismiss it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(popview);

		RelativeLayout parent = (RelativeLayout) popview
				.findViewById(R.id.shareparent);
		RelativeLayout rldelete = (RelativeLayout) popview
				.findViewById(R.id.rldelete);
		LinearLayout lyqq = (LinearLayout) popview.findViewById(R.id.lyqq);
		LinearLayout lywx = (LinearLayout) popview.findViewById(R.id.lywx);
		LinearLayout lypyq = (LinearLayout) popview.findViewById(R.id.lypyq);
		LinearLayout lymessage = (LinearLayout) popview
				.findViewById(R.id.lymessage);
		LinearLayout lycopy = (LinearLayout) popview.findViewById(R.id.lycopy);
		// The backdrop and the close area dismiss without sharing; clearAnimation removes the
		// slide-in so it can run again on the next open.
		parent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		rldelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}

		});
		lyqq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
				// Passes the chosen platform name and the shared oks to ShareUtil.
				ShareUtil.showShare(mContext, QQ.NAME, oks, true);

			}
		});
		lywx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
				ShareUtil.showShare(mContext, Wechat.NAME, oks, true);

			}
		});
		lypyq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
				ShareUtil.showShare(mContext, WechatMoments.NAME, oks, true);

			}
		});
		lymessage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		lycopy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();

			}
		});

		// Started after the popup is wired; the response fills oks asynchronously.
		geturl();
	}

	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd("HttpActivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		MobclickAgent.onPageStart("HttpActivity");
		MobclickAgent.onResume(this);
	}

	public static void copy(String content, Context context) {
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Trims surrounding whitespace before placing the text on the clipboard.
		cmb.setText(content.trim());
	}

	// 获取分享URL
	public void geturl() {
		String shareApiUrl = "https://www.app.example/index.php/Index/Api?type=share";
		Class c = Getshare.class;
		NetWorkStub stub = new NetWorkBuilder();
		// User id and token are built into the request body by NetWorkStub.geturl, and Gson maps
		// the reply to Getshare.
		mguanzhu = new GsonPostRequest<Getshare>(shareApiUrl, c, stub.geturl(
				Utils.getUserId(mContext), Utils.getToken(mContext)),
				new Response.Listener<Getshare>() {

					@Override
					public void onResponse(Getshare response) {
						try {
							// A null or empty result is ignored; only "1" configures sharing, and
							// "3" and every other code leave oks untouched.
							if (response.getResult() != null
									&& !response.getResult().equals("")) {
								if (response.getResult().equals("1")) {
									urll = response.getData().getUid();
									oks.setTheme(OnekeyShareTheme.CLASSIC);

									// 令编辑页面显示为Dialog模式
									oks.setDialogMode();
									// 关闭sso授权
									oks.disableSSOWhenAuthorize();
									Bitmap logo = null;
									// type 0 takes every share field from the response and uses
									// one drawable as the custom logo. Other types use the title
									// extra, name1, logo_url and shareUrl, and take only the title
									// url from the response.
									if (type == 0) {
										oks.setTitle(response.getData().getTitle());
										oks.setTitleUrl(response.getData().getUrl());
										oks.setText(response.getData().getContent());
										oks.setImageUrl(response.getData().getPic());
										oks.setUrl(response.getData().getUrl());
										logo = BitmapFactory.decodeResource(
												mContext.getResources(),
												R.drawable.fuzhilianjie);
									} else {
										oks.setTitle(intent.getExtras()
												.getString("tittle"));
										oks.setTitleUrl(response.getData().getUrl());
										oks.setText(name1);
										oks.setImageUrl(logo_url);
										oks.setUrl(shareUrl);
										logo = BitmapFactory.decodeResource(
												mContext.getResources(),
												R.drawable.ic_launcher);
									}
									oks.setComment("分享");
									oks.setSite("黑卡分享标题");
									// The site url is the loaded page url for both types.
									oks.setSiteUrl(url);

									oks.setVenueName("青年黑卡");
									oks.setVenueDescription("青年黑卡");

									String label = "复制链接";
									View.OnClickListener listener = new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Utils.toast(mContext, "111");
										}
									};
									// Adds a custom entry with the chosen logo and label to the
									// share UI; tapping it shows a toast.
									oks.setCustomerLogo(logo, label, listener);

								} else if (response.getResult().equals("3")) {

								}
							}
						} catch (Exception e) {
							// Any exception during setup, for example a null data object, shows a
							// failure toast and can leave oks partly configured.
							Utils.toast(mContext, "分享信息获取失败");
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						MyVolleyError aMyVolleyError = new MyVolleyError();
						// MyVolleyError turns the Volley error into a message for the toast.
						Utils.toast(mContext, aMyVolleyError.getError(error));
					}
				});
		// The tag is set before the request is queued.
		mguanzhu.setTag(GUANZHU);
		mVolleyQueue.add(mguanzhu);
	}

}
