/*
 * A single shared static counter, mutable from anywhere, starting at 0.
 */
package com.jalmetor.blackcard.utils;

/**
 * 文件命名序号：拍照得到新图片后由调用方置 0
 */
public class FileUtil {

    public static int name_index = 0;
}
