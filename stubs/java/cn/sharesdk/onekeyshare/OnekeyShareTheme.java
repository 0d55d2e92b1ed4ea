// Stand-in for ShareSDK's OnekeyShare (not served by any registry in the API the code uses): the
// look of the share panel; the app only picks CLASSIC.
package cn.sharesdk.onekeyshare;

/**
 * 一键分享界面风格。
 */
public enum OnekeyShareTheme {
    CLASSIC
}
