// Stand-in for the IM / help-desk SDK (not served by any registry): shows emoji texts as emoji images.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.text.Spannable;

import com.hyphenate.easeui.utils.EaseSmileUtils;

/**
 * 客服界面的表情文字转图，与 EaseUI 共用一套内置表情。
 */
public class SmileUtils {

    /** text 里的表情写法（如 "[微笑]"）换成表情图 */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return EaseSmileUtils.getSmiledText(context, text);
    }
}
