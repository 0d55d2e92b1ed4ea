/*
 * Loads images by url through a Volley request queue, keeping decoded bitmaps in an in-memory LRU
 * cache keyed by url, and also decodes local image files at a reduced sample size. LoadImage
 * returns a cached bitmap at once, or queues a request whose success listener fills the cache and
 * then calls the ImageCallback. getFitSampleBitmap reads the file's bounds first and uses
 * getFitInSampleSize to pick the downsampling factor.
 */
package com.jalmetor.blackcard.view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import java.io.File;

/*
 * 使用volley异步加载图片的类
 */
public class VolleyImageLoader {

	Context context;
	RequestQueue mQueue;

	// 获取系统分配给每个应用程序的最大内存
	private final int maxMemory = (int) Runtime.getRuntime().maxMemory();
	private final int cacheSize = maxMemory / 8;

	/**
	 * Each entry weighs its row bytes times its height, so the cap is about an eighth of the heap
	 * in pixel bytes.
	 */
	public LruCache<String, Bitmap> lruCache = new LruCache<String, Bitmap>(
			cacheSize) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			// 在每次存入缓存的时候调用
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	};

	public VolleyImageLoader(Context context, RequestQueue mQueue) {

		this.context = context;

		this.mQueue = mQueue;

	}

	/**
	 * 先从内存缓存中取图片，没有则通过volley请求，加载完成后回调
	 * 
	 * @param url
	 * @param imageView
	 * @param defaultID
	 * @param imageCallback
	 * @return 缓存中的图片，没有时返回null
	 */
	public Bitmap LoadImage(final String url, final ImageView imageView,
			final int defaultID, final ImageCallback imageCallback) {
		Bitmap bitmap = null;
		if (lruCache.get(url) != null) {
			return bitmap = lruCache.get(url);
		}

		// A width and height of 0 with ARGB_8888 ask Volley to decode at full size, four bytes per
		// pixel.
		ImageRequest imageRequest = new ImageRequest(url,
				new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap response) {

						lruCache.put(url, response);

						imageCallback.imageLoaded(url, response, imageView);
					}
				}, 0, 0, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// -1 means no fallback image; any other value is shown on the view when
						// the request fails.
						if (defaultID != -1) {
							imageView.setImageResource(defaultID);
						}
					}
				});

		mQueue.add(imageRequest);

		return null;
	}

	/*
	 * 读取本地图片文件，并压缩成指定的大小
	 * 
	 * @param String file_path 文件路径
	 * 
	 * @param int width 压缩指定的宽度
	 * 
	 * @param int height 压缩指定的高度
	 * 
	 * @return Bitmap 返回压缩后的bitmap
	 */
	public Bitmap getFitSampleBitmap(String file_path, int width, int height) {
		File f = new File(file_path);

		if (!f.exists()) {
			return null;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only fills outWidth and outHeight without allocating pixels; the second
		// decodes for real with the chosen sample size.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(file_path, options);
		options.inSampleSize = getFitInSampleSize(width, height, options);
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(file_path, options);
	}

	/*
	 * 计算图片的压缩粒度，返回压缩的数值
	 * 
	 * @param int reqWidth 要求宽度
	 * 
	 * @param int reqHeight 要求高度
	 * 
	 * @param Options options 有原始图片的信息
	 */
	public int getFitInSampleSize(int reqWidth, int reqHeight,
			BitmapFactory.Options options) {
		int sampleSize = 1;

		// 高宽都不限时，按屏幕宽度确定sampleSize
		if (reqWidth == 0 && reqHeight == 0) {
			sampleSize = Math.round((float) options.outWidth
					/ CommonUtils.getScreenWidth(context));
		} else if (options.outWidth > reqWidth || options.outHeight > reqHeight) {
			int widthRadio = Math.round((float) options.outWidth / reqWidth);
			int heightRadio = Math.round((float) options.outHeight / reqHeight);

			sampleSize = Math.min(widthRadio, heightRadio);
		}
		return sampleSize;
	}
}
