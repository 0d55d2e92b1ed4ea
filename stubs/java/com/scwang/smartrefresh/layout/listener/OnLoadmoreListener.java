// Stand-in for SmartRefreshLayout 1.0 (not served by any registry in this API): the load-more
// listener. One method, so Kotlin callers can pass a lambda.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 上拉加载监听：内容到底后上拉超过阈值松手，或开启自动加载时滚动到底部，回调 onLoadmore。
 */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
