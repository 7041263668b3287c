/*
 * Holds the app's push message permission name as a string constant.
 */
package com.ixteza.ixteza.product;

public final class PushConstants {

	public static final class PermissionKeys {
		public static final String messagePermission = "com.ixteza.ixteza.product.permission.JPUSH_MESSAGE";
	}
}
