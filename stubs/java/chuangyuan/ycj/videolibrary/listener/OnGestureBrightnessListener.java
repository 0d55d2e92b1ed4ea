// Stand-in for the video player library chuangyuan.ycj.videolibrary (not served by any registry):
// called while a vertical drag on the left half of the player changes the window brightness.
package chuangyuan.ycj.videolibrary.listener;

/**
 * 亮度手势回调，position为0..max的当前亮度
 */
public interface OnGestureBrightnessListener {

    void setBrightnessPosition(int max, int position);
}
