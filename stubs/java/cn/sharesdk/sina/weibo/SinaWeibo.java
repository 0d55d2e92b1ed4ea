// Stand-in for ShareSDK (not served by any registry in the API the code uses): the Sina Weibo platform,
// of which the app uses only NAME, the name that picks the platform.
package cn.sharesdk.sina.weibo;

/**
 * 新浪微博分享平台，NAME 为平台名。
 */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
