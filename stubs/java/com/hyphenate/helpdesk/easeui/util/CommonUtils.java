// Stand-in for the IM / help-desk SDK (not served by any registry): help-desk UI helpers (keyboard, delayed call).
package com.hyphenate.helpdesk.easeui.util;

import android.app.Activity;

import com.jalmetor.blackcard.minterface.TimerListenerHasCode;
import com.jalmetor.blackcard.mtuils.CommontUtil;

/**
 * 客服界面工具：收起软键盘、延时回调（用项目的 CommontUtil）。
 */
public class CommonUtils {

    /** 收起软键盘 */
    public static void hintKeyBoard(Activity activity) {
        CommontUtil.hintKeyBoard(activity);
    }

    /** delay 毫秒后在主线程回调 listener.onTimerListener(code) */
    public static void lateTimeHasCode(long delay, TimerListenerHasCode listener, int code) {
        CommontUtil.lateTimeHasCode(delay, listener, code);
    }
}
