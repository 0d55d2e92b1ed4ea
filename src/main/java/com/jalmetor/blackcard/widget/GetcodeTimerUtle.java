/*
 * Runs a countdown on a resend TextView. Each tick disables it, shows the remaining seconds
 * through a format string and sets the minor colour. onFinish sets the final label and the accent
 * colour, and re-enables clicks. Strings and colours are resolved through the Context passed in.
 */
package com.jalmetor.blackcard.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.jalmetor.blackcard.R;

/**
 * 输入验证码页“重新发送”的倒计时：计时中显示“重新发送(Ns)”、灰色、不可点；
 * 结束后显示“重新发送”、高亮、可点。
 */
public class GetcodeTimerUtle extends CountDownTimer {

    private final TextView textView;
    /**
     * Used for strings and colours instead of the TextView's own context.
     */
    private final Context context;

    /**
     * @param millisInFuture    总时长（毫秒）
     * @param countDownInterval 跳动间隔（毫秒）
     */
    public GetcodeTimerUtle(TextView textView, long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // 向上取整，第一跳显示 60 而不是 59
        int seconds = (int) ((millisUntilFinished + 999) / 1000);
        textView.setText(context.getString(R.string.widget_getcode_tick, seconds));
        textView.setTextColor(ContextCompat.getColor(context, R.color.widget_text_minor));
    }

    @Override
    public void onFinish() {
        textView.setText(R.string.widget_getcode_finish);
        textView.setTextColor(ContextCompat.getColor(context, R.color.widget_accent));
        textView.setClickable(true);
    }
}
