/*
 * Shows an invitation web page in a WebView under a title bar, and exposes a JavaScript bridge
 * named "control" through which the page can open NewCourtesyActivity or copy an id. initData
 * builds the page address that setWebUrl returns, registers the bridge, and wires the base state
 * layout's reload button to a delayed network check. The left title button walks back through
 * WebView history before finishing, and the right one opens chat. On each resume it asks for
 * external-storage write permission until the user grants or denies it once; two flags shared with
 * the permission callback track this.
 */
package com.jalmetor.blackcard.my.invitingcourtesy.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseWebActivity;
import com.jalmetor.blackcard.commen.module.Vipguwen;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.minterface.TimerListenerHasCode;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.NetUtile;
import com.jalmetor.blackcard.widget.StateLayout;

public class NewInvitActivity extends MBaseWebActivity {

    @BindView(R.id.webView)
    WebView webView;
    /**
     * Null until initData assigns it; setWebUrl hands this value to the base class.
     */
    private String webUrl;
    private String filePath;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.title_leftOne)
    LinearLayout titleLeftOne;

    @BindView(R.id.titleText_center)
    TextView titleTextCenter;
    @BindView(R.id.title_rightOne)
    ImageView titleRightOne;

    @Override
    protected void initView() {
        // Sets the icon of the right title button, which onViewClicked routes to the chat screen.
        titleRightOne.setImageResource(R.drawable.to_chat);
    }

    @Override
    protected void initData() {
        // Sets the first state view from connectivity at this moment; the reload listener below
        // handles later retries.
        checkNet();
        // The app's version name is appended as a query parameter, so the page can tell which app
        // version loaded it.
        webUrl = "https:/www.invite.example/mobile.php/NewShare?version=" + CommontUtil.getVersionName(this);
        // Page script reaches the bridge as window.control and can call only its
        // @JavascriptInterface methods.
        webView.addJavascriptInterface(new JsInteration(), "control");
        titleTextCenter.setText("邀请好礼");

        setBlckStues();
        //点击刷新按钮
        getStateLayout().setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                getStateLayout().showLoadingView();
                //延迟1秒 判断网络
                CommontUtil.lateTimeHasCode(1000, new TimerListenerHasCode() {
                    @Override
                    public void onTimerListener(int code) {
                        //判断网络
                        if (NetUtile.isNetworkConnected(NewInvitActivity.this)) {
                            webView.reload();
                            CommontUtil.lateTime(700, new TimerListener() {
                                @Override
                                public void onTimerListener() {
                                    getStateLayout().showSuccessView();
                                }
                            });
                        } else {
                            getStateLayout().showNoNetWokView();
                        }
                    }
                }, 1);
            }
        });
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public String setWebUrl() {
        return webUrl;
    }

    /**
     * WebView calls these methods on its own bridge thread, not the UI thread, so any view work
     * must be posted with runOnUiThread.
     */
    public class JsInteration {

        /**
         * 点击邀请码跳转
         */
        @JavascriptInterface
        public void ShareInfoMessage(String userId) {
            // The userId argument is not passed on; the screen opens with no extras.
            startActivity(new Intent(NewInvitActivity.this, NewCourtesyActivity.class));
        }

        /**
         * 点击复制微信号
         */
        @JavascriptInterface
        public void copyWechat(String message) {
            // The message is JSON that Gson maps to Vipguwen; parsing runs on the bridge thread,
            // and only the view work is posted.
            final Vipguwen bean = GsonSingle.getGson().fromJson(message, Vipguwen.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // tvCopy gets the id before onClickCopy receives that view and the success
                    // text.
                    tvCopy.setText(bean.getId());
                    CommontUtil.onClickCopy(tvCopy, NewInvitActivity.this, "复制微信号成功");
                }
            });
        }


    }

    @Override
    public int setLayout() {
        return R.layout.activity_new_invit;
    }

    @OnClick({R.id.title_leftOne, R.id.title_rightOne})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_leftOne:
                // Back first steps through the page's own history and closes the screen only when
                // there is none left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.title_rightOne:
                NavigationUtil.getInstance().toChat(NewInvitActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The permission dialog pauses and resumes the activity, so without isPermissionDenied a
        // denial would set off a new request on the very next resume; once either flag is true, no
        // further requests are made in this instance.
        if (!isXiangji && !isPermissionDenied) {
            checkPermission();
        }
    }

    //存储权限是否已授权
    boolean isXiangji = false;
    // Set once the user denies, so that resuming doesn't ask again at once.
    boolean isPermissionDenied = false;

    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //未赋予权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1311);
            // The request is asynchronous, so the flag stays false until
            // onRequestPermissionsResult sets it.
            isXiangji = false;
        } else {
            isXiangji = true;
        }
    }

    //他的回调是异步的，也就是ActivityCompat.requestPermissions调用之后会去判断是否已经有权限，有直接执行操作，没有的话会弹对话框，对话框选完后会回调该接口。
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        // Only the request code used in checkPermission is handled; any other code leaves both
        // flags untouched.
        if (requestCode == 1311) {
            // An empty grantResults array, as when the dialog is dismissed, counts as a denial and
            // stops further requests.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isXiangji = true;
            } else {
                isXiangji = false;
                isPermissionDenied = true;
            }
        }
    }

    private void checkNet() {
        // The loading view is replaced right away, since the connectivity check is synchronous.
        getStateLayout().showLoadingView();
        //判断网络
        if (NetUtile.isNetworkConnected(NewInvitActivity.this)) {
            getStateLayout().showSuccessView();
        } else {
            getStateLayout().showNoNetWokView();
        }
    }

}
