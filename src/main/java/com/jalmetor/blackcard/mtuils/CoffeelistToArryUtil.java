package com.jalmetor.blackcard.mtuils;

import java.util.Collections;
import java.util.List;

/**
 * 咖啡订单转 json
 */
public class CoffeelistToArryUtil {

    /**
     * 取列表中第 position 个订单，转成只含这一项的 json 数组
     */
    public static String listToJosnString(List<?> list, int position) {
        return GsonSingle.getGson().toJson(Collections.singletonList(list.get(position)));
    }
}
