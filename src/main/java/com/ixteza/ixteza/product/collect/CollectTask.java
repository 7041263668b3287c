/*
 * Loads every saved collect entry from CollectStore on a background thread, then hands the list to
 * a ListCallback on the UI thread once the AsyncTask finishes.
 */
package com.ixteza.ixteza.product.collect;

import android.content.Context;
import android.os.AsyncTask;

import com.ixteza.ixteza.product.model.ProductInfo;
import com.ixteza.ixteza.product.net.CollectStore;

import java.util.ArrayList;
import java.util.List;

public class CollectTask extends AsyncTask<String, String, Object> {
    Context context = null;
    CollectCallbacks.ListCallback callback = null;
    List<ProductInfo> results;

    public CollectTask(Context context, CollectCallbacks.ListCallback callback) {
        this.callback = callback;
        this.context = context;
        results = new ArrayList<ProductInfo>();
    }

    @Override
    protected Object doInBackground(String... arg0) {
        return loadCollects(arg0);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The status string from loadCollects is only cast here and never inspected afterwards.
        deliverResult((String) result);
    }

    /***
     * 仓储
     */
    protected String loadCollects(String... args) {
        results = new CollectStore(context).queryAll();
        return "true";
    }

    /***
     * 响应
     */
    protected void deliverResult(String result) {
        // The callback must be non-null; it always gets an empty key and the list, which is empty
        // when the store query failed or found no rows.
        callback.onListResult("", results);
    }
}
