// Stand-in for uCrop's crop screen (com.yalantis.ucrop, not served by any registry): crops the
// centre of the picture to the asked aspect ratio, scales it within the maximum size, writes it to
// the output Uri in the asked format and answers the caller.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪页：取原图中央按宽高比裁出的部分，超过最大尺寸时等比缩小，按给定格式和质量写到输出地址；
 * 成功 RESULT_OK（带输出地址），失败 UCrop.RESULT_ERROR（带原因）。
 */
public class UCropActivity extends Activity {

    /**
     * Unlike uCrop's screen, which lets the user move and resize the crop frame, this stub shows
     * nothing: it crops at once and finishes inside onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri input = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(in, input, output);
            Intent result = new Intent();
            // Success carries only the output Uri; uCrop's own answer also holds the crop's aspect
            // ratio, size and offsets.
            result.putExtra(UCrop.EXTRA_OUTPUT_URI, output);
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            Intent result = new Intent();
            result.putExtra(UCrop.EXTRA_ERROR, e);
            setResult(UCrop.RESULT_ERROR, result);
        }
        finish();
    }

    private void crop(Intent in, Uri input, Uri output) throws IOException {
        if (input == null || output == null) {
            throw new IOException("Both input and output Uri must be specified");
        }
        Bitmap source;
        InputStream is = getContentResolver().openInputStream(input);
        if (is == null) {
            throw new IOException("Cannot open " + input);
        }
        try {
            source = BitmapFactory.decodeStream(is);
        } finally {
            is.close();
        }
        if (source == null) {
            throw new IOException("Not an image: " + input);
        }
        int w = source.getWidth();
        int h = source.getHeight();
        float ax = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ay = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        int cw = w;
        int ch = h;
        if (ax > 0 && ay > 0) {
            // 最大的、符合宽高比的中央区域
            if (w * ay > h * ax) {
                cw = Math.max(1, Math.round(h * ax / ay));
            } else {
                ch = Math.max(1, Math.round(w * ay / ax));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
        int maxX = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxY = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        if (maxX > 0 && maxY > 0 && (cw > maxX || ch > maxY)) {
            float scale = Math.min(maxX / (float) cw, maxY / (float) ch);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cw * scale)),
                    Math.max(1, Math.round(ch * scale)), true);
        }
        String formatName = in.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT);
        Bitmap.CompressFormat format = formatName == null ? Bitmap.CompressFormat.JPEG
                : Bitmap.CompressFormat.valueOf(formatName);
        int quality = in.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90);
        OutputStream os = getContentResolver().openOutputStream(output);
        if (os == null) {
            throw new IOException("Cannot write " + output);
        }
        try {
            cropped.compress(format, quality, os);
        } finally {
            os.close();
        }
    }
}
