// Stand-in for the video player library chuangyuan.ycj.videolibrary (not served by any registry):
// drives one ExoPlayer (SimpleExoPlayer) for a VideoPlayerView: plays the data source, shows the
// cover / replay / error layers, reports to the VideoInfoListeners, handles the drag gestures for
// brightness, volume and position, and releases the player when asked.
package chuangyuan.ycj.videolibrary.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import chuangyuan.ycj.videolibrary.listener.OnCoverMapImageListener;
import chuangyuan.ycj.videolibrary.listener.OnGestureBrightnessListener;
import chuangyuan.ycj.videolibrary.listener.OnGestureProgressListener;
import chuangyuan.ycj.videolibrary.listener.OnGestureVolumeListener;
import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.whole.WholeMediaSource;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

/**
 * 播放器控制。startPlayer开始/继续/重播，seekTo跳转，releasePlayers或onStop释放（记住位置，
 * 再startPlayer从该位置续播）。横屏时控件撑满父布局，返回键先退出横屏
 */
public class ExoUserPlayer {

    private final Activity activity;
    private final VideoPlayerView playerView;
    private final WholeMediaSource dataSource;
    private final View.OnClickListener onPlayClickListener;
    private final OnGestureBrightnessListener brightnessListener;
    private final OnGestureProgressListener progressListener;
    private final OnGestureVolumeListener volumeListener;
    private final List<VideoInfoListener> videoInfoListeners;

    private SimpleExoPlayer player;
    private long position;
    private boolean startReported;
    private boolean fullScreen;
    private int normalHeight;

