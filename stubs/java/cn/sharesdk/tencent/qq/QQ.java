// Stand-in for ShareSDK (not served by any registry in the API the code uses): the QQ platform,
// of which the app uses only NAME, the name that picks the platform.
package cn.sharesdk.tencent.qq;

/**
 * QQ分享平台，NAME 为平台名。
 */
public class QQ {
    public static final String NAME = "QQ";
}
