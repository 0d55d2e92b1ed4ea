// Stand-in for the IM / help-desk SDK (not served by any registry): voice message body.
package com.hyphenate.chat;

import java.io.File;

/**
 * 语音消息体，长度以秒计。远程地址是本地文件的 file:// 地址（不上传）。
 */
public class EMVoiceMessageBody extends EMMessageBody {

    private final String localUrl;
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int length) {
        this.localUrl = voiceFile.getAbsolutePath();
        this.length = length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return "file://" + localUrl;
    }

    /** 秒 */
    public int getLength() {
        return length;
    }
}
