// Stand-in for the share SDK's platform handler: registered with the configuration, it takes
// the result of the platform's activity.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public class v {
	protected SHARE_MEDIA platform;
	/** The last activity result handed to a(int, int, Intent). */
	public int resultCode;
	public Intent resultData;

	protected v(SHARE_MEDIA platform) {
		this.platform = platform;
	}

	public int getRequestCode() {
		return 5000 + platform.ordinal();
	}

	/** Adds the handler to the configuration. */
	public void i() {
		SocializeConfig.get().a(this);
	}

	public void a(int requestCode, int resultCode, Intent data) {
		this.resultCode = resultCode;
		this.resultData = data;
	}
}
