// Stand-in for the LruCache of the Android support library: the platform android.util.LruCache.
package android.support.v4.util;

public class LruCache<K, V> extends android.util.LruCache<K, V> {
	public LruCache(int maxSize) {
		super(maxSize);
	}
}
