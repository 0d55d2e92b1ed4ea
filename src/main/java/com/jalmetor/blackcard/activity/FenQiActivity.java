/*
 * An activity with no layout or behaviour beyond the base onCreate.
 */
package com.jalmetor.blackcard.activity;

import android.app.Activity;
import android.os.Bundle;

public class FenQiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
