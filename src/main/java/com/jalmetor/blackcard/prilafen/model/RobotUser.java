/*
 * An EaseUser whose username is lower-cased before the superclass receives it.
 */
package com.jalmetor.blackcard.prilafen.model;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
