// Stand-in for the support library's PagerAdapter under its other obfuscated name (x).
package android.support.v4.view;

public abstract class x extends PagerAdapter {
}
