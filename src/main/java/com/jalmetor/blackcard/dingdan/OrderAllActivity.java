/*
 * Shows the details of one order whose id arrives in the launching Intent under "id". setview
 * binds the views and calls getorderall, whose Volley POST response fills the text fields and
 * shows or hides the pay button, refund button, return-money row and refund section according to
 * the payment code and order state. The go-pay button opens PayActivity for result 101 once
 * storage and phone permissions are granted, and a result code of 10 reloads the details. A second
 * path builds MD5-signed form parameters and posts them with HttpURLConnection on a worker thread,
 * then hands the reply to a main-thread Handler. Several steps read the order number back from the
 * anum view, so they only carry a real number after the detail load has filled it.
 */
package com.jalmetor.blackcard.dingdan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.parse.codec.digest.DigestUtils;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.activity.PayActivity;
import com.jalmetor.blackcard.bean.FlashIousRefundBean;
import com.jalmetor.blackcard.bean.Getdetailbean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.UpdateOrderBean;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.PersonInsfoUtils;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAllActivity extends NetBaseActivity {

    /**
     * Set to this activity in setview and used as the Context for toasts, stored login values,
     * dialogs and intents, so nothing that uses it may run before setview.
     */
    private Context mContext;
    /**
     * Holds the dialog currently shown by showDialog; each button handler dismisses it and resets
     * the field to null.
     */
    private JalmetorDialog jalmetorDialog = null;

    private ProgressBar progress_bar;
    private Intent intent;
    /**
     * Order id read from the launching Intent; getorderall sends it, and onActivityResult reads it
     * again before reloading.
     */
    private String id = "";
    /**
     * Order state code from the last detail response; "1" is the state that shows the go-pay
     * button.
     */
    private String type = "";
    private String pay = "";

    /**
     * Replaced on each getorderall call and tagged with TAG_LOGIN before it is queued.
     */
    private GsonPostRequest<Getdetailbean> mBaseBeanRequest;
    private RequestQueue mVolleyQueue;
    /**
     * Tag set on the detail request, so the shared queue can tell it apart from the order-number
     * request tagged TAG_UPDATE.
     */
    private final String TAG_LOGIN = "LOGIN";

    private ProgDialog sProgDialog;

    private ImageView orderallback;
    private TextView anum,//订单编号
            atime,//报名时间
            atype,//产品类型
            aname,//产品名称
            aze,//归纳人员
            apay,//支付方式
            afanone,//返金额整数
            afantwo,//返金额小数
            azongone,//订金额整数
            azongtwo,//订金额小数
            tuimoney,//退款金额
            tuitime,//申请退款时间
            tuiyuan;//退款原因
    private Button btngopay,//去支付
            btnRefund;//退款状态
    private LinearLayout lytui;
    private RelativeLayout rlfan, rlrlrl;

    private GsonPostRequest<UpdateOrderBean> mUpdateRequest;
    private final String TAG_UPDATE = "UPDATE";
    private static final String mUpdateOrderIdPath = "https://www.order-api.example/index.php/Index/Api?type=changeorderno";
    private static final String mRefundPath = "https://pay.shancard.cn/pay/mercCsm/charges/mercRefundOrd";
    /**
     * Message.what codes for mHandler: FLASH_QUERY_FLAG routes an order-state reply to
     * checkOrderState, and FLASH_REFUND_FLAG marks the reply posted by refundFlashIousRequest.
     */
    private static final int FLASH_QUERY_FLAG = 10000;
    private static final int FLASH_REFUND_FLAG = 10001;

    /**
     * Return amount and refund amount parsed from the detail response; a value of zero or less
     * hides the matching return row or refund section.
     */
    private double fan, tui;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setview runs, because setview looks up every view by id in
        // it.
        setContentView(R.layout.activity_order_all);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        setview();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page record that onResume opened under the same page name.
        MobclickAgent.onPageEnd("OrderAllActivity");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OrderAllActivity");
        MobclickAgent.onResume(this);

    }

    public void setview() {

        mContext = this;
        // Shared Volley queue; the detail and order-number requests both go into it, and Volley
        // delivers their callbacks on the main thread.
        mVolleyQueue = MyVolley.getRequestQueue();
        intent = getIntent();
        // If the Intent has no "id" extra this is null, and the null id is still passed on to the
        // detail request.
        id = intent.getStringExtra("id");
        orderallback = (ImageView) findViewById(R.id.orderallback);
        anum = (TextView) findViewById(R.id.anum);
        atime = (TextView) findViewById(R.id.atime);
        atype = (TextView) findViewById(R.id.atype);
        aname = (TextView) findViewById(R.id.aname);
        aze = (TextView) findViewById(R.id.aze);
        apay = (TextView) findViewById(R.id.apay);
        azongone = (TextView) findViewById(R.id.azongone);
        azongtwo = (TextView) findViewById(R.id.azongtwo);
        afanone = (TextView) findViewById(R.id.afanone);
        afantwo = (TextView) findViewById(R.id.afantwo);
        tuimoney = (TextView) findViewById(R.id.tuimoney);
        tuitime = (TextView) findViewById(R.id.tuitime);
        tuiyuan = (TextView) findViewById(R.id.tuiyuan);
        btngopay = (Button) findViewById(R.id.btngopay);
        btnRefund = (Button) findViewById(R.id.btnrefund);
        rlfan = (RelativeLayout) findViewById(R.id.rlfan);
        rlrlrl = (RelativeLayout) findViewById(R.id.rlrlrl);
        lytui = (LinearLayout) findViewById(R.id.lytui);

        // The load starts before the click listeners are attached, which is harmless because the
        // response arrives later on the main thread, after setview has returned.
        getorderall(id);

        orderallback.setOnClickListener(mListener);

        btngopay.setOnClickListener(mListener);

        btnRefund.setOnClickListener(mListener);

        System.out.println("2312==");
    }

    /**
     * 加载数据
     *
     * @param id 点击的订单id
     */
    public void getorderall(String id) {

        Class c = Getdetailbean.class;// 展示模块中的基类
        NetWorkStub stub = new NetWorkBuilder();// 接口提供者基类

        // Posts the user id, token and order id as built by the NetWorkBuilder stub, and has the
        // reply parsed into Getdetailbean; the success listener fills the page, while the error
        // listener only hides the spinner and shows a toast.
        mBaseBeanRequest = new GsonPostRequest<Getdetailbean>("https://www.order-api.example/index.php/Index/Api?type=order_detail", c, stub.getorderdetail(Utils.getUserId(mContext), Utils.getToken(mContext), id), new Response.Listener<Getdetailbean>() {
            @Override
            public void onResponse(Getdetailbean detail) {

                // The spinner is hidden and the content container shown before the result code is
                // checked, so a failed or logged-out reply still reveals the unfilled layout.
                progress_bar.setVisibility(View.GONE);
                rlrlrl.setVisibility(View.VISIBLE);
                try {
                    // Result "1" means success, "3" opens the logout dialog, and anything else
                    // shows the server message; a null result ends in the catch block's failure
                    // toast.
                    if (detail.getResult() != null && !detail.getResult().equals("") && detail.getResult().equals("1")) {
                        type = detail.getData().getState();

                        // This first setting of the pay button is overridden below for states "0"
                        // and "1"; for any other state it stays hidden.
                        if (type.equals("1")) {
                            btngopay.setVisibility(View.VISIBLE);
                        } else {
                            btngopay.setVisibility(View.GONE);
                        }

                        pay = detail.getData().getTag();

                        anum.setText(detail.getData().getOrder_no());
                        atime.setText(detail.getData().getAdd_time());
                        atype.setText(detail.getData().getProduct_type());
                        aname.setText(detail.getData().getProduct_name());
                        aze.setText(detail.getData().getCreater_user());

                        // Double.valueOf throws on a non-numeric or null string, which jumps to
                        // the catch block after the earlier fields have already been filled.
                        fan = Double.valueOf(detail.getData().getReturn_money());
                        tui = Double.valueOf(detail.getData().getTk_money());

                        String P, totalMoney, totalIntPart = "", totalDecimalPart = "";

                        if (pay.equals("1")) {
                            P = detail.getData().getReturn_money();
                        } else {
                            P = detail.getData().getTk_money();
                        }

                        // Hides the return row up front; payment codes 1, 4, 5 and 6 hide it again
                        // regardless of amount, so a return amount only shows for the other codes.
                        if (fan <= 0) {
                            rlfan.setVisibility(View.GONE);
                        }

                        // Payment codes map to labels; prepaid codes 1, 4, 5 and 6 never show the
                        // return row and show the refund section only when the refund amount is
                        // above zero. An unlisted code leaves apay with its layout text.
                        if (detail.getData().getPayment().equals("1")) {
                            apay.setText("预付");
                            rlfan.setVisibility(View.GONE);

                            if (tui <= 0) {
                                lytui.setVisibility(View.GONE);
                            }
                        } else if (detail.getData().getPayment().equals("4")) {
                            apay.setText("在线预付");
                            rlfan.setVisibility(View.GONE);

                            if (tui <= 0) {
                                lytui.setVisibility(View.GONE);
                            }
                        } else if (detail.getData().getPayment().equals("5")) {
                            apay.setText("微信预付");
                            rlfan.setVisibility(View.GONE);

                            if (tui <= 0) {
                                lytui.setVisibility(View.GONE);
                            }
                        } else if (detail.getData().getPayment().equals("6")) {
                            apay.setText("支付宝预付");
                            rlfan.setVisibility(View.GONE);
                            if (tui <= 0) {
                                lytui.setVisibility(View.GONE);
                            }
                        } else if (detail.getData().getPayment().equals("2")) {
                            // Code 2 always hides the refund section; the return row shows only
                            // when fan is above zero, so 12.5 shows it and 0 hides it.
                            apay.setText("现付");
                            if (fan <= 0) {
                                rlfan.setVisibility(View.GONE);
                            }
                            lytui.setVisibility(View.GONE);
                        } else if (detail.getData().getPayment().equals("3")) {
                            // Guarantee-style codes 3, 7, 8 and 9 share one rule: each section is
                            // hidden on its own when its amount is zero or less.
                            apay.setText("担保");
                            if (tui <= 0) {
                                lytui.setVisibility(View.GONE);
                            }
                            if (fan <= 0) {
                                rlfan.setVisibility(View.GONE);
                            }
                        } else if (detail.getData().getPayment().equals("7")) {
                            apay.setText("在线担保");
                            if (tui <= 0) {
                                lytui.setVisibility(View.GONE);
                            }
                            if (fan <= 0) {
                                rlfan.setVisibility(View.GONE);
                            }

                        } else if (detail.getData().getPayment().equals("8")) {
                            apay.setText("微信担保");
                            if (tui <= 0) {
                                lytui.setVisibility(View.GONE);
                            }
                            if (fan <= 0) {
                                rlfan.setVisibility(View.GONE);
                            }
                        } else if (detail.getData().getPayment().equals("9")) {
                            apay.setText("支付宝担保");
                            if (tui <= 0) {
                                lytui.setVisibility(View.GONE);
                            }
                            if (fan <= 0) {
                                rlfan.setVisibility(View.GONE);
                            }
                        } else if (detail.getData().getPayment().equals("10")) {
                            // Code 10 takes its label from a string resource and hides nothing
                            // here, so only the earlier fan check applies.
                            apay.setText(R.string.blackcard_pay);
                        }


                        // The state decides the buttons: "0" hides both, "1" shows only pay, and
                        // "3" to "6" show the refund button with a status label. Unlisted states
                        // such as "2" leave the refund button as the layout declared it.
                        String orderState = detail.getData().getState();

                        if (orderState.equals("0")) {
                            btngopay.setVisibility(View.GONE);
                            btnRefund.setVisibility(View.GONE);
                        } else if (orderState.equals("1")) {
                            btngopay.setVisibility(View.VISIBLE);
                            btnRefund.setVisibility(View.GONE);
                        } else if (orderState.equals("3")) {
                            btngopay.setVisibility(View.GONE);
                            btnRefund.setVisibility(View.VISIBLE);
                            btnRefund.setText("退款中");
                        } else if (orderState.equals("4")) {
                            btngopay.setVisibility(View.GONE);
                            btnRefund.setVisibility(View.VISIBLE);
                            btnRefund.setText("已退款");
                        } else if (orderState.equals("5")) {
                            btngopay.setVisibility(View.GONE);
                            btnRefund.setVisibility(View.VISIBLE);
                            btnRefund.setText("解冻中");
                        } else if (orderState.equals("6")) {
                            btngopay.setVisibility(View.GONE);
                            btnRefund.setVisibility(View.VISIBLE);
                            btnRefund.setText("已解冻");
                        }

                        // 按小数点拆分总金额
                        totalMoney = detail.getData().getTotal_money();
                        // Splits at the last dot, because every match overwrites both parts.
                        // "128.50" gives "128" and "50", shown as "128." and "50". "128" with no
                        // dot keeps the whole trimmed string and an empty decimal part, shown as
                        // "128." and "". Indices come from the untrimmed string.
                        int totalLength = totalMoney.length();
                        totalIntPart = totalMoney.trim();
                        for (int i = 0; i < totalMoney.length(); i++) {
                            if (totalMoney.substring(i, i + 1).equals(".")) {
                                totalIntPart = totalMoney.substring(0, i).trim();
                                totalDecimalPart = totalMoney.substring(i + 1, totalLength).trim();
                            }
                        }
                        azongone.setText(totalIntPart + ".");
                        azongtwo.setText(totalDecimalPart);

                        String returnIntPart = "";
                        String returnDecimalPart = "";
                        String returnMoneyForLength = detail.getData().getReturn_money();
                        String returnMoney = detail.getData().getReturn_money();
                        int returnMoneyLength = returnMoneyForLength.length();
                        // Same split for the return amount, except that the integer part starts
                        // empty: "30.00" shows "30." and "00", while "30" with no dot shows only
                        // "." and an empty decimal part.
                        for (int i = 0; i < returnMoney.length(); i++) {
                            if (returnMoney.substring(i, i + 1).equals(".")) {
                                returnIntPart = returnMoney.substring(0, i).trim();
                                returnDecimalPart = returnMoney.substring(i + 1, returnMoneyLength).trim();
                            }
                        }
                        afanone.setText(returnIntPart + ".");
                        afantwo.setText(returnDecimalPart);

                        // The refund amount is shown whole with a yuan sign in front, not split
                        // like the two amounts above.
                        tuimoney.setText("￥" + detail.getData().getTk_money());
                        tuitime.setText(detail.getData().getTk_shijian());
                        tuiyuan.setText(detail.getData().getTk_yuanyin());


                    } else if (detail.getResult().equals("3")) {
                        // Result "3" opens the dialog whose buttons clear the stored login and
                        // return to MainActivity.
                        progress_bar.setVisibility(View.GONE);
                        showDialog(detail.getMsg());
                    } else {
                        progress_bar.setVisibility(View.GONE);// 进度条消失
                        Utils.toast(mContext, detail.getMsg());
                    }
                } catch (Exception e) {
                    // Any exception during the fill-in, such as a null field or a non-numeric
                    // amount, ends here with a generic load-failure toast; fields set before the
                    // failure keep their new text.
                    e.printStackTrace();
                    progress_bar.setVisibility(View.GONE);
                    Utils.toast(mContext, "订单详情加载失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // MyVolleyError turns network or server errors into a message, and the content
                // container is left as it was.
                progress_bar.setVisibility(View.GONE);
                MyVolleyError aMyVolleyError = new MyVolleyError();
                Utils.toast(mContext, aMyVolleyError.getError(error));
            }
        });
        // Tagged before queuing so the queue can identify this request, for example to cancel it
        // by tag.
        mBaseBeanRequest.setTag(TAG_LOGIN);
        mVolleyQueue.add(mBaseBeanRequest);

    }

    /**
     * 获取新订单
     *
     * @param oldorderno 原订单号（订单编号）
     */
    public void updateOrderId(String oldorderno) {
        Class c = UpdateOrderBean.class;// 展示模块中的基类
        NetWorkStub stub = new NetWorkBuilder();// 接口提供者基类
        // Posts the user id, token and old order number to the order-number endpoint; on failure a
        // toast shows the error text produced by MyVolleyError.
        mUpdateRequest = new GsonPostRequest<UpdateOrderBean>(mUpdateOrderIdPath, c, stub.getneworderid(Utils.getUserId(mContext), Utils.getToken(mContext), oldorderno), new Response.Listener<UpdateOrderBean>() {
            @Override
            public void onResponse(UpdateOrderBean response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyVolleyError aMyVolleyError = new MyVolleyError();
                Utils.toast(mContext, aMyVolleyError.getError(error));
            }
        });
        mUpdateRequest.setTag(TAG_UPDATE);
        mVolleyQueue.add(mUpdateRequest);

    }


    /**
     * 提示对话框，任一按钮都会清除登录信息并返回首页
     *
     * @param str 标题
     */
    private void showDialog(String str) {

        // The title carries the server's message and the body is left empty. Each button clears
        // the stored user id and token, marks the user as logged out, opens MainActivity and
        // finishes this page.
        jalmetorDialog = JalmetorDialog.createDialog(mContext);
        jalmetorDialog.setTitile(str);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");

        jalmetorDialog
                .setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {

                    @Override
                    public void setOnButton1Clicked(Button button) {
                        // 取消隐藏的动画dialog
                        if (jalmetorDialog != null) {
                            // Reached only while the dialog field is set, so a repeated tap after
                            // the field was cleared does nothing.
                            jalmetorDialog.dismiss();
                            jalmetorDialog = null;
                            // An empty id and token plus a false login flag form the logged-out
                            // state that the next screen reads.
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
                    public void setOnButton2Clicked(Button button) {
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
                });

        // 显示
        jalmetorDialog.show();

    }

    public View.OnClickListener mListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dispatches on view id: the back arrow finishes the page, the go-pay button starts
            // payment, and any other view, including the refund button, falls to default.
            switch (v.getId()) {
                case R.id.orderallback:

                    finish();

                    break;
                case R.id.btngopay:

                    // Both the storage and phone-state permissions must already be granted to this
                    // package. checkPermission only reports and does not prompt, so a missing
                    // grant sends the user to the app's system settings page instead.
                    if (getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "com.jalmetor.blackcard") == PackageManager.PERMISSION_GRANTED
                            && getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, "com.jalmetor.blackcard") == PackageManager.PERMISSION_GRANTED) {
                        String num = anum.getText().toString();
                        String lei = atype.getText().toString();
                        String ming = aname.getText().toString();
                        String fu = apay.getText().toString();
                        // Rebuilds the amount from the two split views: "128." plus "50" gives
                        // "128.50", and an amount with no decimal part gives "128.".
                        String zong = azongone.getText().toString() + azongtwo.getText().toString();


                        PersonInsfoUtils personginso = new PersonInsfoUtils(mContext);
                        personginso.getmine();

                        Intent intent = new Intent(OrderAllActivity.this,
                                PayActivity.class);
                        intent.putExtra("num", num);
                        intent.putExtra("type", lei);
                        intent.putExtra("name", ming);
                        intent.putExtra("pay", fu);
                        intent.putExtra("zong", zong);
                        // Request code 101 is sent, but onActivityResult only looks at the result
                        // code.
                        startActivityForResult(intent, 101);
                    } else {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                        Utils.toast(mContext, "请手机前往权限设置页面打开存储和电话权限");
                    }

                    break;
                default:
                    break;
            }
        }
    };

    // 支付页返回后重新加载订单详情
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 10 from the payment page reloads the details; any other result leaves
        // the page as it was. The spinner is shown again because the detail response hides it.
        switch (resultCode) {
            case 10:
                progress_bar.setVisibility(View.VISIBLE);
                // getIntent still returns the Intent that launched this page, so the id is the
                // same one setview read.
                intent = getIntent();
                id = intent.getStringExtra("id");
                getorderall(id);
                break;
        }
    }

    //检查订单状态
    private void checkOrderState(String result) {
        try {
            // The text "error", which postOrderRequest returns on failure, is not JSON, so it ends
            // in the catch and is only logged.
            JSONObject jobject = new JSONObject(result);
            if (jobject.has("returnCode")) {
                String code = jobject.getString("returnCode");
                // Any returnCode other than CSM0000 requests a new order number, with the number
                // shown in anum as the old one; a reply without returnCode does nothing.
                if (!code.equals("CSM0000")) {   //交易失败时更换订单号

                    updateOrderId(anum.getText().toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void refundFlashIousRequest() {
        // Parameters are built here on the main thread because they read the anum view; the worker
        // thread then only does the network I/O, which Android does not allow on the main thread.
        final Map<String, String> params = setRequestData();
        final Thread myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                //发送退款请求
                String result = postOrderRequest(params, "UTF-8", mRefundPath);
                Message msg = new Message();
                msg.obj = result;
                msg.what = FLASH_REFUND_FLAG;
                // The reply, or "error", goes back through the main-looper Handler with what set
                // to FLASH_REFUND_FLAG.
                mHandler.sendMessage(msg);
            }
        });

        myThread.start();
    }




    private Map<String, String> setUpdateRequestData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Utils.getUserId(mContext));
        params.put("token ", Utils.getToken(mContext));
        params.put("oldorderno", anum.getText().toString());
        return params;
    }

    private Map<String, String> setRequestData() {
        Map<String, String> params = new HashMap<String, String>();
        // The bean is filled field by field. The string from getOriginalSign then has the merchant
        // key appended and is hashed to lowercase MD5 hex, which is stored as hmac.
        FlashIousRefundBean refund = new FlashIousRefundBean();
        refund.setCharset("UTF-8");
        refund.setMercId("YOUR_MERCHANT_ID");
        refund.setInterfaceName("mercRefundOrder");
        refund.setVersion("1.0");
        refund.setSignType("MD5");
        refund.setMercOrderNo(anum.getText().toString());
        // The refund number is the order number with "1" appended, so "A1024" becomes "A10241".
        refund.setMercRefundNo(anum.getText().toString() + "1");
        refund.setRefRmk("备注");
        refund.setRefAmt("11");
        String oldsign = refund.getOriginalSign() +
                "YOUR_SIGN_KEY";
        String newfign = DigestUtils.md5Hex(oldsign);
        refund.setHmac(newfign);

        // Copies the signed bean fields into form parameters; a HashMap has no fixed order, so the
        // order of the posted fields is not defined.
        params.put("charset", refund.getCharset());
        params.put("mercId", refund.getMercId());
        params.put("interfaceName", refund.getInterfaceName());
        params.put("version", refund.getVersion());
        params.put("signType", refund.getSignType());
        params.put("mercOrderNo", refund.getMercOrderNo());
        params.put("mercRefundNo", refund.getMercRefundNo());
        params.put("refAmt", refund.getRefAmt());
        params.put("refRmk", refund.getRefRmk());
        params.put("signType", refund.getSignType());
        params.put("hmac", refund.getHmac());
        return params;
    }

    /**
     * Form-encodes params as key=value pairs joined by '&', percent-encoding the values in encode
     * and sending the keys unchanged, then POSTs them. Only an HTTP 200 returns the decoded body;
     * every other outcome returns the text "error". The call blocks, so it must run off the main
     * thread.
     */
    private String postOrderRequest(Map<String, String> params, String encode, String path) {
        URL url = null;
        try {
            url = new URL(path);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        StringBuffer sBuffer = new StringBuffer();
        // A null or empty map sends nothing and returns "error".
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                try {
                    sBuffer.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), encode)).append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Removes the '&' left after the last pair, so "a=1&b=2&" becomes "a=1&b=2".
            sBuffer.deleteCharAt(sBuffer.length() - 1);

            try {

                HttpURLConnection connect = (HttpURLConnection) url.openConnection();
                // Connecting gives up after 3000 ms, which surfaces as an IOException caught
                // below.
                connect.setConnectTimeout(3000);
                connect.setRequestMethod("POST");
                connect.setDoInput(true);
                connect.setDoOutput(true);

                DigestUtils.md5Hex(path);
                byte[] bytes = sBuffer.toString().getBytes();
                // Content-Length is the byte count of the body as getBytes encodes it in the
                // platform default charset; after percent-encoding, the values here are plain
                // ASCII.
                connect.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connect.setRequestProperty("Content-Length", String.valueOf(bytes.length));

                OutputStream out = connect.getOutputStream();
                out.write(bytes, 0, bytes.length);
                out.close();

                // Any other status falls through to the "error" return without reading the body.
                if (connect.getResponseCode() == 200) {
                    //输入流转换成字符串
                    return switchInputStream(connect.getInputStream(), encode);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "error";
    }

    //获取api请求来的流并返回相关字符串
    private String switchInputStream(InputStream ins, String encode) {
        // Reads the stream into memory in 1024-byte chunks and decodes only once at the end, so a
        // multibyte character split across two chunks is still decoded correctly. A null stream
        // returns "".
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] bytes = new byte[1024];
        int len;
        String result = "";
        if (ins != null) {
            try {
                while ((len = ins.read(bytes)) != -1) {
                    out.write(bytes, 0, len);
                }

                // A read failure is logged and leaves result empty rather than partial, because
                // the assignment only runs after the loop completes.
                result = new String(out.toByteArray(), encode);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread even when the message comes
     * from a worker thread; this is what lets checkOrderState read the anum view.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String result;
            switch (msg.what) {
                // Order-state replies go to checkOrderState, which may request a new order number.
                case FLASH_QUERY_FLAG:        //订单状态信息
                    result = (String) msg.obj;
                    checkOrderState(result);
                    break;
                case FLASH_REFUND_FLAG:
                    result = (String) msg.obj;
                    break;
            }
        }
    };


}
