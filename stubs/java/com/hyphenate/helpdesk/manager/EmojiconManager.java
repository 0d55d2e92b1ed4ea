// Stand-in for the IM / help-desk SDK (not served by any registry): registry of custom-emoji delegates.
package com.hyphenate.helpdesk.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义表情管理（ChatClient.emojiconManager()）。本地没有从服务器下发的表情包，
 * 只登记关心表情变化的对象。
 */
public class EmojiconManager {

    /** 表情包变化时回调 */
    public interface EmojiconManagerDelegate {
        void onEmojiconChanged();
    }

    private final List<EmojiconManagerDelegate> delegates = new ArrayList<>();

    public EmojiconManager() {
    }

    public synchronized void addDelegate(EmojiconManagerDelegate delegate) {
        if (!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    public synchronized void removeDelegate(EmojiconManagerDelegate delegate) {
        delegates.remove(delegate);
    }
}
