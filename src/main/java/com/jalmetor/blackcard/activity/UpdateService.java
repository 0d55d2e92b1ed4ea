/*
 * Downloads the file named by the start intent's "url" extra on a background thread, then stops
 * the start request that launched it. onStartCommand checks the extra and starts the thread.
 * download picks a directory, streams the HTTP body into a .tmp file and renames it to the name
 * from fileName only after the copy succeeds, so a partial download never sits under the final
 * name. Each request stops itself by its own startId, and stopSelf(startId) leaves the service
 * running while a newer start is still outstanding.
 */
package com.jalmetor.blackcard.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.jalmetor.blackcard.base.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：用户在更新提示框里确认后启动，把 Intent 里 "url" 的新版安装包下载到应用自己的
 * 外部文件目录 Download 下（没有外部存储时放缓存目录），下完停止服务。地址经 MyApp.toServer。
 */
public class UpdateService extends Service {

    private static final String TAG = "UpdateService";
    /**
     * The same 30 s limit applies to connecting and to each read, so a stalled server ends the
     * download with an IOException instead of blocking the thread.
     */
    private static final int TIMEOUT = 30 * 1000;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent == null ? null : intent.getStringExtra("url");
        // A null intent or an empty url ends this start request at once, without opening any
        // connection.
        if (TextUtils.isEmpty(url)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Service 跑在主线程，下载放到后台线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File apk = download(url);
                    Log.i(TAG, "downloaded " + apk.getAbsolutePath());
                } catch (IOException e) {
                    Log.e(TAG, "download failed: " + url, e);
                } finally {
                    // This runs in finally, so the request is stopped after success and after
                    // failure alike.
                    stopSelf(startId);
                }
            }
        }).start();
        // NOT_STICKY means that if the process is killed mid-download, the system does not restart
        // the service and the download is not retried.
        return START_NOT_STICKY;
    }

    /**
     * 下载到临时文件，下完整后才改成正式文件名，返回下好的文件
     */
    private File download(String url) throws IOException {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is unavailable, so the cache
        // directory is used instead.
        if (dir == null) {
            dir = getCacheDir();
        }
        // A directory that neither exists nor can be created aborts the download before any
        // connection is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, fileName(url));
        File temp = new File(dir, target.getName() + ".tmp");

        // Only the connection uses the rewritten address; fileName was given the original url, so
        // the saved name is the same whichever host serves it.
        HttpURLConnection connection = (HttpURLConnection) new URL(MyApp.toServer(url)).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        try {
            int code = connection.getResponseCode();
            // Any status other than 200, such as 404, throws before the temp file is created.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
        // An earlier file with the target name is removed first; if it cannot be removed, the new
        // download stays as .tmp and the call fails.
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!temp.renameTo(target)) {
            throw new IOException("cannot rename " + temp);
        }
        return target;
    }

    /**
     * 取地址最后一段（去掉参数）做文件名，取不到时用 update.apk
     */
    private static String fileName(String url) {
        // For a url ending in /pkg/app-2.apk?v=3, the query is cut at '?' and the part after the
        // last '/' gives app-2.apk. A url ending in '/' gives an empty name and falls back to
        // update.apk. With no '/' at all, lastIndexOf returns -1, so +1 keeps the whole string.
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return TextUtils.isEmpty(name) ? "update.apk" : name;
    }
}
