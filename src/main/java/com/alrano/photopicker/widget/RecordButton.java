/*
 * Circular shutter view that turns a touch into either a picture request or a timed recording,
 * reported through OnRecordListener. ACTION_DOWN schedules startRecordTask for 500 ms later; if
 * the finger is still down then, it sets recording, notes recordStart and starts tickTask.
 * tickTask repeats every 100 ms until release, cancel or the 30 s limit, and each of these ends in
 * finish(). A release before startRecordTask runs cancels it and asks for a picture instead.
 * pressed, recording and recordStart are shared by the touch handler, both runnables and onDraw,
 * all on the main thread.
 */
package com.alrano.photopicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 拍摄按钮：轻点拍照，按住录像，松手结束；录满 30 秒自动结束。
 * 录像时外圈画出已录时长的进度，并每 100 毫秒回调一次 recording。
 */
public class RecordButton extends View {

    /** 按住超过这个时长（毫秒）算录像，否则算拍照。 */
    private static final long LONG_PRESS_MILLIS = 500;
    /** 最长录像时长（毫秒），与录制端 setMaxDuration 相同。 */
    private static final long MAX_RECORD_MILLIS = 30000;
    /**
     * Interval between recording() callbacks and progress redraws.
     */
    private static final long TICK_MILLIS = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Bound to the main looper, so both runnables run on the same thread as touch events and
     * drawing.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnRecordListener onRecordListener;
    private boolean pressed;
    private boolean recording;
    /**
     * Uptime at the last recording start, or 0 before any recording. It drives the progress arc,
     * the 30 s cutoff and the tap check in onTouchEvent.
     */
    private long recordStart;

    private final Runnable startRecordTask = new Runnable() {
        @Override
        public void run() {
            // Starts recording only if the finger is still down when the delay ends.
            if (!pressed) {
                return;
            }
            recording = true;
            recordStart = SystemClock.uptimeMillis();
            if (onRecordListener != null) {
                onRecordListener.startRecord();
            }
            // Starts the ticks; each tick reschedules itself while recording stays true.
            handler.postDelayed(tickTask, TICK_MILLIS);
            invalidate();
        }
    };

    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            // Example: 30000 ms after recordStart, the recording ends through finish() even if the
            // finger is still down.
            if (SystemClock.uptimeMillis() - recordStart >= MAX_RECORD_MILLIS) {
                finish();
                return;
            }
            if (onRecordListener != null) {
                onRecordListener.recording();
            }
            invalidate();
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 80 dp; at density 3.0 that is 240 px. resolveSize still honours an
        // exact or smaller size from the parent.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false while disabled lets the touch pass to views underneath.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                handler.postDelayed(startRecordTask, LONG_PRESS_MILLIS);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                pressed = false;
                // Removing the pending start before 500 ms have passed makes this a tap rather
                // than a recording.
                handler.removeCallbacks(startRecordTask);
                if (recording) {
                    finish();
                } else {
                    invalidate();
                    // The picture is requested only if no recording began during this press. If
                    // the 30 s limit ended a recording while the finger stayed down, recordStart
                    // is later than the down time and no photo follows. Before any recording,
                    // recordStart is 0, so the first tap qualifies.
                    if (onRecordListener != null && recordStart < event.getDownTime()) {
                        onRecordListener.takePicture();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends a recording but never requests a picture.
                pressed = false;
                handler.removeCallbacks(startRecordTask);
                if (recording) {
                    finish();
                } else {
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Shared end point for release, cancel and the time limit: it clears recording, stops the
     * ticks, redraws the idle look and notifies the listener.
     */
    private void finish() {
        recording = false;
        handler.removeCallbacks(tickTask);
        invalidate();
        if (onRecordListener != null) {
            onRecordListener.finishRecord();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending start and tick tasks are dropped so they do not fire after the view leaves the
        // window.
        handler.removeCallbacks(startRecordTask);
        handler.removeCallbacks(tickTask);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 240 px square gives a radius of 120 and a ring width of 14.4. The inner disc
        // has radius 86.4 when idle and 60 while recording.
        float radius = Math.min(cx, cy);
        float ring = radius * 0.12f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#99DDDDDD"));
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setColor(recording ? Color.parseColor("#E53935") : (pressed ? Color.LTGRAY : Color.WHITE));
        canvas.drawCircle(cx, cy, radius * (recording ? 0.5f : 0.72f), paint);

        if (recording) {
            // Elapsed time as a fraction of 30 s, capped at 1. At 15 s the arc sweeps 180 degrees,
            // starting from the top (-90).
            float progress = Math.min(1f, (SystemClock.uptimeMillis() - recordStart) / (float) MAX_RECORD_MILLIS);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            paint.setColor(Color.parseColor("#4CAF50"));
            arcRect.set(cx - radius + ring / 2, cy - radius + ring / 2, cx + radius - ring / 2, cy + radius - ring / 2);
            canvas.drawArc(arcRect, -90, 360 * progress, false, paint);
        }
    }

    /**
     * 拍摄回调。
     */
    public interface OnRecordListener {
        /** 按住满半秒，开始录像。 */
        void startRecord();

        /** 录像中，每 100 毫秒一次。 */
        void recording();

        /** 松手或录满 30 秒，录像结束。 */
        void finishRecord();

        /** 轻点，拍一张照片。 */
        void takePicture();
    }
}
