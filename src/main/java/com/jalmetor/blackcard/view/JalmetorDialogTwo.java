/*
 * A two-button dialog with an extra main title above the title and message. The constructor
 * inflates the layout, finds its views and gives both buttons click handlers. Each handler calls
 * the matching listener if one is set at click time, or otherwise dismisses. Each text setter
 * hides its view when given empty text. Unlike JalmetorDialog it has no one-button mode, so both
 * buttons keep their layout visibility.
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
 * 带大标题的提示框：大标题、标题、说明文字、左右两个按钮（左按钮 1，右按钮 2）。
 * 按钮没有设置监听时，点击只关闭弹框。
 */
public class JalmetorDialogTwo extends Dialog {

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

    private final TextView mMainTitle;
    private final TextView mTitle;
    private final TextView mMessage;
    private final Button mButton1;
    private final Button mButton2;
    private setOnButton1ClickListener mButton1Listener;
    private setOnButton2ClickListener mButton2Listener;

    public JalmetorDialogTwo(Context context, int theme) {
        super(context, theme);
        // Outside touches do not close it; the back key still can, since setCancelable is not
        // changed.
        setContentView(R.layout.dialog_jalmetor_two);
        setCanceledOnTouchOutside(false);
        mMainTitle = (TextView) findViewById(R.id.jalmetor_dialog_main_title);
        mTitle = (TextView) findViewById(R.id.jalmetor_dialog_title);
        mMessage = (TextView) findViewById(R.id.jalmetor_dialog_message);
        mButton1 = (Button) findViewById(R.id.jalmetor_dialog_button1);
        mButton2 = (Button) findViewById(R.id.jalmetor_dialog_button2);
        // The listener fields are read only when a button is clicked, so listeners can be set at
        // any time before that.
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

    public static JalmetorDialogTwo createDialog(Context context) {
        return new JalmetorDialogTwo(context, R.style.JalmetorDialogStyle);
    }

    /** 大标题（字符串资源） */
    public void setMainTitle(int resId) {
        // Resolves the string, then follows the String overload, so an empty resource string hides
        // the main title.
        setMainTitle(getContext().getString(resId));
    }

    /** 大标题，为空时不显示 */
    public void setMainTitle(String mainTitle) {
        mMainTitle.setText(mainTitle);
        // Both null and "" hide the main title.
        mMainTitle.setVisibility(TextUtils.isEmpty(mainTitle) ? View.GONE : View.VISIBLE);
    }

    /** 标题（大标题下的主要文字），为空时不显示 */
    public void setTitile(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /** 标题下的说明文字，为空时不显示 */
    public void setMessage(String message) {
        mMessage.setText(message);
        mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /** 两个按钮的文字 */
    public void setButton(String left, String right) {
        // Changes only the text; button visibility comes from the layout.
        mButton1.setText(left);
        mButton2.setText(right);
    }

    public void setOnLeftButtonClickListener(setOnButton1ClickListener listener) {
        // Passing null returns the button to dismissing the dialog.
        mButton1Listener = listener;
    }

    public void setOnRightButtonClickListener(setOnButton2ClickListener listener) {
        // Passing null returns the button to dismissing the dialog.
        mButton2Listener = listener;
    }
}
