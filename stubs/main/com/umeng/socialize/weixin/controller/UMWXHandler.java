// Stand-in for the share SDK's WeChat handler (UMWXHandler); setToCircle(true) makes it the
// moments handler.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
	public UMWXHandler(Context context, String appId, String appSecret) {
		super(SHARE_MEDIA.WEIXIN);
	}

	public void setToCircle(boolean circle) {
		platform = circle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
	}
}
