/*
 * Has one method with no arguments, which makes it a functional interface that can be given as a
 * lambda where the language level allows.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

/**
 * 分享窗口关闭监听
 */
public interface OnShairPopupDimissLitener {
    void OnDismissListener();
}
