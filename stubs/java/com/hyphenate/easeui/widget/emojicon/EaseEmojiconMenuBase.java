// Stand-in for the IM / help-desk SDK (not served by any registry): base of the EaseUI emoji panel.
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;

/**
 * 表情面板基类：点了表情或删除键时通知监听者。
 */
public abstract class EaseEmojiconMenuBase extends LinearLayout {

    public interface EaseEmojiconMenuListener {

        /** 点了一个表情 */
        void onExpressionClicked(EaseEmojicon emojicon);

        /** 点了删除键 */
        void onDeleteImageClicked();
    }

    protected EaseEmojiconMenuListener listener;

    public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }
}
