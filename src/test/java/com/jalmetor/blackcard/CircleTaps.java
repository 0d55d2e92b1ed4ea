package com.jalmetor.blackcard;

import java.lang.reflect.Field;

/**
 * For tests that tap views bound by ButterKnife: its click listener takes one tap and ignores the
 * next until the main looper has run its "enable again" message. That flag is static, and a test
 * that ends right after such a tap leaves it off for the tests after it (the looper is reset between
 * tests), so each test starts with taps taken again.
 */
final class CircleTaps {

    private CircleTaps() {
    }

    static void takeTapsAgain() throws ReflectiveOperationException {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
