/*
 * Draws the theme's list divider between RecyclerView items laid out in a vertical or horizontal
 * list. The constructor reads the divider drawable from the context's theme. getItemOffsets
 * reserves a gap of the divider's intrinsic height below each item, or of its intrinsic width to
 * the right of it. onDraw then paints the divider into that gap for every child currently attached
 * to the parent.
 */
package com.jalmetor.blackcard.prilafen.ui.activity.imchat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义分隔线
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration
{

    /**
     * Single-attribute lookup, so index 0 of the TypedArray read in the constructor is the
     * listDivider drawable.
     */
    private static final int[] ATTRS = new int[]
            {android.R.attr.listDivider};

    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;

    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    /**
     * Its intrinsic height or width sets both the reserved gap and the painted thickness, which
     * keeps the two in step.
     */
    private Drawable mDivider;

    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation)
    {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The TypedArray is recycled once the drawable has been taken out; the drawable itself is
        // kept in the field.
        a.recycle();
        setOrientation(orientation);
    }


    private void setOrientation(int orientation)
    {
        // Any value other than the two LinearLayoutManager constants throws, so an unsupported
        // orientation fails at construction.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST)
        {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent)
    {
        if (mOrientation == VERTICAL_LIST)
        {
            drawVertical(c, parent);
        } else
        {
            drawHorizontal(c, parent);
        }

    }

    public void drawVertical(Canvas c, RecyclerView parent)
    {
        // Vertical dividers span the parent's width inside its horizontal padding, whatever each
        // child's own width is.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The divider starts below the child's bottom margin and follows the child's current
            // translation. For example, bottom 200, bottomMargin 8 and translationY 3.6 (rounded
            // to 4) give top 212, and with an intrinsic height of 2 the bottom is 214.
            final int top = child.getBottom() + params.bottomMargin +
                    Math.round(ViewCompat.getTranslationY(child));
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent)
    {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // This mirrors the vertical case along the x axis: the divider sits to the right of
            // the child's right margin and shifts with translationX.
            final int left = child.getRight() + params.rightMargin +
                    Math.round(ViewCompat.getTranslationX(child));
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent)
    {
        // The offset is applied to every item, including the last.
        if (mOrientation == VERTICAL_LIST)
        {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else
        {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }

    }
}
