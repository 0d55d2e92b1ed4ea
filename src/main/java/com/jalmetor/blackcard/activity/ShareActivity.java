/*
 * Shows a share panel with four platform tiles for QQ, WeChat Moments, WeChat and Weibo, filled
 * from the text, link and logo URL passed in the launching intent. On creation it posts a request
 * carrying the stored user id and token. When the server answers with result "1", the response
 * listener fills the shared `oks` object and sets `shareReady`. Until then, tile taps are ignored.
 * After that, a tile passes `oks` and the platform name to `ShareUtil.showShare` and closes the
 * screen. A tap on the surrounding parent layout closes the screen at any time.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.sina.weibo.SinaWeibo;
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

/**
 * 弹出分享界面
 */
public class ShareActivity extends NetBaseActivity implements View.OnClickListener {
  //声明控件
  private Context mContext;
  private LinearLayout lyqq;//qq分享
  private LinearLayout lypyq;//朋友圈
  private LinearLayout lywx;//微信
  private LinearLayout lyweibo;//微博
  private GsonPostRequest<Getshare> mguanzhu;//获取分享信息的请求
  /**
   * Tag attached to the share-info request when it is queued.
   */
  private final String GUANZHU="GUANZHU";
  private RelativeLayout shareparent;//分享的父布局
  private RequestQueue mVolleyQueue;
  private String name1;//分享链接要显示的文字信息（分享爆料分享话题的时候用到了）
  private String logo_url;//logo的url地址，用于展示分享项目的logo
  private String shareUrl;//分享的链接地址
  private Intent intent;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //显示布局
    setContentView(R.layout.share_popupwindows);
    //得到控件的布局
    lyqq = (LinearLayout) findViewById(R.id.lyqq);
    lypyq = (LinearLayout) findViewById(R.id.lypyq);
    lywx = (LinearLayout) findViewById(R.id.lywx);
    lyweibo = (LinearLayout) findViewById(R.id.lyweibo);
    shareparent = (RelativeLayout) findViewById(R.id.shareparent);
    //控件的点击事件
    lyqq.setOnClickListener(this);
    lypyq.setOnClickListener(this);
    lywx.setOnClickListener(this);
    shareparent.setOnClickListener(this);
    lyweibo.setOnClickListener(this);
    mContext=this;
    //获取Actvity传来的信息
    intent = getIntent();
    name1 = intent.getStringExtra("name1");
    shareUrl=intent.getStringExtra("shareUrl");//获取URL
    logo_url=intent.getStringExtra("logo_url");//获取logo的URL
    mVolleyQueue= MyVolley.getRequestQueue();//获取volley的请求队列
    // Called last because the response listener reads `intent`, `name1`, `shareUrl` and
    // `logo_url`, which must already be set.
    geturl();//请求分享信息
  }

  public void geturl(){
    //声明网络访问状态的bean
    Class<Getshare> c = Getshare.class;
    //声明网络访问类并实例化
    NetWorkStub work = new NetWorkBuilder();
    // The POST body comes from `NetWorkBuilder.geturl` with the saved user id and token. Both
    // listeners run later, when Volley delivers the response or error.
    mguanzhu = new GsonPostRequest<Getshare>("https://www.app-server.example/index.php/Index/Api?type=share", c, work.geturl(Utils.getUserId(mContext),
        Utils.getToken(mContext)), new Response.Listener<Getshare>() {
      @Override
      public void onResponse(Getshare getshare) {
        try {
          // Only a non-empty result of exactly "1" configures `oks`; any other result leaves
          // `shareReady` false, so the tiles stay inactive.
          if (getshare.getResult() != null && !getshare.getResult().equals("")
              && getshare.getResult().equals("1")) {

            oks.setTheme(OnekeyShareTheme.CLASSIC);
            // 令编辑页面显示为Dialog模式
            oks.setDialogMode();
            // 在授权时禁用SSO方式
            oks.disableSSOWhenAuthorize();
            // title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
            oks.setTitle(intent.getExtras().getString("tittle"));
            // titleUrl是标题的网络链接，QQ和QQ空间等使用
            oks.setTitleUrl(shareUrl);
            // text是分享文本，所有平台都需要这个字段
            oks.setText(name1);
            // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
            oks.setImageUrl(logo_url);
            // url仅在微信（包括好友和朋友圈）中使用
            oks.setUrl(shareUrl);
            // Adds an extra custom entry to the share panel, made of this icon, the label below
            // and its click listener.
            Bitmap enableLogo = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.ic_launcherss);
            String label = "复制链接";
            View.OnClickListener listener = new View.OnClickListener() {
              public void onClick(View v) {
                Utils.toast(mContext, "111");
              }
            };
            oks.setCustomerLogo(enableLogo, label, listener);
            // comment是我对这条分享的评论，仅在人人网和QQ空间使用
            oks.setComment("分享");
            oks.setSite("黑卡分享标题");
            //导流用
            oks.setVenueName("青年黑卡");
            oks.setVenueDescription("青年黑卡");
            // Set only after every `oks` field is filled, so a tile can never hand over a
            // half-configured object.
            shareReady = true;
          } else {
            if (getshare.getResult().equals("3")) {
            }
          }
        } catch (Exception e) {
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {
        MyVolleyError aMyVolleyError = new MyVolleyError();
        Utils.toast(mContext, aMyVolleyError.getError(volleyError));
      }
    });
    mguanzhu.setTag(GUANZHU);
    // Queuing starts the request asynchronously; `onCreate` returns before any response arrives.
    mVolleyQueue.add(mguanzhu);
  }
  //声明oks对象
   OnekeyShare oks=new OnekeyShare();
  /**
   * Starts false and becomes true only in the result-"1" branch of `geturl`'s listener.
   */
  private boolean shareReady;//oks是否已配置好分享内容


  @Override
  public void onClick(View v) {
    // Once oks is configured, every platform choice hands oks to ShareUtil and then closes this
    // screen. A tap on the surrounding parent layout only closes it.
    if (v.getId() != R.id.shareparent && !shareReady) {
      return;
    }
    switch (v.getId()) {
      //点击空白取消
      case R.id.shareparent:
        finish();
        break;
      //qq分享
      case R.id.lyqq:
        ShareUtil.showShare(mContext, QQ.NAME, oks,true);
        finish();
        break;
      //朋友圈分享
      case R.id.lypyq:
        ShareUtil.showShare(mContext, WechatMoments.NAME, oks,true);
        finish();
        break;
      //微信
      case R.id.lywx:
        ShareUtil.showShare(mContext, Wechat.NAME, oks,true);
        finish();
        break;
      //微博
      case R.id.lyweibo:
        ShareUtil.showShare(mContext, SinaWeibo.NAME, oks,true);
        finish();
        break;
    }
  }
}
