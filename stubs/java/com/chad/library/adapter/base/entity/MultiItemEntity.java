// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry in this API): the
// item interface BaseMultiItemQuickAdapter reads each row's view type from.
package com.chad.library.adapter.base.entity;

/**
 * 多布局条目：getItemType 返回的类型对应 addItemType 注册的布局。
 */
public interface MultiItemEntity {
    int getItemType();
}
