// Stand-in for the video player library chuangyuan.ycj.videolibrary (not served by any registry):
// hands the caller the player's cover ImageView so it can load the cover picture into it.
package chuangyuan.ycj.videolibrary.listener;

import android.widget.ImageView;

/**
 * 封面图回调，播放器创建时调用一次，视频出第一帧前显示封面
 */
public interface OnCoverMapImageListener {

    void onCoverMap(ImageView cover);
}
