// Stand-in for the feedback user info: its contact map.
package com.umeng.b.d;

import java.util.Map;

public class g {
	private Map<String, String> contact;

	public Map<String, String> d() {
		return contact;
	}

	public void a(Map<String, String> contact) {
		this.contact = contact;
	}
}
