/*
 * Display helpers: fake bold on a TextView, number strings shortened into units of ten thousand,
 * and money formatted with two truncated decimals.
 */
package com.jalmetor.blackcard.mtuils;

import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * TextView 与数字显示
 */
public class TextViewUtil {

    /**
     * 中文加粗
     */
    public static void boldTv(TextView tv) {
        // Fake bold thickens the strokes in the paint itself, so it works on fonts without a bold
        // face; invalidate triggers a redraw.
        tv.getPaint().setFakeBoldText(true);
        tv.invalidate();
    }

    /**
     * 一万及以上显示为“x.x万”，如 12345 -> 1.2万；非数字原样返回
     */
    public static String formatBigNum(String num) {
        if (num == null) {
            return "";
        }
        try {
            // Surrounding spaces are allowed. Unparseable text throws NumberFormatException, and
            // the original string is returned.
            BigDecimal value = new BigDecimal(num.trim());
            if (value.compareTo(BigDecimal.valueOf(10000)) < 0) {
                return value.toPlainString();
            }
            // Truncates to one decimal place: 19999 gives 1.9, and 20000 gives 2.0, which
            // stripTrailingZeros turns into "2万".
            BigDecimal wan = value.divide(BigDecimal.valueOf(10000), 1, BigDecimal.ROUND_DOWN);
            return wan.stripTrailingZeros().toPlainString() + "万";
        } catch (NumberFormatException e) {
            return num;
        }
    }

    /**
     * 金额保留两位小数（舍去多余位），如 12.5 -> 12.50
     */
    public static String formatMoeny(double money) {
        DecimalFormat format = new DecimalFormat("0.00");
        // DOWN truncates toward zero, so 12.999 gives "12.99".
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(money);
    }
}
