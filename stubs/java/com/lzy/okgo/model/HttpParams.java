/* Stand-in for OkGo's HttpParams (com.lzy.okgo, not served here): the request parameters that
 * mhttp/okgo/OkGoUtils sends as form fields. Only the members the app calls. */
package com.lzy.okgo.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {

    /** 普通参数，按放入顺序；同名再放会替换 */
    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    /** 值为 null 时不放（同 OkGo） */
    public void put(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = new ArrayList<>();
        values.add(value);
        urlParamsMap.put(key, values);
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }
}
