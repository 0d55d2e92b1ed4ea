// Stand-in for the IM / help-desk SDK (not served by any registry): help-desk UI hub (nick/avatar provider,
// activities in front, new-message alerts).
package com.hyphenate.helpdesk.easeui;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服界面的公共入口：头像昵称提供者、在前台的聊天界面、新消息提醒。
 */
public class UIProvider {

    /** 为聊天行设置头像和昵称 */
    public interface UserProfileProvider {
        void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView);
    }

    private static UIProvider instance;

    private UserProfileProvider userProfileProvider;
    private final List<Activity> activities = new ArrayList<>();
    private final Notifier notifier = new Notifier();
    private Context appContext;

    private UIProvider() {
    }

    public static synchronized UIProvider getInstance() {
        if (instance == null) {
            instance = new UIProvider();
        }
        return instance;
    }

    public void setUserProfileProvider(UserProfileProvider provider) {
        this.userProfileProvider = provider;
    }

    /** 没设置时为 null */
    public UserProfileProvider getUserProfileProvider() {
        return userProfileProvider;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    /** 聊天界面到前台时调用 */
    public synchronized void pushActivity(Activity activity) {
        appContext = activity.getApplicationContext();
        if (!activities.contains(activity)) {
            activities.add(0, activity);
        }
    }

    /** 聊天界面离开前台时调用 */
    public synchronized void popActivity(Activity activity) {
        activities.remove(activity);
    }

    private synchronized boolean hasForegroundActivity() {
        return !activities.isEmpty();
    }

    private synchronized Context context() {
        return appContext;
    }

    /**
     * 新消息提醒：震动加通知铃声；没有聊天界面在前台时另发一条系统通知。
     * 需要先有界面 pushActivity 过（用它的应用 Context），否则不提醒。
     */
    public class Notifier {

        private static final String CHANNEL_ID = "im_messages";
        private static final int NOTIFY_ID = 341;

        /** 震动并响一下通知铃声 */
        public void viberateAndPlayTone(Message message) {
            Context context = context();
            if (context == null) {
                return;
            }
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
            }
            Ringtone ringtone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }

        /** 不是当前聊天的新消息：前台有聊天界面时只震动响铃，否则发一条“发送者: 摘要”的通知 */
        public void onNewMsg(Message message) {
            Context context = context();
            if (context == null) {
                return;
            }
            if (hasForegroundActivity()) {
                viberateAndPlayTone(message);
                return;
            }
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(
                        new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
            }
            manager.notify(NOTIFY_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(message.from())
                    .setContentText(digest(message))
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .build());
        }

        private String digest(Message message) {
            switch (message.getType()) {
                case TXT:
                    return ((EMTextMessageBody) message.getBody()).getMessage();
                case IMAGE:
                    return "[图片]";
                case VOICE:
                    return "[语音]";
                case LOCATION:
                    return "[位置]";
                default:
                    return "";
            }
        }
    }
}
