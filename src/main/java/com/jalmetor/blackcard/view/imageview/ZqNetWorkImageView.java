/*
 * An ImageView that fetches its picture from a url through AsyncImageLoader, shows a fallback
 * resource meanwhile, and fades the bitmap in once it arrives. Each request tags the view with its
 * url, and the load callback applies a bitmap only if the tag still matches, so a late response
 * for an earlier url is ignored. The float overloads scale the bitmap to a target width by
 * resizing the layout params, and setImageUrlFull uses the screen width as that target. An
 * optional ImageFinishCallback runs after the bitmap is applied.
 */
package com.jalmetor.blackcard.view.imageview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jalmetor.blackcard.R;

public class ZqNetWorkImageView extends ImageView {

	private Context mContext;
	private int mDefaultID;
	Bitmap mBitmap = null;

	public ZqNetWorkImageView(Context context) {
		super(context);

		mContext = context;

		// -1 is the value the loaders treat as no default image.
		setDefaultImageID(-1);
	}

	public ZqNetWorkImageView(Context context, AttributeSet attrs) {
		// This constructor and the next leave mDefaultID at 0 rather than -1.
		super(context, attrs);
		mContext = context;
	}

	public ZqNetWorkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	/**
	 * 设置加载图片的默认图片，需要在setImageUrl之前使用
	 * 
	 * @param defaultID
	 */
	public void setDefaultImageID(int defaultID) {
		mDefaultID = defaultID;
	}

	/**
	 * 图片全显
	 * 
	 * @param url
	 */
	public void setImageUrl(String url) {
		// Uses the default set earlier through setDefaultImageID, with no finish callback.
		setImageUrl(url, mDefaultID, null);
	}

	/**
	 * 图片全显
	 * 
	 * @param url
	 * @param defaultID
	 */
	public void setImageUrl(String url, int defaultID) {
		setImageUrl(url, defaultID, null);
	}

	/**
	 * 图片全显,加载全部完成后回调
	 * 
	 * @param url
	 * @param defaultID
	 * @param mCallback
	 */
	public void setImageUrl(String url, int defaultID,
			final ImageFinishCallback mCallback) {
		// 设置Tag，防止错位
		setTag(url);

		AsyncImageLoader asyncImageLoader = new AsyncImageLoader(mContext);
		asyncImageLoader.loadBitmap(url, ZqNetWorkImageView.this, defaultID,
				new ImageCallback() {
					@Override
					public void imageLoaded(String url, Bitmap imageBitmap,
							ImageView imageView) {
						if (getTag().equals(url) && (imageBitmap != null)) {
							setImageBitmap(imageBitmap);
							mBitmap = imageBitmap;
							imageView
									.startAnimation(AnimationUtils
											.loadAnimation(mContext,
													R.anim.fade_in));
							// 加载完毕,回调
							if (mCallback != null) {
								mCallback.onResult();
							}

						}
					}
				});

		// 控制是否显示默认图
		if (defaultID != -1) {
			// Set after the request is queued, so a response delivered later replaces this image.
			setImageResource(defaultID);
		}
	}

	/**
	 * 按指定宽度显示图片
	 * 
	 * @param url
	 * @param defaultID
	 * @param reSize
	 */
	public void setImageUrl(String url, int defaultID, final float reSize) {
		setImageUrl(url, defaultID, reSize, null);
	}

	/**
	 * 按指定宽度显示图片,加载全部完成后回调
	 * 
	 * @param url
	 * @param defaultID
	 * @param reSize
	 * @param mCallback
	 */
	public void setImageUrl(String url, int defaultID, final float reSize,
			final ImageFinishCallback mCallback) {
		// 设置Tag，防止错位
		setTag(url);

		AsyncImageLoader asyncImageLoader = new AsyncImageLoader(mContext);
		asyncImageLoader.loadBitmap(url, ZqNetWorkImageView.this, defaultID,
				new ImageCallback() {
					@Override
					public void imageLoaded(String url, Bitmap imageBitmap,
							ImageView imageView) {
						if (getTag().equals(url) && (imageBitmap != null)) {

							// 重新设置大小
							Matrix matrix = new Matrix();

							// Scales the width to reSize while keeping the aspect ratio: a 540x300
							// bitmap with reSize 1080 gives scale 2.0 and layout params of
							// 1080x600.
							float scale = reSize
									/ (float) imageBitmap.getWidth();

							matrix.postScale(scale, scale);

							imageView.setImageMatrix(matrix);

							// The view must already have layout params, from a parent or set
							// directly, before the response arrives.
							ViewGroup.LayoutParams params = ZqNetWorkImageView.this
									.getLayoutParams();
							params.width = (int) (imageBitmap.getWidth() * scale);
							params.height = (int) (imageBitmap.getHeight() * scale);

							imageView.setLayoutParams(params);
							setImageBitmap(imageBitmap);
							imageView
									.startAnimation(AnimationUtils
											.loadAnimation(mContext,
													R.anim.fade_in));
							mBitmap = imageBitmap;

							// 加载完毕,回调

							if (mCallback != null) {
								mCallback.onResult();
							}

						}
					}
				});

		if (defaultID != -1) {
			setImageResource(defaultID);
		}
	}

	/**
	 * 图片宽度全显
	 * 
	 * @param url
	 * @param defaultID
	 */
	public void setImageUrlFull(String url, int defaultID) {
		setImageUrlFull(url, defaultID, null);
	}

	/**
	 * 图片宽度全显,加载全部完成后回调
	 * 
	 * @param url
	 * @param defaultID
	 * @param mCallback
	 */
	public void setImageUrlFull(String url, int defaultID,
			final ImageFinishCallback mCallback) {

		// 获取屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);

		// mContext must be an Activity, since the screen width is read through its window manager;
		// that width in pixels becomes the target width.
		setImageUrl(url, defaultID, (float) dm.widthPixels, mCallback);
	}

}
