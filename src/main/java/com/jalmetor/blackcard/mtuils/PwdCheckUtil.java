/*
 * Checks that a password consists of ASCII letters and digits only, with at least one of each.
 */
package com.jalmetor.blackcard.mtuils;

/**
 * 密码规则
 */
public class PwdCheckUtil {

    /**
     * 只由字母和数字组成，且两者都有
     */
    public static boolean isLetterDigit(String str) {
        if (str == null) {
            return false;
        }
        boolean hasDigit = false;
        boolean hasLetter = false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9') {
                hasDigit = true;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                hasLetter = true;
            } else {
                // Any other character, including spaces and non-ASCII letters, rejects the whole
                // string at once.
                return false;
            }
        }
        // An empty string returns false because neither flag is ever set.
        return hasDigit && hasLetter;
    }
}
