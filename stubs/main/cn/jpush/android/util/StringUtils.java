// Stand-in for the push SDK's string helper.
package cn.jpush.android.util;

public final class StringUtils {
	/** Null, empty or only blanks. */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
