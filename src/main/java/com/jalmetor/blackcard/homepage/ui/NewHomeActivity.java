/*
 * Hosts the home screen as a bottom radio-button bar over five tab fragments that share one frame
 * layout. initView builds the fragments, requests location permissions and registers for EventBus.
 * It also starts push registration and chat login, then schedules two delayed callbacks that reach
 * onTimerListener with codes 1 and 2. Those callbacks ask the presenter for update and profile
 * data, whose results come back through showDataFromNet. Tab clicks go through switchFragment,
 * which hides the current fragment and shows or adds the target, and the ps field remembers the
 * last allowed tab.
 */
package com.jalmetor.blackcard.homepage.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.action.ui.ActionFragment;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity;
import com.jalmetor.blackcard.prilafen.ui.fragment.CircleFragment;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.goodthings.ui.NewSelectionFragment;
import com.jalmetor.blackcard.homepage.bean.UpdateBean;
import com.jalmetor.blackcard.homepage.presenter.NewHomePresenter;
import com.jalmetor.blackcard.homepage.view.NewHomeView;
import com.jalmetor.blackcard.meventbus.NormalEventBean;
import com.jalmetor.blackcard.minterface.TimerListenerHasCode;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.MLog;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.my.bean.PerSonBena;
import com.jalmetor.blackcard.my.fragment.NewLastMyfragment;
import com.jalmetor.blackcard.privilege.ui.NewPricilegeFragment;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is both the MVP view for NewHomePresenter and the listener for the delayed
 * callbacks it schedules on itself.
 */
public class NewHomeActivity extends MBaseMVPActivity<NewHomeView, NewHomePresenter> implements NewHomeView, TimerListenerHasCode {
    @BindView(R.id.radBtn_blackcard)
    RadioButton radBtnBlackcard;
    @BindView(R.id.radBtn_circle)
    RadioButton radBtnCircle;
    @BindView(R.id.radBtn_action)
    RadioButton radBtnAction;
    @BindView(R.id.radBtn_mine)
    RadioButton radBtnMine;

    /**
     * Each tab fragment is created once in initView and reused, so switching tabs hides and shows
     * instances instead of recreating them.
     */
    private NewPricilegeFragment newPricilegeFragment;
    private CircleFragment circleFragment;
    private ActionFragment actionFragment;
    private NewSelectionFragment newSelectionFragment;
    private NewLastMyfragment newLastMyfragment;

    @BindView(R.id.fragmlayout_houmepage)
    FrameLayout fragmlayoutHoumepage;

    private FragmentManager manager;
    private ArrayList<Fragment> fragmentList;
    /**
     * Starts as a placeholder that is never added, so the first switchFragment call has something
     * to hide before a real tab replaces it.
     */
    private Fragment currentFragment = new Fragment();

    @BindView(R.id.radBtn_qunayi)
    RadioButton radBtnQunayi;


    private static final int PERMISSON_REQUESTCODE = 0;//权限

