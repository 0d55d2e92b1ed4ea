// Stand-in for the IM / help-desk SDK (not served by any registry): the built-in emoji set.
package com.hyphenate.easeui.model;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.helpdesk.R;

/**
 * 内置的一组小表情：文字写法 "[微笑]" 等与图标 ee_1 ~ ee_12 一一对应。
 */
public class EaseDefaultEmojiconDatas {

    private static final String[] TEXTS = {
            "[微笑]", "[大笑]", "[害羞]", "[眨眼]", "[得意]", "[流泪]",
            "[惊讶]", "[生气]", "[睡觉]", "[爱心]", "[玫瑰]", "[点赞]"
    };

    private static final int[] ICONS = {
            R.drawable.ee_1, R.drawable.ee_2, R.drawable.ee_3, R.drawable.ee_4, R.drawable.ee_5, R.drawable.ee_6,
            R.drawable.ee_7, R.drawable.ee_8, R.drawable.ee_9, R.drawable.ee_10, R.drawable.ee_11, R.drawable.ee_12
    };

    private static final EaseEmojicon[] DATA = create();

    private static EaseEmojicon[] create() {
        EaseEmojicon[] data = new EaseEmojicon[TEXTS.length];
        for (int i = 0; i < TEXTS.length; i++) {
            data[i] = new EaseEmojicon(ICONS[i], TEXTS[i]);
        }
        return data;
    }

    /** 全部内置表情，按面板顺序 */
    public static EaseEmojicon[] getData() {
        return DATA;
    }
}
