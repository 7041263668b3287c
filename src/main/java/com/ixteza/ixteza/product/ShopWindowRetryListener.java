/*
 * Retry button for a failed shop window load: reloads only when a network connection is present,
 * otherwise shows a long toast.
 */
package com.ixteza.ixteza.product;

import android.view.View;
import android.widget.Toast;

import com.ixteza.ixteza.product.net.NetworkChangeReceiver;

class ShopWindowRetryListener implements View.OnClickListener {
	final ShopWindowActivity activity;

	ShopWindowRetryListener(ShopWindowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (NetworkChangeReceiver.isNetworkConnected(activity)) {
			// The error view is removed first, so a later failure can add it back to
			// contentContainer.
			activity.contentContainer.removeView(activity.loadingErrorView);
			activity.loadHandPopData();
		} else {
			Toast.makeText(activity, "您的网络不给力啊！请检查网络设置！",
					Toast.LENGTH_LONG).show();
		}
	}
}
