// Stand-in for the share SDK's service factory (the same as a_2).
package com.umeng.socialize.controller;

public class UMServiceFactory {
	public static UMSocialService getUMSocialService(String descriptor) {
		return a_2.a(descriptor);
	}
}
