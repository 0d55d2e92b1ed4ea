/*
 * Shows which phone, card, Alipay and WeChat accounts are bound to the user and lets them change
 * each one. Every onResume reloads the bind info with request tag 1, and this activity's own
 * network callbacks also handle tag 2 (unbind WeChat) and tag 3 (bind WeChat), reloading after
 * each. WeChat binding runs in steps: confirm dialog flag 2 sets co and sends a SendAuth request,
 * an EventBus event with code 7007 delivers the authorization code, getOpenID exchanges it for
 * openid and access_token, and a 500 ms timer then calls bind_wechat. The fields wechat_info,
 * openId, access_token and co carry state between these steps.
 */
package com.jalmetor.blackcard.my.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.prilafen.widget.NewCommenDialogUtil;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.minterface.TimerListenerHasCode;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.my.bean.GetAcBinBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity passes itself as the dialog callback, the network listener and the timer listener,
 * so the int flag, request tag or timer code tells the callbacks which step finished.
 */
public class ActNbSetActivity extends MBaseActivity implements NewCommenDialogUtil.CallBack, OnNetResultListener, TimerListenerHasCode {

    @BindView(R.id.title_leftOne)
    LinearLayout titleLeftOne;
    @BindView(R.id.titleText_center)
    TextView titleTextCenter;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_wechat)
    RelativeLayout llWechat;
    @BindView(R.id.ll_changemima)
    RelativeLayout llChangemima;
    @BindView(R.id.tv_cardNumber)
    TextView tv_cardNumber;
    @BindView(R.id.tv_chatNumber)
    TextView tvChatNumber;

    @BindView(R.id.tv_alipay)
    TextView tv_alipay;

    @BindView(R.id.iv_cardNumber)
    ImageView iv_cardNumber;

    @BindView(R.id.ll_cardNumber)
    RelativeLayout ll_cardNumber;



    /**
     * Created in initData and used only by onSureClick to send the WeChat authorization request.
     */
    private IWXAPI api;
    /**
     * Stays null until the first tag-1 response arrives, and onViewClicked ignores WeChat clicks
     * until then.
     */
    private String wechat_info;
    /**
     * openId and access_token are set by getOpenID's success callback and read later by
     * onTimerListener.
     */
    private String openId;
    private String access_token;
    /**
     * Set to 1 while a WeChat authorization is pending; receiveEvent clears it on the first 7007
     * event, so later code events are ignored.
     */
    private int co=0;

    @Override
    protected void initView() {

        hideStatusBar();
        setBlackStudc();
        titleTextCenter.setText("账号与绑定设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets the rows show fresh values after returning from the card
        // or Alipay binding screens.
        getStateLayout().showLoadingView();
        TurnClassHttp.get_account_bindinfo(1, this,this);
    }

    @Override
    protected void initData() {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public int setLayout() {
        return R.layout.activity_act_nb_set;
    }


    @Override
    @OnClick({R.id.ll_cardNumber,R.id.ll_alipay,R.id.ll_wechat, R.id.ll_changemima, R.id.title_leftOne})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cardNumber:
                NavigationUtil.getInstance().toCardPhoneBindAct(this);
                break;
            case R.id.ll_alipay:
                //绑定支付宝
                NavigationUtil.getInstance().toAlipayBindingActivity(this);
                break;
            case R.id.ll_wechat:
                // Not known until the bind info has loaded.
                if (wechat_info == null) {
                    break;
                }
                // Only the exact "未绑定" text counts as unbound. Any other value, even an empty
                // string, opens the unbind dialog (flag 1). Otherwise the dialog asking to open
                // WeChat appears (flag 2).
                if (!wechat_info.equals("未绑定")) {
                    NewCommenDialogUtil.getInstance().showDialog(this, "是否解除绑定", "解除绑定", this, 1);
                } else {
                    NewCommenDialogUtil.getInstance().showDialog(this, "“青黑俱乐部”想要打开“微信”", "打开", this, 2);
                }
                break;

            case R.id.ll_changemima:
                NavigationUtil.getInstance().forgetPsWord(this);
                break;
            case R.id.title_leftOne:
                finish();
                break;
        }
    }

    @Override
    public void onSureClick(int flag) {
        // The flag is the last argument passed to showDialog in onViewClicked.
        switch (flag) {
            case 1:
                TurnClassHttp.unbind_wechat(2, this,this);
                break;
            case 2:
                // co is set before sendReq so the authorization event that comes back is accepted
                // by receiveEvent.
                co=1;
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "青黑俱乐部";
                api.sendReq(req);
                break;
        }
    }
    @Override
    public void onSuccessfulListener(String result, int where) {
        // Every tag clears both loading indicators before the result is handled.
        hideLoadingView();
        getStateLayout().showSuccessView();
        switch (where) {
            case 1:
                GetAcBinBean bean = GsonSingle.getGson().fromJson(result, GetAcBinBean.class);
                String phone = bean.getData().getTel_info();
                tvPhone.setText(phone);
                wechat_info = bean.getData().getWechat_info();
                tvChatNumber.setText(wechat_info);
                tv_cardNumber.setText(bean.getData().getCard());
                // A bound card makes the row unclickable and hides its arrow. The else branch
                // restores both, because the same views are reused on each reload.
                if (!bean.getData().getCard().equals("未绑定")){
                    ll_cardNumber.setClickable(false);
                    iv_cardNumber.setVisibility(View.INVISIBLE);
                }else {
                    iv_cardNumber.setVisibility(View.VISIBLE);
                    ll_cardNumber.setClickable(true);

                }
                tv_alipay.setText(bean.getData().getZhifubao());
                break;
            case 2:
                showToast("解绑成功");
                // Reloading refreshes wechat_info, so the next WeChat click shows the dialog that
                // matches the new state.
                TurnClassHttp.get_account_bindinfo(1, this,this);
                break;
            case 3:
                showToast("绑定成功");
                TurnClassHttp.get_account_bindinfo(1, this,this);
                break;
        }
    }

    @Override
    public void onFailureListener(String errorResult, int where) {
        // Failure and network error both restore the content view, but only a failure shows the
        // server's message.
        hideLoadingView();
        getStateLayout().showSuccessView();
        showToast(errorResult);
    }

    @Override
    public void onNetworkErrorListener(int where) {
        hideLoadingView();
        getStateLayout().showSuccessView();
    }




    @Override
    protected void receiveEvent(Event event) {
        // Events are handled only when this screen started an authorization. For example, if co is
        // 0, a 7007 event is ignored.
        if(co==1){
            switch (event.getCode()){
                // event carrying the WeChat authorization code
                case 7007:
                    co=0;
                    getOpenID((String) event.getData());
                    break;
            }
        }

    }



    /**
     * Builds the WeChat OAuth2 access_token URL around the authorization code and uses its own
     * listener with tag 100000, so the reply never reaches the tag switch in onSuccessfulListener.
     */
    private void getOpenID(String code) {
        TurnClassHttp.getOpenID("https://api.weixin.qq.com/sns/oauth2/access_token?appid=" +
                "YOUR_WECHAT_APP_ID" + "&secret=" + "YOUR_WECHAT_APP_SECRET" + "&code=" + code + "&grant_type=authorization_code", 100000, context,
                new OnNetResultListener() {
                    @Override
                    public void onSuccessfulListener(String result, int where) {
                        hideLoadingView();
                        try {
                            JSONObject object = new JSONObject(result);
                            openId = object.getString("openid");
                            access_token = object.getString("access_token");
                            // Waits 500 ms and then calls onTimerListener with code 1.
                            CommontUtil.lateTimeHasCode(500L, ActNbSetActivity.this, 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // If openid or access_token is missing, getString throws, and the user
                            // sees a bind-failure toast.
                            showToast("绑定失败");
                        }
                    }

                    @Override
                    public void onFailureListener(String errorResult, int where) {
                        hideLoadingView();
                        showToast(errorResult);
                    }

                    @Override
                    public void onNetworkErrorListener(int where) {

                    }
                });
    }

    @Override
    public void onTimerListener(int what) {
        // The timer code is not checked. The bind uses tag 3, so success shows a toast and reloads
        // the bind info.
        TurnClassHttp.bind_wechat(openId, access_token, 3, context, this);
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }
}
