// Stand-in for the share SDK's Sina Weibo handler.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class i extends v {
	public i() {
		super(SHARE_MEDIA.SINA);
	}
}
