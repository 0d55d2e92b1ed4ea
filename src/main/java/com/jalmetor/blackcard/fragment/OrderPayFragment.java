/*
 * Activity that opens a payment page in a WebView by POSTing a signed, form-encoded order.
 * onCreate reads the order id, goods name and amount from the launch intent. initWebView then
 * builds the parameters with setRequestData, encodes them with formatOrderData and posts them to
 * mPath. The phone number comes from PersonInsfoUtils or, when that is empty, from the local
 * userinfo_1 table. When the WebView is about to navigate to the same page URL sent in the order,
 * the activity sets RESULT_OK and finishes.
 */
package com.jalmetor.blackcard.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.parse.codec.digest.DigestUtils;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.FlashIousBean;
import com.jalmetor.blackcard.utils.PersonInsfoUtils;
import com.jalmetor.blackcard.xgreceiver.DBOpenHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单支付跳转界面
 */
public class OrderPayFragment extends EaseBaseActivity {

    public static final String TAG_FRAGMENT = "OrderPayFragment";

    /**
     * Endpoint the encoded order is posted to.
     */
    public static final String mPath = "https://pay.example/portal/ips/index";

    private View mRootView;
    private WebView mWebView;

    //传递过来的值
    private String mOrderId = "";
    private String mGoodsName = "";
    private String mGoodsMoney = "";

    private DBOpenHelper mDBOpenHelper;

    public static OrderPayFragment newInstance() {
        return new OrderPayFragment();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        // The order matters here: the WebView must be found before it is configured, and initData
        // must fill the order fields before setRequestData reads them.
        super.onCreate(arg0);
        setContentView(R.layout.fragment_orderpay);
        initView();
        Bundle bundle = getIntent().getExtras();
        initData(bundle);
        initWebView();
    }

    /**
     * 初始化传递过来的数据
     */
    private void initData(Bundle bundle) {
        // Requires the launch intent to carry extras; any missing key leaves its field null.
        mOrderId = bundle.getString("orderid");
        mGoodsName = bundle.getString("goodsname");
        mGoodsMoney = bundle.getString("goodsmoney");
    }

    private void initView() {
        mWebView = (WebView) findViewById(R.id.web_orderpay);
    }

    /**
     * 初始化WebView控件
     */
    private void initWebView() {
        Map<String, String> params = setRequestData();

        byte[] postDate = formatOrderData(params, "UTF-8");

        WebSettings setting = mWebView.getSettings();

        // Every request from this WebView sends this fixed user agent.
        setting.setUserAgentString("blackyoung");//设置标识
        setting.setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Reaching the pageUrl sent in the order ends the flow with RESULT_OK. Any other
                // URL is loaded in this same WebView, and true is returned because the navigation
                // is always handled here.
                if (url.contains("http://203.0.113.10:8080/pay-demo/page_url.jsp")) {
                    OrderPayFragment.this.setResult(RESULT_OK);
                    OrderPayFragment.this.finish();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        // Sends the encoded bytes as the body of a POST request.
        mWebView.postUrl(mPath, postDate);
    }


    /**
     * 将参数按照一定的编码格式拼接到Buffer中
     */
    private byte[] formatOrderData(Map<String, String> params, String encoding) {

        // Joins key=URL-encoded value pairs with & and drops the trailing &; it returns null for a
        // null or empty map. Example: {a: "x y"} gives "a=x+y". Pair order follows HashMap
        // iteration and is not fixed, and getBytes uses the platform default charset.
        byte[] requestData = null;
        StringBuffer sb = new StringBuffer();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                try {
                    sb.append(entry.getKey())
                            .append("=")
                            .append(URLEncoder.encode(entry.getValue(),
                                    encoding)).append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            sb.deleteCharAt(sb.length() - 1);
            requestData = sb.toString().getBytes();
        }
        return requestData;

    }

    /**
     * 设置订单发送的数据Map
     *
     * @return Map<String, String>
     */
    private Map<String, String> setRequestData() {
        // The name is taken as-is; the number falls back to the database when it is null or empty.
        String username = PersonInsfoUtils.mName;

        String usernumber = PersonInsfoUtils.mNumber;
        if (usernumber == null || usernumber.equals("")) {
            usernumber = queryDataBase();
        }

        Map<String, String> params = new HashMap<String, String>();
        FlashIousBean flashious = new FlashIousBean();
        flashious.setCharset("UTF-8");
        flashious.setMercId("MERCHANT_ID_PLACEHOLDER");
        flashious.setInterfaceName("mercCreateH5Order");
        flashious.setVersion("1.0");
        flashious.setSignType("MD5");
        flashious.setMercOrderNo(mOrderId);
        flashious.setAmount(mGoodsMoney);
        flashious.setValidTime("1h");
        flashious.setDescription(mGoodsName);
        flashious.setUserName(username);
        flashious.setUserAddr("无");
        flashious.setUserMbl(usernumber);
        flashious.setPageUrl("http://203.0.113.10:8080/pay-demo/page_url.jsp");
        flashious.setNotifyUrl("https://www.app.example/mobile.php/index/signnotifyUrl");

        // The hmac is the MD5 hex of the bean's original-sign string with a key appended, so it
        // must be computed after every other field is set.
        String oldsign = flashious.getOriginalSign() + "SIGN_KEY_PLACEHOLDER";
        String newfign = DigestUtils.md5Hex(oldsign);
        flashious.setHmac(newfign);

        // Copies each bean field into the map under the parameter name the gateway receives, with
        // hmac added last.
        params.put("charset", flashious.getCharset());
        params.put("mercId", flashious.getMercId());
        params.put("interfaceName", flashious.getInterfaceName());
        params.put("version", flashious.getVersion());
        params.put("signType", flashious.getSignType());

        params.put("mercOrderNo", flashious.getMercOrderNo());
        params.put("amount", flashious.getAmount());
        params.put("validTime", flashious.getValidTime());
        params.put("description", flashious.getDescription());
        params.put("userName", flashious.getUserName());

        params.put("userAddr", flashious.getUserAddr());
        params.put("userMbl", flashious.getUserMbl());
        params.put("pageUrl", flashious.getPageUrl());
        params.put("notifyUrl", flashious.getNotifyUrl());

        params.put("hmac", flashious.getHmac());

        return params;
    }

    /**
     * 从数据库中获取手机号码
     */
    private String queryDataBase() {
        // Reads every row and keeps the number from the last one, or returns an empty string when
        // the table is empty. The cursor, database and helper are all closed afterwards.
        String number = "";

        if (mDBOpenHelper == null) {
            mDBOpenHelper = new DBOpenHelper(this);
        }
        SQLiteDatabase sqldb = mDBOpenHelper.getReadableDatabase();
        String sql = "select usernumber from userinfo_1";
        Cursor cursor = sqldb.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            number = cursor.getString(cursor.getColumnIndex("usernumber"));
        }
        cursor.close();
        sqldb.close();
        mDBOpenHelper.close();

        return number;
    }
}
