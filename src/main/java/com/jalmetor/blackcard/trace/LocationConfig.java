/*
 * Process-wide coordinates read by TraceUtils whenever a page event is sent; both stay 0.0 until
 * assigned.
 */
package com.jalmetor.blackcard.trace;


public class LocationConfig {
    public static double sLat = 0.0d;
    public static double sLng = 0.0d;
}
