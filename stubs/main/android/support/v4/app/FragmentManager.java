// Stand-in for the FragmentManager of the Android support library, with the names this app calls.
package android.support.v4.app;

public abstract class FragmentManager {
	/** beginTransaction */
	public abstract FragmentTransaction a();
}
