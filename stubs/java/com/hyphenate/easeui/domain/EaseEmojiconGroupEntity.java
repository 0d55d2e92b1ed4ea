// Stand-in for the IM / help-desk SDK (not served by any registry): one group (tab) of the emoji panel.
package com.hyphenate.easeui.domain;

import java.util.List;

/**
 * 表情面板里的一组表情，icon 为这一组的图标。
 */
public class EaseEmojiconGroupEntity {

    private final int icon;
    private final List<EaseEmojicon> emojiconList;

    public EaseEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
    }

    public int getIcon() {
        return icon;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }
}
