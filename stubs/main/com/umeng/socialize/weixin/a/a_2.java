// Stand-in for the share SDK's WeChat handler; d(true) makes it the moments handler.
package com.umeng.socialize.weixin.a;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.v;

public class a_2 extends v {
	public a_2(Context context, String appId, String appSecret) {
		super(SHARE_MEDIA.WEIXIN);
	}

	public void d(boolean circle) {
		platform = circle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
	}
}
