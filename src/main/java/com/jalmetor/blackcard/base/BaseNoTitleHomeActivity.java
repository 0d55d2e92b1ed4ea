/*
 * Base for portrait activities without a title bar. onCreate sets the shared frame layout,
 * inflates the subclass layout from setLayout into base_body, styles the status bar, hides
 * v_state, registers the activity with ActivityManager, and then calls initView, initEvents and
 * initData in that order. Subclasses supply those four abstract methods; when initView runs, the
 * content is already in place and context points at this activity. onResume and onPause report
 * page start and end to MobclickAgent, and onDestroy releases the ImmersionBar. The rest are
 * helpers for toasts, logging and reading uid and token from the uerSp preferences.
 */
package com.jalmetor.blackcard.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.mtuils.ActivityManager;
import com.jalmetor.blackcard.mtuils.MLog;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseNoTitleHomeActivity extends AppCompatActivity {

    public Activity context;
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_basenotitle);
        // context must be set before setBaseContentView, because hideKeyBoard reaches the window
        // and input service through it.
        context = this;
        setBaseContentView(setLayout());

        setStatusBar();
        bindView(R.id.v_state).setVisibility(View.GONE);
        setAty();
        initView();
        initEvents();
        initData();
    }

    /**
     * Unchecked cast to whatever type the caller assigns; a mismatch only shows up as a
     * ClassCastException at the assignment.
     */
    protected <T extends View> T bindView(@IdRes int resId) {
        return (T) findViewById(resId);
    }

    protected <T> T bindView(View view, @IdRes int resId) {
        return (T) view.findViewById(resId);

    }

    protected void setStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0f)
                .init();

    }

    public ImmersionBar getmImmersionBar() {
        return mImmersionBar;
    }

    public void setBaseContentView(int resId) {
        // The child fills base_body with MATCH_PARENT both ways, and being focusable in touch mode
        // lets it take focus away from text fields.
        LinearLayout body = (LinearLayout) findViewById(R.id.base_body);
        View view = getLayoutInflater().inflate(resId, null);

        //设置点击空白处软键盘消失
        hideKeyBoard();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        body.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    //隐藏软键盘
    public void hideKeyBoard() {
        View view = context.getWindow().peekDecorView();
        // peekDecorView gives null before the window has a decor view, and then there is no window
        // token to hide the keyboard from.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void setAty(){
        ActivityManager.getInstance().pushOneActivity(BaseNoTitleHomeActivity.this);
    }


    /**
     * 设置布局
     */
    public abstract int setLayout();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 设置事件
     */
    protected abstract void initEvents();

    /**
     * 设置数据
     */
    protected abstract void initData();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mImmersionBar is only set in setStatusBar, so it stays null here if a subclass overrides
        // that method without calling super.
        if (mImmersionBar != null)
            mImmersionBar.destroy();  //在BaseActivity里销毁
    }


    //友盟页面统计
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }


    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    public void showLog(String msg, String content) {
        MLog.d(msg, content);
    }

    /**
     * Reads uid from the uerSp file, giving an empty string when none is stored.
     */
    public String getSpUid(String msg, String content) {
        return SpUtil.getString("uerSp", "uid", "");
    }

    public String getSpToken(String msg, String content) {
        return SpUtil.getString("uerSp", "token", "");
    }
}
