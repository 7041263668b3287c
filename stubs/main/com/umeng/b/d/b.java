// Stand-in for the feedback conversation, kept on the device as JSON in preferences; no server.
package com.umeng.b.d;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.b.c_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class b {
	/** Told the result of a sync. */
	public interface c {
		/** User replies sent by this sync. */
		void a(List<e> sent);

		/** Developer replies received by this sync. */
		void b(List<d> received);
	}

	private static final String KEY = "conversation";
	private final SharedPreferences prefs;
	private final List<e> replies = new ArrayList<e>();

	public b(Context context) {
		prefs = context.getSharedPreferences(c_2.PREFS, Context.MODE_PRIVATE);
		try {
			JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				String text = json.getString("text");
				Date date = new Date(json.getLong("date"));
				boolean synced = json.optBoolean("synced");
				replies.add("dev".equals(json.optString("type")) ? new d(text, date, synced)
						: new e(text, date, synced));
			}
		} catch (JSONException e) {
			Log.w("Feedback", "bad saved conversation", e);
		}
	}

	public List<e> a() {
		return replies;
	}

	/** Adds a user reply, not yet sent. */
	public void a(String text) {
		replies.add(new e(text, new Date(), false));
		save();
	}

	/** Sends the unsent user replies and takes the new developer replies. */
	public void a(c listener) {
		List<e> sent = new ArrayList<e>();
		List<d> received = new ArrayList<d>();
		for (e reply : replies) {
			if (reply.synced)
				continue;
			reply.synced = true;
			if (reply instanceof d)
				received.add((d) reply);
			else
				sent.add(reply);
		}
		save();
		listener.a(sent);
		listener.b(received);
	}

	private void save() {
		JSONArray array = new JSONArray();
		try {
			for (e reply : replies) {
				array.put(new JSONObject().put("type", reply instanceof d ? "dev" : "user")
						.put("text", reply.text).put("date", reply.date.getTime())
						.put("synced", reply.synced));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		prefs.edit().putString(KEY, array.toString()).commit();
	}
}
