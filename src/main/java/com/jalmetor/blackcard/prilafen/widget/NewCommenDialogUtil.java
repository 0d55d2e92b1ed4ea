/*
 * Each show call builds a fresh Dialog from one layout, fills the content and confirm text, and
 * wires the buttons. The typed callbacks are wrapped in a Runnable, so all three public entry
 * points share that one builder. The singleton keeps no dialog or callback between calls.
 */
package com.jalmetor.blackcard.prilafen.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalmetor.blackcard.R;

/**
 * 通用确认框：一行提示文字，“取消”和确定按钮（按钮文字由调用方给）；也可只有一个确定按钮。
 * 点击任一按钮都会关闭弹框，点确定时再回调。
 */
public class NewCommenDialogUtil {

    /** 点确定，带上 showDialog 时传入的 type */
    public interface CallBack {
        void onSureClick(int type);
    }

    /** 点确定 */
    public interface sureCallBack {
        void onSureClick();
    }

    /**
     * Created lazily on first getInstance. It holds no fields, so sharing it carries no state
     * between dialogs.
     */
    private static NewCommenDialogUtil sInstance;

    /**
     * synchronized means concurrent first calls cannot create two instances.
     */
    public static synchronized NewCommenDialogUtil getInstance() {
        if (sInstance == null) {
            sInstance = new NewCommenDialogUtil();
        }
        return sInstance;
    }

    /**
     * 两个按钮的确认框
     *
     * @param content  提示文字
     * @param sureText 确定按钮文字
     * @param callBack 点确定的回调
     * @param type     回调时原样带回
     */
    public void showDialog(Context context, String content, String sureText, final CallBack callBack, final int type) {
        // The type argument is captured in the Runnable and passed back unchanged when the confirm
        // button is tapped.
        show(context, content, sureText, true, new Runnable() {
            @Override
            public void run() {
                callBack.onSureClick(type);
            }
        });
    }

    /** 两个按钮的确认框 */
    public void showDialog(Context context, String content, String sureText, final sureCallBack callBack) {
        show(context, content, sureText, true, new Runnable() {
            @Override
            public void run() {
                callBack.onSureClick();
            }
        });
    }

    /** 只有确定按钮的提示框 */
    public void showDialogOneBtn(Context context, String content, String sureText, final sureCallBack callBack) {
        show(context, content, sureText, false, new Runnable() {
            @Override
            public void run() {
                callBack.onSureClick();
            }
        });
    }

    private void show(Context context, String content, String sureText, boolean withCancel, final Runnable onSure) {
        // Each call creates its own Dialog, so dialogs shown one after another are independent.
        final Dialog dialog = new Dialog(context, R.style.JalmetorDialogStyle);
        dialog.setContentView(R.layout.dialog_new_commen);
        // Taps outside the dialog do not close it, so the user has to use a button.
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.new_commen_dialog_content)).setText(content);
        Button cancel = (Button) dialog.findViewById(R.id.new_commen_dialog_cancel);
        Button sure = (Button) dialog.findViewById(R.id.new_commen_dialog_sure);
        sure.setText(sureText);
        if (withCancel) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only closes the dialog; no callback is invoked.
                    dialog.dismiss();
                }
            });
        } else {
            // In one-button mode the divider is hidden along with cancel, so the confirm button
            // stands alone.
            cancel.setVisibility(View.GONE);
            dialog.findViewById(R.id.new_commen_dialog_divider).setVisibility(View.GONE);
        }
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closing.
                dialog.dismiss();
                onSure.run();
            }
        });
        dialog.show();
    }
}
