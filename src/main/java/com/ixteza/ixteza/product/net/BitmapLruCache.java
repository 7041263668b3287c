package com.ixteza.ixteza.product.net;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
    final LruImageCache owner;

    BitmapLruCache(LruImageCache owner, int size) {
        super(size);
        this.owner = owner;
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        onEntryRemoved(evicted, key, oldValue, newValue);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return bitmapSize(key, value);
    }

    /**
     * Bitmaps that leave the cache are not recycled: an image view may still be drawing them, and
     * the garbage collector frees them once nothing holds them.
     */
    protected void onEntryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
    }

    /**
     * Measure item size in bytes rather than units which is more practical for a
     * bitmap
     * cache
     */
    protected int bitmapSize(String key, Bitmap value) {
        // Example: a 100x50 bitmap with 400 row bytes counts as 20,000 bytes. This must stay in
        // bytes to match the budget in LruImageCache.
        return value.getRowBytes() * value.getHeight();
    }
}
