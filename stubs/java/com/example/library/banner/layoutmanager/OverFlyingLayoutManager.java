// Stand-in for the banner layout-manager library (not served by any registry): items stacked along
// one axis with their centres itemSpace apart, overlapping, the one nearest the middle drawn on top
// at full size and the others shrunk towards minScale.
package com.example.library.banner.layoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 层叠轮播布局：第 i 项中心距第0项中心 i*itemSpace，滚动偏移为0时第0项居中
 */
public class OverFlyingLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final float minScale;
    private final int itemSpace;
    private final int orientation;
    /** 当前滚动偏移，像素 */
    private int offset;

    /**
     * @param minScale    离中间一个间距及更远的项缩放到的比例
     * @param itemSpace   相邻两项中心的距离，像素
     * @param orientation {@link #HORIZONTAL} 或 {@link #VERTICAL}
     */
    public OverFlyingLayoutManager(float minScale, int itemSpace, int orientation) {
        this.minScale = minScale;
        this.itemSpace = itemSpace;
        this.orientation = orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        offset = Math.max(0, Math.min(offset, maxOffset(state.getItemCount())));
        fill(recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    @Override
    public void scrollToPosition(int position) {
        offset = position * itemSpace;
        requestLayout();
    }

    /**
     * 让最近的一项回到中间所需滚动的距离
     */
    public int getOffsetToCenter() {
        int count = getItemCount();
        if (count == 0) {
            return 0;
        }
        int position = Math.max(0, Math.min(Math.round((float) offset / itemSpace), count - 1));
        return position * itemSpace - offset;
    }

    public int getOrientation() {
        return orientation;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(offset + delta, maxOffset(state.getItemCount())));
        int consumed = target - offset;
        offset = target;
        fill(recycler, state);
        return consumed;
    }

    private int maxOffset(int itemCount) {
        return (itemCount - 1) * itemSpace;
    }

    /**
     * 从中间一项向两边摆放，直到超出可见区域；离中间越近的越后加入，从而画在上面
     */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int center = Math.max(0, Math.min(Math.round((float) offset / itemSpace), count - 1));
        final List<Placed> placed = new ArrayList<>();
        for (int i = center; i >= 0; i--) {
            if (!place(i, recycler, placed) && i != center) {
                break;
            }
        }
        for (int i = center + 1; i < count; i++) {
            if (!place(i, recycler, placed)) {
                break;
            }
        }
        Collections.sort(placed, new Comparator<Placed>() {
            @Override
            public int compare(Placed a, Placed b) {
                return Math.abs(b.distance) - Math.abs(a.distance);
            }
        });
        for (Placed p : placed) {
            addView(p.view);
        }
        // 这次没有用到的旧视图回收
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    /**
     * 摆放第 position 项；完全在可见区域外时回收并返回 false
     */
    private boolean place(int position, RecyclerView.Recycler recycler, List<Placed> placed) {
        int distance = position * itemSpace - offset;
        View view = recycler.getViewForPosition(position);
        measureChildWithMargins(view, 0, 0);
        int width = getDecoratedMeasuredWidth(view);
        int height = getDecoratedMeasuredHeight(view);
        float scale = scaleFor(distance);
        int left;
        int top;
        int extent;
        int scaledHalf;
        int centre;
        if (orientation == HORIZONTAL) {
            centre = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + distance;
            left = centre - width / 2;
            top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
            extent = getWidth();
            scaledHalf = Math.round(width * scale / 2);
        } else {
            centre = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2 + distance;
            top = centre - height / 2;
            left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
            extent = getHeight();
            scaledHalf = Math.round(height * scale / 2);
        }
        if (centre + scaledHalf <= 0 || centre - scaledHalf >= extent) {
            recycler.recycleView(view);
            return false;
        }
        layoutDecoratedWithMargins(view, left, top, left + width, top + height);
        view.setScaleX(scale);
        view.setScaleY(scale);
        placed.add(new Placed(view, distance));
        return true;
    }

    private float scaleFor(int distance) {
        float fraction = Math.min(1f, Math.abs(distance) / (float) itemSpace);
        return 1f - (1f - minScale) * fraction;
    }

    private static class Placed {
        final View view;
        final int distance;

        Placed(View view, int distance) {
            this.view = view;
            this.distance = distance;
        }
    }
}
