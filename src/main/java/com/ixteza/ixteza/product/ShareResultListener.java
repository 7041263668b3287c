/*
 * Receives the results of ShareDialog's postShare calls and toasts them on the dialog's activity.
 */
package com.ixteza.ixteza.product;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Toasts the result of a share.
 */
class ShareResultListener implements SocializeListeners.SnsPostListener {
	final ShareDialog dialog;

	ShareResultListener(ShareDialog shareDialog) {
		dialog = shareDialog;
	}

	/**
	 * Nothing is shown when a share starts.
	 */
	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
		// Only status 200 counts as success; any other code, such as 500, shows the failure toast.
		if (stCode == 200) {
			Toast.makeText(dialog.activity, "分享成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(
					dialog.activity,
					"分享失败",
					Toast.LENGTH_SHORT).show();
		}
	}
}
