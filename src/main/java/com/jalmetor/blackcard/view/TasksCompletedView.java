/*
 * Draws a circular progress ring with the percentage in its centre. setProgress clamps the value
 * and invalidates. onDraw fits the largest ring inside the padded content box, draws the full
 * background circle, then overlays a clockwise arc from the top, sized by progress, and centres
 * the text. The paints are set up once in init and reused; only the text size changes per draw,
 * because it scales with the radius.
 */
package com.jalmetor.blackcard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalmetor.blackcard.R;

/**
 * 圆环进度（网页加载进度）：灰色底环上按进度（0-100）画一段弧，中间显示百分比。
 */
public class TasksCompletedView extends View {

    private static final int MAX_PROGRESS = 100;

    private final Paint mRingBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Always within 0..MAX_PROGRESS because setProgress clamps it.
     */
    private int mProgress;

    public TasksCompletedView(Context context) {
        super(context);
        init();
    }

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TasksCompletedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Both ring paints use the same stroke width, so the progress arc lies exactly over the
        // background ring.
        float strokeWidth = getResources().getDimension(R.dimen.tasks_completed_ring_width);
        mRingBgPaint.setStyle(Paint.Style.STROKE);
        mRingBgPaint.setStrokeWidth(strokeWidth);
        mRingBgPaint.setColor(getResources().getColor(R.color.tasks_completed_ring_bg));
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(strokeWidth);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mRingPaint.setColor(getResources().getColor(R.color.tasks_completed_ring));
        mTextPaint.setColor(getResources().getColor(R.color.tasks_completed_text));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** 设置进度 0-100 */
    public void setProgress(int progress) {
        // Example: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float strokeWidth = mRingPaint.getStrokeWidth();
        // A stroke is centred on its path, so removing one full stroke width from the diameter
        // keeps the ring inside the box. Example: a 200 px content box with a 10 px stroke gives
        // radius 95, and the outer edge lands at 100.
        float radius = (Math.min(contentWidth, contentHeight) - strokeWidth) / 2f;
        // Views too small to hold the stroke draw nothing at all.
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;

        canvas.drawCircle(cx, cy, radius, mRingBgPaint);
        // The sweep is 360 * progress / 100 degrees; for example, progress 25 sweeps 90 degrees,
        // from 12 to 3 o'clock.
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // 从 12 点方向顺时针画
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX_PROGRESS, false, mRingPaint);

        mTextPaint.setTextSize(radius * 0.6f);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean puts the glyph box's
        // vertical centre on cy.
        float baseline = cy - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mProgress + "%", cx, baseline, mTextPaint);
    }
}
