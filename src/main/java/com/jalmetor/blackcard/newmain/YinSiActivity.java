/*
 * Shows and changes who may see the user's profile through a three-button RadioGroup. send(null)
 * in onCreate reads the current setting from the server, and a user tap calls send with the chosen
 * value. Both paths end in one response handler that updates privacy and redraws the group through
 * showPrivacy. The showing flag stops redraws from being sent back, and comparing with privacy
 * stops resending the current value. VALUES and BUTTONS are parallel arrays, so valueOf and show
 * translate between button ids and server values by index.
 */
package com.jalmetor.blackcard.newmain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.TurnClassUrl;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 隐私设置：谁可以看我的资料和发现，privacy 为 "0" 所有人、"1" 仅关注我的人、"2" 仅自己。
 * 打开时向 privacy 接口只发 uid、token，读出当前设置（data.privacy）；点选一项即带上 privacy 提交，
 * 成功后它就是当前设置，失败时选中项退回当前设置。result 为 "3" 时弹登录失效框
 */
public class YinSiActivity extends NetBaseActivity {

    /**
     * 与 BUTTONS 按下标对应
     */
    public static final String[] VALUES = {"0", "1", "2"};
    /**
     * Must keep the same length and order as VALUES; for example, index 1 pairs rb_yinsi_fans with
     * "1".
     */
    public static final int[] BUTTONS = {R.id.rb_yinsi_all, R.id.rb_yinsi_fans, R.id.rb_yinsi_self};

    private Context mContext;
    private RadioGroup rg_yinsi;
    private RequestQueue mVolleyQueue;
    private JalmetorDialog jalmetorDialog = null;
    private final String TAG = "TAG";

    /**
     * 服务器上的当前设置，读到之前为 ""
     */
    private String privacy = "";
    /**
     * 代码里改选中项时为 true，选中监听不提交
     */
    private boolean showing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsi);
        mContext = this;
        mVolleyQueue = MyVolley.getRequestQueue();
        rg_yinsi = (RadioGroup) findViewById(R.id.rg_yinsi);
        findViewById(R.id.yinsiback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rg_yinsi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // RadioGroup.check and clearCheck fire this listener too; showing is true during
                // showPrivacy, so redrawing the saved setting does not send it back.
                if (showing) {
                    return;
                }
                String value = valueOf(checkedId);
                // A null value means the id is not in BUTTONS, as with the -1 that clearCheck
                // reports; a value equal to privacy means nothing changed, so no request is sent.
                if (value != null && !value.equals(privacy)) {
                    send(value);
                }
            }
        });
        // Reads the current setting; until it arrives privacy is "" and no button is checked, so
        // any tap is sent.
        send(null);
    }

    public static String valueOf(int buttonId) {
        // Lookup by index: R.id.rb_yinsi_self sits at index 2 and returns "2", and an unknown id
        // returns null.
        for (int i = 0; i < BUTTONS.length; i++) {
            if (BUTTONS[i] == buttonId) {
                return VALUES[i];
            }
        }
        return null;
    }

    /**
     * 选中 value 对应的一项；不是已知的值时都不选
     */
    public static void show(RadioGroup group, String value) {
        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i].equals(value)) {
                group.check(BUTTONS[i]);
                return;
            }
        }
        // Any other value, including "" before the first read, clears the selection.
        group.clearCheck();
    }

    private void showPrivacy() {
        // The flag wraps the call because check fires the change listener synchronously, before
        // show returns.
        showing = true;
        show(rg_yinsi, privacy);
        showing = false;
    }

    public static String jsonText(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        // Returns "" for a missing object or key, JSON null, or an array or object, so callers can
        // use equals without null checks; a number such as 1 comes back as "1".
        return element == null || element.isJsonNull() || !element.isJsonPrimitive() ? "" : element.getAsString();
    }

    /**
     * value 为 null 时只读当前设置，否则提交 value
     */
    private void send(final String value) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Utils.getUserId(mContext));
        params.put("token", Utils.getToken(mContext));
        // Without privacy the request only reads; with it, the server stores the new value.
        if (value != null) {
            params.put("privacy", value);
        }
        GsonPostRequest<JsonObject> request = new GsonPostRequest<JsonObject>(TurnClassUrl.setYinSi, JsonObject.class, params,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        String result = jsonText(response, "result");
                        if (result.equals("1")) {
                            if (value == null) {
                                JsonElement data = response.get("data");
                                // For a read, missing or non-object data leaves privacy as "",
                                // which clears the group.
                                privacy = data != null && data.isJsonObject() ? jsonText(data.getAsJsonObject(), "privacy") : "";
                            } else {
                                // The sent value becomes current only after the server confirms
                                // it.
                                privacy = value;
                                Utils.toast(mContext, getString(R.string.mine_yinsi_done));
                            }
                            // Redraws from privacy; after a successful write this re-checks the
                            // button the user tapped.
                            showPrivacy();
                        } else if (result.equals("3")) {
                            showDialog(jsonText(response, "msg"));
                        } else {
                            Utils.toast(mContext, jsonText(response, "msg"));
                            // A rejected write redraws the last confirmed setting, undoing the
                            // user's tap.
                            showPrivacy();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Utils.toast(mContext, new MyVolleyError().getError(error));
                        // A network failure likewise puts the selection back to the last confirmed
                        // setting.
                        showPrivacy();
                    }
                });
        request.setTag(TAG);
        mVolleyQueue.add(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("YinSiActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("YinSiActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * 登录失效：两个按钮都清掉登录信息并回到欢迎页
     */
    private void showDialog(String msg) {
        // Only one login-expired dialog at a time; a further "3" response while one is open is
        // ignored.
        if (jalmetorDialog != null) {
            return;
        }
        jalmetorDialog = JalmetorDialog.createDialog(mContext);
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
        // Logout runs only while a dialog is recorded, and the field is nulled inside the check,
        // so a second button press does nothing.
        if (jalmetorDialog != null) {
            jalmetorDialog.dismiss();
            jalmetorDialog = null;
            Utils.saveUserId(mContext, "");
            Utils.saveToken(mContext, "");
            Utils.saveIsLogin(mContext, false);
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }
    }
}
