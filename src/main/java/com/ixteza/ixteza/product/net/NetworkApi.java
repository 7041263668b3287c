/*
 * Static entry points that build a Volley request, wrap the caller's callback in a listener
 * adapter and enqueue it on the given queue. Callbacks fire only on success. Failures go to a
 * fixed error listener that prints the error for strings, logs it for JSON arrays or ignores it
 * for JSON posts, so the caller hears nothing when a request fails.
 */
package com.ixteza.ixteza.product.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkApi {
    public static void requestString(Context ctx, String url, StringCallback callback, RequestQueue queue) {
        Utf8StringRequest req = new Utf8StringRequest(url, new StringListenerAdapter(callback), new ConsoleErrorListener());
        queue.add(req);
    }

    public static void requestJsonArray(Context ctx, String url, JsonArrayCallback callback, RequestQueue queue) {
        JsonArrayRequest r = new JsonArrayRequest(url, new JsonArrayListenerAdapter(callback), new LogErrorListener());
        queue.add(r);
    }

    /**
     * The headers map is passed through as request parameters, and the JSON body is null.
     */
    public static void postJsonObject(Context ctx, String url, Map<String, String> headers, JsonObjectCallback callback, RequestQueue queue) {
        HeadersJsonRequest req = new HeadersJsonRequest(Request.Method.POST, url, null, new JsonObjectListenerAdapter(callback), new EmptyErrorListener(), headers);
        queue.add(req);
    }

    public static interface StringCallback {
        public void onSuccess(String res);
    }

    public static interface JsonObjectCallback {
        public void onResponse(JSONObject res);
    }

    public static interface JsonArrayCallback {
        public void onResponse(JSONArray res);
    }
}
