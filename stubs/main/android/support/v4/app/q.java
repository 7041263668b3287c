// Stand-in for the support library's fragment manager implementation (obfuscated as q); it hands the work to the platform FragmentManager.
package android.support.v4.app;

public class q extends FragmentManager {
	final android.app.FragmentManager platform;

	q(android.app.FragmentManager platform) {
		this.platform = platform;
	}

	@Override
	public FragmentTransaction a() {
		return new FragmentTransaction(platform.beginTransaction());
	}

	/** findFragmentById: the fragment in the given container */
	public Fragment a(int id) {
		return (Fragment) platform.findFragmentById(id);
	}
}
