// Stand-in for ShareSDK (not served by any registry in the API the code uses): the WeChat favourites platform,
// of which the app uses only NAME, the name that picks the platform.
package cn.sharesdk.wechat.favorite;

/**
 * 微信收藏分享平台，NAME 为平台名。
 */
public class WechatFavorite {
    public static final String NAME = "WechatFavorite";
}
