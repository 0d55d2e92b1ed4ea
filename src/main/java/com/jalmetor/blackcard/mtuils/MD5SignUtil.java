/*
 * Builds a request signature. It copies params into a TreeMap so keys come out in ascending order,
 * skips values that are null or print as an empty string, and appends key=<key> last. It then
 * returns the uppercase MD5 computed by MD5Factory.
 */
package com.jalmetor.blackcard.mtuils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 接口签名：参数按名字排序，去掉空值，拼成 k1=v1&k2=v2&key=密钥，取 MD5（大写）
 */
public class MD5SignUtil {

    public static String sign(Map<String, Object> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            Object value = entry.getValue();
            // Example: {b=2, a=1, c=""} with key K gives the string "a=1&b=2&key=K".
            if (value == null || "".equals(value.toString())) {
                continue;
            }
            sb.append(entry.getKey()).append("=").append(value).append("&");
        }
        sb.append("key=").append(key);
        MD5Factory md5Factory = new MD5Factory(sb.toString());
        md5Factory.digestStr();
        return md5Factory.getResult();
    }
}
