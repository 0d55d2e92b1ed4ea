/*
 * Draws the view's image as a circle: each way of setting an image (constructors,
 * setImageDrawable, setImageResource, setImageURI) calls initBitmap. initBitmap turns the current
 * drawable into a Bitmap and installs it on the shared paint as a clamped BitmapShader.
 * updateShaderMatrix scales and offsets that shader so the image center-crops into the circle; it
 * runs after the image is set and again in onSizeChanged, since either may come first. onDraw only
 * fills the largest circle inside the padding with that paint, and draws nothing until a shader
 * exists.
 */
package com.jalmetor.blackcard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：把图片居中裁剪后画在控件内最大的圆里。
 * 图片按设置时的样子取一帧画出，淡入等过渡动画不会显示（加载时需 dontAnimate）。
 */
public class CircleImageView extends ImageView {

    /**
     * Carries the shader; initBitmap reads it as null while the ImageView constructor runs,
     * because field initializers run only after super returns.
     */
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every layout; setScale resets it before each new translate.
     */
    private final Matrix mShaderMatrix = new Matrix();
    private Bitmap mBitmap;
    private BitmapShader mShader;

    public CircleImageView(Context context) {
        super(context);
        initBitmap();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmap();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        initBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        initBitmap();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShaderMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mShader == null) {
            return;
        }
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle fits the shorter side, e.g. content 100×80 gives radius 40 centered in the
        // padded area.
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(getPaddingLeft() + contentWidth / 2f, getPaddingTop() + contentHeight / 2f,
                radius, mBitmapPaint);
    }

    private void initBitmap() {
        // ImageView 的构造里（读 src 属性）就会设置图片，那时本类的字段还没初始化，构造末尾再取一次
        if (mBitmapPaint == null) {
            return;
        }
        // A null drawable, or one turned into no bitmap, clears the shader, so onDraw stops
        // drawing instead of showing the previous image.
        mBitmap = getBitmapFromDrawable(getDrawable());
        if (mBitmap == null) {
            mShader = null;
            mBitmapPaint.setShader(null);
        } else {
            mShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mBitmapPaint.setShader(mShader);
            // The view may already be laid out when the image arrives, and onSizeChanged will not
            // run again, so the matrix is set here too.
            updateShaderMatrix();
        }
        invalidate();
    }

    /** 居中裁剪：图片短边铺满圆的直径 */
    private void updateShaderMatrix() {
        if (mShader == null) {
            return;
        }
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(contentWidth, contentHeight);
        // Before layout the size is 0; onSizeChanged calls again once the real size is known.
        if (diameter <= 0) {
            return;
        }
        int bitmapWidth = mBitmap.getWidth();
        int bitmapHeight = mBitmap.getHeight();
        // The larger factor makes the short side fill the diameter, e.g. diameter 100, bitmap
        // 200×100 gives max(0.5, 1) = 1 and an image 200 wide.
        float scale = Math.max(diameter / bitmapWidth, diameter / bitmapHeight);
        // Centers the scaled image: continuing the example with content 100 wide, dx = paddingLeft
        // + (100 − 200) / 2 = paddingLeft − 50, so 50 px are cropped on each side.
        float dx = getPaddingLeft() + (contentWidth - bitmapWidth * scale) / 2f;
        float dy = getPaddingTop() + (contentHeight - bitmapHeight * scale) / 2f;
        mShaderMatrix.setScale(scale, scale);
        // Scale first, then translate, so dx and dy are in view pixels and are not scaled again.
        mShaderMatrix.postTranslate(dx, dy);
        mShader.setLocalMatrix(mShaderMatrix);
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // 其他图片（颜色、矢量图、Glide 的图片等）先画到一张位图上
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            // At least 2 px, because createBitmap fails on a zero size before layout.
            width = Math.max(getWidth(), 2);
            height = Math.max(getHeight(), 2);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The ImageView keeps its own bounds on the drawable, so they are put back after the
        // off-screen draw.
        Rect oldBounds = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        drawable.setBounds(oldBounds);
        return bitmap;
    }
}
