// Stand-in for a feedback reply (the user's when not a developer reply): text and date.
package com.umeng.b.d;

import java.util.Date;

public class e {
	final String text;
	final Date date;
	/** Sent, for a user reply; delivered to a listener, for a developer reply. */
	boolean synced;

	e(String text, Date date, boolean synced) {
		this.text = text;
		this.date = date;
		this.synced = synced;
	}

	public String b() {
		return text;
	}

	public Date c() {
		return date;
	}
}
