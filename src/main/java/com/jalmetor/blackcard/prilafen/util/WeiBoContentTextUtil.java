/*
 * Turns post text into a SpannableString in which each #...# run gets a clickable colored span,
 * and installs a shared touch listener on the TextView that routes taps on those spans. The color
 * comes from a static field read on each call, so a change affects text built afterwards but not
 * spans already made. The listener maps the touch point to a character offset and looks only for
 * TopicSpan, so other spans and plain text fall through to normal handling.
 */
package com.jalmetor.blackcard.prilafen.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 圈子正文里的话题处理：把 #话题# 变成话题色，点击打开该话题的详情页。
 * 话题色用 setTopicColor 设置，之后生成的文字都用这个颜色，直到再次设置。
 * <p>
 * 只有点在话题上的触摸由这里处理，点在其他地方照常交给 TextView 自己和外层（如列表项点击）。
 */
public class WeiBoContentTextUtil {

    /**
     * Matches a hash, at least one non-hash character and a closing hash; for example, "a #x# b
     * #y#" gives two spans and "##" gives none.
     */
    private static final Pattern TOPIC = Pattern.compile("#[^#]+#");
    /**
     * 话题详情页。按类名打开，本类不依赖那个页面的代码。
     */
    private static final String TOPIC_DETAIL_ACTIVITY = "com.jalmetor.blackcard.topic.activity.TopicDetailActivity";

    /**
     * Static, so it is shared by all instances and read by the static getWeiBoContent.
     */
    private static String topicColor = "#4773A4";

    /**
     * @param color 形如 "#4773A4" 的颜色
     */
    public void setTopicColor(String color) {
        topicColor = color;
    }

    /**
     * @param content  正文
     * @param textView 要显示这段文字的 TextView，会给它装上点击话题的处理
     * @param topicId  帖子所属话题的 id，点击话题时带给话题详情页
     */
    public static SpannableString getWeiBoContent(String content, final Context context, TextView textView, final long topicId) {
        SpannableString spannableString = new SpannableString(content);
        // parseColor throws IllegalArgumentException on a malformed color string.
        int color = Color.parseColor(topicColor);
        Matcher matcher = TOPIC.matcher(content);
        while (matcher.find()) {
            spannableString.setSpan(new TopicSpan(color) {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent();
                    intent.setClassName(context, TOPIC_DETAIL_ACTIVITY);
                    // Every span built in this call captures the same topicId, whichever topic
                    // text is tapped.
                    intent.putExtra("topicId", (int) topicId);
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // One static listener is shared by all TextViews, and it reads state only from the view it
        // is given.
        textView.setOnTouchListener(TOPIC_TOUCH);
        return spannableString;
    }

    /**
     * 话题文字：话题色，不带下划线
     */
    private abstract static class TopicSpan extends ClickableSpan {
        private final int color;

        TopicSpan(int color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }

    /**
     * 按下和抬起落在话题上时由这里处理（抬起时打开话题），否则返回 false 交给 TextView
     */
    private static final View.OnTouchListener TOPIC_TOUCH = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getActionMasked();
            // MOVE and CANCEL are ignored, and the click fires only if the UP also lands on a
            // topic.
            if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
                return false;
            }
            TextView textView = (TextView) v;
            Layout layout = textView.getLayout();
            if (!(textView.getText() instanceof Spanned) || layout == null) {
                return false;
            }
            // Converts the touch to layout coordinates by subtracting padding and adding scroll;
            // for example, x=40 with 16 px of left padding and no scroll gives 24.
            int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
            int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
            int line = layout.getLineForVertical(y);
            // Without this check, a touch past the end of a short line would snap to its last
            // character and could hit a topic there.
            if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
                return false;
            }
            int offset = layout.getOffsetForHorizontal(line, x);
            // A zero-width query at the offset returns the spans that cover that character.
            TopicSpan[] spans = ((Spanned) textView.getText()).getSpans(offset, offset, TopicSpan.class);
            if (spans.length == 0) {
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                spans[0].onClick(textView);
            }
            // Returning true on DOWN keeps the gesture here, so the matching UP arrives here as
            // well.
            return true;
        }
    };
}
