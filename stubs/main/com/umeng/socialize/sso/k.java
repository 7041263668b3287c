// Stand-in for the share SDK's Tencent Weibo handler.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class k extends v {
	public k() {
		super(SHARE_MEDIA.TENCENT);
	}
}
