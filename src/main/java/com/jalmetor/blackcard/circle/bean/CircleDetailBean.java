/*
 * Empty serializable type whose only member is a fixed serialVersionUID.
 */
package com.jalmetor.blackcard.circle.bean;

import java.io.Serializable;

public class CircleDetailBean implements Serializable {
    private static final long serialVersionUID = 5012718488713289337L;

}
