// Stand-in for the share SDK's Tencent Weibo handler (TencentWBSsoHandler).
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class TencentWBSsoHandler extends UMSsoHandler {
	public TencentWBSsoHandler() {
		super(SHARE_MEDIA.TENCENT);
	}
}
