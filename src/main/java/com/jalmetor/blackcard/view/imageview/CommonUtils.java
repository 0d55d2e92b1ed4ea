/*
 * Returns the display width in pixels from the context's resource display metrics.
 */
package com.jalmetor.blackcard.view.imageview;

import android.content.Context;

/**
 * 图片加载用的小工具：取屏幕宽度（像素），按屏宽算图片的缩放比例
 */
public class CommonUtils {

    /**
     * 屏幕宽度，单位像素
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
