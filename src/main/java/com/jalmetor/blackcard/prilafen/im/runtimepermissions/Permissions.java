/*
 * Three outcomes a permission check can report: granted, denied or not found.
 */
package com.jalmetor.blackcard.prilafen.im.runtimepermissions;

enum Permissions {
    GRANTED, DENIED, NOT_FOUND
}
