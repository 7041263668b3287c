package com.ixteza.ixteza.product.net;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

public class VolleyHolder {
    private static ImageLoader requestQueue;

    /**
     * Returns one shared loader. The queue argument is used only on the first call after start or
     * reset; later calls ignore it.
     */
    public static ImageLoader getLoader(RequestQueue queue) {
        if (requestQueue == null) {
            requestQueue = new ImageLoader(queue, new LruImageCache());
        }

        return requestQueue;
    }

    /**
     * The next getLoader call builds a new loader with a new, empty memory cache.
     */
    public static void resetRequestQueue() {
        requestQueue = null;
    }
}
