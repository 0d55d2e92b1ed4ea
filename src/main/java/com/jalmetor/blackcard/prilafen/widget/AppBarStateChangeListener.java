package com.jalmetor.blackcard.prilafen.widget;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout 折叠进度监听：onStateChanged 给出两个透明度，
 * state 展开时为 1、完全折叠时为 0（头部资料跟着淡出），stat 正好相反（标题栏昵称跟着淡入）。
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        float collapsed = range <= 0 ? 0f : Math.min(1f, Math.abs(verticalOffset) / (float) range);
        onStateChanged(appBarLayout, 1f - collapsed, collapsed);
    }

    /**
     * @param state 展开程度（1 全展开，0 全折叠）
     * @param stat  折叠程度（0 全展开，1 全折叠）
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, float state, float stat);
}
