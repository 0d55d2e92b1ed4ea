// Stand-in for SmartRefreshLayout 1.0 (not served by any registry in this API): the pull-down
// listener. One method, so Kotlin callers can pass a lambda.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 下拉刷新监听：下拉超过阈值松手或调用 autoRefresh 时回调。
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
