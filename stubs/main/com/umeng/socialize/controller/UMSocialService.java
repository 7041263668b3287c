// Stand-in for the share SDK's service: keeps each platform's content; a post reports its result.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMediaObject;

import java.util.EnumMap;
import java.util.Map;

public class UMSocialService {
	/** Status of a post: shared, or nothing to share for that platform. */
	public static final int OK = 200;
	public static final int NO_CONTENT = 40000;

	private final SocializeEntity entity;
	private final Map<SHARE_MEDIA, BaseShareContent> contents = new EnumMap<SHARE_MEDIA, BaseShareContent>(
			SHARE_MEDIA.class);
	private String text;
	private UMediaObject media;

	UMSocialService(String descriptor) {
		entity = new SocializeEntity(descriptor);
	}

	/** A platform's content, or the media shared to every platform. */
	public void setShareMedia(UMediaObject media) {
		if (media instanceof BaseShareContent)
			contents.put(((BaseShareContent) media).platform, (BaseShareContent) media);
		else
			this.media = media;
	}

	/** The text shared to every platform. */
	public void setShareContent(String text) {
		this.text = text;
	}

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	/** Posts to the platform: OK when it has content of its own or shared, NO_CONTENT otherwise. */
	public void postShare(Context context, SHARE_MEDIA platform,
			SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		boolean hasContent = contents.containsKey(platform) || media != null
				|| (text != null && text.length() > 0);
		listener.onComplete(platform, hasContent ? OK : NO_CONTENT, entity);
	}
}
