// Stand-in for the Parse SDK's bundled com.parse.codec.digest.DigestUtils (not served by any
// registry in the API the code uses: the Parse SDK on the class path no longer has it): hands on
// to commons-codec's DigestUtils.
package com.parse.codec.digest;

/**
 * 摘要工具：md5Hex 返回字符串 UTF-8 字节的 MD5，32 位小写十六进制。
 */
public class DigestUtils {

    public static String md5Hex(String data) {
        return org.apache.commons.codec.digest.DigestUtils.md5Hex(data);
    }
}
