/*
 * Declares no callbacks of its own; only IBaseView's members apply.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;

public interface NewFansView extends IBaseView {
}
