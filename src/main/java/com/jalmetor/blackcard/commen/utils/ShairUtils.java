package com.jalmetor.blackcard.commen.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import com.jalmetor.blackcard.commen.popup.CommenShairPopup;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.prilafen.ui.view.OnShairPopupDimissLitener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 分享工具：弹出底部分享面板（微信、朋友圈、微博、QQ、钉钉），选中平台后经 ShareSDK 一键分享发出。
 * 链接分享带标题、文字、图片地址和链接；图片分享（网页截图的 base64、界面截图）先存成本地 jpg 再分享。
 */
public class ShairUtils {

    /**
     * 分享一条链接。
     *
     * @param title    标题
     * @param text     文字（摘要）
     * @param imageUrl 配图地址
     * @param url      点开后的链接
     */
    public static void toShairMessage(final Activity activity, final String title, final String text,
                                      final String imageUrl, final String url) {
        showPopup(activity, new CommenShairPopup.OnPopWindowClickListener() {
            @Override
            public void onShirdClick(String platform) {
                OnekeyShare oks = new OnekeyShare();
                oks.setPlatform(platform);
                oks.setTitle(title);
                oks.setTitleUrl(url);
                oks.setText(text);
                oks.setImageUrl(imageUrl);
                oks.setUrl(url);
                oks.setSilent(true);
                oks.show(activity);
            }

            @Override
            public void OnDismissListener() {
            }
        });
    }

    /**
     * 分享圈子里的一条动态：链接指向这条动态，打开时按 "parameters" 里的 forumId 进入详情。
     */
    public static void toCircleMessage(Activity activity, String title, String text, String imageUrl, long forumId) {
        toShairMessage(activity, title, text, imageUrl, circleUrl(forumId));
    }

    /**
     * 分享一张图：base64 为不带 "data:image/...;base64," 前缀的图片数据。
     */
    public static void toShairBase64Image(Activity activity, String base64) {
        Bitmap bitmap;
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            ToastUtils.show(activity, "图片生成失败");
            return;
        }
        toShairBitmap(activity, bitmap, null);
    }

    /**
     * 把界面上的一块（如邀请卡）截成图分享；分享面板关闭时通知 listener。
     */
    public static void toShairViewImage(Activity activity, View view, OnShairPopupDimissLitener listener) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            ToastUtils.show(activity, "图片生成失败");
            if (listener != null) {
                listener.OnDismissListener();
            }
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        toShairBitmap(activity, bitmap, listener);
    }

    private static void toShairBitmap(final Activity activity, Bitmap bitmap, final OnShairPopupDimissLitener listener) {
        final File file;
        try {
            file = saveImage(activity, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(activity, "图片保存失败");
            if (listener != null) {
                listener.OnDismissListener();
            }
            return;
        }
        showPopup(activity, new CommenShairPopup.OnPopWindowClickListener() {
            @Override
            public void onShirdClick(String platform) {
                OnekeyShare oks = new OnekeyShare();
                oks.setPlatform(platform);
                oks.setImageUrl(Uri.fromFile(file).toString());
                oks.setSilent(true);
                oks.show(activity);
            }

            @Override
            public void OnDismissListener() {
                if (listener != null) {
                    listener.OnDismissListener();
                }
            }
        });
    }

    private static void showPopup(Activity activity, CommenShairPopup.OnPopWindowClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new CommenShairPopup(activity, listener).show();
    }

    /** 存到应用缓存目录下的 shair 文件夹（清缓存时一并清掉）。 */
    private static File saveImage(Activity activity, Bitmap bitmap) throws IOException {
        File dir = new File(activity.getCacheDir(), "shair");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "shair_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file;
    }

    private static String circleUrl(long forumId) {
        String parameters = "{\"forumId\":\"" + forumId + "\"}";
        try {
            parameters = URLEncoder.encode(parameters, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return TurnClassHttpForJava.httpUrl + "share/forum?parameters=" + parameters;
    }
}
