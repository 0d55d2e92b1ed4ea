// Stand-in for SmartRefreshLayout 1.0 (not served by any registry in this API): one listener
// for both pull-down refresh and load-more.
package com.scwang.smartrefresh.layout.listener;

/**
 * 刷新和加载合一的监听。
 */
public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
