/*
 * Validates the card number and password, then sends one Volley POST whose reply decides which
 * screen comes next. While the request is in flight the submit button is disabled and the progress
 * bar is shown. Both the success and error listeners undo this, so repeated taps cannot queue
 * duplicates. The request carries TAG_MEMBER so onDestroy can cancel it if it is still pending.
 * uid, token and card are written to Utils storage before the next activity starts.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.LoginBean;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.mtuils.MD5Factory;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkDefine;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.umeng.analytics.MobclickAgent;

/**
 * 会员激活（绑定会员）：登录页 tvmember 进入。输入黑卡卡号和密码（密码同登录一样 MD5 后发送），
 * 提交 login_bind；成功后保存 uid、token，还没填会员信息（is_bind 为 "0"）时进入 MemberMsgActivity 填写，
 * 否则与登录成功一样进入首页 FrActivity
 */
public class MemberActivity extends NetBaseActivity {

    /**
     * Volley tag used in onDestroy to cancel this page's pending bind request.
     */
    private static final String TAG_MEMBER = "MEMBER";
    private Context mContext;
    private TextView member_back;
    private EditText member_card, member_pwd;
    private Button member_go;
    private ProgressBar member_progress;
    private RequestQueue mVolleyQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        mContext = this;
        mVolleyQueue = MyVolley.getRequestQueue();
        member_back = (TextView) findViewById(R.id.member_back);
        member_card = (EditText) findViewById(R.id.member_card);
        member_pwd = (EditText) findViewById(R.id.member_pwd);
        member_go = (Button) findViewById(R.id.member_go);
        member_progress = (ProgressBar) findViewById(R.id.member_progress);
        member_back.setOnClickListener(mListener);
        member_go.setOnClickListener(mListener);
    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.member_back:
                    finish();
                    break;
                case R.id.member_go:
                    // The card number is trimmed but the password is not, so spaces in the
                    // password are kept and hashed.
                    String card = member_card.getText().toString().trim();
                    String pwd = member_pwd.getText().toString();
                    if (card.equals("")) {
                        Utils.toast(mContext, "请输入卡号");
                        // break leaves the switch without sending, so one empty field gives one
                        // toast and no request.
                        break;
                    }
                    if (pwd.equals("")) {
                        Utils.toast(mContext, "请输入密码");
                        break;
                    }
                    bindMember(card, pwd);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 绑定会员：login_bind，键与登录相同（cardid、pwd）
     */
    private void bindMember(final String card, String pwd) {
        MD5Factory md5Factory = new MD5Factory(pwd);
        md5Factory.digestStr();
        // The digest is lowercased, so the hex always goes out in lower case.
        String md5Psd = md5Factory.getResult().toLowerCase();

        // Stays disabled until one of the two listeners below re-enables it.
        member_go.setEnabled(false);
        member_progress.setVisibility(View.VISIBLE);
        NetWorkStub stub = new NetWorkBuilder();
        GsonPostRequest<LoginBean> request = new GsonPostRequest<LoginBean>(
                NetWorkDefine.GetMember.URL, LoginBean.class, stub.getMember(card, md5Psd),
                new Response.Listener<LoginBean>() {
                    @Override
                    public void onResponse(LoginBean response) {
                        member_go.setEnabled(true);
                        member_progress.setVisibility(View.GONE);
                        // Success needs result "1" and a data object. Result "1" with null data
                        // falls through to the message branch.
                        if ("1".equals(response.getResult()) && response.getData() != null) {
                            LoginBean.DataBean data = response.getData();
                            Utils.saveUserId(mContext, data.getUid());
                            Utils.saveToken(mContext, data.getToken());
                            // The card number as typed and trimmed is stored alongside uid and
                            // token.
                            Utils.saveIsNum(mContext, card);
                            if (data.getUser_tel() != null) {
                                // The phone is overwritten only when the server sends one, so an
                                // earlier saved number is kept otherwise.
                                Utils.savePhone(mContext, data.getUser_tel());
                            }
                            Intent intent;
                            // On "0" the login flag is not set here. Any other value, including
                            // null, counts as bound and completes the login now.
                            if ("0".equals(data.getIs_bind())) {
                                intent = new Intent(mContext, MemberMsgActivity.class);
                            } else {
                                Utils.saveIsLogin(mContext, true);
                                Utils.toast(mContext, "激活成功");
                                intent = new Intent(mContext, FrActivity.class);
                                // type 1 is the same extra MemberMsgActivity sends to FrActivity
                                // after a finished login.
                                intent.putExtra("type", 1);
                            }
                            startActivity(intent);
                            // finish removes the form, so back from the next screen does not
                            // return to it.
                            finish();
                        } else if (response.getMsg() != null) {
                            // If there is no message, nothing is shown and the form stays as it
                            // is.
                            Utils.toast(mContext, response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        member_go.setEnabled(true);
                        member_progress.setVisibility(View.GONE);
                        // MyVolleyError turns the Volley error into the toast text.
                        Utils.toast(mContext, new MyVolleyError().getError(error));
                    }
                });
        request.setTag(TAG_MEMBER);
        mVolleyQueue.add(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MemberActivity"); // 统计页面
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MemberActivity");
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag keeps Volley from delivering a late reply to this closed page.
        mVolleyQueue.cancelAll(TAG_MEMBER);
        super.onDestroy();
    }
}
