// Stand-in for the share SDK's Sina Weibo handler (SinaSsoHandler).
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SinaSsoHandler extends UMSsoHandler {
	public SinaSsoHandler() {
		super(SHARE_MEDIA.SINA);
	}
}
