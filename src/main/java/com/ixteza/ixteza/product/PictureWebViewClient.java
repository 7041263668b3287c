package com.ixteza.ixteza.product;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links in the caption open in the browser, so the caption stays in place.
 */
class PictureWebViewClient extends WebViewClient {
	final PictureBrowseActivity activity;

	PictureWebViewClient(PictureBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return true;
	}
}
