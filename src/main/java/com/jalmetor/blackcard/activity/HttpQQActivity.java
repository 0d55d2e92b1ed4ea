/*
 * Shows a web page in an embedded WebView with a back button and a bottom share sheet, and sets up
 * one-key sharing from a server reply. onCreate reads the intent extras, loads the page, builds
 * the popup and its buttons, then calls geturl. geturl posts the user id and token and fills the
 * shared OnekeyShare object when the reply's result is "1". The platform buttons hand that same
 * object to ShareUtil, so what they share depends on whether the reply has arrived. A progress
 * dialog opened in onCreate is closed by either reply callback.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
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
import com.android.volley.Response.Listener;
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
import com.jalmetor.blackcard.view.ProgDialog;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

public class HttpQQActivity extends NetBaseActivity {
private ImageView http_back;
private Intent intent;
private ImageView web_two;
private WebView webtwo;
private RequestQueue mVolleyQueue;
private TextView tvwebtwo;
private String url="";
private View parentView;
private PopupWindow pop = null;
private LinearLayout ll_popup;
private Context mContext;
private GsonPostRequest<Getshare> mguanzhu;
private ProgDialog sProgDialog;
private final String GUANZHU = "GUANZHU";
private int iskuai;
private String urll="",name1,shareUrl,logo_url;
 /**
  * One share configuration is used by all three platform buttons. It is filled only in geturl's
  * success branch, so until that reply arrives it carries none of the content set there.
  */
 OnekeyShare oks = new OnekeyShare();
 //0：分享内容来自服务器，1：标题、文本、图片和链接来自 Intent 参数
