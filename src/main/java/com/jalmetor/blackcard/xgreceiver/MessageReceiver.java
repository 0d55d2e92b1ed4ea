package com.jalmetor.blackcard.xgreceiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.utils.Utils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承XGPushBaseReceiver的类 用于接收token以及消息透传的消息
 * 
 */
public class MessageReceiver extends XGPushBaseReceiver {
	public static final String LogTag = "TPushReceiver";
	/**
	 * One Intent instance is reused for every list refresh broadcast from this receiver.
	 */
	private Intent intent = new Intent("HomeActivity.ReceiveInfo");

	// 通知展示
	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult notifiShowedRlt) {

		Log.d(LogTag, "11111");

		// Saving and broadcasting need both a context and a result; if either is null the call
		// ends here.
		if (context == null || notifiShowedRlt == null) {
			return;
		}

		// The notification is saved before any of the broadcasts below are sent.
		XGNotification notific = new XGNotification();
		notific.setMsg_id(notifiShowedRlt.getMsgId());
		notific.setTitle(notifiShowedRlt.getTitle());
		notific.setContent(notifiShowedRlt.getContent());
		notific.setNotificationActionType(notifiShowedRlt
				.getNotificationActionType());
		// Activity,url,intent都可以通过getActivity()获得
		notific.setActivity(notifiShowedRlt.getActivity());
		// Device-local time, formatted as yyyy-MM-dd HH:mm:ss.
		notific.setUpdate_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(Calendar.getInstance().getTime()));

		NotificationService.getInstance(context).save(notific);
		// 刷新消息列表
		context.sendBroadcast(intent);

		// The list refresh above is always sent; MessageActivity targets send ReceiveInfo a second
		// time, while OrderAllActivity targets also send BookInfo.
		if (notifiShowedRlt.getActivity() != null
				&& !notifiShowedRlt.getActivity().equals("")
				&& notifiShowedRlt.getActivity().equals(
						"com.jalmetor.blackcard.activity.MessageActivity")) {
			// 发广播给Activity立即刷新UI
			Intent i = new Intent();
			i.setAction("HomeActivity.ReceiveInfo");
			context.sendBroadcast(i);

		} else if (notifiShowedRlt.getActivity() != null
				&& !notifiShowedRlt.getActivity().equals("")
				&& notifiShowedRlt.getActivity().equals(
						"com.jalmetor.blackcard.dingdan.OrderAllActivity")) {
			// 发广播给Activity立即刷新UI
			Intent i = new Intent();
			i.setAction("HomeActivity.BookInfo");
			context.sendBroadcast(i);

		}

	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {

		Log.d(LogTag, "22222");

		if (context == null) {
			return;
		}

		String text = "";
		// errorCode 0 means success; any other value is appended to the logged text.
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		Log.d(LogTag, text);
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {

		Log.d(LogTag, "33333");

		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
		Log.d(LogTag, text);

	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {

		Log.d(LogTag, "44444");

		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		Log.d(LogTag, text);

	}

	// 通知点击回调
	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {

		Log.d(LogTag, "55555");

		if (context == null || message == null) {
			return;
		}
		// Only action type 2 changes unread counts.
		if (message.getActionType() != 0L && message.getActionType() == 2L) {
			// 对应页面的未读数量减1
			if (message.getActivityName() != null
					&& !message.getActivityName().equals("")
					&& message.getActivityName().equals(
							"com.jalmetor.blackcard.activity.MessageAllActivity")) {
				// MessageAllActivity and MessageActivity both lower the message count by one;
				// OrderAllActivity lowers the book count and YuActivity the Yuyuecount.
				Utils.saveMessagecount(context,
						Utils.getMessagecount(context) - 1);
			} else if (message.getActivityName() != null
					&& !message.getActivityName().equals("")
					&& message.getActivityName().equals(
							"com.jalmetor.blackcard.activity.OrderAllActivity")) {
				Utils.saveBookcount(context, Utils.getBookcount(context) - 1);
			} else if (message.getActivityName() != null
					&& !message.getActivityName().equals("")
					&& message.getActivityName().equals(
							"com.jalmetor.blackcard.activity.YuActivity")) {
				Utils.saveYuyuecount(context, Utils.getYuyuecount(context) - 1);
			} else if (message.getActivityName() != null
					&& !message.getActivityName().equals("")
					&& message.getActivityName().equals(
							"com.jalmetor.blackcard.activity.MessageActivity")) {
				Utils.saveMessagecount(context,
						Utils.getMessagecount(context) - 1);
			}
		}
		// 登录了新版页面时，点开通知打开新首页，带上通知的内容
		if (message.getActionType() == 0L && SpUtil.getBoolean("uerSp", "is_login", false)) {
			try {
				JSONObject obj = new JSONObject(message.getCustomContent() == null ? "{}" : message.getCustomContent());
				SpUtil.initEditor("uerSp").putBoolean("isxinge ", true).commit();
				NavigationUtil.getInstance().toHomePage(context, obj.optString("l_title"), obj.optString("l_title2"),
						obj.optString("l_haowuid"), obj.optString("l_img"), obj.optString("l_link"), obj.optString("is_guanjia"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {

		Log.d(LogTag, "66666");

		if (context == null || message == null) {
			return;
		}
		String text = "";
		// errorCode 0 means registration succeeded.
		if (errorCode == 0) {
			text = message + "注册成功";
			message.getToken();

		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		Log.d(LogTag, text);

	}

	// 消息透传
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {

		Log.d(LogTag, "77777");

		// 获取自定义key-value
		String customContent = message.getCustomContent();
		String text = "收到消息:" + message.toString();
		// Null or empty custom content skips parsing; malformed JSON only prints a stack trace,
		// and the message is still logged afterwards.
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				// key为前台配置的key
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Log.d(LogTag, "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// 打印收到的消息
		Log.d(LogTag, text);
	}

}
