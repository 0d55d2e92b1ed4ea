/*
 * Shows a screen that only inflates the activity_action_detail layout when it is created, and sets
 * up nothing else.
 */
package com.jalmetor.blackcard.commen.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalmetor.blackcard.R;

public class ActionDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_detail);
    }
}
