/*
 * Declares a callback that receives the position of a clicked item.
 */
package com.alrano.photopicker;

/**
 * 自定义Recycler的item事件
 */
public interface ImageLongListener {
    void onItemClick(int position);
}
