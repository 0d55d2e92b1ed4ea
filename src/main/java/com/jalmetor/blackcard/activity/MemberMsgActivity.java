/*
 * Collects the member form, checks it in submit, and posts it together with the stored token and
 * uid. The reply has three outcomes. Result "1" completes the login and opens the home screen;
 * result "3" opens a dialog leading to logout; any other result shows the server message. logout
 * clears uid, token and the login flag, then returns to MainActivity. The request is tagged so
 * onDestroy can cancel it, and jalmetorDialog holds the open dialog so logout can dismiss it.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkDefine;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 完善会员信息：卡号登录、验证码登录或会员激活后 is_bind 为 "0" 时进入（uid、token 已保存）。
 * 填姓名、身份证号、昵称、手机号、性别（"1" 男，"2" 女）、QQ、邮箱，提交 login_bindinfo；
 * 成功即算登录完成，进入首页 FrActivity
 */
public class MemberMsgActivity extends NetBaseActivity {

    private static final String TAG_MEMBER_MSG = "MEMBER_MSG";
    private Context mContext;
    private TextView membermsg_back;
    private EditText membermsg_name, membermsg_idnum, membermsg_nickname, membermsg_phone,
            membermsg_qq, membermsg_email;
    private RadioGroup membermsg_sex;
    private Button membermsg_submit;
    private RequestQueue mVolleyQueue;
    /**
     * Set while the result "3" dialog is open; logout dismisses it and sets it back to null.
     */
    private JalmetorDialog jalmetorDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_msg);
        mContext = this;
        mVolleyQueue = MyVolley.getRequestQueue();
        membermsg_back = (TextView) findViewById(R.id.membermsg_back);
        membermsg_name = (EditText) findViewById(R.id.membermsg_name);
        membermsg_idnum = (EditText) findViewById(R.id.membermsg_idnum);
        membermsg_nickname = (EditText) findViewById(R.id.membermsg_nickname);
        membermsg_phone = (EditText) findViewById(R.id.membermsg_phone);
        membermsg_qq = (EditText) findViewById(R.id.membermsg_qq);
        membermsg_email = (EditText) findViewById(R.id.membermsg_email);
        membermsg_sex = (RadioGroup) findViewById(R.id.membermsg_sex);
        membermsg_submit = (Button) findViewById(R.id.membermsg_submit);
        // 验证码登录时已存了手机号
        String phone = Utils.getPhone(mContext);
        // Prefills the field only when a phone was saved; the user can still edit it before
        // submitting.
        if (phone != null) {
            membermsg_phone.setText(phone);
        }
        membermsg_back.setOnClickListener(mListener);
        membermsg_submit.setOnClickListener(mListener);
    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.membermsg_back:
                    finish();
                    break;
                case R.id.membermsg_submit:
                    submit();
                    break;
                default:
                    break;
            }
        }
    };

    private void submit() {
        String name = membermsg_name.getText().toString().trim();
        String idnum = membermsg_idnum.getText().toString().trim();
        String nickname = membermsg_nickname.getText().toString().trim();
        // final because the success callback saves this exact number.
        final String phone = membermsg_phone.getText().toString().trim();
        String qq = membermsg_qq.getText().toString().trim();
        String email = membermsg_email.getText().toString().trim();
        // Checks run top to bottom and stop at the first failure, so one tap gives at most one
        // toast. QQ and email are not checked and may be empty.
        if (name.equals("")) {
            Utils.toast(mContext, "请输入真实姓名");
            return;
        }
        if (idnum.equals("")) {
            Utils.toast(mContext, "请输入身份证号");
            return;
        }
        if (nickname.equals("")) {
            Utils.toast(mContext, "请输入昵称");
            return;
        }
        // Only the length is checked: any 11-character entry passes, while 10 or 12 characters are
        // refused.
        if (phone.length() != 11) {
            Utils.toast(mContext, "请正确输入手机号码");
            return;
        }
        String sex;
        if (membermsg_sex.getCheckedRadioButtonId() == R.id.membermsg_male) {
            sex = "1";
        } else if (membermsg_sex.getCheckedRadioButtonId() == R.id.membermsg_female) {
            sex = "2";
        } else {
            Utils.toast(mContext, "请选择性别");
            return;
        }

        // Disabled for the duration of the request; both listeners re-enable it, even when the
        // page is about to finish.
        membermsg_submit.setEnabled(false);
        NetWorkStub stub = new NetWorkBuilder();
        // 参数按接口声明的顺序：姓名(name)、身份证号(id_number)、邮箱(email)、昵称、手机号、qq、性别、token、uid
        GsonPostRequest<GetBaseBean> request = new GsonPostRequest<GetBaseBean>(
                NetWorkDefine.Getlogin_bindinfo.URL, GetBaseBean.class,
                stub.getMemberMsg(name, idnum, email, nickname, phone, qq, sex,
                        Utils.getToken(mContext), Utils.getUserId(mContext)),
                new Response.Listener<GetBaseBean>() {
                    @Override
                    public void onResponse(GetBaseBean response) {
                        membermsg_submit.setEnabled(true);
                        if ("1".equals(response.getResult())) {
                            Utils.saveIsLogin(mContext, true);
                            // The phone from the form replaces the stored one only after the
                            // server has accepted it.
                            Utils.savePhone(mContext, phone);
                            Utils.toast(mContext, "登录成功");
                            Intent intent = new Intent(mContext, FrActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            finish();
                        } else if ("3".equals(response.getResult())) {
                            // For "3" the server message becomes the dialog title instead of a
                            // toast.
                            showDialog(response.getMsg());
                        } else if (response.getMsg() != null) {
                            Utils.toast(mContext, response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        membermsg_submit.setEnabled(true);
                        Utils.toast(mContext, new MyVolleyError().getError(error));
                    }
                });
        request.setTag(TAG_MEMBER_MSG);
        mVolleyQueue.add(request);
    }

    /**
     * 登录已失效：两个按钮都清除 uid、token，回到首页欢迎页
     */
    private void showDialog(String msg) {
        jalmetorDialog = JalmetorDialog.createDialog(mContext);
        jalmetorDialog.setTitile(msg);
        jalmetorDialog.setButton("取消", "确认");
        // The body is left empty, so only the server message appears.
        jalmetorDialog.setMessage("");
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

    private void logout() {
        if (jalmetorDialog != null) {
            // Dismissed before finish, so the dialog does not stay attached to a closing activity.
            jalmetorDialog.dismiss();
            jalmetorDialog = null;
        }
        // 清除个人信息
        Utils.saveUserId(mContext, "");
        // uid and token are blanked with empty strings rather than removed; the saved phone is
        // left as it is.
        Utils.saveToken(mContext, "");
        Utils.saveIsLogin(mContext, false);
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MemberMsgActivity"); // 统计页面
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MemberMsgActivity");
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending submit so its callbacks do not run after the page is gone.
        mVolleyQueue.cancelAll(TAG_MEMBER_MSG);
        super.onDestroy();
    }
}
