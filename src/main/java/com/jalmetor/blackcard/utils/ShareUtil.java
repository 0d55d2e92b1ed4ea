/*
 * Sets up a caller-supplied OnekeyShare and shows it: silent mode is on when no content editing is
 * wanted, a non-null platform targets one channel, and WeChat Favorite is hidden.
 */
package com.jalmetor.blackcard.utils;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.favorite.WechatFavorite;

public class ShareUtil {
	public static void showShare(Context context, String platformToShare, OnekeyShare onekeyshare, boolean showContentEdit) {

		OnekeyShare oks = onekeyshare;
		oks.setSilent(!showContentEdit);

		// 指定分享平台，和slient一起使用可以直接分享到指定的平台
		if (platformToShare != null) {
			oks.setPlatform(platformToShare);
		}

		// 在快捷分享菜单中隐藏微信收藏
		oks.addHiddenPlatform(WechatFavorite.NAME);
		oks.show(context);
	}
}
