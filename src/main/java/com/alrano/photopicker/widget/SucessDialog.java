/*
 * Shows a short-lived dialog built from a caller-supplied layout and closes it with a delayed
 * main-thread task. showDialog first calls dismissDialog, which cancels any pending close and
 * dismisses the current dialog. It then builds, fills and shows a new dialog and schedules
 * dismissTask. The single instance holds the only Dialog reference, so the timer and manual
 * dismissDialog calls both act on the dialog that is current at that moment.
 */
package com.alrano.photopicker.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.blackcard.R;

/**
 * 操作成功的提示框（单例）：填充给定布局，把文字放进其中的 tv_sucess_msg，约 1.5 秒后自己关闭。
 * 同一时间只显示一个，再次 showDialog 会先关掉上一个。
 */
public class SucessDialog {

    private static final long SHOW_MILLIS = 1500;

    /**
     * Created lazily by getInstance; the synchronized method keeps two threads from creating
     * separate instances.
     */
    private static SucessDialog instance;

    /**
     * Bound to the main looper, so the delayed close runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;

    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismissDialog();
        }
    };

    private SucessDialog() {
    }

    public static synchronized SucessDialog getInstance() {
        if (instance == null) {
            instance = new SucessDialog();
        }
        return instance;
    }

    /**
     * @param msg      提示文字，如 "评论成功"
     * @param layoutId 提示框布局，含 tv_sucess_msg（文字）和 iv_sucess_icon（图标）
     * @param iconRes  图标资源；0 用布局里的默认图标
     */
    public void showDialog(String msg, Context context, int layoutId, int iconRes) {
        if (context == null) {
            return;
        }
        // Cancels the previous timer too; otherwise an earlier timer could close the new dialog
        // before its 1.5 s are up.
        dismissDialog();
        dialog = new Dialog(context, R.style.WidgetDialog);
        dialog.setContentView(layoutId);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_sucess_msg);
        if (tvMsg != null) {
            tvMsg.setText(msg);
        }
        // With iconRes 0 the icon view is left as the layout defines it.
        if (iconRes != 0) {
            View icon = dialog.findViewById(R.id.iv_sucess_icon);
            if (icon instanceof ImageView) {
                ((ImageView) icon).setImageResource(iconRes);
            }
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The close timer is posted only after show(), so it always refers to the dialog just
        // shown.
        handler.postDelayed(dismissTask, SHOW_MILLIS);
    }

    public void dismissDialog() {
        handler.removeCallbacks(dismissTask);
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    // dismiss() can throw IllegalArgumentException when the host window is already
                    // gone; the exception is caught and the reference is dropped anyway.
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // 宿主页面已经不在窗口上
                }
            }
            // Cleared so that later dismissDialog calls do nothing until the next showDialog.
            dialog = null;
        }
    }
}