private int type=0;
	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  parentView = getLayoutInflater().inflate(R.layout.acitivity_httpqq, null);
		  setContentView(parentView);
		  mVolleyQueue = MyVolley.getRequestQueue();
		  mContext=this;
		  // Opened before any view work so it covers both the page load and the share request;
		  // stopProgressDialog in geturl's callbacks closes it.
		  startProgressDialog("加载中");
		  http_back=(ImageView) findViewById(R.id.htback);
		  web_two=(ImageView) findViewById(R.id.web_two);
		  tvwebtwo= (TextView) findViewById(R.id.tvwebhttp);
		  webtwo=(WebView) findViewById(R.id.httpweb);
		  http_back.setOnClickListener(new OnClickListener() {
			
				@Override
				public void onClick(View v) {
					 // Steps back through the WebView's history first and leaves the activity only
					 // when there is no earlier page.
					 if (webtwo.canGoBack()) {
						 webtwo.goBack();
							} else {
								finish();
							}
				}
			});
		  intent=getIntent();
		 type=intent.getIntExtra("type", 0);
		 iskuai=intent.getIntExtra("iskuai", 0);
		 // Only type 1 reads these extras; with type 0 they stay null and geturl takes all share
		 // content from the server.
		 if(type==1){
			 name1=getIntent().getStringExtra("name1");
			 shareUrl=getIntent().getStringExtra("shareUrl");
			  logo_url=getIntent().getStringExtra("logo_url");
		 }
		  webtwo.getSettings().setJavaScriptEnabled(true);
			  //分享
			  web_two.setOnClickListener(new OnClickListener() {
				
					@Override
					public void onClick(View v) {
						// This runs only on a later tap, by which time onCreate has assigned pop
						// and ll_popup below.
						ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.activity_translate_in));
						pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
					}
				});
			  
		  // Expects the launching intent to carry extras; the url extra is loaded here and reused
		  // in geturl as the share site URL.
		  url=intent.getExtras().getString("url");
		  // The same tittle key supplies the share title in geturl when type is 1.
		  if (intent.getExtras().getString("tittle") != null) {
				tvwebtwo.setText(intent.getExtras().getString("tittle"));
			}
			webtwo.loadUrl(url);
		    pop = new PopupWindow(mContext); 
	        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.share_popupwindows, null);

	        
	        ll_popup = (LinearLayout) view.findViewById(R.id.share_popup);
	       
	        pop.setWidth(LayoutParams.MATCH_PARENT);
	        pop.setHeight(LayoutParams.WRAP_CONTENT);
	        // A background drawable together with focusable and outside-touchable lets a tap
	        // outside the popup, or the back key, dismiss it.
	        pop.setBackgroundDrawable(new BitmapDrawable());
	        pop.setFocusable(true);
	        pop.setOutsideTouchable(true);
	        pop.setContentView(view);
	        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.shareparent);
	        RelativeLayout rldelete = (RelativeLayout) view.findViewById(R.id.rldelete);
	        LinearLayout lyqq = (LinearLayout) view.findViewById(R.id.lyqq);
	        LinearLayout lywx = (LinearLayout) view.findViewById(R.id.lywx);
	        LinearLayout lypyq = (LinearLayout) view.findViewById(R.id.lypyq);
	        LinearLayout lymessage = (LinearLayout) view.findViewById(R.id.lymessage);
	        LinearLayout lycopy = (LinearLayout) view.findViewById(R.id.lycopy);
	        // Tapping the area around the sheet closes it, and clearing the animation resets the
	        // slide-in started by the share icon.
	        parent.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					pop.dismiss();
					ll_popup.clearAnimation();
				}
			});
	       
	        //删除按钮
	        rldelete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					pop.dismiss();
					ll_popup.clearAnimation();
				}
			});
	        // Each platform button closes the sheet before ShareUtil.showShare opens sharing for
	        // that platform with the shared oks.
	        lyqq.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					pop.dismiss();
					ll_popup.clearAnimation();
					ShareUtil.showShare(mContext, QQ.NAME,oks,true);
				}
			});
	        lywx.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					pop.dismiss();
					ll_popup.clearAnimation();
					ShareUtil.showShare(mContext, Wechat.NAME,oks,true);
				}
			});
	        lypyq.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					pop.dismiss();
					ll_popup.clearAnimation();
					ShareUtil.showShare(mContext, WechatMoments.NAME,oks,true);
				}
			});
	        // The message and copy entries only close the sheet.
	        lymessage.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					pop.dismiss();
					ll_popup.clearAnimation();
				}
			});
	        //复制
	        lycopy.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					pop.dismiss();
					ll_popup.clearAnimation();
				}
			});
	        
	        
	        // Sends the share request last, after oks and the popup exist, since its reply writes
	        // into oks.
	        geturl();
		 
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onResume so Umeng records the page's visible time under the same page name.
		MobclickAgent.onPageEnd("HttpQQActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HttpQQActivity");
		MobclickAgent.onResume(this);
	}

	 // 复制
	public static void copy(String content, Context context) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Trims surrounding whitespace before storing the text; content must be non-null.
		cmb.setText(content.trim());
	}
	/**
	 * Posts the user id and token built by NetWorkBuilder and parses the reply into Getshare; both
	 * callbacks close the progress dialog first.
	 */
	public void geturl() {
		Class c = Getshare.class;
		NetWorkStub stub = new NetWorkBuilder();

		mguanzhu = new GsonPostRequest<Getshare>("https://api.example/index.php/Index/Api?type=share",
				c, stub.geturl(Utils.getUserId(mContext),Utils.getToken(mContext)), new Listener<Getshare>() {
					@Override
					public void onResponse(Getshare response) {
						stopProgressDialog();
						try {
							// Result "1" configures sharing, while "3" or any other result leaves
							// oks untouched. A null result or null data makes a call throw into
							// the catch, which shows the failure toast.
							if(response.getResult()!=null&&!response.getResult().equals("")&&response.getResult().equals("1")){
									urll=response.getData().getUid();
									oks.setTheme(OnekeyShareTheme.CLASSIC);
									oks.setDialogMode();
									//关闭sso授权
									oks.disableSSOWhenAuthorize(); 
									Bitmap logo;
									// Type 0 takes the title, text, image and link from the reply.
									// Type 1 uses the intent's title, name1, logo_url and
									// shareUrl, but still takes titleUrl from the reply. The
									// custom logo bitmap also differs per branch.
									if (type == 0) {
										// title标题，在印象笔记、邮箱、信息、微信、人人网和QQ空间使用，否则可以不提供
										oks.setTitle(response.getData().getTitle());
										// titleUrl是标题的网络链接，QQ和QQ空间等使用
										oks.setTitleUrl(response.getData().getUrl());
										// text是分享文本，所有平台都需要这个字段
										oks.setText(response.getData().getContent());
										oks.setImageUrl(response.getData().getPic());
										// url仅在微信（包括好友和朋友圈）中使用
										oks.setUrl(response.getData().getUrl());
										logo = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fuzhilianjie);
									} else {
										// title标题，在印象笔记、邮箱、信息、微信、人人网和QQ空间使用，否则可以不提供
										oks.setTitle(intent.getExtras().getString("tittle"));
										// titleUrl是标题的网络链接，QQ和QQ空间等使用
										oks.setTitleUrl(response.getData().getUrl());
										// text是分享文本，所有平台都需要这个字段
										oks.setText(name1);
										oks.setImageUrl(logo_url);
										// url仅在微信（包括好友和朋友圈）中使用
										oks.setUrl(shareUrl);
										logo = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
									}
									// Settings shared by both types follow: the label for the
									// custom logo entry, and the page url loaded in onCreate as
									// the site URL.
									String label = "复制链接";
									oks.setComment("分享");
									// site是分享此内容的网站名称，仅在QQ空间使用
									oks.setSite("黑卡分享标题");
									// siteUrl是分享此内容的网站地址，仅在QQ空间使用
									oks.setSiteUrl(url);
									// venueName是分享社区名称，仅在Foursquare使用
									oks.setVenueName("青年黑卡");
									// venueDescription是对社区的描述，仅在Foursquare使用
									oks.setVenueDescription("青年黑卡");
									// setCustomerLogo设置自定义的图标，参数依次是图标图片、图标上显示的文字和点击事件监听器
									oks.setCustomerLogo(logo, label, new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											// The custom logo entry only shows a toast here; it
											// does not put the link on the clipboard.
											Utils.toast(mContext, "111");
										}
									});
							}else if(response.getResult().equals("3")){
							}
						} catch (Exception e) {
							Utils.toast(mContext, "分享信息获取失败");
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						stopProgressDialog();
						// MyVolleyError turns the Volley error into the message shown in the
						// toast.
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(mContext, aMyVolleyError.getError(error));
					}
				});
		// The tag lets pending requests be cancelled from the shared queue by GUANZHU.
		mguanzhu.setTag(GUANZHU);
		mVolleyQueue.add(mguanzhu);
	}
	private void startProgressDialog(String s) {
		// Creates the dialog once and reuses it while it exists. Because stopProgressDialog clears
		// the field, the next start builds a fresh dialog with the new message.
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
}
