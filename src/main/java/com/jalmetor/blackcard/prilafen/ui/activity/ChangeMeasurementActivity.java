/*
 * Edits three body measurements that are prefilled from intent extras, and saves them through
 * TurnClassHttp.update_userinfo when the title bar's right text is tapped. The three fields share
 * the same watcher logic: every edit calls getTvRightTextBase with one label, and any value of
 * 1000 or more loses its final character. A successful save shows a toast and closes the screen,
 * while a failure only shows a toast.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;

public class ChangeMeasurementActivity extends MBaseActivity implements OnNetResultListener {


    public static final String MEASUREMENTS = "MEASUREMENTS";

    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.tv_bust)
    EditText tvBust;
    @BindView(R.id.rl_bust)
    RelativeLayout rlBust;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.tv_waist)
    EditText tvWaist;
    @BindView(R.id.rl_waist)
    RelativeLayout rlWaist;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.tv_hips)
    EditText tvHips;
    @BindView(R.id.rl_hips)
    RelativeLayout rlHips;

    @Override
    protected void initView() {
        setPageTtile("三围");

        tvBust.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getTvRightTextBase("保存");

                // Empty text and a lone point are skipped because Double.parseDouble throws on them.
                if (TextUtils.isEmpty(s.toString()) || ".".equals(s.toString())) {
                    return;
                }
                double counts = Double.parseDouble(s.toString());
                // The final character is cut, not the one just typed: "999" plus a trailing 9
                // gives 9999.0, which is cut back to "999", but a 5 typed in front of "100" gives
                // "5100", which becomes "510". Deleting inside afterTextChanged fires this watcher
                // again, which checks the shorter text.
                if (counts >= 1000) {
                    s.delete(s.toString().length() - 1, s.toString().length());
                }
            }
        });
        tvWaist.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getTvRightTextBase("保存");

                // Same empty and lone-point guard and the same 1000 limit as the bust field.
                if (TextUtils.isEmpty(s.toString()) || ".".equals(s.toString())) {
                    return;
                }
                double counts = Double.parseDouble(s.toString());
                if (counts >= 1000) {
                    s.delete(s.toString().length() - 1, s.toString().length());
                }


            }
        });
        tvHips.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getTvRightTextBase("保存");

                // Same guard and limit again, so all three fields reject values from 1000 upward
                // in the same way.
                if (TextUtils.isEmpty(s.toString()) || ".".equals(s.toString())) {
                    return;
                }
                double counts = Double.parseDouble(s.toString());
                if (counts >= 1000) {
                    s.delete(s.toString().length() - 1, s.toString().length());
                }
            }
        });

        setRightTVClickListener(new OnBaseRightTextClicklistenner() {
            @Override
            public void OnBaseTextClicklistenner() {

                String bust1 = tvBust.getText().toString();
                String waist1 = tvWaist.getText().toString();
                String hips1 = tvHips.getText().toString();
                // The raw text of each field is sent as typed, so a blank field goes out as an
                // empty string; 14 is passed as the request code, which these callbacks do not
                // read.
                TurnClassHttp.update_userinfo("", "", "", bust1, waist1, hips1, 14, ChangeMeasurementActivity.this, ChangeMeasurementActivity.this);

            }


        });
    }

    @Override
    protected void initData() {
        getStateLayout().showSuccessView();
        if (getIntent() != null) {
            // equals is called on each returned extra, so bust, waist and hip must all be present;
            // the placeholder string is shown as 0.0 instead.
            if (getIntent().getStringExtra("bust").equals("暂未填写")) {
                tvBust.setText("0.0");
            } else {
                tvBust.setText(getIntent().getStringExtra("bust"));
            }
            if (getIntent().getStringExtra("waist").equals("暂未填写")) {
                tvWaist.setText("0.0");
            } else {
                tvWaist.setText(getIntent().getStringExtra("waist"));
            }
            if (getIntent().getStringExtra("hip").equals("暂未填写")) {
                tvHips.setText("0.0");
            } else {
                tvHips.setText(getIntent().getStringExtra("hip"));
            }


        }


    }

    @Override
    public int setLayout() {
        return R.layout.activity_change_measurement;
    }

    @Override
    public void onSuccessfulListener(String result, int code) {
        showToast("修改成功");

        // The screen closes only on success, so after a failed save the edits stay on screen to be
        // tried again.
        finish();
    }

    @Override
    public void onFailureListener(String message, int code) {

        showToast(message);

    }

    @Override
    public void onNetworkErrorListener(int code) {

    }
}
