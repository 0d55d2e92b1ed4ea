/*
 * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The status is then
 * posted to the main looper, letting listener callbacks update UI. The listener is read when the
 * result arrives, not when pay starts, so setmListener can swap or clear it in between. With none
 * set, the result is dropped.
 */
package com.jalmetor.blackcard.commen.mpay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：pay 把服务器给的订单串交给支付宝（子线程），结果回到主线程交给 OnAlipayListener：
 * "9000" 成功（onSuccess），"8000" 结果确认中（onWait），其余（取消、失败）为 onCancel。
 */
public class Malipay {

    /**
     * 支付成功
     */
    private static final String STATUS_SUCCESS = "9000";
    /**
     * 支付结果确认中
     */
    private static final String STATUS_WAIT = "8000";

    private final Activity activity;
    /**
     * Not final, so it can be set after construction. It may be null, in which case results are
     * ignored.
     */
    private OnAlipayListener mListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Malipay(Activity activity) {
        this.activity = activity;
    }

    public Malipay(Activity activity, OnAlipayListener listener) {
        this.activity = activity;
        this.mListener = listener;
    }

    public void setmListener(OnAlipayListener listener) {
        this.mListener = listener;
    }

    /**
     * 发起支付宝支付
     *
     * @param orderInfo 服务器签好的订单串
     */
    public void pay(final String orderInfo) {
        // Every pay call starts its own thread, so two calls produce two separate results.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // The second argument asks the Alipay SDK to show its own loading indicator while
                // it works.
                Map<String, String> result = payTask.payV2(orderInfo, true);
                // A null map or a missing resultStatus key both become null, which onPayResult
                // treats as cancel.
                final String status = result == null ? null : result.get("resultStatus");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(status);
                    }
                });
            }
        }).start();
    }

    private void onPayResult(String status) {
        if (mListener == null) {
            return;
        }
        // The constant comes first so a null status compares false instead of throwing.
        if (STATUS_SUCCESS.equals(status)) {
            mListener.onSuccess();
        } else if (STATUS_WAIT.equals(status)) {
            mListener.onWait();
        } else {
            mListener.onCancel();
        }
    }

    /**
     * 支付宝支付结果
     */
    public interface OnAlipayListener {
        /**
         * 支付成功
         */
        void onSuccess();

        /**
         * 取消或失败
         */
        void onCancel();

        /**
         * 结果确认中
         */
        void onWait();
    }
}
