/*
 * Shows an invitation page: initData requests share data with tag 1, and the success callback
 * fills in the nickname, logo, avatar and a QR code built from the returned url. The isXiangji
 * flag records whether storage write permission is granted. onResume checks the permission and
 * requests it with code 1311 while the flag is false, and onRequestPermissionsResult updates the
 * flag. The share button and the timer callback show a settings hint toast while the flag is
 * false. Network errors and failure results switch the state layout to its error view.
 */
package com.jalmetor.blackcard.my.invitingcourtesy.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.minterface.TimerListenerHasCode;
import com.jalmetor.blackcard.mtuils.EncodingHandler;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.my.bean.ShairBean;
import com.jalmetor.blackcard.view.CircleImageView;

public class NewCourtesyActivity extends MBaseActivity implements OnNetResultListener, TimerListenerHasCode {

    private String filePath;

    @BindView(R.id.iv_iamge)
    CircleImageView ivIamge;
    @BindView(R.id.iamge_erweima)
    ImageView iamgeErweima;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.scrl)
    ScrollView scrl;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_toChat)
    LinearLayout llToChat;
    @BindView(R.id.iv_shair)
    ImageView ivShair;

    // Whether storage permission for saving images has been granted
    boolean isXiangji = false;


    @Override
    public int setLayout() {
        return R.layout.activity_new_courtesy;
    }

    @Override
    protected void initView() {
        hideStatusBar();
    }

    @Override
    protected void initData() {
        // The state layout is set to its content view first. The loading overlay then covers it
        // until a result callback arrives.
        getStateLayout().showSuccessView();
        showLoadingView();
        // Tag 1 is the only tag that onSuccessfulListener parses as a ShairBean.
        TurnClassHttp.myShare(1, this, this);
    }

    /**
     * When the permission is missing, the request result arrives later in
     * onRequestPermissionsResult, so the flag stays false until then.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(getBaseContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(NewCourtesyActivity.this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 1311);
            this.isXiangji = false;
        } else {
            this.isXiangji = true;
        }

    }

    @Override
    public void onSuccessfulListener(String result, int tag) {
        hideLoadingView();
        if (tag == 1) {
            // The getData().getUser() chain below needs both objects to be present in the JSON.
            ShairBean shairBean = GsonSingle.getGson().fromJson(result, ShairBean.class);
            name.setText(shairBean.getData().getUser().getNick());
            GlideManager.getsInstance().loadImageToUrL(this, shairBean.getData().getQrcodelogo(), logo);
            GlideManager.getsInstance().loadImageToUrL(this, shairBean.getData().getUser().getAvatar(), ivIamge);
            // The QR content is the server url with "&ad=invite" appended. For example, "...?id=5"
            // becomes "...?id=5&ad=invite".
            EncodingHandler.generate(shairBean.getData().getUrl() + "&ad=invite", iamgeErweima,this);
        }
    }

    @Override
    public void onFailureListener(String result, int tag) {
        getStateLayout().showErrorView();
    }

    @Override
    public void onNetworkErrorListener(int tag) {
        hideLoadingView();
        getStateLayout().showErrorView();
    }

    @Override
    @OnClick({R.id.ll_back, R.id.ll_toChat, R.id.iv_shair})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_shair:
                // Sharing is blocked until storage permission is granted. The hint toast is shown
                // and the click goes no further.
                if (!isXiangji) {
                    showToast("请前往设置打开图片储存权限");
                    return;
                }
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1311) {
            // An empty grantResults array, as when the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isXiangji = true;
            } else {
                isXiangji = false;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check repeats on every resume while the flag is false, so a grant made in system
        // settings is picked up on return. Once the flag is true, no further checks run.
        if (!isXiangji) {
            checkPermission();
        }
    }

    @Override
    public void onTimerListener(int result) {
        // The result code is ignored. The toast shows whenever the permission is still missing.
        if (!isXiangji) {
            showToast("请前往设置打开图片储存权限");
        }
    }

}
