/*
 * Runs sign-out in a fixed order. A confirmation dialog comes first; then getExit posts the exit
 * request behind a progress dialog, and only a result of "1" or "3" leads to toLogin, which wipes
 * the local login state and restarts at the login page. Any other result, or a network error,
 * shows a toast and leaves the user signed in. mContext is this activity and is used for every
 * Utils call and dialog.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.hyphenate.chat.EMClient;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkDefine;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialogTwo;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.xgreceiver.DBOpenHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 切换账号：显示当前登录的昵称和手机号；确认后退出当前账号（exit 接口，result "3" 即会话已失效，同样算退出），
 * 清掉登录信息和本机记下的账号，直接打开登录页，关掉其下的全部页面
 */
public class ChangeActivity extends NetBaseActivity {

    private Context mContext;
    private RequestQueue mVolleyQueue;
    private GsonPostRequest<GetBaseBean> mExitRequest;
    private JalmetorDialogTwo jalmetorDialog = null;
    private ProgDialog sProgDialog;
    private final String TAG = "TAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change);
        mContext = this;
        mVolleyQueue = MyVolley.getRequestQueue();
        ((TextView) findViewById(R.id.tv_change_name)).setText(Utils.getUserName(mContext));
        ((TextView) findViewById(R.id.tv_change_phone)).setText(Utils.getPhone(mContext));
        findViewById(R.id.changeback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The button only asks for confirmation; nothing is sent until the right-hand dialog
        // button is pressed.
        findViewById(R.id.btn_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(getString(R.string.mine_change_ask));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are recorded in onResume and onPause, so each visible period of this
        // page is counted once.
        MobclickAgent.onPageStart("ChangeActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChangeActivity");
        MobclickAgent.onPause(this);
    }

    private void showDialog(String str) {
        jalmetorDialog = JalmetorDialogTwo.createDialog(mContext);
        jalmetorDialog.setTitile(str);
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
        // The right-hand button confirms. The dialog is dismissed and cleared before getExit, so a
        // later showDialog call builds a fresh one.
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialogTwo.setOnButton2ClickListener() {
            @Override
            public void setOnButton2Clicked(Button right) {
                jalmetorDialog.dismiss();
                jalmetorDialog = null;
                getExit();
            }
        });
        jalmetorDialog.show();
    }

    public void getExit() {
        // A new progress dialog is created on each call; both callbacks dismiss it before acting
        // on the outcome.
        sProgDialog = ProgDialog.createDialog(mContext);
        sProgDialog.setMessage(getString(R.string.mine_set_exiting) + "...");
        sProgDialog.show();
        NetWorkStub stub = new NetWorkBuilder();
        // The body comes from NetWorkBuilder.getexit with the saved token and user id, so both
        // must still be stored when the request is built.
        mExitRequest = new GsonPostRequest<GetBaseBean>(NetWorkDefine.Getexit.URL, GetBaseBean.class,
                stub.getexit(Utils.getToken(mContext), Utils.getUserId(mContext)),
                new Response.Listener<GetBaseBean>() {
                    @Override
                    public void onResponse(GetBaseBean response) {
                        sProgDialog.dismiss();
                        // Result "1" is a normal sign-out and "3" is a session the server already
                        // dropped; either way the local state is cleared.
                        if ("1".equals(response.getResult()) || "3".equals(response.getResult())) {
                            toLogin();
                        } else {
                            // Any other result leaves everything as it is and shows the server's
                            // msg.
                            Utils.toast(mContext, response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        sProgDialog.dismiss();
                        Utils.toast(mContext, new MyVolleyError().getError(error));
                    }
                });
        mExitRequest.setTag(TAG);
        mVolleyQueue.add(mExitRequest);
    }

    /**
     * Clears the saved user id and token and marks the app logged out. It then signs the chat
     * client out before the local account table is wiped.
     */
    private void toLogin() {
        Utils.saveUserId(mContext, "");
        Utils.saveToken(mContext, "");
        Utils.saveIsLogin(mContext, false);
        EMClient.getInstance().logout(true);
        // 登录页只在表里还没有账号时记下新账号（签单用它的手机号），这里清掉旧的
        DBOpenHelper dbOpenHelper = new DBOpenHelper(mContext);
        // A null where clause deletes every row of userinfo_1; close then releases the helper's
        // database.
        dbOpenHelper.getWritableDatabase().delete("userinfo_1", null, null);
        dbOpenHelper.close();
        Intent intent = new Intent(mContext, RenzhengActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, including this one
        // and all pages below it, and makes the login page the new root, so Back cannot return to
        // a signed-in page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
