/*
 * Holds plain child Views that differ only in their background resource. Only changePosition marks
 * a page as current after the views are built.
 */
package com.jalmetor.blackcard.prilafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 翻页指示条：横排 count 个小块，当前页的块用选中背景，其余用默认背景。
 * 先 setItemDefaultBgResId 设背景，再 initViews 建块，翻页时 changePosition。
 */
public class IndicatorLayout extends LinearLayout {

    /**
     * Both ids stay 0 until setItemDefaultBgResId is called, and initViews reads them when it
     * creates the items. Setting them later only affects changePosition.
     */
    private int mNormalBgResId;
    private int mSelectedBgResId;

    public IndicatorLayout(Context context) {
        super(context);
        init();
    }

    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * 小块的背景
     *
     * @param normalBgResId   默认背景
     * @param selectedBgResId 当前页背景
     */
    public void setItemDefaultBgResId(int normalBgResId, int selectedBgResId) {
        mNormalBgResId = normalBgResId;
        mSelectedBgResId = selectedBgResId;
    }

    /**
     * 建立指示块，第一块为当前页（尺寸单位 px）
     *
     * @param count  块数
     * @param height 块高
     * @param width  块宽
     * @param margin 块间距
     */
    public void initViews(int count, int height, int width, int margin) {
        // Clearing first means calling initViews again rebuilds the row instead of appending to
        // it.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View item = new View(getContext());
            LayoutParams params = new LayoutParams(width, height);
            // The margin goes only between items. Example: count 3, width 10, margin 5 gives a 40
            // px wide row.
            if (i > 0) {
                params.leftMargin = margin;
            }
            item.setBackgroundResource(i == 0 ? mSelectedBgResId : mNormalBgResId);
            addView(item, params);
        }
    }

    /** 切到第 position 页 */
    public void changePosition(int position) {
        // A position outside 0..count-1 leaves every item with the normal background.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(i == position ? mSelectedBgResId : mNormalBgResId);
        }
    }
}
