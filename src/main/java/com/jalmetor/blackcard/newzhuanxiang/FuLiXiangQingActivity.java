/*
 * Shows a web page in a WebView and bridges it to a WeChat payment flow. initData reads the page
 * URL and display options from the launching Intent, then loads the page with the user id and
 * token appended. When a page finishes, MyWebViewClient reads its main_page query parameter and
 * calls one of the page's JavaScript functions. The page answers through the JsInteration object,
 * exposed as "control". payInfoMessage posts the order to the server with Volley, stores the
 * returned payment data in weixinpayMap, and genPayReq copies it into req and sends it through the
 * WeChat SDK. A broadcast receiver, registered in onCreate and unregistered in onDestroy, handles
 * the payment-result broadcast.
 */
package com.jalmetor.blackcard.newzhuanxiang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.ChatRoomActivity;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.activity.ShareActivity;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.UpdateOrderBean;
import com.jalmetor.blackcard.bean.WeixinpayBaseBean;
import com.jalmetor.blackcard.bean.WeixinpayBean;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.GifView;
import com.jalmetor.blackcard.view.JalmetorDialogTwo;
import com.jalmetor.blackcard.view.TasksCompletedView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class FuLiXiangQingActivity extends NetBaseActivity implements View.OnClickListener {

	private static final String TAG = "StartActivity";
	private static final String TAG_UPDATE = "UPDATE";
	private static final int TOTAL_FEE = 1;
	private WebView flxq_WebView;
	private ImageView orderback, img_share, img_talk;
	private TasksCompletedView progress;
	private Context context;
	private GifView gif1;
	private View view_yuan;
	private String wel_url, title, img_url, w_id;
	private String name1;
	/**
	 * Launch mode from the "type" extra, 0 when absent: 0 hides the consult button, 10 hides both
	 * share and consult, and 1 brings consult back after a back press.
	 */
	private int type = 0;
	/**
	 * Set after the first page load completes; any later completed load then hides share and
	 * consult. A back press clears it, so the page returned to keeps both buttons.
	 */
	private boolean isSecond = false;
	/**
	 * Lets each load act only once when it reaches 100%. Any progress value below 100 clears it,
	 * and the first 100 sets it.
	 */
	private boolean isBai = false;
	private JalmetorDialogTwo jalmetorDialog = null;
	private TextView tvwebtwo;
	private RequestQueue mVolleyQueue;
	private String mConn_url;
	private GsonPostRequest<UpdateOrderBean> mUpdateRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fulixiangqing);
		mVolleyQueue = MyVolley.getRequestQueue();
		gif1 = (GifView) findViewById(R.id.gif1);
		gif1.setMovieResource(R.raw.loadding);
		view_yuan = findViewById(R.id.view_yuan);
		view_yuan.setVisibility(View.VISIBLE);
		gif1.setVisibility(View.VISIBLE);
		context = this;
		// 初始化
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// The device id is stored before the page loads because payInfoMessage sends it in the
		// order request.
		deviceID = tm.getDeviceId();
		// weixinpayMap and req must exist before any bridge callback, since genPayReq writes into
		// req.
		weixinpayMap = new WeixinpayBean();
		req = new PayReq();
	    // Registered here and unregistered in onDestroy, so the two calls stay paired over the
	    // activity's life.
	    registerBoradcastReceiver();
		initView();
		initData();
		initClick();
	}

	public  void  registerBoradcastReceiver(){

		//注册广播
       IntentFilter  myIntentFilter=new IntentFilter ();
		//添加接收广播类型
		myIntentFilter.addAction("TAG_BROADCAST_WEIXIN_PAY");
		//注册广播接收者
		registerReceiver(mBroadcastReceiver,myIntentFilter);
	}

	private  BroadcastReceiver mBroadcastReceiver=new BroadcastReceiver(){

		@Override
		public void onReceive(final Context context, Intent intent) {
			// Every payment broadcast is relayed as a plain "TAG_BROADCAST" with no extras,
			// whatever its code. A toast follows only when the "code" extra is exactly "0"; a
			// missing or other code shows nothing.
			if(intent.getAction().equals("TAG_BROADCAST_WEIXIN_PAY"))
			{
				Intent mIntent = new Intent("TAG_BROADCAST");
				sendBroadcast(mIntent);
				String  code=intent.getStringExtra("code");
				if(code!=null&&code.equals("0"))
			   {
				   Utils.showToast(context,"付款失败s");

               }
			}

		}
	};
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FuLiXiangQingActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FuLiXiangQingActivity");
		MobclickAgent.onResume(this);
	}

	private void initView() {
		orderback = (ImageView) findViewById(R.id.orderback);
		tvwebtwo = (TextView) findViewById(R.id.tvwebtwo);
		progress = (TasksCompletedView) findViewById(R.id.progress);
		img_share = (ImageView) findViewById(R.id.img_share);
		img_talk = (ImageView) findViewById(R.id.img_talk);
		progress.setVisibility(View.VISIBLE);
	}

	private void initData() {
		// All values come from Intent extras; a missing string extra leaves its field null, and
		// that null is later concatenated into the page URL or passed on to the share and chat
		// screens.
		wel_url = getIntent().getStringExtra("wel_url");
		title = getIntent().getStringExtra("title");
		w_id = getIntent().getStringExtra("w_id");
		img_url = getIntent().getStringExtra("img_url");
		name1 = getIntent().getStringExtra("name1");
		type = getIntent().getIntExtra("type", 0);
		tvwebtwo.setText("详情");
		if (type == 0) {
			img_talk.setVisibility(View.GONE);
		} else if (type == 10) {
			img_share.setVisibility(View.GONE);
			img_talk.setVisibility(View.GONE);
		}
		getWebView();
	}

	private void initClick() {
		orderback.setOnClickListener(this);
		img_share.setOnClickListener(this);
		img_talk.setOnClickListener(this);
	}

	private WebSettings setting;

	private void getWebView() {
		flxq_WebView = (WebView) findViewById(R.id.flxq_WebView);
		// Replaces the whole default user agent with this fixed string rather than adding to it.
		flxq_WebView.getSettings().setUserAgentString("blackyoung");
		setting = flxq_WebView.getSettings();
		// 取消webview中滚动条
		flxq_WebView.setHorizontalScrollbarOverlay(false);
		flxq_WebView.setHorizontalScrollBarEnabled(false);
		flxq_WebView.requestFocus();
		flxq_WebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Page scripts reach the @JavascriptInterface methods of JsInteration as
		// control.payInfoMessage(...), control.checkPaymentApp(...) and control.onSumResult(...).
		flxq_WebView.addJavascriptInterface(new JsInteration(), "control");
		flxq_WebView.setWebViewClient(new MyWebViewClient());
		flxq_WebView.setWebChromeClient(new MyWebChromeClient());
		// The query is built by plain string concatenation, for example
		// "<wel_url>?uid=<id>&token=<token>".
		flxq_WebView.loadUrl(wel_url + "?uid=" + Utils.getUserId(this)+"&token="+Utils.getToken(this));
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onRestoreInstanceState(savedInstanceState, persistentState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.orderback:
			// Back first walks the WebView history and leaves the activity only when there is
			// none. Share is shown again, and consult only for type 1, because later loads may
			// have hidden them.
			if (flxq_WebView.canGoBack()) {
				isSecond = false;
				flxq_WebView.goBack();
				img_share.setVisibility(View.VISIBLE);
				if (type == 1) {
					img_talk.setVisibility(View.VISIBLE);
				}
			} else {
				finish();
			}
			break;
		case R.id.img_share:
			// 分享
			Intent intent = new Intent(this, ShareActivity.class);
			intent.putExtra("tittle", title);
			intent.putExtra("type", 1);
			// The shared link is the bare wel_url without credentials. The separate "url" extra
			// carries the share endpoint with the user id and token.
			intent.putExtra("shareUrl", wel_url);
			intent.putExtra("logo_url", img_url);
			if (type == 1) {
				intent.putExtra("name1", "青年黑卡特权线路");
			} else {
				intent.putExtra("name1", "青年黑卡会员专享");
			}

			intent.putExtra("url", "https://www.app.example/mobile.php/Share/index" + "?uid=" + Utils.getUserId(context)
					+ "&token=" + Utils.getToken(context));
			startActivity(intent);
			break;
		case R.id.img_talk:
			// 咨询管家
			showDialog();
			break;
		}

	}

	private void showDialog() {
		// A new dialog is created on each tap. Either button dismisses it and clears the field.
		jalmetorDialog = JalmetorDialogTwo.createDialog(this);
		jalmetorDialog.setMainTitle("提示");
		jalmetorDialog.setTitile("是否联系管家咨询线路详情");
		jalmetorDialog.setButton("取消", "确认");
		jalmetorDialog.setMessage("");
		jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialogTwo.setOnButton1ClickListener() {

			@Override
			public void setOnButton1Clicked(Button left) {
				if (jalmetorDialog != null) {
					jalmetorDialog.dismiss();
					jalmetorDialog = null;
				}
			}
		});
		jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialogTwo.setOnButton2ClickListener() {

			@Override
			public void setOnButton2Clicked(Button right) {
				jalmetorDialog.dismiss();
				jalmetorDialog = null;
				// 咨询管家
				Intent intent1 = new Intent(context, ChatRoomActivity.class);
				intent1.putExtra("type", "2");
				intent1.putExtra("isTeQuan", 1);
				intent1.putExtra("title", title);
				intent1.putExtra("title1", name1);
				intent1.putExtra("shareUrl", wel_url);
				intent1.putExtra("img_url", img_url);
				intent1.putExtra("w_id", w_id);
				FuLiXiangQingActivity.this.finish();
				startActivity(intent1);
			}
		});
		jalmetorDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	final class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// Trace of one load: progress values 10, 60 and 100 clear isBai on 10 and 60, so the
			// 100 acts once. On the first page it only sets isSecond; on a later page it hides
			// share and consult.
			progress.setProgress(newProgress);
			if (newProgress != 100) {
				isBai = false;
			}
			if (newProgress == 100) {
				// The loading animation and overlay stay up until the first load reaches 100%.
				gif1.setVisibility(View.GONE);
				view_yuan.setVisibility(View.GONE);
				if (!isBai) {
					if (isSecond) {
						img_share.setVisibility(View.GONE);
						img_talk.setVisibility(View.GONE);
					} else {
						isSecond = true;
					}
					isBai = true;
				}
			}
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			Log.i("yyyyyzzzzzppp", "message=" + message);
			// Every alert, confirm and prompt is confirmed at once and logged, so the page sees
			// each of them as accepted.
			result.confirm();
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			Log.i("yyyyyzzzzzppp", "message=" + message);
			result.confirm();
			return super.onJsConfirm(view, url, message, result);
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			Log.i("yyyyyzzzzzppp", "message=" + message);
			result.confirm();
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}

	}

	class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// onPageStarted blocks network images. Unblocking them here lets text and layout load
			// before images.
			setting.setBlockNetworkImage(false);
			Log.i("yyyyyzzzzzppp", "url=" + url);
			try {
				// getBooleanQueryParameter is false when main_page is missing, "false" or "0", so
				// those pages trigger no call. For "...?main_page=checkout_payment" the page's
				// checkPaymentApp("android") runs.
				if (Uri.parse(url).getBooleanQueryParameter("main_page", false)) {

					if (Uri.parse(url).getQueryParameter("main_page").equals("checkout_confirmation")) {
						String call = "javascript:payInfoMessage()";
						flxq_WebView.loadUrl(call);
					} else if (Uri.parse(url).getQueryParameter("main_page").equals("checkout_payment")) {// 选择支付页面
						String call = "javascript:checkPaymentApp(\"android\")";
						flxq_WebView.loadUrl(call);
					} else {
						String call = "javascript:onSumResult(\"我传onSumResult给js\")";
						flxq_WebView.loadUrl(call);
					}

				}
			} catch (Exception e) {
				Log.e(TAG, "getBooleanQueryParameter error");
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Settings are applied again at the start of every page, so JavaScript is on before
			// the page's scripts run. This matters for the first load, which starts before any
			// other code sets it.
			setting.setDefaultTextEncodingName("UTF-8");
			setting.setJavaScriptEnabled(true);
			setting.setCacheMode(WebSettings.LOAD_DEFAULT);
			setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
			setting.setSupportZoom(false); // 不支持网页缩放
			setting.setBuiltInZoomControls(false); // 不显示放大缩小的按钮
			setting.setDisplayZoomControls(false); // 不需要显示
			setting.setAppCacheEnabled(true); // 启用缓存
			setting.setDomStorageEnabled(true); // 启用DOM(key/value)缓存
			setting.setBlockNetworkImage(true);
			setting.setCacheMode(WebSettings.LOAD_DEFAULT);
			setting.setSavePassword(false);
			setting.setUseWideViewPort(false);
			setting.setLoadWithOverviewMode(false);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// 证书无效时不继续加载
			handler.cancel();
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);

			Log.e(TAG, "无论加载图片还是js文件 ,都会调用一次");

		}

	}

	public class JsInteration {

		@JavascriptInterface
		public void payInfoMessage(String payInfoJson) {
			try {
				Log.i("yyyyyzzzzzppp", "payInfoJson=" + payInfoJson);
				JSONObject object = new JSONObject(payInfoJson);
				String order = object.getString("Ordersn");
				String orderName = object.getString("Ordername");
				// Converts the price to whole cents by rounding, for example "12.34" gives 1234.0,
				// then 1234, then "1234". Rounding rather than truncating stops 0.1 * 100 =
				// 10.000000000000002 style errors from dropping a cent.
				String orderPrice = String.valueOf(Math.round(Double.valueOf(object.getString("Orderprice")) * 100));
				Log.i("yyyyyzzzzzppp", "order=" + order);
				Log.i("yyyyyzzzzzppp", "orderName=" + orderName);
				Log.i("yyyyyzzzzzppp", "orderPrice=" + orderPrice);
				// The timestamp is in seconds, taken from genTimeStamp.
				String timeStamp = String.valueOf(genTimeStamp());
				NetWorkStub stub = new NetWorkBuilder();
				mBaseBeanRequestWinxinInfo = new GsonPostRequest<WeixinpayBaseBean>(
						"https://www.app.example/mobile.php/Index/apporder", WeixinpayBaseBean.class,
						stub.getWXOrderCreate(deviceID, orderPrice, orderName, order, timeStamp),

						new Response.Listener<WeixinpayBaseBean>() {
							@Override
							public void onResponse(WeixinpayBaseBean arg0) {
								try {
									if (arg0.getResult() != null && !arg0.getResult().equals("")
											&& arg0.getResult().equals("1")) {
										weixinpayMap = arg0.getData();
										Log.i("yyyyyzzzzzppp", "weixinpayMap=" + weixinpayMap.toString());

										if (weixinpayMap != null) {
											genPayReq();
										} else {
											Utils.showToast(context, "获取微信数据为空");
										}
									} else if (arg0.getResult().equals("0")) {
										Utils.toast(context, arg0.getMsg());
									} else {
										Utils.toast(context, arg0.getMsg().toString());
									}
								} catch (Exception e) {
									Utils.toast(context, "解析失败,请重试");
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError arg0) {
								MyVolleyError aMyVolleyError = new MyVolleyError();
								Utils.toast(context, aMyVolleyError.getError(arg0));
							}
						});
				// The tag lets this order request be found or cancelled in the shared queue by
				// TAG_WINXIN_INFO.
				mBaseBeanRequestWinxinInfo.setTag(TAG_WINXIN_INFO);
				mVolleyQueue.add(mBaseBeanRequestWinxinInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@JavascriptInterface
		public void checkPaymentApp(String validate) {

			Log.i("yyyyyzzzzzppp", "validate=" + validate);
		}

		@JavascriptInterface
		public void onSumResult(int result) {
			Log.i("yyyyyzzzzzppp", "result=" + result);
			total_fee = result;
			total_fee.intValue();
			Message mes = new Message();
			mes.what = 1;
			handler.sendMessage(mes);

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mBroadcastReceiver);
		flxq_WebView.destroy();
	}

	/**
	 * Boxed value that stays null until onSumResult has run.
	 */
	private Integer total_fee;
	private final String TAG_WINXIN_INFO = "weixin_info";
	/**
	 * Kept in a field so the latest order request can be reached after it is queued.
	 */
	private GsonPostRequest<WeixinpayBaseBean> mBaseBeanRequestWinxinInfo;
	private WeixinpayBean weixinpayMap;
	/**
	 * Empty until onCreate reads it from TelephonyManager.
	 */
	private String deviceID = "";
	/**
	 * One PayReq, created in onCreate and reused; each payment overwrites all its fields in
	 * genPayReq.
	 */
	PayReq req;
	/**
	 * Created in genPayReq; sendPayReq relies on genPayReq having set it first.
	 */
	IWXAPI msgApi;
	/**
	 * Built while the activity is constructed on the main thread, so its messages are handled
	 * there.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
			}

		}
	};

	private void genPayReq() {
		// The app id comes from the server response, so the WeChat API object is built and
		// registered per payment rather than at startup.
		msgApi = WXAPIFactory.createWXAPI(context, weixinpayMap.getappid(), true);
		msgApi.registerApp(weixinpayMap.getappid());
		req.appId = weixinpayMap.getappid();
		req.partnerId = weixinpayMap.getpartnerid();

		req.prepayId = weixinpayMap.getprepayid();

		req.packageValue = weixinpayMap.getpackageValue();
		req.nonceStr = weixinpayMap.getnoncestr();
		req.timeStamp = weixinpayMap.gettimestamp();

		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", req.appId));
		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
		signParams.add(new BasicNameValuePair("package", req.packageValue));
		signParams.add(new BasicNameValuePair("prepayid", req.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
		// The signature is taken as returned by the server, not computed on the device.
		req.sign = weixinpayMap.getsign();

		sendPayReq();

	}

	private void sendPayReq() {
		// Must run after genPayReq, which creates msgApi and fills every field of req.
		msgApi.registerApp(weixinpayMap.getappid());
		msgApi.sendReq(req);
	}

	private long genTimeStamp() {
		// Whole seconds since the epoch, for example 1,234,567,890,123 ms gives 1,234,567,890.
		return System.currentTimeMillis() / 1000;
	}

	private void featureNoTitle() {
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 隐藏掉电池条
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

}
