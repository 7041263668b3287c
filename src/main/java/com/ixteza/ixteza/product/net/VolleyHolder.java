/*
 * Holds one shared ImageLoader, created lazily; the queue matters only on the first call or the
 * first call after resetImageLoader, which also discards the image memory cache.
 */
package com.ixteza.ixteza.product.net;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

public class VolleyHolder {
    private static ImageLoader imageLoader;

    public static ImageLoader getLoader(RequestQueue queue) {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(queue, new LruImageCache());
        }

        return imageLoader;
    }

    public static void resetImageLoader() {
        imageLoader = null;
    }
}
