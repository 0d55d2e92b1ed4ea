// Stand-in for the video player library chuangyuan.ycj.videolibrary (not served by any registry):
// the Builder that collects a player's view, data source, start position and listeners and creates
// the ExoUserPlayer for them.
package chuangyuan.ycj.videolibrary.video;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import chuangyuan.ycj.videolibrary.listener.OnCoverMapImageListener;
import chuangyuan.ycj.videolibrary.listener.OnGestureBrightnessListener;
import chuangyuan.ycj.videolibrary.listener.OnGestureProgressListener;
import chuangyuan.ycj.videolibrary.listener.OnGestureVolumeListener;
import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.whole.WholeMediaSource;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

/**
 * 播放器构建入口，用法：new VideoPlayerManager.Builder(type, view).setDataSource(...)...create()
 */
public final class VideoPlayerManager {

    private VideoPlayerManager() {
    }

    public static class Builder {
        final VideoPlayerView playerView;
        WholeMediaSource dataSource;
        long position;
        View.OnClickListener onPlayClickListener;
        OnGestureBrightnessListener brightnessListener;
        OnGestureProgressListener progressListener;
        OnGestureVolumeListener volumeListener;
        OnCoverMapImageListener coverListener;
        final List<VideoInfoListener> videoInfoListeners = new ArrayList<>();

        /**
         * @param type 播放方式；替身只有一种（单个视频在给定控件里播放），不区分
         */
        public Builder(int type, VideoPlayerView playerView) {
            this.playerView = playerView;
        }

        public Builder setDataSource(WholeMediaSource dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        /**
         * 开始播放的位置（毫秒）
         */
        public Builder setPosition(long position) {
            this.position = position;
            return this;
        }

        /**
         * 播放按钮的点击事件；不设时点击直接开始播放
         */
        public Builder setOnPlayClickListener(View.OnClickListener onPlayClickListener) {
            this.onPlayClickListener = onPlayClickListener;
            return this;
        }

        /**
         * 设了才启用左半边上下滑动调亮度
         */
        public Builder setOnGestureBrightnessListener(OnGestureBrightnessListener listener) {
            this.brightnessListener = listener;
            return this;
        }

        /**
         * 设了才启用左右滑动选进度，松手后由回调决定是否seek
         */
        public Builder setOnGestureProgressListener(OnGestureProgressListener listener) {
            this.progressListener = listener;
            return this;
        }

        /**
         * 设了才启用右半边上下滑动调音量
         */
        public Builder setOnGestureVolumeListener(OnGestureVolumeListener listener) {
            this.volumeListener = listener;
            return this;
        }

        public Builder addVideoInfoListener(VideoInfoListener listener) {
            videoInfoListeners.add(listener);
            return this;
        }

        /**
         * 封面图回调，create时把封面ImageView交给它
         */
        public Builder setOnCoverMapImage(OnCoverMapImageListener listener) {
            this.coverListener = listener;
            return this;
        }

        /**
         * 生成播放器，此时还不播放，调startPlayer开始
         */
        public ExoUserPlayer create() {
            // create always builds a plain ExoUserPlayer in this stub, because the type given to
            // the Builder is never kept; in the library that type decides which player class
            // create returns.
            return new ExoUserPlayer(this);
        }
    }
}
