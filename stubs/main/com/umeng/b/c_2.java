// Stand-in for the feedback agent, with the names this app calls; it keeps everything on the device.
package com.umeng.b;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.b.d.b;
import com.umeng.b.d.g;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class c_2 {
	/** The preferences file holding the conversation and the user info. */
	public static final String PREFS = "umeng_feedback";
	private final Context context;
	private final SharedPreferences prefs;

	public c_2(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** The conversation, as saved on the device. */
	public b b() {
		return new b(context);
	}

	/** The saved user info, or null when none was saved. */
	public g d() {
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
		g info = new g();
		info.a(contact);
		return info;
	}

	public void a(g info) {
		Map<String, String> contact = info.d();
		String json = new JSONObject(contact == null ? new HashMap<String, String>() : contact).toString();
		prefs.edit().putString("user_info", json)
				.putLong("user_info_time", System.currentTimeMillis()).commit();
	}

	/** When the user info was last saved, 0 if never. */
	public long e() {
		return prefs.getLong("user_info_time", 0);
	}
}
