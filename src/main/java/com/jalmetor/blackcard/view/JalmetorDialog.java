/*
 * A two-button alert dialog built from a fixed layout. The constructor finds the title, message,
 * both buttons and the divider, and gives each button a click handler. At click time that handler
 * calls the matching listener if one is set, or otherwise dismisses. setButton shows both buttons
 * and the divider; setButtonOne hides the left button and divider, leaving the right button. Text
 * setters hide their view when given empty text.
 */
package com.jalmetor.blackcard.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalmetor.blackcard.R;

/**
 * 通用提示框：标题、说明文字、左右两个按钮（左按钮 1，右按钮 2）。
 * 按钮没有设置监听时，点击只关闭弹框。
 */
public class JalmetorDialog extends Dialog {

    /** 左按钮点击 */
    public interface setOnButton1ClickListener {
        /**
         * Receives the clicked button; the dialog stays open unless the listener dismisses it.
         */
        void setOnButton1Clicked(Button button);
    }

    /** 右按钮点击 */
    public interface setOnButton2ClickListener {
        void setOnButton2Clicked(Button button);
    }

    private final TextView mTitle;
    private final TextView mMessage;
    private final Button mButton1;
    private final Button mButton2;
    private final View mButtonDivider;
    private setOnButton1ClickListener mButton1Listener;
    private setOnButton2ClickListener mButton2Listener;

    public JalmetorDialog(Context context, int theme) {
        super(context, theme);
        // Outside touches do not close it, but the back key still can, since setCancelable is left
        // at its default.
        setContentView(R.layout.dialog_jalmetor);
        setCanceledOnTouchOutside(false);
        mTitle = (TextView) findViewById(R.id.jalmetor_dialog_title);
        mMessage = (TextView) findViewById(R.id.jalmetor_dialog_message);
        mButton1 = (Button) findViewById(R.id.jalmetor_dialog_button1);
        mButton2 = (Button) findViewById(R.id.jalmetor_dialog_button2);
        mButtonDivider = findViewById(R.id.jalmetor_dialog_button_divider);
        // The handlers read the listener fields at click time, so listeners may be set after
        // construction.
        mButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mButton1Listener != null) {
                    mButton1Listener.setOnButton1Clicked(mButton1);
                } else {
                    dismiss();
                }
            }
        });
        mButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mButton2Listener != null) {
                    mButton2Listener.setOnButton2Clicked(mButton2);
                } else {
                    dismiss();
                }
            }
        });
    }

    public static JalmetorDialog createDialog(Context context) {
        return new JalmetorDialog(context, R.style.JalmetorDialogStyle);
    }

    /** 标题（弹框的主要文字），为空时不显示 */
    public void setTitile(String title) {
        mTitle.setText(title);
        // Both null and "" hide the title.
        mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /** 标题下的说明文字，为空时不显示 */
    public void setMessage(String message) {
        mMessage.setText(message);
        mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /** 两个按钮的文字 */
    public void setButton(String left, String right) {
        mButton1.setText(left);
        mButton2.setText(right);
        // Shows the left button and divider again, undoing setButtonOne.
        mButton1.setVisibility(View.VISIBLE);
        mButtonDivider.setVisibility(View.VISIBLE);
    }

    /** 只留一个按钮（右按钮 2，点击走 setOnRightButtonClickListener） */
    public void setButtonOne(String text) {
        // Only the right button remains, so its listener, or dismiss, handles the single action.
        mButton2.setText(text);
        mButton1.setVisibility(View.GONE);
        mButtonDivider.setVisibility(View.GONE);
    }

    public void setOnLeftButtonClickListener(setOnButton1ClickListener listener) {
        // Passing null restores the dismiss-only behavior.
        mButton1Listener = listener;
    }

    public void setOnRightButtonClickListener(setOnButton2ClickListener listener) {
        // Passing null restores the dismiss-only behavior.
        mButton2Listener = listener;
    }
}
