// Stand-in for the share SDK's platform handler (UMSsoHandler): registered with the
// configuration, it takes the result of the platform's activity.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public class UMSsoHandler {
	protected SHARE_MEDIA platform;
	/** The last activity result handed to authorizeCallBack. */
	public int resultCode;
	public Intent resultData;

	protected UMSsoHandler(SHARE_MEDIA platform) {
		this.platform = platform;
	}

	public int getRequestCode() {
		return 5000 + platform.ordinal();
	}

	/** Adds the handler to the configuration. */
	public void addToSocialSDK() {
		SocializeConfig.getSocializeConfig().setSsoHandler(this);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		this.resultCode = resultCode;
		this.resultData = data;
	}
}
