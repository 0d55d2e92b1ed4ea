/*
 * Shows the f_item layout and does nothing else.
 */
package com.jalmetor.blackcard.activity;

import android.app.Activity;
import android.os.Bundle;

import com.jalmetor.blackcard.R;

public class F_item extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_item);
	}
}
