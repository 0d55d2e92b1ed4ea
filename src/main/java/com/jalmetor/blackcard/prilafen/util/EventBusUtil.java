/*
 * Thin static wrappers over the default EventBus, so every post and sticky removal goes to the
 * same bus.
 */
package com.jalmetor.blackcard.prilafen.util;

import com.jalmetor.blackcard.commen.module.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送 Event 的统一入口
 */
public class EventBusUtil {

    public static void post(Event event) {
        EventBus.getDefault().post(event);
    }

    /**
     * A sticky event stays on the bus and is also delivered to subscribers that register later,
     * until removeSticky is called.
     */
    public static void postSticky(Event event) {
        EventBus.getDefault().postSticky(event);
    }

    /**
     * 粘性事件处理后移除，避免再次注册时重复收到
     */
    public static void removeSticky(Event event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
