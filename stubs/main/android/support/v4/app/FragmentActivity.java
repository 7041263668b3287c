// Stand-in for the FragmentActivity of the Android support library; its fragments live in the platform FragmentManager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
	private FragmentManager fragments;

	public FragmentManager getSupportFragmentManager() {
		if (fragments == null) {
			fragments = new FragmentManager(getFragmentManager());
		}
		return fragments;
	}
}
