/*
 * Shows the withdrawable balance and opens the withdraw screen (YuEActivity) and the withdrawal
 * records (Tixianjilu). The balance is requested again in every onResume, including the first one
 * after onCreate, so returning from a withdrawal shows the new amount. Result "3" opens a dialog
 * whose two buttons both clear the stored login and start MainActivity; any other failure is shown
 * as a toast.
 */
package com.jalmetor.blackcard.newmain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.activity.YuEActivity;
import com.jalmetor.blackcard.bean.Getybean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.TurnClassUrl;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的钱包：“我的”里点钱包进入。显示可提现的余额（advance_add 接口 tag 为 "1" 时的 money），
 * 可去提现（YuEActivity）和查看提现记录（Tixianjilu）；回到本页时重新取余额
 */
public class QianBaoActivity extends NetBaseActivity {

    /**
     * Tag put on the balance request, equal to the class name.
     */
    private final String TAG = "QianBaoActivity";
    private Context mContext;
    private TextView qianbao_back, qianbao_money, qianbao_tixian, qianbao_jilu;
    private JalmetorDialog jalmetorDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qianbao);
        mContext = this;
        qianbao_back = (TextView) findViewById(R.id.qianbao_back);
        qianbao_money = (TextView) findViewById(R.id.qianbao_money);
        qianbao_tixian = (TextView) findViewById(R.id.qianbao_tixian);
        qianbao_jilu = (TextView) findViewById(R.id.qianbao_jilu);
        qianbao_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        qianbao_tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is expected back; the refresh happens through onResume when this
                // screen returns to the front.
                startActivity(new Intent(mContext, YuEActivity.class));
            }
        });
        qianbao_jilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, Tixianjilu.class));
            }
        });
    }

    /**
     * 取可提现的余额（tag "1" 只查询，不提交提现）
     */
    private void getMoney() {
        NetWorkStub stub = new NetWorkBuilder();
        // Calls advance_add with tag "1" and the four remaining fields empty, at the
        // TurnClassUrl.getMoney endpoint.
        GsonPostRequest<Getybean> request = new GsonPostRequest<Getybean>(TurnClassUrl.getMoney, Getybean.class,
                stub.getadvance_add(Utils.getUserId(mContext), Utils.getToken(mContext), "1", "", "", "", ""),
                new Response.Listener<Getybean>() {
                    @Override
                    public void onResponse(Getybean response) {
                        if ("1".equals(response.getResult())) {
                            // The money string is shown as the server returns it, with no
                            // formatting.
                            qianbao_money.setText(response.getData().getMoney());
                        } else if ("3".equals(response.getResult())) {
                            showDialog(response.getMsg());
                        } else {
                            Utils.toast(mContext, response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On network failure the previous balance text stays on screen.
                Utils.toast(mContext, new MyVolleyError().getError(error));
            }
        });
        request.setTag(TAG);
        MyVolley.getRequestQueue().add(request);
    }

    /**
     * 登录失效：清掉 uid、token 回到欢迎页
     */
    private void showDialog(String msg) {
        // A new dialog is built on every call and stored in the field that logout dismisses.
        jalmetorDialog = JalmetorDialog.createDialog(mContext);
        jalmetorDialog.setTitile(msg);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
            @Override
            public void setOnButton1Clicked(Button left) {
                // Both buttons log out; there is no way to stay on this screen.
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
     * The dismiss is guarded, but the stored login is cleared and MainActivity started even when
     * no dialog exists.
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

    @Override
    protected void onResume() {
        super.onResume();
        // The only place the balance is requested, so onCreate sends no request of its own.
        getMoney();
        MobclickAgent.onPageStart("QianBaoActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("QianBaoActivity");
        MobclickAgent.onPause(this);
    }
}
