// Stand-in for the video player library chuangyuan.ycj.videolibrary (not served by any registry):
// called while a vertical drag on the right half of the player changes the music volume.
package chuangyuan.ycj.videolibrary.listener;

/**
 * 音量手势回调，currentVolume为0..maxVolume的媒体音量
 */
public interface OnGestureVolumeListener {

    void setVolumePosition(int maxVolume, int currentVolume);
}
