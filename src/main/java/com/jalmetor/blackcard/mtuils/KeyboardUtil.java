/*
 * Shows and hides the soft keyboard for an EditText, and reports when an activity's keyboard opens
 * or closes. setListener attaches a global-layout listener to the window's decor view. On every
 * layout pass it compares the visible display frame with the root view height, and it calls the
 * listener only when the inferred state changes. The show and hide helpers are static and need no
 * instance; only setListener needs the singleton.
 */
package com.jalmetor.blackcard.mtuils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘显示/隐藏及其状态监听
 */
public class KeyboardUtil {
    private static KeyboardUtil instance;

    public interface OnKeyboardListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide(int keyboardHeight);
    }

    private KeyboardUtil() {
    }

    /**
     * Lazily created under the class lock, so concurrent first calls still share one instance.
     */
    public static synchronized KeyboardUtil getInstance() {
        if (instance == null) {
            instance = new KeyboardUtil();
        }
        return instance;
    }

    /**
     * 监听 activity 的软键盘：可见区域比根布局矮出 1/4 以上时视为键盘弹出
     */
    public void setListener(Activity activity, final OnKeyboardListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        // Each call adds a separate listener with its own state, and nothing in this class removes
        // it.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Last reported state for this listener. It starts false, so a layout pass with the
            // keyboard closed fires nothing, and repeated passes in the same state produce no
            // calls.
            private boolean showing;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int rootHeight = decorView.getRootView().getHeight();
                // Height hidden below the visible frame. For example, a root of 2000 px with a
                // visible bottom of 1200 gives 800, and 800 > 2000/4 = 500, so the keyboard counts
                // as shown; a 100 px gap counts as hidden.
                int keyboardHeight = rootHeight - rect.bottom;
                boolean show = keyboardHeight > rootHeight / 4;
                if (show != showing) {
                    showing = show;
                    if (show) {
                        listener.onKeyboardShow(keyboardHeight);
                    } else {
                        listener.onKeyboardHide(keyboardHeight);
                    }
                }
            }
        });
    }

    public static void showKeyboard(EditText editText) {
        // The focus flags are set before requestFocus, because a view that cannot take focus
        // ignores the request.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Asks for the keyboard as an implicit request, and skips the call when the input
            // service is unavailable.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(EditText editText) {
        // Focus is dropped first; the EditText's window token tells the input service which
        // window's keyboard to hide.
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
