// Stand-in for the Android-PickerView library (not served by any registry): a dialog with one
// NumberPicker per enabled field; the confirm button reports the chosen time.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 时间选择器弹窗，初始为当前时间，点确定后回调选中时间
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final Context context;
    private final boolean[] type;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, boolean[] type, OnTimeSelectListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        final LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(min(i));
            picker.setMaxValue(max(i, calendar));
            // Calendar 的月份从0开始，显示时加1
            picker.setValue(FIELDS[i] == Calendar.MONTH ? calendar.get(FIELDS[i]) + 1 : calendar.get(FIELDS[i]));
            content.addView(picker);
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            content.addView(label);
            pickers[i] = picker;
        }
        // 年或月变化后，日的最大值随当月天数变化
        if (pickers[2] != null) {
            NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(Calendar.YEAR, pickers[0] != null ? pickers[0].getValue() : calendar.get(Calendar.YEAR));
                    c.set(Calendar.MONTH, pickers[1] != null ? pickers[1].getValue() - 1 : calendar.get(Calendar.MONTH));
                    pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            };
            if (pickers[0] != null) {
                pickers[0].setOnValueChangedListener(dayRange);
            }
            if (pickers[1] != null) {
                pickers[1].setOnValueChangedListener(dayRange);
            }
        }
        new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        // Columns that are hidden keep what clear() and this line set: the current
                        // year, January, day 1 and 00:00:00. The library builds the date from all
                        // its wheels, hidden ones included, and those keep the starting time. So
                        // with the builder's default year-month-day columns, this stub reports
                        // midnight of the chosen day, while the library reports the current clock
                        // time on that day.
                        chosen.set(calendar.get(Calendar.YEAR), Calendar.JANUARY, 1);
                        for (int i = 0; i < FIELDS.length; i++) {
                            if (pickers[i] == null) {
                                continue;
                            }
                            int value = pickers[i].getValue();
                            chosen.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? value - 1 : value);
                        }
                        // v is the picker's content layout here; the library passes the view given
                        // to show(View), which is null after the no-argument show().
                        listener.onTimeSelect(chosen.getTime(), content);
                    }
                })
                .show();
    }

    private static int min(int index) {
        switch (FIELDS[index]) {
            case Calendar.YEAR:
                return START_YEAR;
            case Calendar.MONTH:
            case Calendar.DAY_OF_MONTH:
                return 1;
            default:
                return 0;
        }
    }

    private static int max(int index, Calendar calendar) {
        switch (FIELDS[index]) {
            case Calendar.YEAR:
                return END_YEAR;
            case Calendar.MONTH:
                return 12;
            case Calendar.DAY_OF_MONTH:
                return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            case Calendar.HOUR_OF_DAY:
                return 23;
            default:
                return 59;
        }
    }
}
