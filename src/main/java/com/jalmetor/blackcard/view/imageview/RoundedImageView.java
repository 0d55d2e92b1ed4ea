/*
 * Extends ZqNetWorkImageView and clips whatever the parent class draws to a rounded rectangle.
 * onSizeChanged rebuilds the clip path from the view's full bounds and the radius dimension.
 * onDraw then wraps the parent's drawing in that clip.
 */
package com.jalmetor.blackcard.view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.jalmetor.blackcard.R;

/**
 * 圆角的网络图片控件：按 ZqNetWorkImageView 的方式加载网络图片，四个角裁成圆角。
 */
public class RoundedImageView extends ZqNetWorkImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Corner radius in pixels, read once from a dimension resource and used for all four corners.
     */
    private float mRadius;

    public RoundedImageView(Context context) {
        super(context);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mRadius = getResources().getDimension(R.dimen.rounded_image_view_radius);
        // 4.3 以下硬件加速不支持 clipPath
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Moving to a software layer here costs an extra bitmap per view on those API levels.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRect.set(0, 0, w, h);
        // Without reset, each size change would add another rectangle to the same path.
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring to that count keeps the clip from affecting anything drawn on the
        // canvas afterwards.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