    /**
     * initView checks these two location permissions at startup, and only the ones still needing a
     * request are asked for.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    protected void initView() {
        setWhiteStatusBar();
        hideStatusBar();
        getStateLayout().showSuccessView();
        // EventBus registration here is paired with the unregister call in onDestroy.
        checkPermissions(needPermissions);//权限
        EventBus.getDefault().register(this);
        manager = getSupportFragmentManager();
        newPricilegeFragment = new NewPricilegeFragment();
        circleFragment = new CircleFragment();
        actionFragment = new ActionFragment();
        newSelectionFragment = new NewSelectionFragment();
        newLastMyfragment = new NewLastMyfragment();
        // The Action tab is shown first, which matches ps starting at 2.
        switchFragment(actionFragment).commit();
        //注册信鸽
        loginXinge();
        //登陆环信
        loginHunxin();

        //检查更新
        CommontUtil.lateTimeHasCode(2000, NewHomeActivity.this, 1);
        //请求数据
        CommontUtil.lateTimeHasCode(5000, NewHomeActivity.this, 2);


    }


    @Override
    protected void initData() {

        // Passes the saved uid and token from the "uerSp" preferences to tracing, with an empty
        // string in the middle argument.
        TraceUtils.updateUserInfo(SpUtil.getString("uerSp", "uid", ""), "", SpUtil.getString("uerSp", "token", ""));

        //信鸽跳转

        if (SpUtil.getBoolean("uerSp", "isxinge ", false)) {
            // Runs only when the saved flag is true, and getXgDate clears that flag before it
            // navigates.
            getXgDate();
        }

    }
    /**
     * Parses the JSON reply according to req_code, and codes other than 2 and 3 are ignored.
     */
    @Override
    public void showDataFromNet(int req_code, String data) {
        Gson gson = GsonSingle.getGson();
        boolean canshow = true;
        switch (req_code) {
            case 2:
                UpdateBean updateBean = gson.fromJson(data, UpdateBean.class);
                // "1" means forced update and "2" means optional, and any other value shows
                // nothing.
                String pd = updateBean.getData().getIs_qiangzgx();//是否强制
                String ud = updateBean.getData().getApp_url();//下载地址
                String ms = updateBean.getData().getUpdate_text();//描述
                String versionCode = updateBean.getData().getVersion_new();//新版本

                //唯一标识符
                String current_uid = updateBean.getData().getPopup_id();

                //上次存的标识符
                String change_uid = SpUtil.getString("uerSp", "update", "");

                //判断有没有比对存过
                if (pd.equals("1") && !change_uid.equals(current_uid)) {
                    //强制更新
                    SpUtil.initEditor("uerSp").putString("update", current_uid).commit();
                    // A forced prompt shows once per popup_id: with "abc" saved and "abc"
                    // returned, it is skipped, and with "xyz" returned, "xyz" is saved and the
                    // prompt shows.
                    canshow = true;
                    NavigationUtil.getInstance().showUpdataFram(this, canshow, ud, ms, versionCode);
                } else if (pd.equals("2")) {
                    //非强制更新
                    canshow = false;
                    // The optional prompt is not checked against the saved id, so it appears on
                    // every reply that carries "2".
                    NavigationUtil.getInstance().showUpdataFram(this, canshow, ud, ms, versionCode);
                }
                break;

            case 3:
                // The avatar is downloaded only when result is "1" and a head URL is present, and
                // the file goes to imagePath.
                PerSonBena bean = gson.fromJson(data, PerSonBena.class);
                if (bean != null) {
                    if (bean.getResult().equals("1") && bean.getData().getHead() != null) {//图片地址
                        String url = bean.getData().getHead();
                        getPresenter().setPerson(url, imagePath);
                    }
                }
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @NonNull
    @Override
    public NewHomePresenter createPresenter() {
        return new NewHomePresenter(this, NewHomeActivity.this);
    }

    /**
     * Holds the last tab that was actually switched to: 0 privilege, 1 circle, 2 action, 3
     * selection, 4 mine. The circle gate uses it to restore the right button.
     */
    private int ps = 2;

    @Override
    @OnClick({R.id.radBtn_blackcard, R.id.radBtn_circle, R.id.radBtn_action, R.id.radBtn_mine, R.id.radBtn_qunayi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.radBtn_qunayi:
                TraceUtils.traceEvent("103010001300010000", "特权");
                ps = 0;
                // Every branch sets ps and commits the transaction that switchFragment returns,
                // since switchFragment never commits on its own.
                switchFragment(newPricilegeFragment).commit();
                break;
            case R.id.radBtn_circle:
                TraceUtils.traceEvent("103010001300020000", "圈子");
                // When checkNotVip returns true, the circle button is unchecked and the button for
                // ps is checked again, so the bar matches the fragment still shown. A ps of 1 has
                // no case, so no button is rechecked then.
                if (NavigationUtil.getInstance().checkNotVip(NewHomeActivity.this)) {
                    radBtnCircle.setChecked(false);
                    switch (ps) {
                        case 0:
                            radBtnQunayi.setChecked(true);
                            break;
                        case 2:
                            radBtnAction.setChecked(true);
                            break;
                        case 3:
                            radBtnBlackcard.setChecked(true);
                            break;
                        case 4:
                            radBtnMine.setChecked(true);
                            break;
                    }
                    return;
                }

                // ps is set only after the gate passes, so a refused click leaves the previous tab
                // recorded.
                switchFragment(circleFragment).commit();
                ps = 1;
                break;
            case R.id.radBtn_action:
                TraceUtils.traceEvent("103010001300030000", "活动");
                ps = 2;
                switchFragment(actionFragment).commit();
                break;
            case R.id.radBtn_blackcard:
                TraceUtils.traceEvent("103010001300040000", "好物");
                ps = 3;
                switchFragment(newSelectionFragment).commit();
                break;
            case R.id.radBtn_mine:
                TraceUtils.traceEvent("103010001300050000", "个人中心");
                ps = 4;
                switchFragment(newLastMyfragment).commit();
                break;
        }
    }



    /**
     * 注册信鸽
     */
    private void loginXinge() {
        // On success the device token is bound to the "XINGE" account and handed to the handler,
        // which uploads it through the presenter.
        XGPushManager.registerPush(NewHomeActivity.this,

                new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        Log.d("TPush", "注册成功，设备token为：" + data);
                        XGPushManager.bindAccount(getApplicationContext(), "XINGE");
                        String t = data.toString();
                        Message message = new Message();
                        message.obj = t;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                    }
                });
    }

