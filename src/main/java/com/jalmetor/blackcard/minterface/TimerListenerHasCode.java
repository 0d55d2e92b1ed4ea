/*
 * Callback invoked after a delay, handing back the code passed in.
 */
package com.jalmetor.blackcard.minterface;

/**
 * 带请求码的延时回调（CommontUtil.lateTimeHasCode），code 为调用时传入的值
 */
public interface TimerListenerHasCode {
    void onTimerListener(int code);
}
