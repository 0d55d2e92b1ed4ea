/*
 * A Dialog that shows the loading_view layout with the WidgetLoadingDialog style. Outside taps do
 * not close it, while the back key still cancels it because a Dialog is cancelable by default.
 */
package com.jalmetor.blackcard.widget;

import android.app.Dialog;
import android.content.Context;

import com.jalmetor.blackcard.R;

/**
 * 加载中弹框：转圈加“加载中…”，用 show()/dismiss() 打开和关闭。
 * 点外面不会关掉，返回键可以关。
 */
public class LoadingView extends Dialog {

    public LoadingView(Context context) {
        super(context, R.style.WidgetLoadingDialog);
        setContentView(R.layout.loading_view);
        setCanceledOnTouchOutside(false);
    }
}
