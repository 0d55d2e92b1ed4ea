// Stand-in for the IM / help-desk SDK (not served by any registry): plays voice messages.
package com.hyphenate.helpdesk.easeui.recorder;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 语音消息播放：同一时间只放一条，放新的先停旧的。界面离开前台时 pause，回来时 resume。
 */
public class MediaManager {

    private static MediaPlayer player;
    private static boolean paused;

    /** 播放 path 的语音；放完回调 onCompletion（可为 null）。文件放不了时不做事 */
    public static synchronized void playSound(String path, MediaPlayer.OnCompletionListener onCompletion) {
        release();
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            mp.prepare();
        } catch (IOException | RuntimeException e) {
            mp.release();
            return;
        }
        if (onCompletion != null) {
            mp.setOnCompletionListener(onCompletion);
        }
        mp.start();
        player = mp;
    }

    /** 暂停正在放的语音 */
    public static synchronized void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    /** 接着放 pause 暂停的语音 */
    public static synchronized void resume() {
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    public static synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        paused = false;
    }
}
