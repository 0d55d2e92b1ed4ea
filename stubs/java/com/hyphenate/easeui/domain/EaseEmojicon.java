// Stand-in for the IM / help-desk SDK (not served by any registry): one emoji of the EaseUI emoji panel.
package com.hyphenate.easeui.domain;

/**
 * 一个表情：图标资源和它在文字里的写法（如 "[微笑]"）；大表情不插进文字，整张发出去。
 */
public class EaseEmojicon {

    public enum Type {
        NORMAL, BIG_EXPRESSION
    }

    private final int icon;
    private final String emojiText;
    private final Type type;

    public EaseEmojicon(int icon, String emojiText) {
        this(icon, emojiText, Type.NORMAL);
    }

    public EaseEmojicon(int icon, String emojiText, Type type) {
        this.icon = icon;
        this.emojiText = emojiText;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public Type getType() {
        return type;
    }
}
