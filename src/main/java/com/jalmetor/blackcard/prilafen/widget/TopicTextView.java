/*
 * Each inserted topic is a TopicSpan that holds its TObject and the exact text that was inserted.
 * The TextWatcher drops any span whose covered text no longer matches that string. setObject
 * deletes every existing topic span and its text before inserting the new one, so at most one
 * topic remains. getObjectsContent reports whatever spans survive.
 */
package com.jalmetor.blackcard.prilafen.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.jalmetor.blackcard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布圈子的输入框，可插入话题：setObject 在光标处插入 #话题#（变色显示），
 * 一条内容只带一个话题，再插入时替换掉原来的话题；getObjectsContent 取出输入框里的话题。
 * 话题文字被改动后不再算作话题。
 */
public class TopicTextView extends EditText {

    /** 标记一段话题文字 */
    private static class TopicSpan extends ForegroundColorSpan {
        final TObject object;
        /**
         * The exact inserted text, which isIntact compares against the span's current range.
         */
        final String showText;

        TopicSpan(int color, TObject object, String showText) {
            super(color);
            this.object = object;
            this.showText = showText;
        }
    }

    public TopicTextView(Context context) {
        super(context);
        init();
    }

    public TopicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 话题文字被改动后去掉标记（颜色也随之去掉）
                for (TopicSpan span : s.getSpans(0, s.length(), TopicSpan.class)) {
                    // Example: typing inside "#travel#" to get "#trxavel#" makes the range differ
                    // from showText, so the mark and its color go.
                    if (!isIntact(s, span)) {
                        s.removeSpan(span);
                    }
                }
            }
        });
    }

    private static boolean isIntact(Spanned text, TopicSpan span) {
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        // A span whose start is -1, or whose range no longer matches showText, counts as broken.
        return start >= 0 && end >= start && span.showText.contentEquals(text.subSequence(start, end));
    }

    /** 在光标处插入话题，替换掉已有的话题 */
    public void setObject(TObject object) {
        Editable text = getText();
        for (TopicSpan span : text.getSpans(0, text.length(), TopicSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // Removing the mark before deleting its text means no empty span is left for the
            // watcher to find.
            text.removeSpan(span);
            text.delete(start, end);
        }
        // Example: rule "#" and text "travel" give "#travel#", 8 characters.
        String showText = object.getObjectRule() + object.getObjectText() + object.getObjectRule();
        int start = getSelectionStart();
        // With no cursor, the topic is appended at the end.
        if (start < 0) {
            start = text.length();
        }
        text.insert(start, showText);
        text.setSpan(new TopicSpan(getResources().getColor(R.color.topic_text), object, showText),
                start, start + showText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The cursor moves to just after the topic, so typing continues after it.
        setSelection(start + showText.length());
    }

    /** 输入框里的话题 */
    public List<TObject> getObjectsContent() {
        Editable text = getText();
        List<TObject> objects = new ArrayList<>();
        for (TopicSpan span : text.getSpans(0, text.length(), TopicSpan.class)) {
            // The stored TObject instances are returned as they are, in the order getSpans reports
            // them.
            objects.add(span.object);
        }
        return objects;
    }
}
