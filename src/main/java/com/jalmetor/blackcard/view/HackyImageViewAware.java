/*
 * Wraps an ImageView for Universal Image Loader but always reports the width and height passed to
 * the constructor, so the loader sizes decoding to those values instead of the view's current
 * layout size.
 */
package com.jalmetor.blackcard.view;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 给 ImageLoader 用的 ImageView 包装：按构造时给定的宽高解码图片，
 * 不去读控件当时的尺寸（控件还没布局时尺寸是 0）。
 */
public class HackyImageViewAware extends ImageViewAware {

    private final int mWidth;
    private final int mHeight;

    public HackyImageViewAware(ImageView imageView, int width, int height) {
        super(imageView);
        mWidth = width;
        mHeight = height;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }
}
