// Stand-in for a developer's feedback reply.
package com.umeng.b.d;

import java.util.Date;

public class d extends e {
	d(String text, Date date, boolean synced) {
		super(text, date, synced);
	}
}
