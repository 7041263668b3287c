// Stand-in for the feedback agent (FeedbackAgent), with the calls this app makes; it keeps
// everything on the device.
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FeedbackAgent {
	/** The preferences file holding the conversation and the user info. */
	public static final String PREFS = "umeng_feedback";
	private final Context context;
	private final SharedPreferences prefs;

	public FeedbackAgent(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** The conversation, as saved on the device. */
	public Conversation getDefaultConversation() {
		return new Conversation(context);
	}

	/** The saved user info, or null when none was saved. */
	public UserInfo getUserInfo() {
		String saved = prefs.getString("user_info", null);
		if (saved == null)
			return null;
		Map<String, String> contact = new HashMap<String, String>();
		try {
			JSONObject json = new JSONObject(saved);
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				contact.put(key, json.getString(key));
			}
		} catch (JSONException e) {
			return null;
		}
		UserInfo info = new UserInfo();
		info.setContact(contact);
		return info;
	}

	public void setUserInfo(UserInfo info) {
		Map<String, String> contact = info.getContact();
		String json = new JSONObject(contact == null ? new HashMap<String, String>() : contact).toString();
		prefs.edit().putString("user_info", json)
				.putLong("user_info_time", System.currentTimeMillis()).commit();
	}

	/** When the user info was last saved, 0 if never. */
	public long getUserInfoLastUpdateAt() {
		return prefs.getLong("user_info_time", 0);
	}
}
