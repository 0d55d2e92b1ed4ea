package com.alrano.photopicker;

/**
 * 选图模式：SINGLE 点一张即返回，MULTI 可多选（最多 maxTotal 张，视频只能单独选一个）。
 */
public enum SelectModel {
    SINGLE,
    MULTI
}
