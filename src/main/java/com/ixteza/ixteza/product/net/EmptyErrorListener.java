/*
 * Volley error listener that ignores every error, so a failed request reaches no callback at all.
 */
package com.ixteza.ixteza.product.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmptyErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
