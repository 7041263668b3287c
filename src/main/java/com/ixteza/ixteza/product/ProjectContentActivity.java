/*
 * Shows one text article with a comment area below it. onCreate reads the id and extras, wires the
 * back, text size and favourite buttons, and calls loadArticle. loadArticle uses cached JSON when
 * it parses and otherwise requests the article through the shared Volley queue; ArticleListener
 * caches a good answer, then shows either the article or the error text. showArticle builds HTML
 * from the parsed fields and the saved size and adds the comment frame once. current lets the
 * static applyFontSize redraw the latest screen.
 */
package com.ixteza.ixteza.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brasavel.sdk.ContentFrame;
import com.ixteza.ixteza.product.net.CollectStore;
import com.ixteza.ixteza.product.net.FileCache;
import com.ixteza.ixteza.product.net.RequestManager;
import com.ixteza.ixteza.product.net.UrlConstants;
import com.ixteza.ixteza.product.net.Utf8StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text article by id: title, date and content in a WebView at the saved size, with favourite,
 * text size and the comment box at the bottom.
 */
public class ProjectContentActivity extends BaseActivity {
	/** The screen on show, for applyFontSize. */
	private static ProjectContentActivity current;

	/**
	 * An img from the intent wins over the parsed cover when a favourite is saved.
	 */
	String articleId, subtitle, img;
	String title, date, content, channelKey, cover;
	/**
	 * Set from the "jpush" extra; it decides whether back opens the main screen.
	 */
	private boolean fromPush;
	private WebView webView;
	private ProgressBar progressBar;
	private TextView errorView;
	private FrameLayout commentContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_project_content);
		// Set before loading so applyFontSize reaches this screen; a screen created later replaces
		// it.
		current = this;
		Intent intent = getIntent();
		articleId = intent.getStringExtra("id");
		subtitle = intent.getStringExtra("subtitle");
		img = intent.getStringExtra("img");
		fromPush = intent.getBooleanExtra("jpush", false);

		webView = (WebView) findViewById(R.id.content_web);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		progressBar = (ProgressBar) findViewById(R.id.content_bar);
		errorView = (TextView) findViewById(R.id.content_error);
		commentContainer = (FrameLayout) findViewById(R.id.content_comment);
		findViewById(R.id.content_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		findViewById(R.id.content_font).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new FontSizeDialog(ProjectContentActivity.this).show();
			}
		});
		findViewById(R.id.content_collect).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveFavorite();
			}
		});
		loadArticle();
	}

	private void loadArticle() {
		// The cache key is "text_" plus the id; a cached copy that fails to parse falls through to
		// the network as if it were absent.
		String cached = FileCache.readCache("text_" + articleId, FileCache.CacheExpiry.CONFIG_CACHE_MODEL_ML);
		if (cached != null && parseArticle(cached)) {
			showArticle();
			return;
		}
		ArticleListener listener = new ArticleListener();
		// One listener object takes both the success and the error callback.
		RequestManager.getInstance(this).getRequestQueue().add(new Utf8StringRequest(
				UrlConstants.ART_CONTENT_0_URL + "&Artid=" + articleId, listener, listener));
	}

	private class ArticleListener implements Response.Listener<String>, Response.ErrorListener {
		@Override
		public void onResponse(String response) {
			if (response != null && parseArticle(response)) {
				// Only answers that parse are cached, so a broken answer is never served from the
				// cache later.
				FileCache.writeCache(response, "text_" + articleId);
				showArticle();
			} else {
				showError();
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			showError();
		}
	}

	/**
	 * Expects Ltitle, Date, Content, ChannelKey and Pic; returns false when one is missing.
	 */
	private boolean parseArticle(String text) {
		// getString throws on any missing key, so one absent field fails the whole article; fields
		// read before it keep their new values.
		try {
			JSONObject json = new JSONObject(text);
			title = json.getString("Ltitle");
			date = json.getString("Date");
			content = json.getString("Content");
			channelKey = json.getString("ChannelKey");
			cover = json.getString("Pic");
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	private void showArticle() {
		progressBar.setVisibility(View.GONE);
		// Sizes as PictureFragment maps the saved "size".
		int fontSize = 18, lineHeight = 24;
		// A saved 18 gives a 20px font with 26px lines; any other value, including the unset 0,
		// keeps 18 and 24.
		switch (getSharedPreferences("fontsize", Context.MODE_PRIVATE).getInt("size", 0)) {
		case 12:
			fontSize = 14;
			lineHeight = 22;
			break;
		case 18:
			fontSize = 20;
			lineHeight = 26;
			break;
		case 20:
			fontSize = 22;
			lineHeight = 28;
			break;
		}
		// title, date and content go in unescaped, so the content renders as the article's own
		// HTML.
		String html = "<html><body style='color:#333333;font-size:" + fontSize + "px;line-height:"
				+ lineHeight + "px'><h3>" + title + "</h3><p style='color:#999999;font-size:14px'>"
				+ date + "</p>" + content + "</body></html>";
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		// showArticle runs again on each size change, and this check keeps a single comment frame.
		if (commentContainer.getChildCount() == 0) {
			commentContainer.addView(new ContentFrame(this, CommentActivity.SHORT_NAME,
					CommentActivity.SECRET, articleId, channelKey));
		}
	}

	private void showError() {
		progressBar.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the open article again at the saved size.
	 */
	static void applyFontSize() {
		// title is set only by a parse, so a screen that has not yet loaded an article is not
		// redrawn.
		if (current != null && current.title != null) {
			current.showArticle();
		}
	}

	/**
	 * Same checks and toasts as FavoriteClickListener, for a type-1 row.
	 */
	final void saveFavorite() {
		CollectStore collectStore = new CollectStore(this);
		// A result of 1 or more means this id is already stored as type 1.
		if (collectStore.exists(articleId, 1) >= 1) {
			Toast.makeText(this, "已收藏", Toast.LENGTH_SHORT).show();
		} else if (title == null || "".equals(title)) {
			Toast.makeText(this, "文章还没加载出来请稍等", Toast.LENGTH_SHORT).show();
		} else {
			collectStore.insert(articleId, title, subtitle, img != null ? img : cover, 1);
			Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBackPressed() {
		// Opened from a notification, back leads to the main screen.
		if (fromPush) {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer screen may already have replaced current; clearing only this screen's own
		// reference leaves that one reachable.
		if (current == this) {
			current = null;
		}
	}
}
