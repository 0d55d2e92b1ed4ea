/*
 * One shared Dialog field sits behind a lazily created singleton. showDialog dismisses whatever
 * the field holds, builds a new dialog with the WidgetDialog style, and passes its root view to
 * the caller's ViewInterface before showing it. The field keeps the last dialog, and through it
 * the caller's Context, until dismissDialog runs.
 */
package com.jalmetor.blackcard.commen.mdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalmetor.blackcard.R;

/**
 * 通用弹框（单例）：填充给定布局，交给 {@link ViewInterface#getChildView} 绑定控件后显示。
 * 同一时间只有一个弹框，再次 showDialog 会先关掉上一个；布局里的按钮自己调 dismissDialog 关闭。
 */
public class CommenDialog {

    /**
     * getInstance is synchronized so two threads cannot create two instances.
     */
    private static CommenDialog instance;

    private Dialog dialog;

    private CommenDialog() {
    }

    public static synchronized CommenDialog getInstance() {
        if (instance == null) {
            instance = new CommenDialog();
        }
        return instance;
    }

    /**
     * 点外面或按返回键可关闭
     */
    public void showDialog(Context context, int layoutResId, ViewInterface viewInterface) {
        showDialog(context, layoutResId, viewInterface, true);
    }

    /**
     * @param cancelable 为 true 时点外面或按返回键可关闭
     */
    public void showDialog(Context context, int layoutResId, ViewInterface viewInterface, boolean cancelable) {
        // Dismissing first means the new dialog replaces, rather than stacks on, any open one.
        dismissDialog();
        dialog = new Dialog(context, R.style.WidgetDialog);
        // 按资源填充，布局根节点写的宽高得以保留
        dialog.setContentView(layoutResId);
        // The content frame's first child is the root of the layout passed in.
        View view = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // Binding happens before show, so listeners are in place before the user can touch
        // anything.
        viewInterface.getChildView(view);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when already hidden, so a later dismissDialog is a no-op.
            dialog = null;
        }
    }

    public interface ViewInterface {
        void getChildView(View view);
    }
}
