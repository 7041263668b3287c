/*
 * Adapts a Volley String listener to NetworkApi.StringCallback, passing each successful response
 * text to onSuccess.
 */
package com.ixteza.ixteza.product.net;

import com.android.volley.Response;

class StringListenerAdapter implements Response.Listener<String> {
    private final NetworkApi.StringCallback callback;

    StringListenerAdapter(NetworkApi.StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        callback.onSuccess(response);
    }
}
