/*
 * Broadcast receiver for connectivity changes that shows a long toast asking the user to check
 * network settings when a broadcast reports no connectivity and no active network is connected.
 * Its static check is also used by FileCache to decide whether cache age limits apply.
 */
package com.ixteza.ixteza.product.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetworkChangeReceiver  extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY,false)&& !isNetworkConnected(context)){
            Toast.makeText(context, "您的网络不给力啊！请检查网络设置！", Toast.LENGTH_LONG).show();
        }
    }


    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();

        // Gives false when there is no active network.
        return (info == null) ? false : info.isConnected();
    }
}
