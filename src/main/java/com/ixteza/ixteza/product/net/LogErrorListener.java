/*
 * Volley error listener that logs each error message at info level; a null message is logged as
 * "null".
 */
package com.ixteza.ixteza.product.net;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LogErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("TAG", String.valueOf(error.getMessage()));
    }
}
