// Stand-in for the video player library chuangyuan.ycj.videolibrary (not served by any registry):
// playback events of the player, forwarded from the ExoPlayer listener.
package chuangyuan.ycj.videolibrary.listener;

import android.support.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * 播放状态回调
 */
public interface VideoInfoListener {

    /**
     * 每次开始播放后第一次就绪时调用，参数为视频总时长（毫秒）
     */
    void onPlayStart(long duration);

    /**
     * 缓冲状态变化
     */
    void onLoadingChanged();

    void onPlayerError(@Nullable ExoPlaybackException error);

    /**
     * 播放到结尾
     */
    void onPlayEnd();

    /**
     * 播放/暂停状态变化
     */
    void isPlaying(boolean playWhenReady);
}
