/*
 * Runs the settings screen: it shows the cache size, asks for update status at start, and sends
 * each row tap to another screen or to a confirm dialog. The update response fills hasNewV,
 * app_url, update_text and version_new, which the version-row tap and toXiaZai read later. Logout
 * runs in this order: confirm dialog, getExit with request code 1, then onSuccessfulListener
 * clears the stored login, opens the guide screen, posts event 7009 and finishes. Clearing the
 * cache also goes through a dialog, whose confirm returns to onSureClick with request code 1.
 */
package com.jalmetor.blackcard.my.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.GuideActivty;
import com.jalmetor.blackcard.prilafen.util.EventBusUtil;
import com.jalmetor.blackcard.prilafen.widget.NewCommenDialogUtil;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.commen.utils.DataCleanManager;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.homepage.bean.UpdateBean;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.my.activity.YinSiActivity;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.view.JalmetorDialogTwo;

public class NewSettingActivity extends MBaseActivity implements OnNetResultListener, NewCommenDialogUtil.CallBack {

    @BindView(R.id.title_leftOne)
    LinearLayout titleLeftOne;
    @BindView(R.id.titleText_center)
    TextView titleTextCenter;
    @BindView(R.id.ll_zhanhao)
    RelativeLayout llZhanhao;
    @BindView(R.id.ll_yinsi)
    RelativeLayout llYinsi;
    @BindView(R.id.l)
    ImageView l;
    @BindView(R.id.tv_huancun)
    TextView tvHuancun;
    @BindView(R.id.tv_clear)
    RelativeLayout tvClear;
    @BindView(R.id.tv_versonName)
    TextView tvVersonName;
    @BindView(R.id.n)
    ImageView n;
    @BindView(R.id.ll_toup)
    RelativeLayout llToup;
    @BindView(R.id.tv_gouOut)
    TextView tvGouOut;
    @BindView(R.id.ll_bianji)
    RelativeLayout ll_bianji;
    @BindView(R.id.ll_renzheng)
    RelativeLayout ll_renzheng;
    @BindView(R.id.ll_about)
    RelativeLayout ll_about;
    /**
     * Filled only by the request-code-2 response. Until it arrives, hasNewV is false and the other
     * fields are null.
     */
    private UpdateBean updateBean;
    private String app_url;
    private boolean hasNewV;
    private String versionName;
    private String update_text;
    private String version_new;


    /**
     * Set only while the logout dialog is open. Either button sets it back to null.
     */
    private JalmetorDialogTwo jalmetorDialog = null;


    @Override
    public int setLayout() {
        return R.layout.activity_new_setting;
    }

    @Override
    protected String getPageId() {
        return "1030100080";
    }

