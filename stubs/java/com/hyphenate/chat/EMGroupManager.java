// Stand-in for the IM / help-desk SDK (not served by any registry): group manager (the local IM has no groups).
package com.hyphenate.chat;

/**
 * 群组管理。本地即时通讯没有群组。
 */
public class EMGroupManager {

    EMGroupManager() {
    }

    /** 没有群组要加载 */
    public void loadAllGroups() {
    }
}
