/*
 * Center-crops the source to the requested size, then paints the crop through a BitmapShader as a
 * rounded rectangle into an ARGB_8888 bitmap. Intermediate bitmaps go back to Glide's pool when
 * they are not the result: the pooled buffer if centerCrop did not use it, and the crop if it
 * differs from the source.
 */
package com.jalmetor.blackcard.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide 圆角变换：先按目标尺寸居中裁剪，再把四个角切成给定半径（dp）的圆角。
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float radius;
    /**
     * The dp value, not the pixel radius, goes into getId, so the cache key does not depend on
     * screen density.
     */
    private final int radiusDp;

    /**
     * @param dp 圆角半径，单位 dp
     */
    public GlideRoundTransform(Context context, int dp) {
        super(context);
        this.radiusDp = dp;
        // Example: density 3.0 and 8 dp give a 24 px radius.
        this.radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap recycled = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        // centerCrop may reuse the pooled bitmap, return toTransform itself when it already has
        // the target size, or create a new one.
        Bitmap cropped = TransformationUtils.centerCrop(recycled, toTransform, outWidth, outHeight);
        // A pooled bitmap that centerCrop did not use is returned so it is not lost.
        if (recycled != null && recycled != cropped) {
            pool.put(recycled);
        }

        int width = cropped.getWidth();
        int height = cropped.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        // 池里拿来的图可能有旧内容，先清空，圆角外保持透明
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The result has the crop's exact size, so the shader maps pixels 1:1, and CLAMP only
        // matters at the antialiased edges.
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // The source belongs to Glide, so only an intermediate crop goes back to the pool here.
        if (cropped != toTransform) {
            pool.put(cropped);
        }
        return result;
    }

    @Override
    public String getId() {
        return "GlideRoundTransform(radiusDp=" + radiusDp + ")";
    }
}
