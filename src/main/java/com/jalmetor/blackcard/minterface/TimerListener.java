/*
 * No-argument callback that CommontUtil.lateTime invokes after its delay.
 */
package com.jalmetor.blackcard.minterface;

/**
 * 延时回调（CommontUtil.lateTime）
 */
public interface TimerListener {
    void onTimerListener();
}
