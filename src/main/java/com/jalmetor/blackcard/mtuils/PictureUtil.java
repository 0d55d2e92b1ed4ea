/*
 * Shrinks an image file by power-of-two sampling until its longer side is at most MAX_SIDE. It
 * then re-encodes the image as JPEG at quality 80 in the app cache directory and returns that
 * file's path. Every failure, from a missing file to a write error, returns an empty string.
 */
package com.jalmetor.blackcard.mtuils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalmetor.blackcard.base.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class PictureUtil {
    /**
     * 压缩后长边不超过这个像素
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 按比例缩小并以 JPEG(80) 存到缓存目录，返回新文件路径；读不出图片时返回 ""
     */
    public static String compressImage(String filePath) {
        if (filePath == null || !new File(filePath).exists()) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // A non-positive size means the file could not be decoded as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return "";
        }
        int sampleSize = 1;
        // Example: for 4000x3000, 4000/1 and 4000/2 exceed 1280, while 4000/4 = 1000 does not, so
        // sampleSize is 4 and the bitmap decodes at about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return "";
        }
        // The output name is derived from the source file name, so compressing the same file again
        // overwrites the earlier output.
        File outFile = new File(MyApp.getInstance().getCacheDir(), "compress_" + new File(filePath).getName() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return outFile.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // Runs after compress on both the success and the error path, so the bitmap must not
            // be used past this point.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
