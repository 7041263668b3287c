/*
 * Adapts a Volley JSONArray listener to NetworkApi.JsonArrayCallback, forwarding each successful
 * parsed response unchanged to the callback.
 */
package com.ixteza.ixteza.product.net;

import com.android.volley.Response;

import org.json.JSONArray;

class JsonArrayListenerAdapter implements Response.Listener<JSONArray> {
    private final NetworkApi.JsonArrayCallback callback;

    JsonArrayListenerAdapter(NetworkApi.JsonArrayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONArray response) {
        callback.onResponse(response);
    }
}
