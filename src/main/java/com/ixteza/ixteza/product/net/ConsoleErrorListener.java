/*
 * Volley error listener that prints each failed request's error to standard output and does
 * nothing else.
 */
package com.ixteza.ixteza.product.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ConsoleErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("----" + error.toString());
    }
}
