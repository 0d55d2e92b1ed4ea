/*
 * A horizontal, centred row of plain Views used as page indicators. Callers set the two background
 * resources first. initViews then builds the items and marks index 0, and changePosition moves the
 * mark. Both go through refresh, which repaints every child from the stored ids and the current
 * index.
 */
package com.jalmetor.blackcard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 引导页底部的页码指示条：一排小条，当前页的小条用选中图，其余用默认图。
 * 先 setItemDefaultBgResId 设好两张图，再 initViews 建条，翻页时 changePosition。
 */
public class BottomLineLayout extends LinearLayout {

    /**
     * Both ids stay 0 until setItemDefaultBgResId runs; setBackgroundResource(0) removes the
     * background, so items drawn before that show nothing.
     */
    private int normalResId;
    private int selectedResId;
    /**
     * Not range-checked; an index that matches no child leaves every item on the normal
     * background.
     */
    private int current;

    public BottomLineLayout(Context context) {
        super(context);
        init();
    }

    public BottomLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * @param normalResId   非当前页的小条背景
     * @param selectedResId 当前页的小条背景
     */
    public void setItemDefaultBgResId(int normalResId, int selectedResId) {
        this.normalResId = normalResId;
        this.selectedResId = selectedResId;
    }

    /**
     * 建 count 个小条，第一个为当前页。
     *
     * @param itemWidth  每个小条的宽（像素）
     * @param itemHeight 每个小条的高（像素），相邻小条之间也空出这么宽
     */
    public void initViews(int count, int itemWidth, int itemHeight) {
        // Clearing first means repeated calls replace the items rather than append to them.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View item = new View(getContext());
            LayoutParams lp = new LayoutParams(itemWidth, itemHeight);
            // The gap equals the item height. Example: 3 items of 20x6 px get 6 px left margins on
            // the second and third, for a total width of 72 px.
            if (i > 0) {
                lp.leftMargin = itemHeight;
            }
            addView(item, lp);
        }
        current = 0;
        refresh();
    }

    /**
     * 把 position 对应的小条设为当前页
     */
    public void changePosition(int position) {
        current = position;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(i == current ? selectedResId : normalResId);
        }
    }
}
