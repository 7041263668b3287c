// Stand-in for the FragmentManager of the Android support library, with the methods this app calls; it hands the work to the platform FragmentManager.
package android.support.v4.app;

public class FragmentManager {
	final android.app.FragmentManager platform;

	FragmentManager(android.app.FragmentManager platform) {
		this.platform = platform;
	}

	public FragmentTransaction beginTransaction() {
		return new FragmentTransaction(platform.beginTransaction());
	}

	/** The fragment in the given container. */
	public Fragment findFragmentById(int id) {
		return (Fragment) platform.findFragmentById(id);
	}
}
