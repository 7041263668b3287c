/*
 * Callback interfaces for collect results; CollectTask reports its loaded list through
 * ListCallback.onListResult with an empty key.
 */
package com.ixteza.ixteza.product.collect;

import java.util.List;

public class CollectCallbacks {
    public interface ResultCallback {
        public void onResult(String key, Object data);

        public void onListResult(String key, List<?> data);
    }

    public interface ListCallback {
        public void onListResult(String key, List<?> data);
    }
}
