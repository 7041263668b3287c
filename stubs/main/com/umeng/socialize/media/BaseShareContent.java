// Stand-in for the share SDK's content for one platform: text, title, target URL and image.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class BaseShareContent implements UMediaObject {
	public final SHARE_MEDIA platform;
	public String text;
	public String title;
	public String targetUrl;
	public UMImage image;

	protected BaseShareContent(SHARE_MEDIA platform) {
		this.platform = platform;
	}

	public void setShareContent(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareImage(UMImage image) {
		this.image = image;
	}
}
