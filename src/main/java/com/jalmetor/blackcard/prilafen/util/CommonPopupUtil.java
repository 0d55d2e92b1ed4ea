/*
 * Wraps PopupWindow as a bottom sheet. The constructor inflates the layout and passes its root to
 * the callback at once, so the callback runs before show. show anchors the popup to the decor view
 * and lowers the activity window's alpha. The dismiss override restores full alpha, and closing by
 * an outside touch or the back key also goes through dismiss.
 */
package com.jalmetor.blackcard.prilafen.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 底部弹窗：构造时填充给定布局并马上交给 {@link GetPopupView#getPopupView} 绑定控件，
 * show() 从页面底部弹出并调暗页面，dismiss 时恢复。点外面或按返回键关闭。
 * context 需要是 Activity。
 */
public class CommonPopupUtil extends PopupWindow {

    /**
     * Alpha set on the activity window while the popup is open; dismiss sets it back to 1.0.
     */
    private static final float DIM_LEVEL = 0.5f;

    private final Activity activity;

    /**
     * @param width  宽，可用 ViewGroup.LayoutParams 的 MATCH_PARENT(-1)/WRAP_CONTENT(-2) 或像素值
     * @param height 高，同上
     */
    public CommonPopupUtil(Context context, int layoutResId, GetPopupView getPopupView, int width, int height) {
        // The true argument makes the popup focusable, which lets it receive the back key.
        super(LayoutInflater.from(context).inflate(layoutResId, null), width, height, true);
        // A context that is not an Activity throws ClassCastException here, after the layout has
        // already been inflated.
        this.activity = (Activity) context;
        // 旧系统上点外面关闭需要有背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        getPopupView.getPopupView(getContentView());
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundLevel(DIM_LEVEL);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundLevel(1.0f);
    }

    private void setBackgroundLevel(float level) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Alpha applies to the whole activity window, so 0.5, for example, halves the opacity of
        // everything behind the popup.
        lp.alpha = level;
        window.setAttributes(lp);
    }

    public interface GetPopupView {
        void getPopupView(View view);
    }
}
