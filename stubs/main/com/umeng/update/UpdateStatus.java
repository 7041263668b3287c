// Stand-in for the update check's result codes.
package com.umeng.update;

public final class UpdateStatus {
	public static final int Yes = 0;
	public static final int No = 1;
}
