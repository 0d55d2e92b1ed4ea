/*
 * Wraps PopupWindow so that showing it from the bottom dims the host Activity window and every
 * dismiss restores full opacity. Builder collects the layout, size, animation, outside-touch flag
 * and callback. create inflates the layout, applies the settings and hands the inflated root to
 * the callback before returning, so the caller can bind child views. Because dismiss is
 * overridden, closing by outside touch, the back key or disPop all undo the dimming.
 */
package com.jalmetor.blackcard.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗，只能通过 {@link Builder} 创建：填充给定的布局，填充后把布局交给
 * {@link ViewInterface#getChildView} 去绑定控件。
 * showPopAtPatentDown 从页面底部弹出并调暗页面，dismiss 时恢复亮度。
 */
public class CommonPopupWindow extends PopupWindow {

    private static final float DIM_LEVEL = 0.5f;

    /**
     * Kept only to reach the Activity window for dimming; any other Context skips the alpha
     * change.
     */
    private final Context context;

    /**
     * Private, so instances come only from Builder.create.
     */
    private CommonPopupWindow(Context context) {
        super();
        this.context = context;
    }

    /**
     * 在 parent 所在窗口的底部显示
     */
    public void showPopAtPatentDown(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Dims after showing, to DIM_LEVEL alpha on the whole host window.
        setBackgroundLevel(DIM_LEVEL);
    }

    public void disPop() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores alpha 1.0 on every dismissal path, since PopupWindow's own outside-touch and
        // back-key handling call dismiss.
        setBackgroundLevel(1.0f);
    }

    /**
     * 调整页面透明度，只对 Activity 的窗口有效
     */
    private void setBackgroundLevel(float level) {
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = level;
            // The edited attributes take effect only once they are set back on the window.
            window.setAttributes(lp);
        }
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width;
        private int height;
        /**
         * Defaults to true, so a builder that never calls the setter gets a dismissable, focusable
         * popup.
         */
        private boolean outsideTouchable = true;
        private int animationStyle;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * 宽高任一为 0 时两者都用 WRAP_CONTENT
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 为 true 时点外面或按返回键关闭弹窗（同时可获得焦点），默认 true
         */
        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow popupWindow = new CommonPopupWindow(context);
            // Inflating with a null parent ignores the root's layout_width and layout_height; the
            // popup's size comes from the width and height settings below.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            popupWindow.setContentView(view);
            // Example: (MATCH_PARENT, 0) falls back to WRAP_CONTENT for both, while (MATCH_PARENT,
            // 400) keeps both values, since MATCH_PARENT is non-zero.
            if (width != 0 && height != 0) {
                popupWindow.setWidth(width);
                popupWindow.setHeight(height);
            } else {
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // 旧系统上点外面关闭需要有背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(outsideTouchable);
            // Focusability follows the same flag because the popup must be focusable to receive
            // the back key.
            popupWindow.setFocusable(outsideTouchable);
            // 0 leaves PopupWindow's default animation.
            if (animationStyle != 0) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            if (listener != null) {
                // Runs before the window is returned or shown and receives the inflated root, so
                // view lookups work here.
                listener.getChildView(view, layoutResId);
            }
            return popupWindow;
        }
    }
}
