// Stand-in for the push SDK's preference reader.
package cn.jpush.android.util;

import android.content.Context;

public final class PreferenceReader {
	public static final String NAME = "cn.jpush.preferences";

	public static int getInt(Context context, String key, int defValue) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, defValue);
	}
}
