// Stand-in for the ImmersionBar status-bar library (not served by any registry): the keyboard callback.
package com.gyf.barlibrary;

/**
 * 软键盘弹出/收起监听，窗口可见高度变化时回调
 */
public interface OnKeyboardListener {

    /**
     * @param isPopup        软键盘是否弹出
     * @param keyboardHeight 软键盘高度（收起时为0）
     */
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
