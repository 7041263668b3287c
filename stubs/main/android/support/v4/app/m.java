// Stand-in for the FragmentActivity of the Android support library (obfuscated as m); its fragments live in the platform FragmentManager.
package android.support.v4.app;

import android.app.Activity;

public class m extends Activity {
	private q fragments;

	public q getSupportFragmentManager() {
		if (fragments == null) {
			fragments = new q(getFragmentManager());
		}
		return fragments;
	}

	/** getSupportFragmentManager */
	public q f() {
		return getSupportFragmentManager();
	}
}
