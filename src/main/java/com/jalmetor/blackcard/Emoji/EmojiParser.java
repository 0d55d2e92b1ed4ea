/*
 * Turns the bracketed hex codes carried in message text back into the characters they name. The
 * check is limited to the face range, which ParseEmojiMsgUtil and SelectFaceHelper share through
 * FIRST_FACE, LAST_FACE and isFace. The single instance holds no state.
 */
package com.jalmetor.blackcard.Emoji;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情编码与 unicode 的转换。
 * 发出去的文字里，表情写成编码 "[十六进制码位]"，如 "[1f604]"（见 ParseEmojiMsgUtil.convertToMsg）；
 * 显示前先用 parseEmoji 把编码换回 unicode 表情，再由 ParseEmojiMsgUtil.getExpressionString 换成表情图。
 * 表情面板里的表情为 U+1F600 ~ U+1F64F。
 */
public class EmojiParser {
    static final int FIRST_FACE = 0x1F600;
    static final int LAST_FACE = 0x1F64F;
    /**
     * Exactly five hex digits between square brackets, which is the length Integer.toHexString
     * gives for every code point in the face range.
     */
    private static final Pattern CODE = Pattern.compile("\\[([0-9a-fA-F]{5})\\]");
    private static EmojiParser instance;

    private EmojiParser() {
    }

    public static synchronized EmojiParser getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiParser();
        }
        return instance;
    }

    static boolean isFace(int codePoint) {
        return codePoint >= FIRST_FACE && codePoint <= LAST_FACE;
    }

    /**
     * 文字里的表情编码换成 unicode 表情，其余文字不变；null 得到 ""
     */
    public String parseEmoji(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = CODE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            int codePoint = Integer.parseInt(matcher.group(1), 16);
            // Example: "[1f604]" parses to 0x1F604, which is inside the range, and becomes that
            // character; "[1f680]" parses to 0x1F680, which is outside it, and is left as written.
            String replacement = isFace(codePoint) ? new String(Character.toChars(codePoint)) : matcher.group();
            // quoteReplacement makes appendReplacement copy the text literally instead of reading
            // $ or a backslash as a group reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
