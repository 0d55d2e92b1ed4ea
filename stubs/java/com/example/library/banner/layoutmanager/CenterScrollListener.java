// Stand-in for the banner layout-manager library (not served by any registry): when a scroll by
// the user or a fling comes to rest, scrolls smoothly so the nearest item sits in the middle.
package com.example.library.banner.layoutmanager;

import android.support.v7.widget.RecyclerView;

/**
 * 滚动停止时把最近的一项滑到中间，配合 {@link OverFlyingLayoutManager} 使用
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof OverFlyingLayoutManager)) {
            return;
        }
        OverFlyingLayoutManager manager = (OverFlyingLayoutManager) layoutManager;
        int delta = manager.getOffsetToCenter();
        if (delta == 0) {
            return;
        }
        if (manager.getOrientation() == OverFlyingLayoutManager.HORIZONTAL) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            recyclerView.smoothScrollBy(0, delta);
        }
    }
}
