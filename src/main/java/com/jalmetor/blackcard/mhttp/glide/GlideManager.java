/*
 * Wraps Glide behind a lazily created singleton. Each method starts a request from the given
 * context's Glide and loads the URL into the given ImageView with one fixed set of options: cached
 * source data, center crop with cross-fade, no animation, a circular bitmap, a plain bitmap, or
 * crop without animation.
 */
package com.jalmetor.blackcard.mhttp.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 图片加载（Glide）
 */
public class GlideManager {

    private static GlideManager sInstance;

    /**
     * Synchronized so that two threads calling at once cannot each create an instance; sInstance
     * is the only field the class holds.
     */
    public static synchronized GlideManager getsInstance() {
        if (sInstance == null) {
            sInstance = new GlideManager();
        }
        return sInstance;
    }

    /**
     * 动图播放完成的回调
     */
    public interface GifListener {
        void gifPlayComplete();
    }

    /**
     * 原图加载，gif 照常播放（缓存原数据）
     */
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * 居中裁剪，淡入
     */
    public void loadImageToUrL(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().crossFade().into(imageView);
    }

    /**
     * 头像等：不做淡入动画（CircleImageView 不支持过渡图）
     */
    public void loadImageToUrLHead(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    /**
     * 裁成圆形
     */
    public void loadImageToUrLCircle(final Context context, String url, final ImageView imageView) {
        // asBitmap makes Glide decode one still Bitmap, which the overridden target receives.
        // centerCrop fills the view first, and setCircular then clips that result to a circle
        // instead of showing it square.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // context is used only for its resources, which give the drawable the screen
                // density.
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                drawable.setCircular(true);
                imageView.setImageDrawable(drawable);
            }
        });
    }

    /**
     * 按静态图（bitmap）加载
     */
    public void loadImageToUrLb(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).asBitmap().into(imageView);
    }

    /**
     * 列表选图：居中裁剪，不做动画
     */
    public void loadImageToUrLselect(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().dontAnimate().into(imageView);
    }
}
