/*
 * Loads a fixed page in a WebView and exposes a "control" bridge to its script. When the page
 * calls ShareInfoMessage with a JSON string, the activity opens a share sheet and stores the isvip
 * value from that string in the "uerSp" preferences.
 */
package com.jalmetor.blackcard.commen.ui;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseWebActivity;
import com.jalmetor.blackcard.commen.module.UpSucessBean;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;

public class NoTitleWebActivity extends MBaseWebActivity {
    @BindView(R.id.webView)
    WebView webView;
    private String url;

    @Override
    public int setLayout() {
        return R.layout.notitle_web;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Fixed page address; setWebUrl returns it, and the bridge is registered right after.
        url="http:/www.shop.example/mobile.php/NewOrder/success_pay";
        JsInteration jsInteration = new JsInteration();
        webView.addJavascriptInterface(jsInteration, "control");

    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public String setWebUrl() {
        return url;
    }

    public class JsInteration {
        @JavascriptInterface
        public void ShareInfoMessage(String info) {
            // Order of arguments: the bean's url goes in as smallTitle and its img as url, so the
            // share uses text as both title and body, url as link and img as image.
            UpSucessBean upSucessBean = GsonSingle.getGson().fromJson(info, UpSucessBean.class);
            String title = upSucessBean.getText();
            String smallTitle = upSucessBean.getUrl();
            String url = upSucessBean.getImg();
            showShare(title, smallTitle, url, title);
            String isvip=upSucessBean.getIsvip();
            // commit writes the isvip value synchronously before the method returns.
            SpUtil.initEditor("uerSp").putString("isvip",isvip).commit();
        }
    }

    public void showShare(String title, String smallTitle, String url, String webUrl) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(smallTitle);
        oks.setText(webUrl);
        oks.setImageUrl(url);
        oks.setUrl(smallTitle);
        // 启动分享GUI
        oks.show(this);
    }

}
