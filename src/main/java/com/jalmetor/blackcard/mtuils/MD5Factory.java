/*
 * Computes the MD5 of a string's UTF-8 bytes as 32 uppercase hex characters, in two steps: the
 * constructor stores the input, digestStr computes the digest, and getResult returns it.
 */
package com.jalmetor.blackcard.mtuils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5：new MD5Factory(str) 后 digestStr()，getResult() 取大写十六进制结果
 */
public class MD5Factory {
    private String source;
    private String result;

    public MD5Factory(String source) {
        // Null input is stored as an empty string, so digestStr never dereferences null.
        this.source = source == null ? "" : source;
    }

    public void digestStr() {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(source.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking to 0..255 with %02X keeps leading zeros, so byte 0x0A becomes "0A" and
                // every byte gives exactly two characters.
                sb.append(String.format("%02X", b & 0xff));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // On failure result is left as it was, null if no digest ever succeeded.
            e.printStackTrace();
        }
    }

    public String getResult() {
        return result;
    }
}
