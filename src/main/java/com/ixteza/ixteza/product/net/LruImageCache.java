/*
 * Memory cache for Volley's ImageLoader, backed by BitmapLruCache, which counts bitmap bytes; the
 * budget is a quarter of the heap limit in bytes, for example 64 MB when maxMemory is 256 MB.
 */
package com.ixteza.ixteza.product.net;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

class LruImageCache implements ImageLoader.ImageCache {
    private LruCache<String, Bitmap> cache;

    LruImageCache( ) {
        this.cache = new BitmapLruCache(this, (int) Runtime.getRuntime().maxMemory() / 4);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    @Override
    public Bitmap getBitmap(String key) {
        return cache.get(key);
    }
}
