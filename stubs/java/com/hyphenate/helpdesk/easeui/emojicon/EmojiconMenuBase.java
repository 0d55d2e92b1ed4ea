// Stand-in for the IM / help-desk SDK (not served by any registry): base of the help-desk emoji panel.
package com.hyphenate.helpdesk.easeui.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hyphenate.helpdesk.emojicon.Emojicon;

/**
 * 客服输入菜单里表情面板的基类；面板（EaseChatInputMenu 里）点了表情或删除键时通知监听者。
 */
public abstract class EmojiconMenuBase extends LinearLayout {

    public interface EaseEmojiconMenuListener {

        /** 点了一个小表情 */
        void onExpressionClicked(Emojicon emojicon);

        /** 点了删除键 */
        void onDeleteImageClicked();
    }

    public EmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
