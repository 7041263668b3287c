// Stand-in for the share SDK's QQ handler.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class m extends v {
	public m(Activity activity, String appId, String appKey) {
		super(SHARE_MEDIA.QQ);
	}
}
