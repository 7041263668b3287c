/*
 * Adapts a Volley JSONObject listener to NetworkApi.JsonObjectCallback, forwarding each successful
 * parsed response unchanged to the callback.
 */
package com.ixteza.ixteza.product.net;

import com.android.volley.Response;

import org.json.JSONObject;

class JsonObjectListenerAdapter implements Response.Listener<JSONObject> {
    private final NetworkApi.JsonObjectCallback callback;

    JsonObjectListenerAdapter(NetworkApi.JsonObjectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        callback.onResponse(response);
    }
}
