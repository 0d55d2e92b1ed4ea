/*
 * Callback for a payment's outcome; implementers get exactly one of success, error or cancellation
 * per call.
 */
package com.jalmetor.blackcard.commen.mpay.wechatpay;

public interface PayResultListener {
    void onPaySuccess();
    void onPayError();
    void onPayCancel();
}
