/*
 * Volley JSON object request that always sends Accept and Content-Type headers for JSON in UTF-8,
 * and hands the map given at construction to Volley as its request parameters.
 */
package com.ixteza.ixteza.product.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class HeadersJsonRequest extends JsonObjectRequest {
    private final Map headers;

    HeadersJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener, Map headers) {
        super(method, url, jsonRequest, listener, errorListener);
        this.headers = headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return this.headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map is built on each call, so the constructor's map never becomes a header.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json; charset=UTF-8");
        return headers;
    }
}
