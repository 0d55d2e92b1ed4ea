/*
 * Declares an empty class with no fields or methods.
 */
package com.jalmetor.blackcard.xgreceiver;

public class DBManager {
}
