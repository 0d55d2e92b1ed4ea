/*
 * A dialog that builds its layout in onCreate and makes itself the listener of both buttons;
 * showDialog stores the callback id before show, so the recharge button passes the right one on.
 */
package com.jalmetor.blackcard.prilafen.util.business;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;

/**
 * 红钻余额不足提示框：“去充值”打开充值页（带 callBackId，充值成功后以它发出粘性事件），“取消”关闭
 */
public class RedDiamondShortageDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * Stays 0 until showDialog sets it, so calling show() directly passes 0 to the recharge page.
     */
    private int callBackId;

    public RedDiamondShortageDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, so it comes first in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_red_diamond_shortage);
        findViewById(R.id.tv_shortage_cancel).setOnClickListener(this);
        findViewById(R.id.tv_shortage_recharge).setOnClickListener(this);
    }

    /**
     * @param callBackId 充值成功后发出的事件码，如 7003
     */
    public void showDialog(int callBackId) {
        this.callBackId = callBackId;
        show();
    }

    @Override
    public void onClick(View v) {
        // Ids from any other view fall through and do nothing.
        switch (v.getId()) {
            case R.id.tv_shortage_recharge:
                // Uses the context given at construction to open the recharge page, then closes
                // the dialog.
                NavigationUtil.getInstance().toRechargeActvity(context, callBackId);
                dismiss();
                break;
            case R.id.tv_shortage_cancel:
                dismiss();
                break;
        }
    }
}
