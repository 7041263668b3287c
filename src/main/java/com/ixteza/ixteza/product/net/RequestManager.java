/*
 * Keeps one static Volley request queue and one image loader built on that queue. getInstance
 * creates them on first use, and the getters hand them out until release stops the queue and
 * clears everything.
 */
package com.ixteza.ixteza.product.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class RequestManager {

	private static RequestManager instance = null;

	private RequestQueue requestQueue = null;

	private ImageLoader imageLoader = null;

	private RequestManager(Context context) {
		requestQueue = Volley.newRequestQueue(context);
		// The loader comes from VolleyHolder and is tied to this queue, so both are always
		// replaced together.
		imageLoader = VolleyHolder.getLoader(requestQueue);
	}

	/**
	 * Builds the instance only when none exists. Later calls ignore their context argument and
	 * return the same object.
	 */
	public static RequestManager getInstance(Context context) {
		if (instance == null) {
			instance = new RequestManager(context);
		}

		return instance;
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	/**
	 * Stops the queue. After this, the next getInstance builds a fresh queue and loader.
	 */
	public void release() {
		requestQueue.stop();
		VolleyHolder.resetImageLoader();
		imageLoader = null;
		requestQueue = null;
		instance = null;
	}

}
