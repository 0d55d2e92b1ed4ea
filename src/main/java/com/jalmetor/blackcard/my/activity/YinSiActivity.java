/*
 * Reads the privacy choice on start and writes a new one whenever the user checks a different
 * button, sending both through the same setYinSi post and telling them apart only by request code.
 * The field privacy mirrors the last value the server confirmed. Every reply, success or not, ends
 * in showPrivacy, which re-checks the button for that value, so a failed write puts the old choice
 * back on screen. The showing flag wraps that re-check so the listener does not take it for a user
 * tap and post again.
 */
package com.jalmetor.blackcard.my.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassUrl;
import com.jalmetor.blackcard.mhttp.okgo.OkGoUtils;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.lzy.okgo.model.HttpParams;

import static com.jalmetor.blackcard.newmain.YinSiActivity.jsonText;
import static com.jalmetor.blackcard.newmain.YinSiActivity.show;
import static com.jalmetor.blackcard.newmain.YinSiActivity.valueOf;

/**
 * 隐私设置（新版设置页打开）：与旧版 newmain.YinSiActivity 同一个 privacy 接口、同一布局和取值，
 * 只是登录信息取自新版的 "uerSp"，登录失效按新版的方式回到登录页。
 * 请求码 1 读当前设置，SET + 取值（2、3、4）提交点选的一项，回来时由请求码知道提交的是哪一项
 */
public class YinSiActivity extends MBaseActivity implements OnNetResultListener {

    private static final int READ = 1;
    /**
     * Write codes are SET plus the numeric value, e.g. value "3" is sent with code 5 and decoded
     * back as 5 - 2, giving "3".
     */
    private static final int SET = 2;

    private RadioGroup rg_yinsi;
    /**
     * 服务器上的当前设置，读到之前为 ""
     */
    private String privacy = "";
    /**
     * 代码里改选中项时为 true，选中监听不提交
     */
    private boolean showing = false;

    @Override
    public int setLayout() {
        return R.layout.activity_yinsi;
    }

    @Override
    protected String getPageName() {
        return "隐私设置";
    }

    @Override
    protected void initView() {
        hideStatusBar();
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
                // show() checks a button in code, which fires this listener too; without this
                // return each redraw would post the shown value back.
                if (showing) {
                    return;
                }
                String value = valueOf(checkedId);
                // No request is sent when valueOf maps the id to nothing or when the pick already
                // equals the server value.
                if (value != null && !value.equals(privacy)) {
                    send(value, SET + Integer.parseInt(value));
                }
            }
        });
    }

    @Override
    protected void initData() {
        send(null, READ);
    }

    private void send(String value, int requestCode) {
        HttpParams params = new HttpParams();
        // Both values fall back to "" when nothing is stored under "uerSp".
        params.put("uid", SpUtil.getString("uerSp", "uid", ""));
        params.put("token", SpUtil.getString("uerSp", "token", ""));
        if (value != null) {
            params.put("privacy", value);
        }
        OkGoUtils.getInstance().post(TurnClassUrl.setYinSi, requestCode, params, this, this);
    }

    private void showPrivacy() {
        showing = true;
        show(rg_yinsi, privacy);
        // Reset straight after, so only the listener calls made while show() runs are ignored.
        showing = false;
    }

    @Override
    public void onSuccessfulListener(String json, int requestCode) {
        // checkYiDi 处理 "3"（清登录并去登录页）和其它失败（提示 msg），只有 "1" 返回 true
        if (NavigationUtil.getInstance().checkYiDi(json, this)) {
            JsonObject object = GsonSingle.getGson().fromJson(json, JsonObject.class);
            if (requestCode == READ) {
                JsonElement data = object.get("data");
                // A missing or non-object data sets privacy to "", the same as before the first
                // read.
                privacy = data != null && data.isJsonObject() ? jsonText(data.getAsJsonObject(), "privacy") : "";
            } else {
                // The value is recovered from the request code, not read from the reply.
                privacy = String.valueOf(requestCode - SET);
                showToast(getString(R.string.mine_yinsi_done));
            }
        }
        // Runs after every reply, even one checkYiDi rejects, so the group always shows the last
        // confirmed value.
        showPrivacy();
    }

    @Override
    public void onFailureListener(String message, int requestCode) {
        showToast(message);
        showPrivacy();
    }

    @Override
    public void onNetworkErrorListener(int requestCode) {
        showPrivacy();
    }
}
