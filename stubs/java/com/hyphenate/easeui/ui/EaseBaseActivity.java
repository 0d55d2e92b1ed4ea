// Stand-in for the IM / help-desk SDK (not served by any registry): base activity of EaseUI screens.
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;

/**
 * EaseUI 页面的基类：普通的 FragmentActivity。
 */
public class EaseBaseActivity extends FragmentActivity {
}
