/*
 * Classifies a path as video or image purely by the text after its last dot. The text is
 * lowercased and compared against a fixed extension list, and the file itself is never opened.
 */
package com.alrano.photopicker.widget;

import java.util.Locale;

/**
 * 按文件扩展名判断媒体类型（只看路径，不读文件内容）。
 */
public class MediaFile {

    private static final String[] VIDEO_TYPES = {
            "mp4", "m4v", "3gp", "3gpp", "3g2", "3gpp2", "mkv", "webm", "ts", "avi", "mov", "wmv", "asf", "flv", "mpg", "mpeg"
    };

    private static final String[] IMAGE_TYPES = {
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"
    };

    /**
     * 路径以视频扩展名结尾（不分大小写）时为 true，如 "/sdcard/DCIM/a.MP4"。null 为 false。
     */
    public static boolean isVideoFileType(String path) {
        return hasType(path, VIDEO_TYPES);
    }

    /**
     * 路径以图片扩展名结尾（不分大小写）时为 true。null 为 false。
     */
    public static boolean isImageFileType(String path) {
        return hasType(path, IMAGE_TYPES);
    }

    private static boolean hasType(String path, String[] types) {
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        // A dot that sits before the last slash belongs to a folder name: "/sdcard/a.b/photo" has
        // no extension and gives false. A path with no dot also gives false.
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return false;
        }
        // Lowercasing with Locale.US makes the result the same on every device locale, so
        // "/x/A.MP4" gives "mp4". A trailing dot leaves an empty extension that matches nothing.
        String ext = path.substring(dot + 1).toLowerCase(Locale.US);
        for (String type : types) {
            if (type.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
