/*
 * Callback for a pager change, carrying a single boolean named left.
 */
package com.jalmetor.blackcard.interfaces;

public interface OnMyPagerChangeListener {
	void onPagerChange(boolean left);
}
