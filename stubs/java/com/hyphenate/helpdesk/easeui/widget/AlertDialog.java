// Stand-in for the IM / help-desk SDK (not served by any registry): confirm dialog of the help-desk UI.
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 确认框：标题、内容，“确定”回调 onResult(true, user)，有取消键时“取消”回调 onResult(false, user)。
 */
public class AlertDialog {

    /** 选择结果；bundle 为构造时传入的 user */
    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    private final android.app.AlertDialog dialog;

    public AlertDialog(Context context, int titleRes, int msgRes, final Bundle user,
            final AlertDialogUser listener, boolean showCancel) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(msgRes)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onResult(true, user);
                    }
                });
        if (showCancel) {
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    listener.onResult(false, user);
                }
            });
        }
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }
}
