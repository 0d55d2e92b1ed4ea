/*
 * VideoView whose size can be forced from code: setMeasure stores a width and height, and
 * onMeasure uses them in place of the parent's measure specs. While either value is zero or less,
 * measuring falls back to VideoView's own rules.
 */
package com.alrano.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 可指定显示宽高的 VideoView：setMeasure 给出宽高后按它测量，未给（或为 0）时按 VideoView 自己的规则。
 */
public class MyVideoView extends VideoView {

    /**
     * Both values start at 0, so the view measures like a plain VideoView until setMeasure is
     * called.
     */
    private int measureWidth;
    private int measureHeight;

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设定显示宽高（像素），下次布局生效；调用方随后 requestLayout。
     */
    public void setMeasure(int width, int height) {
        this.measureWidth = width;
        this.measureHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both values must be positive: setMeasure(1080, 0) still falls back to VideoView's
        // sizing.
        if (measureWidth > 0 && measureHeight > 0) {
            // The widthMeasureSpec and heightMeasureSpec from the parent are ignored here, even if
            // they are tighter.
            setMeasuredDimension(measureWidth, measureHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
