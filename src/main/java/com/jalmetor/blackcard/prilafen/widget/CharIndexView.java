/*
 * Lays out 27 equal-height cells down its padded height and maps the finger's y position to a cell
 * index. Touch handling stores that index in mSelectedIndex and calls invalidate, so onDraw
 * repaints that character in the selected color. The listener gets both callbacks only when the
 * index actually changes. Lifting or cancelling the touch resets the index to -1 and reports null.
 */
package com.jalmetor.blackcard.prilafen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalmetor.blackcard.R;

/**
 * 通讯录右侧的字母索引条：从上到下排 A-Z 和 #，手指按住或滑过时回调当前字母，松手时回调 null。
 */
public class CharIndexView extends View {

    /** 索引回调 */
    public interface OnCharIndexChangedListener {
        /** 按到的字母变了 */
        void onCharIndexChanged(char c);

        /** 按住时是当前字母，松手时为 null */
        void onCharIndexSelected(String text);
    }

    /**
     * The cell order and count come from this array, and the cell height is the padded height
     * divided by its 27 entries.
     */
    private static final char[] CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTextColor;
    private int mSelectedColor;
    /**
     * -1 means no cell is highlighted; any other value is an index into CHARS.
     */
    private int mSelectedIndex = -1;
    private OnCharIndexChangedListener mListener;

    public CharIndexView(Context context) {
        super(context);
        init();
    }

    public CharIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CharIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTextColor = getResources().getColor(R.color.char_index_text);
        mSelectedColor = getResources().getColor(R.color.char_index_selected);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnCharIndexChangedListener(OnCharIndexChangedListener listener) {
        mListener = listener;
    }

    /**
     * Before layout, or when padding takes all the height, this is zero or negative, and both
     * onDraw and onTouchEvent bail out in that case.
     */
    private float getCellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) CHARS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = getCellHeight();
        if (cellHeight <= 0) {
            return;
        }
        // 字号不超过格子高度
        mPaint.setTextSize(Math.min(getResources().getDimension(R.dimen.char_index_text_size), cellHeight * 0.8f));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // x is the middle of the padded width, which matches the CENTER text alignment set in
        // init.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < CHARS.length; i++) {
            float centerY = getPaddingTop() + cellHeight * i + cellHeight / 2f;
            mPaint.setColor(i == mSelectedIndex ? mSelectedColor : mTextColor);
            // ascent is negative and descent positive, so subtracting their average from the cell
            // center centers the glyphs vertically instead of sitting them on the center line.
            canvas.drawText(String.valueOf(CHARS[i]), x, centerY - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cellHeight = getCellHeight();
                if (cellHeight <= 0) {
                    return true;
                }
                // Example: a padded height of 540 px gives 20 px cells, so a y of 45 px below the
                // top padding gives index 2, which is 'C'.
                int index = (int) ((event.getY() - getPaddingTop()) / cellHeight);
                // Touches above the top or below the bottom clamp to 'A' or '#', so dragging past
                // either end still reports a letter.
                index = Math.max(0, Math.min(CHARS.length - 1, index));
                // Further MOVE events inside the same cell are ignored, so listeners fire once per
                // cell change.
                if (index != mSelectedIndex) {
                    mSelectedIndex = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onCharIndexChanged(CHARS[index]);
                        mListener.onCharIndexSelected(String.valueOf(CHARS[index]));
                    }
                }
                // Returning true for DOWN is what keeps the later MOVE and UP events coming to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSelectedIndex = -1;
                invalidate();
                if (mListener != null) {
                    mListener.onCharIndexSelected(null);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
