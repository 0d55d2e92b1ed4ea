// Stand-in for ShareSDK (not served by any registry in the API the code uses): the WeChat moments platform,
// of which the app uses only NAME, the name that picks the platform.
package cn.sharesdk.wechat.moments;

/**
 * 微信朋友圈分享平台，NAME 为平台名。
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
