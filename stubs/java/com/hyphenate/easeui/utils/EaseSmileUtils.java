// Stand-in for the IM / help-desk SDK (not served by any registry): shows emoji texts as emoji images.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;

/**
 * 文字里的表情写法（如 "[微笑]"）以内置表情图显示。
 */
public class EaseSmileUtils {

    /** 表情图边长（sp） */
    private static final int SIZE_SP = 20;

    /** text 里每处表情写法换成表情图，其余文字不变；null 当作空串 */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = new SpannableString(text == null ? "" : text);
        String s = spannable.toString();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, SIZE_SP,
                context.getResources().getDisplayMetrics());
        for (EaseEmojicon emojicon : EaseDefaultEmojiconDatas.getData()) {
            String key = emojicon.getEmojiText();
            int start = s.indexOf(key);
            while (start >= 0) {
                Drawable drawable = context.getResources().getDrawable(emojicon.getIcon());
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable), start, start + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = s.indexOf(key, start + key.length());
            }
        }
        return spannable;
    }
}
