// Stand-in for the support library's base FragmentTransaction (obfuscated as ac), with the names this app calls.
package android.support.v4.app;

public abstract class ac {
	/** isEmpty */
	public abstract boolean m();

	/** commit */
	public abstract int h();
}
