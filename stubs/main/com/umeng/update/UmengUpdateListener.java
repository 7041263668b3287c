// Stand-in for the update check's listener.
package com.umeng.update;

public interface UmengUpdateListener {
	/** Told the result of an update check: an UpdateStatus, and the update found, if any. */
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
