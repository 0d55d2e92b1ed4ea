/*
 * Callback that receives a loaded bitmap with its url and target view.
 */
package com.jalmetor.blackcard.view.imageview;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 用于图片异步显示的接口
 */
public interface ImageCallback {
	public void imageLoaded(String url, Bitmap imageBitmap, ImageView imageView);
}
