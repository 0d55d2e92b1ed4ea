/*
 * Declares a single callback, onTimerListener, that takes no arguments.
 */
package com.alrano.photopicker;

/**
 * 自定义timer监听
 */
public interface TimerListener {
    void onTimerListener();
}
