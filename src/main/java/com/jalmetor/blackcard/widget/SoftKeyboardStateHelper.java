/*
 * Detects the soft keyboard from layout changes. It registers itself as a global layout listener
 * on the given view when constructed. On each layout pass it compares the root view's height with
 * the bottom of the visible window frame. Crossing the quarter-height threshold flips a stored
 * flag, and listeners are called once per transition, so repeated layouts in the same state
 * produce no callbacks.
 */
package com.jalmetor.blackcard.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 软键盘弹出/收起监听：看根 View 的可见区域被挡住了多少，挡住超过根 View 高度的四分之一
 * 就算键盘弹出。状态变化时通知所有监听者。
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View activityRootView;
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    /**
     * Starts false, so the first pass that finds the keyboard covering the screen reports it as
     * opened.
     */
    private boolean isSoftKeyboardOpened;

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /**
     * @param activityRootView 一般是 getWindow().getDecorView()
     */
    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        // No duplicate check; a listener added twice is notified twice.
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = activityRootView.getRootView().getHeight();
        // Example: root height 1920 and visible bottom 1100 give covered 820, which is above 480,
        // so listeners get 820 as the keyboard height.
        int covered = rootHeight - visible.bottom;
        if (!isSoftKeyboardOpened && covered > rootHeight / 4) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(covered);
            }
        } else if (isSoftKeyboardOpened && covered <= rootHeight / 4) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }
}
