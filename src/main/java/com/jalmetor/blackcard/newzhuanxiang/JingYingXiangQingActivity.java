/*
 * Shows one detail page in a WebView, loaded from the `wel_url` extra with the stored user id and
 * token appended as query parameters. A loading GIF overlay and a progress view track the load,
 * and the overlay is hidden when progress reaches 100. The back, share and more buttons all route
 * through `onClick`. Share forwards the page's title, link and logo to `ShareActivity`. The more
 * button asks for confirmation, then opens `ChatRoomActivity` with this page's fields. Page views
 * and time on screen are reported to the analytics agent in `onResume` and `onPause`.
 */
package com.jalmetor.blackcard.newzhuanxiang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.ChatRoomActivity;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.activity.ShareActivity;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.GifView;
import com.jalmetor.blackcard.view.JalmetorDialogTwo;
import com.jalmetor.blackcard.view.TasksCompletedView;
import com.umeng.analytics.MobclickAgent;

public class JingYingXiangQingActivity extends NetBaseActivity implements View.OnClickListener{
    private WebView flxq_WebView;
    private Context context;
    private ImageView orderback;
    private TasksCompletedView progress;
    /**
     * Set to false while progress is below 100 and to true once it reaches 100.
     */
    private boolean isBai = false;
    private TextView tvwebtwo;
    private String wel_url;//链接地址
    private String title;//标题
    private ImageView img_share;//分享
    private ImageView iv_more;//更多
    /**
     * These values are read from the launching intent in `initData`. They are null when the caller
     * supplied no such extra, and they are later forwarded to the share or chat screens.
     */
    private String name1;
    private String logo_url;
    private String img_url;
    private String w_id;
    private JalmetorDialogTwo jalmetorDialog=null;
    private GifView gif1;//加载动画
    private View view_yuan;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingyingxiangqing);
        context = this;
        gif1 = (GifView) findViewById(R.id.gif1);
        // The overlay is shown first so it covers the WebView until `onProgressChanged` reports
        // 100.
        gif1.setMovieResource(R.raw.loadding);
        view_yuan = findViewById(R.id.view_yuan);
        view_yuan.setVisibility(View.VISIBLE);
        gif1.setVisibility(View.VISIBLE);
        // `initView` runs before `initData` because `initData` sets the title on `tvwebtwo`, and
        // `getWebView` drives the `progress` view found in `initView`.
        initView();
        initData();
        initClick();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timer started in `onResume` under the same page name. The two names must
        // match for the page to be paired.
        MobclickAgent.onPageEnd("JingYingXiangQingActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("JingYingXiangQingActivity"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长
    }

    private void initView() {
        orderback = (ImageView) findViewById(R.id.orderback);
        tvwebtwo = (TextView) findViewById(R.id.tvwebtwo);
        progress = (TasksCompletedView) findViewById(R.id.progress);
        img_share = (ImageView) findViewById(R.id.img_share);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        progress.setVisibility(View.VISIBLE);

    }
    private void initData() {
        wel_url = getIntent().getStringExtra("wel_url");
        title = getIntent().getStringExtra("title");
        name1 = getIntent().getStringExtra("name1");
        logo_url = getIntent().getStringExtra("logo_url");
        img_url = getIntent().getStringExtra("img_url");
        w_id = getIntent().getStringExtra("w_id");
        // The title bar shows a fixed label, and the `title` extra is kept only for sharing and
        // chat.
        tvwebtwo.setText("详情");
        getWebView();
    }
    private void initClick() {
        orderback.setOnClickListener(this);
        img_share.setOnClickListener(this);
        iv_more.setOnClickListener(this);
    }

    private void getWebView() {
        flxq_WebView = (WebView) findViewById(R.id.flxq_WebView);
        // This replaces the WebView's whole user-agent string, not just a suffix, so the server
        // sees only this value.
        flxq_WebView.getSettings().setUserAgentString("blackyoung");
        flxq_WebView.getSettings().setJavaScriptEnabled(true);
        // A WebView keeps a single WebViewClient and a single WebChromeClient. The clients set
        // here are replaced by the later `setWebChromeClient` and `setWebViewClient` calls, and
        // only those later ones receive callbacks.
        flxq_WebView.setWebViewClient(new JingYingXiangQingActivity.WebviewClient());
        flxq_WebView.setWebChromeClient(new WebChromeClient());
        flxq_WebView.getSettings().setDomStorageEnabled(true);
        flxq_WebView.getSettings().setAppCacheEnabled(true);
        // The app cache lives in the app's private `cache` directory, created by `getDir` if it
        // does not exist.
        String appCaceDir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        flxq_WebView.getSettings().setAppCachePath(appCaceDir);
        // Single-column layout, overview mode and wide viewport together fit the page to the
        // screen width. Zoom support is turned on too.
        flxq_WebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        flxq_WebView.getSettings().setLoadWithOverviewMode(true);
        // 设置为可以支持缩放
        flxq_WebView.getSettings().setSupportZoom(true);
        flxq_WebView.getSettings().setUseWideViewPort(true);
        flxq_WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            // 这里主要是显示加载的进度
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.i("yyyyzzzzpppp", "newProgress=" + newProgress);
                // `newProgress` runs from 0 to 100 and is passed straight to the progress view.
                progress.setProgress(newProgress);
                if (newProgress != 100) {
                    isBai = false;
                }
                // Reaching 100 hides the GIF overlay. A later load that passes 100 again just
                // hides the already-hidden views.
                if (newProgress == 100) {
                    gif1.setVisibility(View.GONE);
                    view_yuan.setVisibility(View.GONE);
                    if (!isBai) {
                        isBai = true;
                    }
                }
            }
        });
        flxq_WebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);


            }
        });

        flxq_WebView.loadUrl(wel_url + "?uid=" + Utils.getUserId(context) + "&token=" + Utils.getToken(context));
    }
    /**
     * Every override here only delegates to the superclass. The instance is also replaced before
     * loading, as noted above.
     */
    class WebviewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }
    }
    /**
     * These two-argument overloads only delegate. The platform calls them only for activities set
     * up to persist across restarts.
     */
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
        // Dispatches by view id for the three buttons registered in `initClick`.
        switch (v.getId()) {
            case R.id.orderback:
                finish();
                break;
            case R.id.img_share:
                Intent intent = new Intent(this,ShareActivity.class);
                // The receiver reads the key spelled `tittle`, and `type` 1 is sent as an int.
                // `shareUrl` is the detail link, while `url` is a separate share page carrying the
                // user id and token.
                intent.putExtra("tittle", title);
                intent.putExtra("type", 1);
                intent.putExtra("shareUrl", wel_url);
                intent.putExtra("logo_url", logo_url);
                intent.putExtra("name1", "青年黑卡精英生活");
                intent.putExtra("url", "https://www.app-share.example/mobile.php/Share/index?uid="+Utils.getUserId(context)+"&token="+Utils.getToken(context));
                startActivity(intent);
                break;
            case R.id.iv_more:
                showDialog();
                break;
        }
    }
    /**
     * The left button only closes the dialog. The right button closes it and opens the chat
     * screen, passing this page's title, `name1`, link, image and id.
     */
    private void showDialog() {
        jalmetorDialog = JalmetorDialogTwo.createDialog(this);
        jalmetorDialog.setMainTitle("提示");
        jalmetorDialog.setTitile("是否联系管家NEW LIFE详情");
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
                Intent intent1 = new Intent(context, ChatRoomActivity.class);
                intent1.putExtra("type", "2");
                // Note that `type` goes as the string `"2"` while `isTeQuan` goes as the int 1, so
                // the receiver must read them with matching getters.
                intent1.putExtra("isTeQuan", 1);
                intent1.putExtra("title", title);
                intent1.putExtra("title1", name1);
                intent1.putExtra("shareUrl", wel_url);
                intent1.putExtra("img_url", img_url);
                intent1.putExtra("w_id", w_id);
                // `finish` only schedules this activity to close, so the following `startActivity`
                // still launches the chat screen from this context.
                finish();
                startActivity(intent1);
            }
        });

        jalmetorDialog.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
