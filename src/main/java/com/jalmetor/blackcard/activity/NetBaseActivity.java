/*
 * Removes the theme's title bar and lets subclasses show network images, into an ImageView or an
 * ImageAware, through the shared ImageLoader singleton. Both loading methods go through
 * imageOptions(). On first use it sets up the loader with the default configuration and builds one
 * options object per activity, so subclasses need no setup before calling them.
 */
package com.jalmetor.blackcard.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.ImageView;

import com.jalmetor.blackcard.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 旧版页面基类：子类在 onCreate 里自己 setContentView（布局自带标题栏），
 * 这里提供异步加载网络图片（头像、列表图、轮播图），加载中和失败时显示灰色占位。
 */
public class NetBaseActivity extends AppCompatActivity {

    /**
     * Built lazily by imageOptions() and reused for every later load from this activity.
     */
    private DisplayImageOptions mImageOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subclasses call setContentView only after this returns, so the window feature below is
        // requested before any content is added, which Android requires.
        super.onCreate(savedInstanceState);
        // 标题栏在子类布局里，不要主题自带的 ActionBar
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 把 url 的图片异步显示到 iv 上（列表、宫格、头像）
     */
    public void asyncLoadImageGird(ImageView iv, String url) {
        ImageLoader.getInstance().displayImage(url, iv, imageOptions());
    }

    /**
     * 轮播图用：按 imageAware 给定的尺寸加载 url 的图片
     */
    public void asyncLoadImageViewPage(ImageAware imageAware, String url) {
        ImageLoader.getInstance().displayImage(url, imageAware, imageOptions());
    }

    private DisplayImageOptions imageOptions() {
        // Sets up the global loader on the first call from any activity; later calls find it
        // already set up and skip this.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        if (mImageOptions == null) {
            mImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.base_image_placeholder)
                    .showImageForEmptyUri(R.drawable.base_image_placeholder)
                    .showImageOnFail(R.drawable.base_image_placeholder)
                    .cacheInMemory(true).cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        return mImageOptions;
    }
}
