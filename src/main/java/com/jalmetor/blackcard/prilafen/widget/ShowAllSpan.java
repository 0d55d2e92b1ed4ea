/*
 * Supplies its own link color and removes the underline. It forwards clicks to a listener fixed at
 * construction.
 */
package com.jalmetor.blackcard.prilafen.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalmetor.blackcard.R;

/**
 * 折叠文字末尾的“全文”：链接色、无下划线，点击回调 OnAllSpanClickListener。
 */
public class ShowAllSpan extends ClickableSpan {

    /** “全文”被点击 */
    public interface OnAllSpanClickListener {
        void onClick(View clickView);
    }

    private final int mColor;
    private final OnAllSpanClickListener mListener;

    public ShowAllSpan(Context context, OnAllSpanClickListener listener) {
        // The color is resolved once here, so updateDrawState does no resource lookups while
        // drawing.
        mColor = context.getResources().getColor(R.color.show_all_span);
        mListener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // With a null listener the tap is silently ignored.
        if (mListener != null) {
            mListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(mColor);
        // ClickableSpan underlines by default, and this call turns that off.
        ds.setUnderlineText(false);
    }
}
