// Stand-in for a feedback reply (Reply; the user's when not a DevReply): text and date.
package com.umeng.fb.model;

import java.util.Date;

public class Reply {
	final String text;
	final Date date;
	/** Sent, for a user reply; delivered to a listener, for a developer reply. */
	boolean synced;

	Reply(String text, Date date, boolean synced) {
		this.text = text;
		this.date = date;
		this.synced = synced;
	}

	public String getContent() {
		return text;
	}

	public Date getDatetime() {
		return date;
	}
}
