// Stand-in for the push SDK's message, with the fields NotificationUtil reads and writes.
package cn.jpush.android.data;

import android.content.Context;

import cn.jpush.android.util.HttpDownloader;

import java.io.Serializable;
import java.util.List;

public class PushMessage implements Serializable {
	public String messageId;
	public String notificationTitle;
	public String notificationContent;
	public String extrasText;
	public String targetPackage;
	public int builderId;
	public int iconStyle;
	public int notificationFlag;
	public int notificationDefaults;
	public boolean isNotification;
	public boolean useStyleBuilder;
	public List<String> actions;
	public String iconUrl;
	public String contentUrl;
	public boolean contentLoaded;
	/** -1: no large icon, the big picture is downloaded instead. */
	public int largeIconType = -1;
	public String largeIconUrl;
	public String largeIconPath;
	public String bigPictureUrl;
	public String bigPicturePath;
	public boolean bigPictureDownloaded;

	public boolean isRichPush() {
		return false;
	}

	/** Downloads the message's content from contentUrl into its text; null when that fails. */
	public static PushMessage loadContent(Context context, PushMessage msg) {
		byte[] data = HttpDownloader.download(msg.contentUrl, 1, 0L, 10);
		if (data == null)
			return null;
		try {
			msg.notificationContent = new String(data, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return null;
		}
		return msg;
	}
}
