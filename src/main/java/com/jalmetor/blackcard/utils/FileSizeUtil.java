/*
 * Sums the byte sizes of a file or a whole directory tree, then divides by 1024 for each unit
 * step.
 */
package com.jalmetor.blackcard.utils;

import java.io.File;

/**
 * 文件大小：取文件或文件夹（含子目录）的大小，按指定单位换算
 */
public class FileSizeUtil {

    /** 单位：B */
    private static final int SIZETYPE_B = 1;
    /** 单位：KB */
    private static final int SIZETYPE_KB = 2;
    /** 单位：MB */
    private static final int SIZETYPE_MB = 3;
    /** 单位：GB */
    private static final int SIZETYPE_GB = 4;

    /**
     * 文件或文件夹的大小
     *
     * @param filePath 文件或文件夹路径
     * @param sizeType 单位：1 B，2 KB，3 MB，4 GB
     * @return 换算成该单位后的大小
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // Example: 1536 bytes with sizeType 2 returns 1.5; an unknown sizeType returns the raw
        // byte count.
        long size = getSize(new File(filePath));
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024.0;
            case SIZETYPE_MB:
                return size / 1048576.0;
            case SIZETYPE_GB:
                return size / 1073741824.0;
            case SIZETYPE_B:
            default:
                return size;
        }
    }

    /**
     * 字节数，文件夹则累加其下所有文件
     */
    private static long getSize(File file) {
        if (!file.isDirectory()) {
            // For a path that does not exist, File.length() returns 0, so the result is 0.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when a directory cannot be read; that directory then adds 0.
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
