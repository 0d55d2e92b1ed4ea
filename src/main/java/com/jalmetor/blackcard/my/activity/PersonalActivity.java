/*
 * Shows the signed-in user's avatar, nick, phone and measurements from two independent requests
 * that loadData sends together. Each reply comes back through onSuccessfulListener keyed by its
 * request code, so either may land first and each fills only its own views. showPersonal also
 * stores the three measurement strings in fields that the row's click listener packs into the
 * intent, so the edit page receives whatever the last info reply held. loadData runs from initData
 * and again from onRestart.
 */
package com.jalmetor.blackcard.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.prilafen.model.PersonalBena;
import com.jalmetor.blackcard.prilafen.model.PersonalCirclesBean;
import com.jalmetor.blackcard.prilafen.ui.activity.ChangeMeasurementActivity;

/**
 * 个人信息界面（新版）：头像、昵称、三围取自 personal_info（请求码 1），手机号取自 querynick（请求码 2）；
 * 点三围一行进入 ChangeMeasurementActivity 修改，回到本页时重新加载。
 */
public class PersonalActivity extends MBaseActivity implements OnNetResultListener {

    private ImageView ivAvatar;
    private TextView tvNick;
    private TextView tvPhone;
    private TextView tvMeasurement;

    // 交给 ChangeMeasurementActivity 的三围，未填写时为“暂未填写”（它会换成 0.0）
    private String bust;
    private String waist;
    private String hip;

    @Override
    public int setLayout() {
        return R.layout.activity_personal_new;
    }

    @Override
    protected void initView() {
        setPageTtile(getString(R.string.personal_new_title));
        ivAvatar = (ImageView) findViewById(R.id.iv_personal_avatar);
        tvNick = (TextView) findViewById(R.id.tv_personal_nick);
        tvPhone = (TextView) findViewById(R.id.tv_personal_phone);
        tvMeasurement = (TextView) findViewById(R.id.tv_personal_measurement);
        // Seeded with the placeholder text so a tap before the info reply arrives passes that text
        // instead of null.
        bust = getString(R.string.personal_new_unfilled);
        waist = bust;
        hip = bust;
        findViewById(R.id.rl_personal_measurement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalActivity.this, ChangeMeasurementActivity.class);
                // These are the latest values set by showPersonal, already turned into text by
                // measurement().
                intent.putExtra("bust", bust);
                intent.putExtra("waist", waist);
                intent.putExtra("hip", hip);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The content view is shown at once, and the views fill in as each reply arrives.
        getStateLayout().showSuccessView();
        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从三围修改页回来时刷新
        loadData();
    }

    private void loadData() {
        // uid falls back to "" when nothing is stored; the codes 1 and 2 pick the branch in
        // onSuccessfulListener, and any other code is ignored there.
        TurnClassHttp.personal_info(SpUtil.getString("uerSp", "uid", ""), 1, this, this);
        TurnClassHttpForJava.querynick(2, this, this);
    }

    @Override
    public void onSuccessfulListener(String result, int requestCode) {
        switch (requestCode) {
            case 1:
                // A TypeToken keeps the generic argument, which a plain class literal would lose,
                // so getData() comes back typed as PersonalCirclesBean.
                BaseBeanForJava<PersonalCirclesBean> bean = GsonSingle.getGson().fromJson(result,
                        new TypeToken<BaseBeanForJava<PersonalCirclesBean>>() {
                        }.getType());
                // A null body or missing data returns quietly and leaves the previous values on
                // screen.
                if (bean == null || bean.getData() == null) {
                    return;
                }
                showPersonal(bean.getData());
                break;
            case 2:
                PersonalBena personalBena = GsonSingle.getGson().fromJson(result, PersonalBena.class);
                if (personalBena == null || personalBena.getData() == null) {
                    return;
                }
                tvPhone.setText(personalBena.getData().getUserTel());
                break;
        }
    }

    private void showPersonal(PersonalCirclesBean data) {
        GlideManager.getsInstance().loadImageToUrLHead(this, data.getUserImage(), ivAvatar);
        tvNick.setText(data.getUserNick());
        bust = measurement(data.getBust());
        waist = measurement(data.getWaistline());
        hip = measurement(data.getHipline());
        // Example: bust 86, waist 0 and hip 90.5 show "86.0," then the unfilled text, then ",90.5
        // >".
        tvMeasurement.setText(bust + "," + waist + "," + hip + "  >");
    }

    /**
     * 0 表示未填写
     */
    private String measurement(float value) {
        // Exact compare with zero: only 0 counts as unfilled, and any other value, even a negative
        // one, is shown as String.valueOf gives it, so 86f becomes "86.0".
        if (value == 0f) {
            return getString(R.string.personal_new_unfilled);
        }
        return String.valueOf(value);
    }

    @Override
    public void onFailureListener(String message, int requestCode) {
        // Failures only toast; the views keep what they showed before.
        showToast(message);
    }

    @Override
    public void onNetworkErrorListener(int requestCode) {
        showToast("网络不给力");
    }
}