    /**
     * Created during field initialisation on the activity's thread, so pushTokenUP runs on that
     * looper whatever thread the push callback uses.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String token = (String) msg.obj;
            //上传推送token
            getPresenter().pushTokenUP(token);
        }
    };

    /**
     * 存储头像地址
     */
    private String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/youhutouxiang.gif";


    /**
     * 登陆环信
     */
    private void loginHunxin() {
        // The saved uid is used as both the user name and the password for the chat login, and
        // results are only logged.
        String id = SpUtil.getString("uerSp", "uid", "");
        ChatClient.getInstance().login(id, id, new Callback() {
            @Override
            public void onSuccess() {
                MLog.d("mian", "登陆成功");
            }

            @Override
            public void onError(int i, String s) {
                MLog.d("earro", "登陆失败code" + i + "错误信息" + s);
            }

            @Override
            public void onProgress(int i, String s) {
                MLog.d("mian", "正在登录");
            }
        });
    }


    /**
     * 信鸽跳转
     */
    private void getXgDate() {
        String title = getIntent().getStringExtra("l_title");
        String gid = getIntent().getStringExtra("l_haowuid");
        String img_url = getIntent().getStringExtra("l_img");
        String inputURL = getIntent().getStringExtra("l_link");
        //是否是管家
        String is_guanjia = getIntent().getStringExtra("is_guanjia");
        // The flag is cleared before navigating, so the jump from a notification happens once and
        // not again on later launches.
        SpUtil.initEditor("uerSp").putBoolean("isxinge ", false).commit();

        if (gid.equals("")) {
            NavigationUtil.getInstance().toArticleActivity(NewHomeActivity.this,
                    inputURL, title, img_url, inputURL, is_guanjia);
        } else {
            //跳取好物
            NavigationUtil.getInstance().toGDDetail(NewHomeActivity.this,
                    inputURL, gid);
        }
    }


    /**
     * 退出逻辑
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 close the screen: a press at 10000 shows the hint and
            // saves 10000, and a press at 11500 gives 1500, so finish runs.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.show(NewHomeActivity.this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                //结束当前activity
                finish();
            }
            // Returning false after handling back keeps the default back behaviour from also
            // running.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 检查版本更新
     */
    @Override
    public void onTimerListener(int s) {
        // Code 1 sends the installed version name to the update check, and code 2 requests the
        // profile, as scheduled in initView.
        switch (s) {
            case 1:
                String versionName = CommontUtil.getVersionName(NewHomeActivity.this);
                getPresenter().getUpData(versionName);
                break;
            case 2:
                //获取个人信息
                getPresenter().getMineData();
                break;
        }
    }

    /**
     * 关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NormalEventBean messageEvent) {
        if (messageEvent.getMessageCode().equals("exit")) {
            finish();

        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_new_hom;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //环信登出
        ChatClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        // Sets the "airtilehengtiao" preference to true each time the activity is destroyed.
        SpUtil.initEditor("uerSp").putBoolean("airtilehengtiao", true).commit();
    }

    /*
     * 检查并申请权限
     *
     */
    private void checkPermissions(String... permissions) {
        // The list is never null here, so only its size decides whether the system dialog appears.
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        if (null != needRequestPermissonList
                && needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissonList.toArray(
                            new String[needRequestPermissonList.size()]),
                    PERMISSON_REQUESTCODE);
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        for (String perm : permissions) {
            // A permission is requested again when it is not granted, or when it is granted but
            // the system still wants a rationale shown.
            if (ContextCompat.checkSelfPermission(this,
                    perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * Returns an uncommitted transaction. A fragment not yet added is added with its class name as
     * the tag after the current one is hidden, and an added one is shown after the current one is
     * hidden. Reselecting the current tab hides and then shows the same fragment, so it stays
     * visible.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //这一个判断比较关键 关系到隐藏和显示
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fragmlayout_houmepage, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        // Updated before commit, so a later call hides this fragment even though the caller has
        // not committed the transaction yet.
        currentFragment = targetFragment;
        return transaction;
    }

}
