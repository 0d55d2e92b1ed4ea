/*
 * Callback pair for a focus action: onFocusBegin receives the x and y point, and onFocusEnd takes
 * no arguments.
 */
package com.jalmetor.blackcard.cameralibrary;

public interface CameraFocusListener {

    /**
     * 聚焦开始
     */
    void onFocusBegin(float x, float y);

    /**
     * 聚焦结束
     */
    void onFocusEnd();
}
