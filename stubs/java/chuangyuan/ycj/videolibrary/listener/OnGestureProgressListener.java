// Stand-in for the video player library chuangyuan.ycj.videolibrary (not served by any registry):
// called while a horizontal drag on the player picks a new play position, and once when it ends.
package chuangyuan.ycj.videolibrary.listener;

/**
 * 进度手势回调。拖动中不断调用showProgressDialog（时间已格式化为mm:ss），
 * 松手时调用endGestureProgress，由调用方决定是否seek
 */
public interface OnGestureProgressListener {

    void showProgressDialog(long newPosition, long duration, String newPositionText, String durationText);

    void endGestureProgress(long position);
}