    @Override
    protected String getPageName() {
        return "设置页面";
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {

    }

    /**
     * A failure while reading the cache size is only printed, so tvHuancun keeps its layout text.
     */
    @Override
    protected void initView() {
        setBlackStudc();
        hideStatusBar();
        titleTextCenter.setText("设置");
        try {
            getHuancunSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The 2 passed here is the request code that the case 2 branch of onSuccessfulListener
     * handles.
     */
    @Override
    protected void initData() {
        versionName = CommontUtil.getVersionName(this);
        TurnClassHttp.setUpdate(versionName, 2, this, this);
    }

    /**
     * Each id in the annotation is wired to this method by the binding class, so a new clickable
     * row needs both an id here and a case below.
     */
    @Override
    @OnClick({R.id.ll_about, R.id.ll_bianji, R.id.ll_renzheng, R.id.ll_toup, R.id.ll_yinsi, R.id.title_leftOne, R.id.tv_clear, R.id.ll_zhanhao, R.id.tv_gouOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_about:
                TraceUtils.traceEvent("103010008000040000", "点击关于青黑");
                NavigationUtil.getInstance().toHezuoActivity(this);
                break;
            case R.id.ll_bianji:
                TraceUtils.traceEvent("103010008000010000", "点击编辑资料");
                NavigationUtil.getInstance().toPersonalActivity(this);
                break;
            case R.id.ll_renzheng:
                NavigationUtil.getInstance().toBindMsgActivity(this);
                TraceUtils.traceEvent("103010008000030000", "点击申请认证");
                break;
            case R.id.ll_toup:
                TraceUtils.traceEvent("103010008000070000", "点击版本号");
                // Before the update response arrives, hasNewV is still false, so an early tap
                // shows the up-to-date toast.
                if (hasNewV) {
                    toXiaZai();
                } else {
                    showToast("已经是最新版本");
                }
                break;
            case R.id.ll_yinsi:
                TraceUtils.traceEvent("103010008000040000", "点击隐私设置");
                startActivity(new Intent(this, YinSiActivity.class));
                break;
            case R.id.title_leftOne:
                TraceUtils.traceEvent("103010008000090000", "点击返回");
                finish();
                break;
            case R.id.tv_clear:
                TraceUtils.traceEvent("103010008000060000", "点击清除缓存");
                // The final 1 is the request code that onSureClick checks before clearing.
                NewCommenDialogUtil.getInstance().showDialog(NewSettingActivity.this, "是否清除缓存", "清除", this, 1);
                break;
            case R.id.ll_zhanhao:
                TraceUtils.traceEvent("103010008000020000", "点击账号与绑定");
                startActivity(new Intent(this, ActNbSetActivity.class));
                break;
            case R.id.tv_gouOut:
                TraceUtils.traceEvent("103010008000080000", "点击退出登录");
                // Nothing is sent here; the logout request starts only from the dialog's confirm
                // button.
                showDialog("确认将要退出登录");

                break;


        }
    }

    /**
     * A network error only removes the loading view, so the version label keeps its layout text.
     */
    @Override
    public void onNetworkErrorListener(int requestCode) {
        hideLoadingView();
    }

    /**
     * Request code 1 comes from getExit and 2 from initData; any other code only updates the
     * loading and state views.
     */
    @Override
    public void onSuccessfulListener(String json, int requestCode) {
        getStateLayout().showSuccessView();
        hideLoadingView();
        Gson gson = GsonSingle.getGson();
        switch (requestCode) {
            case 1:

                ToastUtils.show(NewSettingActivity.this, "退出登录成功");
                // Each edit is committed on its own. The login flag is set to false and the token
                // and uid are emptied in the "uerSp" store.
                SpUtil.initEditor("uerSp").putBoolean("is_login", false).commit();
                SpUtil.initEditor("uerSp").putString("token", "").commit();
                SpUtil.initEditor("uerSp").putString("uid", "").commit();

                // The guide screen starts and the event is posted before finish(), so other
                // screens listening for 7009 can react while this one closes.
                startActivity(new Intent(this, GuideActivty.class));
                EventBusUtil.post(new Event(7009));
                finish();

                break;
            case 2:
                updateBean = gson.fromJson(json, UpdateBean.class);
                String is_qiangzgx = updateBean.getData().getIs_qiangzgx();
                app_url = updateBean.getData().getApp_url();
                update_text = updateBean.getData().getUpdate_text();
                version_new = updateBean.getData().getVersion_new();


                // Both "1" and "2" count as a newer version. For example, "2" with version_new
                // "3.1" shows "发现新版本:3.1" and makes the row open the update; any other value shows
                // the installed versionName.
                if (is_qiangzgx.equals("1") || is_qiangzgx.equals("2")) {
                    hasNewV = true;
                    tvVersonName.setText("发现新版本:" + version_new);


                } else {
                    hasNewV = false;
                    tvVersonName.setText("当前版本:" + versionName);
                }


                break;
        }
    }

    /**
     * The server's message is shown as it is, and the version label is not changed.
     */
    @Override
    public void onFailureListener(String message, int requestCode) {
        hideLoadingView();
        showToast(message);
    }

    /**
     * Uses the values stored by the latest update response. It is reached only when hasNewV is
     * true, so those values were set by the same response.
     */
    private void toXiaZai() {
        NavigationUtil.getInstance().showUpdataFram(this, true, app_url, update_text, version_new);

    }

    /**
     * Logout confirmation. jalmetorDialog is reset to null on either button, so the next tap builds
     * a fresh dialog.
     */
    private void showDialog(String message) {
        jalmetorDialog = JalmetorDialogTwo.createDialog(this);
        jalmetorDialog.setTitile(message);
        jalmetorDialog.setMainTitle(R.string.app_name);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialogTwo.setOnButton1ClickListener() {
            @Override
            public void setOnButton1Clicked(Button button) {
                if (jalmetorDialog != null) {
                    jalmetorDialog.dismiss();
                    jalmetorDialog = null;
                }
            }
        });
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialogTwo.setOnButton2ClickListener() {

            @Override
            public void setOnButton2Clicked(Button button) {

                // The dialog is closed before the request starts. The loading view stays until one
                // of the three listener callbacks hides it.
                jalmetorDialog.dismiss();
                jalmetorDialog = null;
                getExit();
                showLoadingView();
            }
        });
        jalmetorDialog.show();
    }

    /**
     * Request code 1 sends the response into the logout branch of onSuccessfulListener.
     */
    public void getExit() {
        TurnClassHttp.exit(1, this, this);
    }

    /**
     * Only the exact text "0K" is replaced with the no-cache label; any other size text is shown
     * unchanged. Exceptions pass to the caller, and both callers catch them.
     */
    private void getHuancunSize() throws Exception {
        String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
        if (totalCacheSize.equals("0K")) {
            totalCacheSize = "无缓存";
        }
        tvHuancun.setText(totalCacheSize);
    }

    /**
     * Only code 1, from the clear-cache dialog, acts. The size is read again after clearing so the
     * label shows what is left.
     */
    @Override
    public void onSureClick(int requestCode) {
        if (requestCode == 1) {
            DataCleanManager.clearAllCache(this);
            try {
                getHuancunSize();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

}
