// Stand-in for ShareSDK (not served by any registry in the API the code uses): the DingTalk platform,
// of which the app uses only NAME, the name that picks the platform.
package cn.sharesdk.dingding.friends;

/**
 * 钉钉分享平台，NAME 为平台名。
 */
public class Dingding {
    public static final String NAME = "Dingding";
}
