// Stand-in for ShareSDK (not served by any registry in the API the code uses): the WeChat friends platform,
// of which the app uses only NAME, the name that picks the platform.
package cn.sharesdk.wechat.friends;

/**
 * 微信好友分享平台，NAME 为平台名。
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
