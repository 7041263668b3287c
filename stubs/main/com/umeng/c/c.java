// Stand-in for the update check's listener.
package com.umeng.c;

public interface c {
	/** Told the result of an update check. */
	void a(boolean hasUpdate);
}
