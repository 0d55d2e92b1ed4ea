/*
 * Gives subclasses one helper that shows a network image in an ImageView through Universal Image
 * Loader. The loader's shared singleton is initialised on first use, and the display options are
 * built once per fragment and then reused.
 */
package com.jalmetor.blackcard.activity;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.jalmetor.blackcard.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 旧版 Fragment 基类：子类自己填充布局，这里提供异步加载网络图片，加载中和失败时显示灰色占位。
 */
public class BaseFragment extends Fragment {

    private DisplayImageOptions mImageOptions;

    /**
     * 把 url 的图片异步显示到 iv 上（列表、头像）
     */
    public void asyncLoadImageGird(ImageView iv, String url) {
        // The loader is process-wide: the first call from any fragment initialises it with default
        // settings and the application context, so no Activity is held.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(iv.getContext().getApplicationContext()));
        }
        if (mImageOptions == null) {
            // Loading, empty-URL and failure states all show the same placeholder. Images are
            // cached in memory and on disk, rotated per their EXIF data, and decoded as RGB_565,
            // which takes two bytes per pixel instead of four.
            mImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.base_image_placeholder)
                    .showImageForEmptyUri(R.drawable.base_image_placeholder)
                    .showImageOnFail(R.drawable.base_image_placeholder)
                    .cacheInMemory(true).cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        ImageLoader.getInstance().displayImage(url, iv, mImageOptions);
    }
}
