/*
 * Holds the photo and voice folder paths, gets a local path for a remote image through Glide's
 * download, and copies files through a byte buffer.
 */
package com.jalmetor.blackcard.utils;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;

/**
 * 文件工具：拍照图片、录音文件的存放目录；网络图片取本地缓存路径；文件复制
 */
public class FileUtils {

    /**
     * 拍照图片存放目录，以 / 结尾，直接拼文件名使用
     */
    public static final String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/jalmetor/photo/";

    /**
     * 录音文件存放目录，以 / 结尾
     */
    public static final String SDPATHVoice = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/jalmetor/voice/";

    /**
     * 用 Glide 下载网络图片（有缓存时直接用缓存），返回本地文件的绝对路径。
     * 会阻塞，须在子线程调用；下载失败返回 null
     */
    public static String getImagePath(String imgUrl, Context context) {
        try {
            File file = Glide.with(context)
                    .load(imgUrl)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
            return file.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把 oldPath 的文件复制到 newPath（已存在则覆盖）；源文件不存在时什么也不做
     */
    public static void copyFile(String oldPath, String newPath) {
        // A null or missing source returns before any stream opens, so newPath is neither created
        // nor truncated.
        if (oldPath == null || !new File(oldPath).exists()) {
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(oldPath);
            // Opening the destination truncates an existing file. If its parent folder is missing,
            // opening throws here and the catch below runs with out still null.
            out = new FileOutputStream(newPath);
            // Copies in 4 KB chunks, writing only len bytes because the last read may fill part of
            // the buffer.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // out is non-null only once newPath was opened, so the partly written file is deleted;
            // if opening failed there is nothing to remove.
            if (out != null) {
                new File(newPath).delete();
            }
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
