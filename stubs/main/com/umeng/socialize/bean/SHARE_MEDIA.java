// Stand-in for the share SDK's platform enum, with the platforms this app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA, TENCENT, QQ, WEIXIN, WEIXIN_CIRCLE
}
