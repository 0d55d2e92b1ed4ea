/*
 * Keeps one shared Dialog in a lazily created singleton. showDialog closes any earlier dialog,
 * builds a new one with the WidgetDialog style, passes the layout root to the callback and then
 * shows it. dismissDialog clears the reference so the next showDialog starts fresh.
 */
package com.jalmetor.blackcard.prilafen.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalmetor.blackcard.R;

/**
 * 提示弹框（单例）：填充给定布局，交给 {@link ViewInterface#getChildView} 绑定控件后显示。
 * 同一时间只有一个弹框，再次 showDialog 会先关掉上一个；布局里的按钮自己调 dismissDialog 关闭。
 */
public class DialogUtil {

    private static DialogUtil instance;

    private Dialog dialog;

    private DialogUtil() {
    }

    public static synchronized DialogUtil getInstance() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    /**
     * @param cancelable 为 true 时点外面或按返回键可关闭
     */
    public void showDialog(Context context, int layoutResId, ViewInterface viewInterface, boolean cancelable) {
        // Closing first keeps at most one dialog; the earlier one is dismissed even if it was
        // opened with another context.
        dismissDialog();
        dialog = new Dialog(context, R.style.WidgetDialog);
        // 按资源填充，布局根节点写的宽高得以保留
        dialog.setContentView(layoutResId);
        // The first child of the content frame is the root of the inflated layout, so the callback
        // binds controls on it.
        View view = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        viewInterface.getChildView(view);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The reference is cleared even when the dialog is no longer showing, so a dialog
            // closed by back or an outside touch is not reused.
            dialog = null;
        }
    }

    public interface ViewInterface {
        void getChildView(View view);
    }
}
