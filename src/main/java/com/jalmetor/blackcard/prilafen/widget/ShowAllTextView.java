/*
 * After setMyText sets the full text, a posted step waits for layout and then replaces it with a
 * cut-down copy ending in an ellipsis plus a ShowAllSpan. onTouchEvent handles touches itself: it
 * hit-tests the span on DOWN and UP and fires it on UP. Touches anywhere else go to TextView.
 * Expanding without a listener puts mMyText back unfolded.
 */
package com.jalmetor.blackcard.prilafen.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalmetor.blackcard.R;

/**
 * 超过 setMaxShowLines 行时折叠的文字：只显示前几行，末尾接“...全文”。
 * 点击“全文”回调 setOnAllSpanClickListener 设置的监听；没有设置监听时展开显示全部文字。
 * 点击其他地方照常交给外层（如列表项点击）。
 */
public class ShowAllTextView extends TextView {

    private static final String ELLIPSIS = "...";

    private int mMaxShowLines;
    /**
     * The last text passed to setMyText. The posted check compares against it by identity, and
     * expanding restores it.
     */
    private CharSequence mMyText;
    private ShowAllSpan.OnAllSpanClickListener mAllSpanClickListener;

    public ShowAllTextView(Context context) {
        super(context);
    }

    public ShowAllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowAllTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 最多显示的行数，超过后折叠 */
    public void setMaxShowLines(int maxShowLines) {
        mMaxShowLines = maxShowLines;
    }

    public void setOnAllSpanClickListener(ShowAllSpan.OnAllSpanClickListener listener) {
        mAllSpanClickListener = listener;
    }

    /** 设置文字（可带样式），排版后按行数决定是否折叠 */
    public void setMyText(final CharSequence text) {
        mMyText = text;
        setText(text);
        // A max of 0 or less turns folding off, and the text is shown in full.
        if (mMaxShowLines <= 0) {
            return;
        }
        // Posting defers folding until the view has laid out the new text, when getLayout and its
        // line counts exist.
        post(new Runnable() {
            @Override
            public void run() {
                // 列表复用时文字可能已经换了
                if (mMyText == text) {
                    // The check uses reference identity, not equals, so setting equal but
                    // different text again still cancels an older pending fold.
                    fold(text);
                }
            }
        });
    }

    private void fold(CharSequence text) {
        Layout layout = getLayout();
        // No layout yet, or text that fits within the limit, is left untouched.
        if (layout == null || layout.getLineCount() <= mMaxShowLines) {
            return;
        }
        String showAll = getContext().getString(R.string.show_all_text);
        int lastLine = mMaxShowLines - 1;
        int lineStart = layout.getLineStart(lastLine);
        int end = layout.getLineEnd(lastLine);
        // 最后一行留出“...全文”的位置
        float available = layout.getWidth() - getPaint().measureText(ELLIPSIS + showAll);
        // Trims a trailing newline and then characters until the last line's width fits. Example:
        // layout width 600 and a suffix measuring 80 leave 520, so a last line measuring 560 loses
        // characters until it is 520 or less.
        while (end > lineStart && (text.charAt(end - 1) == '\n'
                || getPaint().measureText(text, lineStart, end) > available)) {
            end--;
        }
        // subSequence keeps any spans from the styled input on the kept part.
        SpannableStringBuilder builder = new SpannableStringBuilder(text.subSequence(0, end));
        builder.append(ELLIPSIS);
        int spanStart = builder.length();
        builder.append(showAll);
        builder.setSpan(new ShowAllSpan(getContext(), new ShowAllSpan.OnAllSpanClickListener() {
            @Override
            public void onClick(View clickView) {
                if (mAllSpanClickListener != null) {
                    mAllSpanClickListener.onClick(clickView);
                } else {
                    // Without a listener the tap expands in place. Setting mMyText directly skips
                    // fold, so it stays expanded.
                    setText(mMyText);
                }
            }
        }), spanStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // DOWN is consumed over the span so the matching UP arrives here. The click fires only on
        // UP.
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)
                && getText() instanceof Spanned && getLayout() != null) {
            ShowAllSpan span = findShowAllSpan(event);
            if (span != null) {
                if (action == MotionEvent.ACTION_UP) {
                    span.onClick(this);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /** 触摸点下的“全文” */
    private ShowAllSpan findShowAllSpan(MotionEvent event) {
        Layout layout = getLayout();
        // Converts view coordinates to layout coordinates by removing padding and adding scroll.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        // Taps beside a line's text return null, so empty space on the last line still goes to the
        // normal click.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ShowAllSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ShowAllSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
