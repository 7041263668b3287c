// Stand-in for a developer's feedback reply (DevReply).
package com.umeng.fb.model;

import java.util.Date;

public class DevReply extends Reply {
	DevReply(String text, Date date, boolean synced) {
		super(text, date, synced);
	}
}
