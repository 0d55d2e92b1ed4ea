/*
 * Converts a string to pinyin for sorting or indexing by letter. Each character in the CJK range
 * U+4E00–U+9FA5 becomes its first pinyin reading, lowercase, with no tone and ü written as v.
 * Every other character is copied unchanged; for example "张三 A" becomes "zhangsan A" and "女"
 * becomes "nv".
 */
package com.jalmetor.blackcard.prilafen.ui.activity.imchat;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class Utils {
    public static String getPingYin(String src) {
        String result = "";
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        // Leading and trailing spaces are dropped before conversion; a null src throws
        // NullPointerException here.
        char[] chars = src.trim().toCharArray();
        try {
            for (int i = 0, len = chars.length; i < len; i++) {
                if (Character.toString(chars[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] strings = PinyinHelper.toHanyuPinyinStringArray(chars[i], defaultFormat);
                    // For characters with several readings only the first one returned is used, so
                    // polyphonic names may convert to the less common sound.
                    result += strings[0];
                } else
                    result += Character.toString(chars[i]);
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // If the format exception is thrown, the characters converted so far are returned as
            // the result.
            e.printStackTrace();
        }
        return result;
    }
}
