/*
 * Plays a GIF raw resource with android.graphics.Movie. setMovieResource decodes the movie, resets
 * the start time and asks for layout and redraw. onMeasure sizes the view to the movie plus
 * padding. Each onDraw picks the frame from elapsed time since the first draw, scales it to fit
 * and centers it, then schedules the next frame while the view is visible. onVisibilityChanged
 * restarts that loop when the view shows again.
 */
package com.jalmetor.blackcard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * 播放 gif 的控件（加载动画）：setMovieResource 传入 raw 下的 gif，显示时循环播放。
 * 控件比图大时按比例缩放后居中。
 */
public class GifView extends View {

    /**
     * Null until setMovieResource; onMeasure falls back to the default size and onDraw draws
     * nothing.
     */
    private Movie mMovie;
    /**
     * 0 means not started; the first onDraw stores the current uptime, so playback starts when
     * first drawn, not when set.
     */
    private long mMovieStart;

    public GifView(Context context) {
        super(context);
        init();
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Movie 只能画在软件画布上
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /** 设置要播放的 gif（raw 资源） */
    public void setMovieResource(int movieResId) {
        // The stream is closed in the finally block even if decoding throws.
        InputStream is = getResources().openRawResource(movieResId);
        try {
            mMovie = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Resetting makes a newly set GIF start from its first frame.
        mMovieStart = 0;
        // The measured size depends on the movie's size, so layout must run again.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = mMovie.width() + getPaddingLeft() + getPaddingRight();
        int height = mMovie.height() + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the movie size for wrap_content but limits it to an AT_MOST bound and
        // yields to an EXACTLY spec.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null || mMovie.width() <= 0 || mMovie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mMovieStart == 0) {
            mMovieStart = now;
        }
        int duration = mMovie.duration();
        // Loops by taking elapsed time modulo duration, e.g. duration 1000 and 2350 ms elapsed
        // give frame time 350; a duration of 0 always shows time 0.
        mMovie.setTime(duration > 0 ? (int) ((now - mMovieStart) % duration) : 0);

        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The smaller factor keeps the whole frame visible, e.g. content 300×200 and movie 100×100
        // give scale 2, drawn 200×200 with 50 px left offset.
        float scale = Math.min(contentWidth / mMovie.width(), contentHeight / mMovie.height());
        float left = getPaddingLeft() + (contentWidth - mMovie.width() * scale) / 2f;
        float top = getPaddingTop() + (contentHeight - mMovie.height() * scale) / 2f;
        // save/restore stops the translate and scale from affecting anything drawn after the
        // movie.
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        mMovie.draw(canvas, 0, 0);
        canvas.restore();

        // 可见时继续下一帧
        if (duration > 0 && getVisibility() == View.VISIBLE) {
            // A single-frame movie or a hidden view posts nothing, so drawing stops until
            // something invalidates again.
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            // onDraw stopped posting frames while hidden, so this restarts the loop.
            invalidate();
        }
    }
}
