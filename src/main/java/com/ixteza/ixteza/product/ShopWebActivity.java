/*
 * Shows the page whose URL comes in the "weburl" intent extra in a full-screen WebView with
 * JavaScript enabled, with the action bar hidden and a back button handled by ShopWebBackListener.
 */
package com.ixteza.ixteza.product;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the product page given as "weburl".
 */
public class ShopWebActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_shop_web);
		findViewById(R.id.shop_web_back).setOnClickListener(new ShopWebBackListener(this));
		WebView webView = (WebView) findViewById(R.id.shop_web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// Links open inside this screen.
		webView.setWebViewClient(new WebViewClient());
		// If the intent carries no "weburl" extra, getStringExtra returns null and that null is
		// what loadUrl receives.
		webView.loadUrl(getIntent().getStringExtra("weburl"));
	}
}
