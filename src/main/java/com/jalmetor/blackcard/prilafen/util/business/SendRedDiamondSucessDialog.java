/*
 * A small dialog that builds its layout in onCreate, keeps the balance TextView and lets the
 * confirm button dismiss it; showDialog shows the dialog and then writes the balance line.
 */
package com.jalmetor.blackcard.prilafen.util.business;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalmetor.blackcard.R;

/**
 * 送礼（红钻）成功提示框：显示送礼后的红钻余额，“确定”关闭
 */
public class SendRedDiamondSucessDialog extends Dialog {

    /**
     * Null until onCreate runs on the first show.
     */
    private TextView tvSendBalance;

    public SendRedDiamondSucessDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, as the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_send_red_diamond_sucess);
        tvSendBalance = (TextView) findViewById(R.id.tv_send_balance);
        findViewById(R.id.tv_send_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * @param balance 送礼后剩余的红钻数
     */
    public void showDialog(String balance) {
        // 第一次 show() 才走 onCreate 找到控件，所以先 show 再填余额
        show();
        // balance is shown as given; for example, "120" becomes "剩余红钻：120", and later calls
        // replace the text in the same view.
        tvSendBalance.setText("剩余红钻：" + balance);
    }
}
