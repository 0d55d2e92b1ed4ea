/*
 * Applies settings to a PopupWindow and holds its content view: PopupParams.apply sets the content
 * first, then size, touch and focus behavior, and optionally background dimming and animation.
 * Content comes from inflating a layout id or from a supplied View, with a layout id taking
 * priority in installContent. Dimming changes the host window's alpha through a cast, so the
 * context must be an Activity.
 */
package com.jalmetor.blackcard.commen.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupController {

    private Context context;
    private int layoutResId;
    private PopupWindow popupWindow;
    private View mView;
    private Window mWindow;
    /**
     * Package-visible so MPopupWindowUtils can measure it and hand it to the ViewInterface; null
     * until a setView runs.
     */
    View mPopupView;

    PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    public void showPop(View view) {
        // Drops the window just below the anchor view.
        popupWindow.showAsDropDown(view);
    }

    public void showPopAtPatentDown(View view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void showPopAtPatentRight(View view) {
        popupWindow.showAtLocation(view, Gravity.RIGHT, 0, 500);
    }
    public void disPop() {
        popupWindow.dismiss();
    }


    public void setView(int layoutResId) {
        this.mView = null;
        this.layoutResId = layoutResId;
        installContent();
    }

    public void setView(View contentView) {
        this.mView = contentView;
        this.layoutResId = 0;
        installContent();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    private void installContent() {
        if (this.layoutResId != 0) {
            mPopupView = LayoutInflater.from(context).inflate(layoutResId, null);
        } else if (null != mView) {
            mPopupView = mView;
        }
        // With neither source set, the previous view (null on first call) is reinstalled; apply()
        // throws before that can happen.
        popupWindow.setContentView(mPopupView);
    }

    private void setWidthAndHeight(int width, int height) {
        // Both must be non-zero for explicit sizing; e.g. (600, 0) falls back to WRAP_CONTENT for
        // both, while MATCH_PARENT (-1) passes through.
        if (width != 0 && height != 0) {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        } else {
            //设置弹出窗体的宽
            popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
            //设置弹出窗体的高
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        }
    }


    void setBackGroundLevel(float level) {
        // Throws ClassCastException when the context is not an Activity.
        mWindow = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.alpha = level;
        mWindow.setAttributes(lp);
    }

    private void setAnimationStyle(int animationStyle) {
        //设置动画
        popupWindow.setAnimationStyle(animationStyle);
    }

    private void setOutsideTouchable(boolean isTouchable) {
        popupWindow.setOutsideTouchable(isTouchable);
        // Focus follows the same flag, so a popup that ignores outside touches is also not
        // focusable.
        popupWindow.setFocusable(isTouchable);
    }

    static class PopupParams {
        public Context mContext;
        public int layoutResId;
        public View mView;
        public int mWidth, mHeight;
        public boolean isShowBg;
        public float bg_level;
        /**
         * Defaults to true, so a Builder that never calls setOutsideTouchable yields an
         * outside-touchable, focusable popup.
         */
        public boolean isTouchable = true;
        public boolean isShowAnim;
        public int animationStyle;

        public PopupParams(Context context) {
            mContext = context;
        }

        public void apply(PopupController popupController) {
            // A View takes priority over a layout id; with neither set the popup cannot be built.
            if (null != mView) {
                popupController.setView(mView);
            } else if (layoutResId != 0) {
                popupController.setView(layoutResId);
            } else {
                throw new IllegalArgumentException("PopupView's contentView is null");
            }

            //设置高宽
            popupController.setWidthAndHeight(mWidth, mHeight);

            //设置外部可点击
            popupController.setOutsideTouchable(isTouchable);

            //设置背景颜色透明度
            if (isShowBg) {
                // Dims the host window immediately, before the popup is shown.
                popupController.setBackGroundLevel(bg_level);
            }
            if (isShowAnim) {
                popupController.setAnimationStyle(animationStyle);
            }
        }
    }
}
