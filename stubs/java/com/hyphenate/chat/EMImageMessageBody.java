// Stand-in for the IM / help-desk SDK (not served by any registry): image message body.
package com.hyphenate.chat;

import java.io.File;

/**
 * 图片消息体。本地即时通讯不上传文件：远程地址与缩略图地址就是本地文件的 file:// 地址，
 * 自定义表情则直接是表情的地址。
 */
public class EMImageMessageBody extends EMMessageBody {

    private final String localUrl;
    private final String remoteUrl;

    public EMImageMessageBody(File imageFile) {
        this(imageFile.getAbsolutePath(), "file://" + imageFile.getAbsolutePath());
    }

    EMImageMessageBody(String localUrl, String remoteUrl) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
    }

    /** 本地文件路径 */
    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getThumbnailUrl() {
        return remoteUrl;
    }
}
