/*
 * Lets the user file a complaint. Tapping the reason row opens LiyouActivity for a result, and
 * onActivityResult stores the chosen id and shows its text. Tapping submit then posts uid, token,
 * reason id and the free-text note through the shared Volley queue. Submission is gated on liyouId
 * being non-empty, so complain is only reached after a reason has come back. A progress dialog
 * covers the request, and both the success and error callbacks close it. A "3" result opens a
 * dialog whose two buttons both clear the stored login and return to MainActivity.
 */
package com.jalmetor.blackcard.newmain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.LiyouActivity;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkDefine;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.jalmetor.blackcard.view.ProgDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 投诉管家：从理由列表（LiyouActivity，结果码 10 带回 "str" 文字和 "id"）选一条理由，
 * 可再写几句说明，提交到 complain 接口；result 为 "1" 时提示成功并关闭，"3" 为登录失效
 */
public class TouSuActivity extends NetBaseActivity {

    /**
     * Request code passed to startActivityForResult; onActivityResult compares against it so
     * results from any other request are ignored.
     */
    private static final int REQUEST_LIYOU = 1;
    /**
     * Result code the reason list must return for a pick to count; leaving the list with back
     * gives the platform's cancel code instead, which keeps any earlier choice.
     */
    private static final int RESULT_LIYOU = 10;

    private Context context;
    private TextView complainback;// 返回
    private TextView faright;// 提交
    private View rl_liyou;// 选择理由
    private TextView tv_liyou;// 已选的理由
    private EditText neirong;// 投诉说明

    /**
     * 已选理由的 id，未选时为 ""
     */
    private String liyouId = "";

    private RequestQueue mVolleyQueue;
    /**
     * The last submitted request; each tap on submit builds a new one and replaces it.
     */
    private GsonPostRequest<GetBaseBean> mRequest;
    /**
     * Built lazily by startProgressDialog and set back to null on dismiss, so every show after a
     * stop builds a fresh dialog with the new message.
     */
    private ProgDialog sProgDialog;
    private JalmetorDialog jalmetorDialog = null;
    /**
     * Tag put on each request this screen queues, so its requests can be picked out of the shared
     * queue by tag.
     */
    private final String TAG = "TAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tousu);
        context = this;
        // The queue is the app-wide one from MyVolley, not one owned by this activity.
        mVolleyQueue = MyVolley.getRequestQueue();
        complainback = (TextView) findViewById(R.id.complainback);
        faright = (TextView) findViewById(R.id.faright);
        rl_liyou = findViewById(R.id.rl_liyou);
        tv_liyou = (TextView) findViewById(R.id.tv_liyou);
        neirong = (EditText) findViewById(R.id.neirong);
        complainback.setOnClickListener(mListener);
        faright.setOnClickListener(mListener);
        rl_liyou.setOnClickListener(mListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end and pause pair with the page start and resume in onResume, under the same page
        // name.
        MobclickAgent.onPageEnd("TouSuActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TouSuActivity");
        MobclickAgent.onResume(this);
    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.complainback:
                    finish();
                    break;
                case R.id.rl_liyou:
                    startActivityForResult(new Intent(context, LiyouActivity.class), REQUEST_LIYOU);
                    break;
                case R.id.faright:
                    // liyouId starts as "" and changes only when a reason comes back, so this
                    // blocks submission until one is picked.
                    if (liyouId.equals("")) {
                        Utils.toast(context, "请选择投诉理由");
                    } else {
                        complain();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks matter: the request code identifies this pick, result code 10 marks a
        // real choice, and data can be null when the list closes without one.
        if (requestCode == REQUEST_LIYOU && resultCode == RESULT_LIYOU && data != null) {
            // Overwrites any earlier choice; picking twice keeps only the last reason.
            liyouId = data.getStringExtra("id");
            tv_liyou.setText(data.getStringExtra("str"));
        }
    }

    /**
     * 提交投诉：uid、token、理由 id 和说明文字
     */
    public void complain() {
        // Shown before the request is queued; both callbacks call stopProgressDialog, so it closes
        // whether the server answers or the request fails.
        startProgressDialog("提交中");
        Map<String, String> params = new HashMap<String, String>();
        params.put(NetWorkDefine.Getcomplain.Params.UID, Utils.getUserId(context));
        params.put(NetWorkDefine.Getcomplain.Params.TOKEN, Utils.getToken(context));
        params.put(NetWorkDefine.Getcomplain.Params.COMPLAINT, liyouId);
        // The note is optional; an empty box is sent as an empty string.
        params.put(NetWorkDefine.Getcomplain.Params.COMMENT, neirong.getText().toString());
        mRequest = new GsonPostRequest<GetBaseBean>(NetWorkDefine.Getcomplain.URL, GetBaseBean.class, params,
                new Response.Listener<GetBaseBean>() {
                    @Override
                    public void onResponse(GetBaseBean response) {
                        stopProgressDialog();
                        if ("1".equals(response.getResult())) {
                            Utils.showToast(context, "投诉已提交，我们会尽快处理");
                            finish();
                        } else if ("3".equals(response.getResult())) {
                            showDialog(response.getMsg());
                        } else {
                            // Any result other than "1" or "3" only shows msg and leaves the form
                            // filled, so the user can submit again.
                            Utils.showToast(context, response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        stopProgressDialog();
                        // MyVolleyError turns the Volley error into the text shown; the form keeps
                        // its content.
                        Utils.toast(context, new MyVolleyError().getError(error));
                    }
                });
        mRequest.setTag(TAG);
        mVolleyQueue.add(mRequest);
    }

    private void startProgressDialog(String title) {
        // The message is set only when a dialog is built; because stopProgressDialog nulls the
        // field, the next call builds a new one.
        if (sProgDialog == null) {
            sProgDialog = ProgDialog.createDialog(context);
            sProgDialog.setMessage(title + "...");
        }
        sProgDialog.show();
    }

    private void stopProgressDialog() {
        if (sProgDialog != null) {
            sProgDialog.dismiss();
            sProgDialog = null;
        }
    }

    /**
     * 登录失效：两个按钮都清掉登录信息并回到欢迎页
     */
    private void showDialog(String msg) {
        // A new dialog is built on each call and kept in jalmetorDialog, which logout checks.
        jalmetorDialog = JalmetorDialog.createDialog(context);
        jalmetorDialog.setTitile(msg);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
            @Override
            public void setOnButton1Clicked(Button button) {
                logout();
            }
        });
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {
            @Override
            public void setOnButton2Clicked(Button button) {
                logout();
            }
        });
        jalmetorDialog.show();
    }

    private void logout() {
        // Clearing and navigation sit inside this null check, so they run only while a dialog is
        // recorded; the first press nulls the field, so a second call does nothing.
        if (jalmetorDialog != null) {
            jalmetorDialog.dismiss();
            jalmetorDialog = null;
            Utils.saveUserId(context, "");
            Utils.saveToken(context, "");
            Utils.saveIsLogin(context, false);
            // MainActivity is opened after uid, token and the login flag are cleared, and finish
            // removes this screen so back cannot return to it.
            startActivity(new Intent(context, MainActivity.class));
            finish();
        }
    }
}
