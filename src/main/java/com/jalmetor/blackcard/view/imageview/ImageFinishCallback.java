/*
 * Callback run once an image has been loaded and displayed.
 */
package com.jalmetor.blackcard.view.imageview;

/*
 * 图片异步加载完成的callback接口
 */
public interface ImageFinishCallback {

	public void onResult();

}
