// Stand-in for the video player library chuangyuan.ycj.videolibrary (not served by any registry):
// builds a progressive ExoPlayer MediaSource for a video URL and holds the one the player is to play.
package chuangyuan.ycj.videolibrary.whole;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.jalmetor.blackcard.base.MyApp;

/**
 * 播放数据源。initMediaSource解析地址（经MyApp.toServer改写主机），setMediaSource设定要播放的源
 */
public class WholeMediaSource {

    private final Context context;
    private MediaSource mediaSource;

    public WholeMediaSource(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 按地址生成可播放的源（mp4等单文件视频，http(s)或本地文件）
     */
    public MediaSource initMediaSource(Uri uri) {
        String url = MyApp.toServer(uri.toString());
        return new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context))
                .createMediaSource(MediaItem.fromUri(url));
    }

    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }
}
