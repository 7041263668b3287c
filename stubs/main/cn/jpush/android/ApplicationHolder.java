// Stand-in for the push SDK's holder of the application context, set when the push is initialised.
package cn.jpush.android;

import android.content.Context;

public final class ApplicationHolder {
	public static Context appContext;
}
