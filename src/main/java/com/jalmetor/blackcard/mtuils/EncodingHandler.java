/*
 * Encodes text as a QR code with ZXing in UTF-8 and paints each module black or white into an ARGB
 * bitmap 200 dp on a side, then shows it in the given ImageView. An encoding failure is only
 * logged and leaves the view unchanged.
 */
package com.jalmetor.blackcard.mtuils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码：把文字生成二维码图片，显示到 ImageView 上
 */
public class EncodingHandler {

    /** 二维码边长，单位 dp */
    private static final int QR_SIZE_DP = 200;

    /**
     * 生成 text 的二维码并设置到 view
     *
     * @param text 二维码内容
     * @param view 显示二维码的控件
     * @param ctx  用于把边长从 dp 换算成像素
     */
    public static void generate(String text, ImageView view, Context ctx) {
        // Adding 0.5 before the int cast rounds to the nearest pixel; e.g. density 3.0 gives
        // 600.5, cast to 600.
        int size = (int) (QR_SIZE_DP * ctx.getResources().getDisplayMetrics().density + 0.5f);
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        // UTF-8 is set so that non-ASCII text is encoded in that character set rather than ZXing's
        // default.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are row-major at index y * width + x, matching the stride of width
                    // passed to setPixels.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            view.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
