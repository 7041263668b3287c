// Stand-in for the FragmentTransaction of the Android support library, with the names this app calls; it wraps a platform transaction.
package android.support.v4.app;

public class FragmentTransaction extends ac {
	final android.app.FragmentTransaction platform;

	FragmentTransaction(android.app.FragmentTransaction platform) {
		this.platform = platform;
	}

	/** add */
	public FragmentTransaction a(int containerViewId, Fragment fragment) {
		platform.add(containerViewId, fragment);
		return this;
	}

	/** remove */
	public FragmentTransaction a(Fragment fragment) {
		platform.remove(fragment);
		return this;
	}

	/** hide */
	public FragmentTransaction b(Fragment fragment) {
		platform.hide(fragment);
		return this;
	}

	/** show */
	public FragmentTransaction c(Fragment fragment) {
		platform.show(fragment);
		return this;
	}

	/** disallowAddToBackStack */
	public FragmentTransaction g() {
		platform.disallowAddToBackStack();
		return this;
	}

	/** commit */
	public int i() {
		return platform.commit();
	}

	@Override
	public boolean m() {
		return platform.isEmpty();
	}

	@Override
	public int h() {
		return platform.commit();
	}
}
