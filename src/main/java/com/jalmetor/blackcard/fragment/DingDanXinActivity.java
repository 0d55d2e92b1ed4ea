/*
 * Declares an empty activity that takes all its behaviour from NetBaseActivity.
 */
package com.jalmetor.blackcard.fragment;

import com.jalmetor.blackcard.activity.NetBaseActivity;

public class DingDanXinActivity extends NetBaseActivity {
}
