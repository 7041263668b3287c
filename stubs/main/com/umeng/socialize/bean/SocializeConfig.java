// Stand-in for the share SDK's configuration: the platform handlers, found by request code.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class SocializeConfig {
	private static final SocializeConfig config = new SocializeConfig();
	private final Map<Integer, UMSsoHandler> handlers = new HashMap<Integer, UMSsoHandler>();

	public static SocializeConfig getSocializeConfig() {
		return config;
	}

	public void setSsoHandler(UMSsoHandler handler) {
		handlers.put(handler.getRequestCode(), handler);
	}

	/** The handler whose activity request code this is, or null. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return handlers.get(requestCode);
	}
}
