// Stand-in for the share SDK's entity: what a share service was obtained for.
package com.umeng.socialize.bean;

public class SocializeEntity {
	public final String descriptor;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}
}
