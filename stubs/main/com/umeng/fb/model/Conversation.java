// Stand-in for the feedback conversation (Conversation), kept on the device as JSON in
// preferences; no server.
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.fb.FeedbackAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Conversation {
	/** Told the result of a sync. */
	public interface SyncListener {
		/** User replies sent by this sync. */
		void onSendUserReply(List<Reply> sent);

		/** Developer replies received by this sync. */
		void onReceiveDevReply(List<DevReply> received);
	}

	private static final String KEY = "conversation";
	private final SharedPreferences prefs;
	private final List<Reply> replies = new ArrayList<Reply>();

	public Conversation(Context context) {
		prefs = context.getSharedPreferences(FeedbackAgent.PREFS, Context.MODE_PRIVATE);
		try {
			JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				String text = json.getString("text");
				Date date = new Date(json.getLong("date"));
				boolean synced = json.optBoolean("synced");
				replies.add("dev".equals(json.optString("type")) ? new DevReply(text, date, synced)
						: new Reply(text, date, synced));
			}
		} catch (JSONException e) {
			Log.w("Feedback", "bad saved conversation", e);
		}
	}

	public List<Reply> getReplyList() {
		return replies;
	}

	/** Adds a user reply, not yet sent. */
	public void addUserReply(String text) {
		replies.add(new Reply(text, new Date(), false));
		save();
	}

	/** Sends the unsent user replies and takes the new developer replies. */
	public void sync(SyncListener listener) {
		List<Reply> sent = new ArrayList<Reply>();
		List<DevReply> received = new ArrayList<DevReply>();
		for (Reply reply : replies) {
			if (reply.synced)
				continue;
			reply.synced = true;
			if (reply instanceof DevReply)
				received.add((DevReply) reply);
			else
				sent.add(reply);
		}
		save();
		listener.onSendUserReply(sent);
		listener.onReceiveDevReply(received);
	}

	private void save() {
		JSONArray array = new JSONArray();
		try {
			for (Reply reply : replies) {
				array.put(new JSONObject().put("type", reply instanceof DevReply ? "dev" : "user")
						.put("text", reply.text).put("date", reply.date.getTime())
						.put("synced", reply.synced));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		prefs.edit().putString(KEY, array.toString()).commit();
	}
}
