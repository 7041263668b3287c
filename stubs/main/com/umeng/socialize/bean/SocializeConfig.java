// Stand-in for the share SDK's configuration: the platform handlers, found by request code.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.v;

import java.util.HashMap;
import java.util.Map;

public class SocializeConfig {
	private static final SocializeConfig config = new SocializeConfig();
	private final Map<Integer, v> handlers = new HashMap<Integer, v>();

	public static SocializeConfig get() {
		return config;
	}

	public void a(v handler) {
		handlers.put(handler.getRequestCode(), handler);
	}

	/** The handler whose activity request code this is, or null. */
	public v a(int requestCode) {
		return handlers.get(requestCode);
	}
}
