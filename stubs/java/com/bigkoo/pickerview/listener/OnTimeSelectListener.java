// Stand-in for the Android-PickerView library (not served by any registry): the time-chosen callback.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择确认回调
 */
public interface OnTimeSelectListener {

    /**
     * @param date 选中的时间
     * @param v    选择器的内容视图
     */
    void onTimeSelect(Date date, View v);
}
