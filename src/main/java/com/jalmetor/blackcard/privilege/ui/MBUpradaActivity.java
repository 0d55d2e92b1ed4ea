/*
 * Shows the membership purchase or upgrade web page and carries out its payment. initData picks
 * the title and URL from the intent's "code" extra and the stored isvip flag, registers
 * JsInteration as "control" and may request level data. The page calls the bridge either to create
 * an order or to hand over an order number, and both lead to CommenPayPopup. The chosen position
 * requests pay data, and onSuccessfulListener dispatches on the request code: 1 is level data, 2
 * an order, 3 Alipay, 4 a web payment page and 5 WeChat. A success callback from either payment
 * posts to handler, which opens the success screen and closes this one.
 */
package com.jalmetor.blackcard.privilege.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseWebActivity;
import com.jalmetor.blackcard.commen.module.UpSucessBean;
import com.jalmetor.blackcard.commen.mpay.alipay.Malipay;
import com.jalmetor.blackcard.commen.mpay.wechatpay.PayResultListener;
import com.jalmetor.blackcard.commen.mpay.wechatpay.WachatPay;
import com.jalmetor.blackcard.commen.popup.CommenPayPopup;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.minterface.TimerListenerHasCode;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.NetUtile;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.mwebview.PingAnPayWebView;
import com.jalmetor.blackcard.mwebview.primary.LeveUpBean;
import com.jalmetor.blackcard.mwebview.primary.PayBean;
import com.jalmetor.blackcard.mwebview.primary.PinganBean;
import com.jalmetor.blackcard.mwebview.primary.WxBean;
import com.jalmetor.blackcard.mwebview.primary.ZhifubaoPayBean;
import com.jalmetor.blackcard.privilege.bean.GouKaBean;
import com.jalmetor.blackcard.widget.StateLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MBUpradaActivity extends MBaseWebActivity implements OnNetResultListener, CommenPayPopup.OnPopWindowClickListener, Malipay.OnAlipayListener, PayResultListener {


    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_back_base)
    LinearLayout ivBackBase;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    private LeveUpBean leveUpBean;
    /**
     * Filled from the first levelup_data entry of the code-1 response and read by levelMember. It
     * stays null when that request is skipped or fails.
     */
    private String level_id;
    private String price;
    private String isvip;
    /**
     * Set by the code-2 response or by payInfoMessage, and sent with every pay-data request from
     * the popup.
     */
    private String order_sn;
    private Malipay malipay;
    /**
     * Chosen in initData and returned by setWebUrl.
     */
    private String url;

    @Override
    protected void initView() {
        // Connects the StateLayout retry action to a network check and a WebView reload.
        reload(getStateLayout(), webView);
    }

    @Override
    protected void initData() {

        malipay = new Malipay(this);
        malipay.setmListener(this);
        // A missing extra becomes "", so the equals checks below cannot throw.
        String val = getIntent().getStringExtra("code");

        if (val == null) {
            val = "";
        }

        // Codes "1" and "2" share one purchase URL, and "3" uses a second one. Any other code,
        // including the empty default, depends on the stored isvip: "1" gives the upgrade page,
        // and anything else gives the same page as code "3".
        if (val != null && (val.equals("1") || val.equals("2"))) {

            tvBaseTitle.setText("购买会籍");
            url= "http:/www.app-host.example/mobile.php/NewOrder";

        } else if (val.equals("3")) {
            tvBaseTitle.setText("购买会籍");
            url="http:/www.app-host.example/mobile.php/NewOrder/moreqy";
        } else {
            isvip = SpUtil.getString("uerSp", "isvip", "");
            if (isvip.equals("1")) {
                tvBaseTitle.setText("会籍升级");
                url="http:/www.app-host.example/mobile.php/App/membershipv5";
            } else {
                tvBaseTitle.setText("购买会籍");
                url="http:/www.app-host.example/mobile.php/NewOrder/moreqy";
            }
        }

        webView.addJavascriptInterface(new JsInteration(), "control");
        // Level data is fetched for every code except "2" and "3", including the empty default.
        if(val!=null&&!val.equals("2")&&!val.equals("3")){
            TurnClassHttp.levelUp(1, this, this);
        }
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public String setWebUrl() {
        return url;
    }

    @Override
    public void onWait() {

    }

    /**
     * The request code selects the case: 1 comes from levelUp, 2 from levelUpOrder, and 3, 4 and 5
     * from getPayData for alipay, blackcard and wechat.
     */
    @Override
    public void onSuccessfulListener(String data, int code) {
        switch (code) {
            case 1:
                leveUpBean = GsonSingle.getGson().fromJson(data, LeveUpBean.class);
                // Only the first levelup_data entry is used; an empty list makes get(0) throw.
                level_id = leveUpBean.getData().getLevelup_data().get(0).getType_id();
                price = leveUpBean.getData().getLevelup_data().get(0).getType_price();
                break;
            case 2:
                PayBean payBean = GsonSingle.getGson().fromJson(data, PayBean.class);
                // Result "1" means the order was created, so its number is kept and the pay popup
                // opens. Other results show the server message, and a null bean is ignored.
                if (payBean != null && payBean.getResult().equals("1")) {
                    order_sn = payBean.getData();
                    new CommenPayPopup(this, this, 1).show();
                } else if (payBean != null) {
                    ToastUtils.show(this, payBean.getMsg());
                }
                break;
            case 3:
                ZhifubaoPayBean zhifubaoPayBean = GsonSingle.getGson().fromJson(data, ZhifubaoPayBean.class);
                // The outcome of the Alipay call comes back through the listener set on malipay in
                // initData.
                malipay.pay(zhifubaoPayBean.getData());
                break;
            case 4:
                PinganBean pinganBean = GsonSingle.getGson().fromJson(data, PinganBean.class);
                Intent intent = new Intent(MBUpradaActivity.this, PingAnPayWebView.class);
                // The returned pay_data is passed to PingAnPayWebView under "xh_url", together
                // with payCode "4".
                intent.putExtra("xh_url", pinganBean.getPay_data());
                intent.putExtra("payCode","4");
                startActivity(intent);
                break;
            case 5:
                WxBean wxBean=GsonSingle.getGson().fromJson(data,WxBean.class);
                // WachatPay reports the outcome to this activity's onPaySuccess, onPayError and
                // onPayCancel.
                WachatPay.getInstance(this).onSendTOWx(wxBean.getData(),this);
                break;
        }

    }

    @Override
    public void onNetworkErrorListener(int code) {

    }

    @Override
    public void onFailureListener(String reason, int code) {
        showToast(reason);
    }

    @Override
    public void onPopWindowClickListener(View view, int position) {
        // Each position maps to a channel and a request code: 0 is "blackcard" with 4, 1 is
        // "alipay" with 3, and 2 is "wechat" with 5. For example, position 1 sends code 3, and its
        // response goes to malipay.pay. Every choice uses the current order_sn.
        switch (position) {
            case 0:
                TurnClassHttp.getPayData(order_sn,"blackcard", 4, this, this);
                break;
            case 1:
                TurnClassHttp.getPayData(order_sn, "alipay", 3, this, this);
                break;
            case 2:
                TurnClassHttp.getPayData(order_sn,"wechat",5,this,this);
                break;
        }
    }


    @Override
    public void onSuccess() {

        // paySuc posts to handler rather than navigating directly, so the screen change runs on
        // the main thread. The Umeng event records which channel paid.
        paySuc();
        Map<String, String> map = new HashMap<>();
        map.put("payment", "zhifubao");
        MobclickAgent.onEvent(this, "pay_success", map);
    }

    @Override
    public void onCancel() {
        showToast("取消支付");
    }

    @Override
    public void onPaySuccess() {
        paySuc();
        Map<String, String> map = new HashMap<>();
        map.put("payment", "weixin");
        MobclickAgent.onEvent(this, "pay_success", map);
    }

    @Override
    public void onPayError() {
        showToast("支付失败");
    }

    @Override
    public void onPayCancel() {
        showToast("取消支付");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The "finish" flag in uerSp is cleared before refreshPage, so each time the flag is set
        // it triggers exactly one refresh.
        boolean finish = SpUtil.getBoolean("uerSp", "finish", false);
        if (finish){
            SpUtil.initEditor("uerSp").putBoolean("finish",false).commit();
            refreshPage();
        }
    }

    public class JsInteration {
        /*邀请好友*/
        @JavascriptInterface
        public void inviteMember(String msg) {
            NavigationUtil.getInstance().toInvitActivity(MBUpradaActivity.this);
        }

        /*购买会籍*/

        @JavascriptInterface
        public void levelMember(String msg) {
            // Sends the level and price from the code-1 response together with the app version
            // name. The code-2 response then brings back the order number and the pay popup.
            String level_id = MBUpradaActivity.this.level_id;
            String price = MBUpradaActivity.this.price;
            String version_name = CommontUtil.getVersionName(MBUpradaActivity.this);
            TurnClassHttp.levelUpOrder(level_id, price, version_name, 2, MBUpradaActivity.this, MBUpradaActivity.this);
        }

        /*分享*/
        @JavascriptInterface
        public void ShareInfoMessage(String msg) {
            // msg is JSON parsed into UpSucessBean, and its text serves as both the share title
            // and the description.
            UpSucessBean upSucessBean = GsonSingle.getGson().fromJson(msg, UpSucessBean.class);
            String description = upSucessBean.getText();
            String url = upSucessBean.getUrl();
            String img = upSucessBean.getImg();
            showShare(description, url, img, description);
            // The page's isvip is saved to uerSp, so the next initData without a matching code
            // picks the URL for that status.
            isvip = upSucessBean.getIsvip();
            SpUtil.initEditor("uerSp").putString("isvip", isvip).commit();
        }

        @JavascriptInterface
        public void payInfoMessage(String msg) {
            GouKaBean gouKaBean = GsonSingle.getGson().fromJson(msg, GouKaBean.class);
            // The page supplies the order number, so no order request is made. The popup goes
            // through handlerTwo because this method is not on the UI thread.
            order_sn = gouKaBean.getOrdersn();
            handlerTwo.sendEmptyMessage(1);
        }

    }

    /**
     * Both bound views call this method, but only the back button has a case.
     */
    @OnClick({R.id.iv_back_base, R.id.tv_base_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_base:
                // When getIsFinish is true the screen closes at once. Otherwise back steps through
                // the WebView history first and closes only when no history is left.
                if (getIsFinish()) {
                    finish();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }

                break;
        }
    }

    /**
     * Created along with the activity on the main thread, so its messages run there. Every message
     * shows the pay popup, whatever its what value.
     */
    final Handler handlerTwo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            new CommenPayPopup(MBUpradaActivity.this, MBUpradaActivity.this, 1).show();
        }
    };

    /**
     * Every message opens the payment success screen and closes this one.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            NavigationUtil.getInstance().toPaySucessActivity(MBUpradaActivity.this);
            finish();

        }
    };

    private void paySuc() {
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int setLayout() {
        return R.layout.activity_mbuprada;
    }

    /**
     * The same url serves as both the title link and the shared link.
     */
    public void showShare(String title, String url, String image, String description) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //分享标题
        oks.setTitle(title);
        //分享标题链接
        oks.setTitleUrl(url);
        //分享内容
        oks.setText(description);
        //分享图片
        oks.setImageUrl(image);
        //分享链接

        oks.setUrl(url);
        oks.show(this);
    }

    /**
     * On retry the loading view shows, and the network is checked 1500 ms later. If connected, the
     * page reloads and the success view appears 700 ms after that, about 2.2 s after the tap;
     * otherwise the no-network view shows. The callback does not read the code 1 passed to the
     * timer.
     */
    public void reload(final StateLayout stateLayout, final WebView webView) {
        stateLayout.setOnReloadListener(new StateLayout.OnReloadListener() {

            @Override
            public void onReload() {
                stateLayout.showLoadingView();
                //1.5秒后检查网络
                CommontUtil.lateTimeHasCode(1500, new TimerListenerHasCode() {
                    @Override
                    public void onTimerListener(int code) {
                        if (NetUtile.isNetworkConnected(MBUpradaActivity.this)) {
                            webView.reload();
                            CommontUtil.lateTime(700, new TimerListener() {
                                @Override
                                public void onTimerListener() {
                                    stateLayout.showSuccessView();
                                }
                            });
                        } else {
                            stateLayout.showNoNetWokView();
                        }
                    }
                }, 1);
            }
        });
    }
}
