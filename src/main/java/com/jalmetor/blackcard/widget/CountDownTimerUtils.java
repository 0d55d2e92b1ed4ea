/*
 * Counts down on a TextView. Each tick disables clicks and shows the remaining whole seconds
 * through a format string. onFinish restores the final label and clickability. The caller starts
 * it with start(); CountDownTimer.cancel does not call onFinish, so a cancelled timer leaves the
 * view unclickable.
 */
package com.jalmetor.blackcard.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.jalmetor.blackcard.R;

/**
 * 获取验证码按钮的倒计时：start() 后按钮不可点，文字每次跳动显示剩余秒数；
 * 结束后文字变回“重新获取”，按钮恢复可点。
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView textView;

    /**
     * @param millisInFuture    总时长（毫秒）
     * @param countDownInterval 跳动间隔（毫秒）
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick rather than once, so the view stays disabled for the whole countdown.
        textView.setClickable(false);
        // 向上取整，第一跳显示 60 而不是 59
        int seconds = (int) ((millisUntilFinished + 999) / 1000);
        textView.setText(textView.getContext().getString(R.string.widget_countdown_tick, seconds));
    }

    @Override
    public void onFinish() {
        textView.setText(R.string.widget_countdown_finish);
        textView.setClickable(true);
    }
}
