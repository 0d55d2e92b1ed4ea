/*
 * Builder-assembled PopupWindow: Builder collects settings into a PopupController.PopupParams, and
 * create() builds the window, applies those settings to its controller, lets a ViewInterface bind
 * views of an inflated layout, then measures the content view. The show methods delegate placement
 * to the controller, and two of them also dim the host window; dismiss() always resets the window
 * alpha to 1. getWidth and getHeight report the content's measured size rather than the size set
 * on the window.
 */
package com.jalmetor.blackcard.commen.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.jalmetor.blackcard.mtuils.CommontUtil;

public class MPopupWindowUtils extends PopupWindow {

    /**
     * Owns the content view and performs every window change; the private constructor means only
     * Builder.create makes instances.
     */
    final PopupController controller;

    //获取宽度
    @Override
    public int getWidth() {
        // Relies on create() having run the content through CommontUtil.measureWidthAndHeight; an
        // unmeasured view reports 0.
        return controller.mPopupView.getMeasuredWidth();
    }

    //获取高度
    @Override
    public int getHeight() {
        return controller.mPopupView.getMeasuredHeight();
    }


    private MPopupWindowUtils(Context context) {
        controller = new PopupController(context, this);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Resets alpha even when nothing dimmed the window.
        controller.setBackGroundLevel(1.0f);
    }

    /**
     * 控件下方显示
     */
    public void showPopAtViewDown(View view) {
        controller.showPop(view);
    }

    /**
     * 控件下方显示并调暗背景
     */
    public void showPopAtPatentRight(View view) {
        controller.showPop(view);
        // Dims after showing, overriding any level set through the Builder.
        controller.setBackGroundLevel(0.3f);
    }

    /**
     * Activity显示位置下方
     */
    public void showPopAtPatentDown(View view) {
        controller.showPopAtPatentDown(view);
        controller.setBackGroundLevel(0.2f);
    }

    public void disPop() {
        controller.disPop();
    }

    public PopupWindow getPopupWindow() {
        return controller.getPopupWindow();
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }


    public static class Builder {
        private final PopupController.PopupParams params;
        private ViewInterface listener;

        public Builder(Context context) {
            params = new PopupController.PopupParams(context);
        }

        public Builder setView(int layoutResId) {
            // The two setView overloads clear each other, so the last call decides the content.
            params.mView = null;
            params.layoutResId = layoutResId;
            return this;
        }

        public Builder setView(View view) {
            params.mView = view;
            params.layoutResId = 0;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            params.mWidth = width;
            params.mHeight = height;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            // Also turns dimming on; apply() acts on it inside create(), so the window dims when
            // built, not when shown.
            params.isShowBg = true;
            params.bg_level = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean isTouchable) {
            params.isTouchable = isTouchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            params.isShowAnim = true;
            params.animationStyle = animationStyle;
            return this;
        }


        public MPopupWindowUtils create() {
            MPopupWindowUtils baseCustomPopuWindows = new MPopupWindowUtils(params.mContext);
            params.apply(baseCustomPopuWindows.controller);
            // Only a layout id triggers the callback; a View given through setView(View) gets
            // none.
            if (null != listener && params.layoutResId != 0)
                listener.getChildView(baseCustomPopuWindows.controller.mPopupView, params.layoutResId);
            // Done here so getWidth and getHeight give usable sizes for positioning before the
            // popup is shown.
            CommontUtil.measureWidthAndHeight(baseCustomPopuWindows.controller.mPopupView);
            return baseCustomPopuWindows;
        }
    }

}
