// Stand-in for the push SDK's notification message, with the fields NotificationUtil reads.
package cn.jpush.android.data;

import cn.jpush.android.util.StringUtils;

import java.util.List;

public class NotificationMessage extends PushMessage {
	public String rawContent = "";
	public String richUrl;
	public List<String> richResources;

	@Override
	public boolean isRichPush() {
		return !StringUtils.isEmpty(richUrl);
	}
}
