// Stand-in for the share SDK's service factory under its short name: one service per descriptor.
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
	private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	public static UMSocialService a(String descriptor) {
		UMSocialService service = services.get(descriptor);
		if (service == null) {
			service = new UMSocialService(descriptor);
			services.put(descriptor, service);
		}
		return service;
	}
}
