/*
 * Wraps a VolleyImageLoader built on a shared request queue and forwards url image requests to it,
 * returning null at once for an empty url. A bitmap comes back directly only when the loader
 * already holds it; otherwise the result arrives later through the ImageCallback.
 */
package com.jalmetor.blackcard.view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.jalmetor.blackcard.utils.HttpVolleyRequest;

/**
 * 图片的异步加载：通过网络URL加载图片
 *
 */
public class AsyncImageLoader {
	static Context mContext = null;

	// 获取系统分配给每个应用程序的最大内存
	private final int maxMemory = (int) Runtime.getRuntime().maxMemory();
	/**
	 * One eighth of the heap limit in bytes, matching sizeOf below, which weighs each bitmap by
	 * its bytes.
	 */
	private final int cacheSize = maxMemory / 8;

	public LruCache<String, Bitmap> lruCache;

	VolleyImageLoader volleyImageLoader;

	public AsyncImageLoader(Context context) {
		lruCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// 在每次存入缓存的时候调用
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};

		mContext = context;

		volleyImageLoader = new VolleyImageLoader(context,
				HttpVolleyRequest.getInstance().getRequestQueue());
	}

	public Bitmap loadBitmap(final String url, final ImageView imageView,
			final int defaultID, final ImageCallback imageCallback) {

		if (url.equals("")) {
			return null;
		}

		Bitmap b = null;
		// 加载网络图片
		b = volleyImageLoader.LoadImage(url, imageView, defaultID, imageCallback);

		return b;

	}

}
