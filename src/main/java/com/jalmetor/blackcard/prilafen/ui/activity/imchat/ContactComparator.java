/*
 * Orders strings by their upper-cased first character and puts strings that start with A–Z ahead
 * of all others.
 */
package com.jalmetor.blackcard.prilafen.ui.activity.imchat;

import java.util.Comparator;

public class ContactComparator implements Comparator<String> {
    @Override
    public int compare(String o1, String o2) {
        int ret = 0;
        // Throws on an empty string; the hash of a one-character string equals its char code, so
        // "b" becomes "B", which is 66.
        int hash1 = (o1.charAt(0) + "").toUpperCase().hashCode();
        int hash2 = (o2.charAt(0) + "").toUpperCase().hashCode();
        // Names not starting with A-Z sort after those that do
        boolean isNotLetter1 = !(hash1 >= "A".hashCode() && hash1 <= "Z".hashCode());
        boolean isNotLetter2 = !(hash2 >= "A".hashCode() && hash2 <= "Z".hashCode());
        if (isNotLetter1 && !isNotLetter2) {
            ret = 1;
        } else if (!isNotLetter1 && isNotLetter2) {
            ret = -1;
        } else {
            // Both strings are letters, or both are not, so the char codes are compared: "apple"
            // against "Banana" gives 65 − 66 = −1.
            ret = hash1 - hash2;
        }
        return ret;
    }
}
