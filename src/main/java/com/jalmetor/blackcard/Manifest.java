/*
 * Holds the string constant naming a custom message permission for the app.
 */
package com.jalmetor.blackcard;

@SuppressWarnings("ALL")
public final class Manifest {

	public static final class permission {
		public static final java.lang.String C2D_MESSAGE = "com.easemob.chatuidemo.permission.C2D_MESSAGE";
	}
}
