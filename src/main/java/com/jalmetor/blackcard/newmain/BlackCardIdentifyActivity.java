/*
 * Shows the logged-in user's own certification. onCreate binds the views and sends one POST to the
 * mine-list endpoint, and the Volley success callback fills the certification text, badge picture
 * and category label. A progress dialog covers the request and is dismissed in both the success
 * and error callbacks. Result "1" fills the page; "3" opens a dialog whose buttons both clear the
 * stored uid, token and login flag and start MainActivity; any other result only shows the server
 * message as a toast.
 */
package com.jalmetor.blackcard.newmain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.Wodebean;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.TurnClassUrl;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.jalmetor.blackcard.view.ProgDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 黑卡认证：“我的”里的黑卡认证、认证详情页（RenZhengActivity）底部按钮进入。
 * 从“我的”接口取本人的认证：认证标识图、认证类别和认证文字；没有认证时显示简介或“暂未认证”
 */
public class BlackCardIdentifyActivity extends NetBaseActivity {

    /**
     * Tag put on the request in getIdentify, equal to the class name.
     */
    private final String TAG = "BlackCardIdentifyActivity";
    private Context mContext;
    private TextView identify_back, identify_mold, identify_text;
    private ImageView identify_pic;
    private ProgDialog sProgDialog;
    private JalmetorDialog jalmetorDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blackcard_identify);
        mContext = this;
        identify_back = (TextView) findViewById(R.id.identify_back);
        identify_pic = (ImageView) findViewById(R.id.identify_pic);
        identify_mold = (TextView) findViewById(R.id.identify_mold);
        identify_text = (TextView) findViewById(R.id.identify_text);
        identify_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Requested only once per creation; returning to this screen does not reload it.
        getIdentify();
    }

    /**
     * 取本人的认证信息
     */
    private void getIdentify() {
        startProgressDialog("加载中");
        NetWorkStub stub = new NetWorkBuilder();
        // Body is built from the stored user id and token; the response is parsed into a Wodebean.
        GsonPostRequest<Wodebean> request = new GsonPostRequest<Wodebean>(TurnClassUrl.mine_list, Wodebean.class,
                stub.getmine(Utils.getUserId(mContext), Utils.getToken(mContext)),
                new Response.Listener<Wodebean>() {
                    @Override
                    public void onResponse(Wodebean response) {
                        // Dismissed before branching so the spinner goes away whichever result
                        // comes back.
                        stopProgressDialog();
                        if ("1".equals(response.getResult())) {
                            Wodebean.DataBean data = response.getData();
                            // Text priority: certification if non-empty, else the intro inside
                            // identify_none_intro, else plain identify_none. Example:
                            // certification "" and intro "abc" shows the identify_none_intro
                            // template with "abc".
                            String identify = data.getCertification();
                            String introduction = data.getIntroinfo();
                            if (identify != null && !identify.equals("")) {
                                identify_text.setText(getString(R.string.black_identifytxt, identify));
                            } else if (introduction != null && !introduction.equals("")) {
                                identify_text.setText(getString(R.string.identify_none_intro, introduction));
                            } else {
                                identify_text.setText(R.string.identify_none);
                            }
                            // Picture and category are shown or hidden together, decided only by
                            // cert_pic; a category with no picture stays hidden.
                            if (data.getCert_pic() != null && !data.getCert_pic().equals("")) {
                                asyncLoadImageGird(identify_pic, data.getCert_pic());
                                identify_pic.setVisibility(View.VISIBLE);
                                // Set only here, so it keeps its layout text while hidden.
                                identify_mold.setText(data.getCertmold());
                                identify_mold.setVisibility(View.VISIBLE);
                            } else {
                                identify_pic.setVisibility(View.GONE);
                                identify_mold.setVisibility(View.GONE);
                            }
                        } else if ("3".equals(response.getResult())) {
                            showDialog(response.getMsg());
                        } else {
                            Utils.toast(mContext, response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The network error is turned into a message by MyVolleyError and shown as a
                // toast.
                stopProgressDialog();
                Utils.toast(mContext, new MyVolleyError().getError(error));
            }
        });
        request.setTag(TAG);
        // Goes on the app-wide queue from MyVolley, not a queue owned by this screen.
        MyVolley.getRequestQueue().add(request);
    }

    /**
     * 登录失效：清掉 uid、token 回到欢迎页
     */
    private void showDialog(String msg) {
        // A new dialog is built on each call and stored in the field that logout dismisses.
        jalmetorDialog = JalmetorDialog.createDialog(mContext);
        jalmetorDialog.setTitile(msg);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        // Both buttons run the same logout, so closing the dialog always ends the session here.
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
            @Override
            public void setOnButton1Clicked(Button left) {
                logout();
            }
        });
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {
            @Override
            public void setOnButton2Clicked(Button right) {
                logout();
            }
        });
        jalmetorDialog.show();
    }

    /**
     * The dismiss is guarded, but clearing uid and token to empty strings, setting the login flag
     * false, starting MainActivity and finishing run in every case.
     */
    private void logout() {
        if (jalmetorDialog != null) {
            jalmetorDialog.dismiss();
            jalmetorDialog = null;
        }
        Utils.saveUserId(mContext, "");
        Utils.saveToken(mContext, "");
        Utils.saveIsLogin(mContext, false);
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    private void startProgressDialog(String content) {
        // Created only when none exists; stopProgressDialog nulls the field, so the next start
        // builds a fresh dialog and sets its message again.
        if (sProgDialog == null) {
            sProgDialog = ProgDialog.createDialog(mContext);
            sProgDialog.setMessage(content + "...");
        }
        sProgDialog.show();
    }

    private void stopProgressDialog() {
        if (sProgDialog != null) {
            sProgDialog.dismiss();
            sProgDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause, so the analytics start
        // and end pair up.
        MobclickAgent.onPageStart("BlackCardIdentifyActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BlackCardIdentifyActivity");
        MobclickAgent.onPause(this);
    }
}
