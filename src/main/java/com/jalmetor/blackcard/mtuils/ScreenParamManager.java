/*
 * Resizes views from the display metrics. One method stretches a view to the full screen size; the
 * other sets a view's height from a ratio applied to the screen width captured at construction.
 */
package com.jalmetor.blackcard.mtuils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按屏幕尺寸调整控件大小
 */
public class ScreenParamManager {
    private int screenWidth;

    public ScreenParamManager(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Read once, so a rotation after construction does not change what setHeight uses.
        screenWidth = metrics.widthPixels;
    }

    /**
     * 视频铺满整个屏幕，键盘弹出时不被压缩
     */
    public void getAndroiodScreenProperty(Activity activity, View view) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no layout params yet is left untouched.
        if (params == null) {
            return;
        }
        params.width = metrics.widthPixels;
        params.height = metrics.heightPixels;
        view.setLayoutParams(params);
    }

    /**
     * 按宽高比 height:width 设定控件高度（宽为屏幕宽），如 1050:1000 时高为屏宽的 1.05 倍
     */
    public void setHeight(View view, int height, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        // Multiplying before dividing keeps integer precision: 1080*1050/1000 = 1134. A width
        // argument of 0 throws ArithmeticException.
        params.height = screenWidth * height / width;
        view.setLayoutParams(params);
    }
}
