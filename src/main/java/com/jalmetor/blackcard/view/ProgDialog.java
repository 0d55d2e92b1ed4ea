/*
 * A loading dialog that inflates its own layout, ignores outside touches and lets the caller
 * change its one line of text.
 */
package com.jalmetor.blackcard.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.jalmetor.blackcard.R;

/**
 * 加载中进度框：转圈和一行提示文字。
 */
public class ProgDialog extends Dialog {

    private final TextView mMessage;

    public ProgDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_prog);
        setCanceledOnTouchOutside(false);
        mMessage = (TextView) findViewById(R.id.prog_dialog_message);
    }

    public static ProgDialog createDialog(Context context) {
        return new ProgDialog(context, R.style.JalmetorDialogStyle);
    }

    /** 提示文字 */
    public ProgDialog setMessage(String message) {
        // Returns this so calls can chain, e.g. createDialog(context).setMessage(text).show().
        mMessage.setText(message);
        return this;
    }
}
