/*
 * Asks the user to re-enter the old password before changing it. On commit, the text is hashed
 * with MD5Factory and lowercased; if the text is non-empty, the hash is sent through
 * check_old_pass tagged 1 while a loading view shows. A success that passes checkYiDi opens
 * ChangeOldPsActivity with the hash in the md5Psd extra and closes this screen. Each callback
 * hides the loading view first, and failures only show a toast.
 */
package com.jalmetor.blackcard.my.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.MD5Factory;

public class SurePsActivity extends MBaseActivity implements OnNetResultListener {

    @BindView(R.id.title_leftOne)
    LinearLayout titleLeftOne;
    @BindView(R.id.titleText_center)
    TextView titleTextCenter;
    @BindView(R.id.ed_odPS)
    EditText edOdPS;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Set on each commit and read in the success callback, so it holds the hash of the most
     * recently committed text.
     */
    private String md5Psd;

    @Override
    public int setLayout() {
        return R.layout.activity_sure_ps;
    }

    @Override
    protected void initView() {
        setBlackStudc();
        hideStatusBar();
        // Content is shown at once because the screen loads nothing before the user types.
        getStateLayout().showSuccessView();
        titleTextCenter.setText("确认旧密码");
    }

    @Override
    protected void initData() {
        edOdPS.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field has text.
                String buff = edOdPS.getText().toString();
                if (buff != null && !(buff.equals(""))) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.title_leftOne, R.id.iv_delete, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_leftOne:
                finish();
                break;
            case R.id.iv_delete:
                edOdPS.setText("");
                break;
            case R.id.tv_commit:
                String oPassword=edOdPS.getText().toString();
                MD5Factory md5Factory = new MD5Factory(oPassword);
                md5Factory.digestStr();
                // The hash is computed before the emptiness check, but an empty field still only
                // shows the prompt and sends no request.
                md5Psd = md5Factory.getResult().toLowerCase();


                if (!(oPassword.equals(""))) {
                    TurnClassHttp.check_old_pass(1,md5Psd,this,this);
                    // The loading view goes up after the request starts; each of the three
                    // callbacks hides it.
                    showLoadingView();
                } else {
                    showToast("请输入旧密码");
                }
                break;
        }
    }

    @Override
    public void onSuccessfulListener(String json, int resultCode) {
         hideLoadingView();
        if (NavigationUtil.getInstance().checkYiDi(json, this)) {
            // Only tag 1 is handled, and this screen finishes so that going back skips the
            // old-password step.
            switch (resultCode) {
                case 1:
                    Intent intent = new Intent(this, ChangeOldPsActivity.class);
                    intent.putExtra("md5Psd", md5Psd);
                    startActivity(intent);
                    finish();
                    break;

            }
        }
    }

    @Override
    public void onNetworkErrorListener(int resultCode) {
        hideLoadingView();
        showToast("网络连接失败，请稍后重试");
    }

    @Override
    public void onFailureListener(String message, int resultCode) {
         hideLoadingView();
        showToast(message);

    }
}
