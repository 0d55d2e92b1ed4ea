// Stand-in for the IM / help-desk SDK (not served by any registry): base of the message bodies.
package com.hyphenate.chat;

/**
 * 消息体的基类：文字、图片、语音、位置、透传。
 */
public abstract class EMMessageBody {
}
