// Stand-in for the FragmentTransaction of the Android support library, with the methods this app calls; it wraps a platform transaction.
package android.support.v4.app;

public class FragmentTransaction {
	final android.app.FragmentTransaction platform;

	FragmentTransaction(android.app.FragmentTransaction platform) {
		this.platform = platform;
	}

	public FragmentTransaction add(int containerViewId, Fragment fragment) {
		platform.add(containerViewId, fragment);
		return this;
	}

	public FragmentTransaction remove(Fragment fragment) {
		platform.remove(fragment);
		return this;
	}

	public FragmentTransaction hide(Fragment fragment) {
		platform.hide(fragment);
		return this;
	}

	public FragmentTransaction show(Fragment fragment) {
		platform.show(fragment);
		return this;
	}

	public FragmentTransaction disallowAddToBackStack() {
		platform.disallowAddToBackStack();
		return this;
	}

	public boolean isEmpty() {
		return platform.isEmpty();
	}

	public int commit() {
		return platform.commit();
	}
}
