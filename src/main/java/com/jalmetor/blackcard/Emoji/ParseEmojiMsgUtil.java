/*
 * Walks strings by code point, so each face character, stored as a surrogate pair of two chars, is
 * handled as one unit. Display goes through getExpressionString, sending goes through
 * convertToMsg, and the panel builds its entries with faceSpan. All three rely on faceDrawable to
 * paint the character into a square bitmap, and on faceCode for the bracketed hex form that
 * EmojiParser reads back.
 */
package com.jalmetor.blackcard.Emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;

/**
 * 表情与文字的互转：显示时把 unicode 表情换成表情图，发送前把输入框里的表情换成编码
 */
public class ParseEmojiMsgUtil {
    /**
     * 表情图的大小（sp）
     */
    private static final int FACE_SIZE_SP = 20;

    /**
     * 文字中的表情（U+1F600 ~ U+1F64F）以表情图显示
     */
    public static SpannableString getExpressionString(Context context, String text) {
        if (text == null) {
            text = "";
        }
        SpannableString ss = new SpannableString(text);
        int i = 0;
        while (i < text.length()) {
            // Example: for "a" followed by U+1F604, index 0 gives 'a' with count 1, and index 1
            // gives 0x1F604 with count 2, so the image span covers chars 1 to 3.
            int codePoint = text.codePointAt(i);
            int count = Character.charCount(codePoint);
            if (EmojiParser.isFace(codePoint)) {
                ss.setSpan(new ImageSpan(faceDrawable(context, codePoint)), i, i + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += count;
        }
        return ss;
    }

    /**
     * 输入框的内容转为要发送的文字：面板选的表情本身就是编码 "[1f604]"，键盘输入的 unicode 表情也换成编码
     */
    public static String convertToMsg(CharSequence cs, Context context) {
        // cs must not be null. toString drops spans, so a face inserted from the panel is already
        // its plain code text and passes through unchanged.
        String text = cs.toString();
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            if (EmojiParser.isFace(codePoint)) {
                // Example: "hi" followed by U+1F604 becomes "hi[1f604]".
                sb.append(faceCode(codePoint));
            } else {
                sb.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return sb.toString();
    }

    static String faceCode(int codePoint) {
        // Lowercase hex with no padding; every code point in the face range gives five digits,
        // which matches EmojiParser's pattern.
        return "[" + Integer.toHexString(codePoint) + "]";
    }

    /**
     * 表情编码，以表情图显示（放进输入框用）
     */
    static SpannableString faceSpan(Context context, int codePoint) {
        SpannableString ss = new SpannableString(faceCode(codePoint));
        // The image covers all seven chars of the code, so the input box shows one picture while
        // its text stays the code.
        ss.setSpan(new ImageSpan(faceDrawable(context, codePoint)), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 把表情字符画成图
     */
    static Drawable faceDrawable(Context context, int codePoint) {
        // Example: with a scaled density of 3, 20 sp becomes 60 px and the text size becomes 48
        // px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, FACE_SIZE_SP,
                context.getResources().getDisplayMetrics());
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative and descent is positive, so this baseline puts the middle of the
        // glyph's vertical extent at the middle of the bitmap.
        float baseline = size / 2f - (fm.ascent + fm.descent) / 2f;
        new Canvas(bitmap).drawText(new String(Character.toChars(codePoint)), size / 2f, baseline, paint);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // ImageSpan sizes and draws the drawable by its bounds, so they must be set before it is
        // used.
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
