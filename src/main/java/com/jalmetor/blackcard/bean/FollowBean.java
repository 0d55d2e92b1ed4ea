/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.jalmetor.blackcard.bean;

public class FollowBean {

}
