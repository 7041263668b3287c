/*
 * Runnable that posts one article id as a URL-encoded form to the owner's URL, then passes the
 * response text to the owner's handler as a message whose what field is 0.
 */
package com.ixteza.ixteza.product.net;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

class CountRequest implements Runnable {
    final CountRequester owner;
    private final String artId;

    CountRequest(CountRequester parent, String artid) {
        owner = parent;
        artId = artid;
    }

    @Override
    public void run() {
        try {
            ArrayList<BasicNameValuePair> paramsDic = new ArrayList<BasicNameValuePair>();
            paramsDic.add(new BasicNameValuePair("method", "MobileDSCount"));
            paramsDic.add(new BasicNameValuePair("artid", artId));
            paramsDic.add(new BasicNameValuePair("pvkey", "PV_KEY_PLACEHOLDER"));

            // postForm returns an empty string or null on failure rather than throwing, so the
            // handler may receive either.
            String res = HttpUtil.postForm(owner.url, paramsDic);

            owner.handler.sendMessage(owner.handler.obtainMessage(0, res));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