    ExoUserPlayer(VideoPlayerManager.Builder builder) {
        playerView = builder.playerView;
        activity = findActivity(playerView.getContext());
        dataSource = builder.dataSource;
        position = builder.position;
        onPlayClickListener = builder.onPlayClickListener;
        brightnessListener = builder.brightnessListener;
        progressListener = builder.progressListener;
        volumeListener = builder.volumeListener;
        videoInfoListeners = new ArrayList<>(builder.videoInfoListeners);

        playerView.getPlayButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayClickListener != null) {
                    onPlayClickListener.onClick(v);
                } else {
                    startPlayer();
                }
            }
        });
        View.OnClickListener restart = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayer();
            }
        };
        playerView.getReplayLayout().setOnClickListener(restart);
        playerView.getErrorLayout().setOnClickListener(restart);
        playerView.setOnTouchListener(new GestureTouch());

        OnCoverMapImageListener coverListener = builder.coverListener;
        if (coverListener != null) {
            coverListener.onCoverMap(playerView.getPreviewImage());
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /**
     * 开始播放：没有播放器时新建并从记住的位置开始；播完了从头重播；出错后重新加载
     */
    public void startPlayer() {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(activity).build();
            player.setVideoTextureView(playerView.getTextureView());
            player.addListener(playerListener);
            player.setMediaSource(dataSource.getMediaSource(), position);
            player.prepare();
        } else if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekTo(0);
        } else if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        }
        startReported = false;
        playerView.getPlayButton().setVisibility(View.GONE);
        playerView.getReplayLayout().setVisibility(View.GONE);
        playerView.getErrorLayout().setVisibility(View.GONE);
        player.setPlayWhenReady(true);
    }

    /**
     * 跳到指定位置（毫秒）；还没播放时记下，开始播放时从这里开始
     */
    public void seekTo(long positionMs) {
        position = positionMs;
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    /**
     * 释放播放器，记住当前位置，重新显示封面和播放按钮
     */
    public void releasePlayers() {
        if (player == null) {
            return;
        }
        position = player.getCurrentPosition();
        player.release();
        player = null;
        playerView.getPreviewImage().setVisibility(View.VISIBLE);
        playerView.getPlayButton().setVisibility(View.VISIBLE);
    }

    /**
     * 页面停止时调用，停止并释放播放器
     */
    public void onStop() {
        releasePlayers();
    }

    /**
     * 页面自己处理屏幕旋转时调用：横屏撑满父布局，竖屏恢复原高度
     */
    public void onConfigurationChanged(Configuration newConfig) {
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams params = playerView.getLayoutParams();
        if (params == null || landscape == fullScreen) {
            return;
        }
        if (landscape) {
            normalHeight = params.height;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.height = normalHeight;
        }
        fullScreen = landscape;
        playerView.setLayoutParams(params);
    }

    /**
     * 返回键：横屏撑满时先转回竖屏并返回false；否则返回true，由页面关闭
     */
    public boolean onBackPressed() {
        if (fullScreen) {
            activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        }
        return true;
    }

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_READY && !startReported) {
                startReported = true;
                long duration = player.getDuration();
                for (VideoInfoListener listener : videoInfoListeners) {
                    listener.onPlayStart(duration);
                }
            } else if (state == Player.STATE_ENDED) {
                position = 0;
                playerView.getReplayLayout().setVisibility(View.VISIBLE);
                for (VideoInfoListener listener : videoInfoListeners) {
                    listener.onPlayEnd();
                }
            }
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            for (VideoInfoListener listener : videoInfoListeners) {
                listener.onLoadingChanged();
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            for (VideoInfoListener listener : videoInfoListeners) {
                listener.isPlaying(isPlaying);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            position = player.getCurrentPosition();
            playerView.getErrorLayout().setVisibility(View.VISIBLE);
            for (VideoInfoListener listener : videoInfoListeners) {
                listener.onPlayerError(error);
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            playerView.getPreviewImage().setVisibility(View.GONE);
        }
    };

    private static String formatTime(long ms) {
        long s = ms / 1000;
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * 拖动手势：左右拖选进度，左半边上下拖调亮度，右半边上下拖调音量；各自的回调设了才启用。
     * 向右/向上为增加，拖满控件宽（高）为全程
     */
    private final class GestureTouch implements View.OnTouchListener {
        private static final int NONE = 0, IGNORED = 1, PROGRESS = 2, BRIGHTNESS = 3, VOLUME = 4;

        private final int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        private final AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        private int mode;
        private float downX;
        private float downY;
        private long startPosition;
        private long newPosition;
        private long duration;
        private float startBrightness;
        private int startVolume;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    mode = NONE;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    if (mode == NONE) {
                        if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                            return true;
                        }
                        mode = begin(v, Math.abs(dx) > Math.abs(dy));
                        if (mode != IGNORED && v.getParent() != null) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    move(v, dx, dy);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mode == PROGRESS) {
                        progressListener.endGestureProgress(newPosition);
                    }
                    mode = NONE;
                    playerView.getGestureBrightnessLayout().setVisibility(View.GONE);
                    playerView.getGestureAudioLayout().setVisibility(View.GONE);
                    playerView.getGestureProgressLayout().setVisibility(View.GONE);
                    return true;
                default:
                    return false;
            }
        }

        private int begin(View v, boolean horizontal) {
            if (horizontal) {
                if (progressListener == null || player == null || player.getDuration() == C.TIME_UNSET) {
                    return IGNORED;
                }
                duration = player.getDuration();
                startPosition = player.getCurrentPosition();
                newPosition = startPosition;
                return PROGRESS;
            }
            if (downX < v.getWidth() / 2f) {
                if (brightnessListener == null) {
                    return IGNORED;
                }
                startBrightness = activity.getWindow().getAttributes().screenBrightness;
                if (startBrightness < 0) {
                    startBrightness = Settings.System.getInt(activity.getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
                }
                return BRIGHTNESS;
            }
            if (volumeListener == null) {
                return IGNORED;
            }
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            return VOLUME;
        }

        private void move(View v, float dx, float dy) {
            if (mode == PROGRESS) {
                newPosition = startPosition + (long) (dx / v.getWidth() * duration);
                newPosition = Math.max(0, Math.min(duration, newPosition));
                progressListener.showProgressDialog(newPosition, duration, formatTime(newPosition), formatTime(duration));
            } else if (mode == BRIGHTNESS) {
                float brightness = Math.max(0.01f, Math.min(1f, startBrightness - dy / v.getHeight()));
                WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                attrs.screenBrightness = brightness;
                activity.getWindow().setAttributes(attrs);
                brightnessListener.setBrightnessPosition(100, (int) (brightness * 100));
            } else if (mode == VOLUME) {
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int volume = startVolume + Math.round(-dy / v.getHeight() * max);
                volume = Math.max(0, Math.min(max, volume));
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                volumeListener.setVolumePosition(max, volume);
            }
        }
    }
}
