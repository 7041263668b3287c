/*
 * Entry point that WebView JavaScript can call; it starts one new thread per fetchCount call, and
 * handler must be set beforehand to receive the result.
 */
package com.ixteza.ixteza.product.net;

import android.os.Handler;
import android.webkit.JavascriptInterface;

public class CountRequester {
    String url = UrlConstants.DS_COUNT_URL;

    Handler handler = null;

    @JavascriptInterface
    public void fetchCount(String artid){
        CountRequest task = new CountRequest(this, artid);
        new Thread(task).start();
    }

}
