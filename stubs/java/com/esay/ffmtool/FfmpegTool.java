// Stand-in for the esay ffmtool FFmpeg wrapper (not served by any registry): there is no FFmpeg here,
// so compressVideo does not re-encode; it copies the video unchanged into the output folder and
// reports that copy as the result, on the main thread as the callers expect (they show a Toast).
package com.esay.ffmtool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 视频处理工具（单例）。compressVideo 在调用它的线程上做完，结果回到主线程。
 */
public class FfmpegTool {

    private static FfmpegTool instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FfmpegTool() {
    }

    public static synchronized FfmpegTool getInstance(Context context) {
        if (instance == null) {
            instance = new FfmpegTool();
        }
        return instance;
    }

    /**
     * 压缩视频。
     *
     * @param videoPath 源视频路径
     * @param outDir    输出文件夹（以分隔符结尾），输出文件名为 "compress_" + 时间戳 + 源扩展名
     * @param level     压缩级别（此处不重新编码，级别不起作用）
     * @param result    结果：成功时 resultCode 0、isSucceed true、outPut 为输出文件路径；失败时 resultCode -1
     */
    public void compressVideo(String videoPath, String outDir, int level, final VideoResult result) {
        File src = new File(videoPath);
        String name = src.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot) : ".mp4";
        File dir = new File(outDir);
        final File out = new File(dir, "compress_" + System.currentTimeMillis() + ext);
        String error = null;
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            copy(src, out);
        } catch (IOException e) {
            error = e.getMessage();
            out.delete();
        }
        final boolean ok = error == null;
        final String msg = ok ? "compress finished" : "compress failed: " + error;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                result.clipResult(ok ? 0 : -1, msg, ok ? out.getPath() : null, ok, 0);
            }
        });
    }

    private static void copy(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream os = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    os.write(buf, 0, n);
                }
            } finally {
                os.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * 处理结果回调。
     */
    public interface VideoResult {
        /**
         * @param resultCode    0 成功，-1 失败
         * @param msg           说明
         * @param outPut        输出文件路径（失败为 null）
         * @param isSucceed     是否成功
         * @param cuttingFrames 裁剪的帧数（压缩时为 0）
         */
        void clipResult(int resultCode, String msg, String outPut, boolean isSucceed, int cuttingFrames);
    }
}
