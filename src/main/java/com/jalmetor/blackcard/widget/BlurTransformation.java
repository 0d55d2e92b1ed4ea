/*
 * Blurs a bitmap for Glide with a separable box blur run PASSES times. Each round averages every
 * row into buffer, then every column of buffer back into pixels, so after the loop the result is
 * in pixels. The output keeps the source size rather than outWidth/outHeight and reuses a pooled
 * bitmap when one is available. getId includes the radius, so Glide keys cached results by radius.
 */
package com.jalmetor.blackcard.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 模糊变换：对图片做三遍横向加纵向的盒式模糊（近似高斯模糊），用作背景图。
 * 半径单位是像素，越大越模糊。
 */
public class BlurTransformation extends BitmapTransformation {

    private static final int PASSES = 3;

    private final int radius;

    public BlurTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        // Row results go to buffer, and the column step writes back into pixels, so each new round
        // starts from the previous round's output.
        int[] buffer = new int[width * height];
        for (int pass = 0; pass < PASSES; pass++) {
            for (int y = 0; y < height; y++) {
                blurLine(pixels, buffer, y * width, 1, width);
            }
            for (int x = 0; x < width; x++) {
                blurLine(buffer, pixels, x, width, height);
            }
        }

        // ARGB_8888 matches the packed 8-bit ARGB ints written by blurLine.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * 对一行（或一列）做滑动窗口平均：窗口宽 2*radius+1，越界处取边上的像素。
     *
     * @param offset 第一个像素在数组里的位置
     * @param step   相邻两个像素在数组里的间隔（行为 1，列为图宽）
     * @param length 这一行（列）的像素数
     */
    private void blurLine(int[] in, int[] out, int offset, int step, int length) {
        // Example: radius 2 gives a 5-pixel window.
        int window = radius * 2 + 1;
        int sumA = 0;
        int sumR = 0;
        int sumG = 0;
        int sumB = 0;
        // Seeds the window centred on pixel 0; negative indices clamp to 0, so the edge pixel
        // counts several times. With radius 2, in[0] counts three times, plus in[1] and in[2].
        for (int i = -radius; i <= radius; i++) {
            int c = in[offset + clamp(i, length) * step];
            // The unsigned shift keeps alpha in 0..255 instead of sign-extending when the top bit
            // is set.
            sumA += c >>> 24;
            sumR += (c >> 16) & 0xFF;
            sumG += (c >> 8) & 0xFF;
            sumB += c & 0xFF;
        }
        for (int i = 0; i < length; i++) {
            // Each average is truncated and stays within 0..255, so the shifted channels never
            // overlap.
            out[offset + i * step] = ((sumA / window) << 24) | ((sumR / window) << 16)
                    | ((sumG / window) << 8) | (sumB / window);
            // Dropping the pixel at i-radius and adding the one at i+radius+1 moves the sum to the
            // window centred on i+1 in constant time per pixel.
            int leaving = in[offset + clamp(i - radius, length) * step];
            int entering = in[offset + clamp(i + radius + 1, length) * step];
            sumA += (entering >>> 24) - (leaving >>> 24);
            sumR += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
            sumG += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
            sumB += (entering & 0xFF) - (leaving & 0xFF);
        }
    }

    /**
     * Indices past either end map to the nearest edge pixel, which repeats the border colour.
     */
    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ")";
    }
}
