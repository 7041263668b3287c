/*
 * Volley string request that decodes every response body as UTF-8, whatever charset the response
 * headers name, while still deriving cache entries from those headers.
 */
package com.ixteza.ixteza.product.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

public class Utf8StringRequest extends StringRequest {
    public Utf8StringRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed = null;
        try {
            parsed = new String(response.data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Cache metadata comes from the response headers, so Volley's cache can serve or
        // revalidate this response later.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
