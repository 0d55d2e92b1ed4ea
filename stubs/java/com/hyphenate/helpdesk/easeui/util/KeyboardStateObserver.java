// Stand-in for the IM / help-desk SDK (not served by any registry): soft keyboard show / hide observer.
package com.hyphenate.helpdesk.easeui.util;

import android.app.Activity;

import com.jalmetor.blackcard.widget.SoftKeyboardStateHelper;

/**
 * 监听一个 Activity 的软键盘弹出、收起（用项目的 SoftKeyboardStateHelper 看内容区被挡住多少）。
 */
public class KeyboardStateObserver {

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    private final SoftKeyboardStateHelper helper;

    private KeyboardStateObserver(Activity activity) {
        helper = new SoftKeyboardStateHelper(activity.findViewById(android.R.id.content));
    }

    /** 为 activity 建一个观察者 */
    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    public void setKeyboardVisibilityListener(final OnKeyboardVisibilityListener listener) {
        helper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                listener.onKeyboardShow();
            }

            @Override
            public void onSoftKeyboardClosed() {
                listener.onKeyboardHide();
            }
        });
    }
}
