/*
 * Declares a public class with no fields or methods.
 */
package com.jalmetor.blackcard.prilafen.model;

public class RechargeDetailsBean {

}
