/*
 * Callback for a list item click, passing the clicked view and position.
 */
package com.jalmetor.blackcard.interfaces;

import android.view.View;

public interface OnItemClickLitener{
		void onItemClick(View view, int position);
	}
