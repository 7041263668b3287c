/*
 * Shows one article as a swipeable picture gallery. loadArticle takes the article JSON from the
 * file cache or, failing that, fetches it in an AsyncTask. parseArticle fills a ProjectDetail with
 * one Tag per picture (brief text and image URL), installs a fresh pager adapter, caches network
 * results and starts a comment-count thread. The first picture's brief appears in a WebView and
 * the title bar shows the article heading, while click listeners, handlers and runnables receive
 * this activity and work on its package-visible fields.
 */
package com.ixteza.ixteza.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.brasavel.sdk.Client;
import com.ixteza.ixteza.product.model.ProjectDetail;
import com.ixteza.ixteza.product.model.Tag;
import com.ixteza.ixteza.product.net.CountRequester;
import com.ixteza.ixteza.product.net.DensityUtil;
import com.ixteza.ixteza.product.net.FileCache;
import com.ixteza.ixteza.product.net.HttpUtil;
import com.ixteza.ixteza.product.net.RequestManager;
import com.ixteza.ixteza.product.net.VolleyHolder;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("JavascriptInterface") 
@SuppressWarnings("boxing")
public class PictureBrowseActivity extends BaseActivity {
	private ImageButton backButton, moreButton;
	RelativeLayout introLayout;
	RelativeLayout errorLayout;
	private TextView titleText, titleCountView;
	TextView commentCountView, pageIndexView;
	private ViewPager imagePager;
	private ProgressBar progressBar;
	private Button reloadButton;
	private String ixtezaUrl;
	private ImageView commentIcon;
	RelativeLayout titleBar;
	WebView webView;
	boolean introVisibleFlag = true;

	Animation slideInFromTop, slideOutToTop, slideInFromBottom,
			slideOutToBottom;
	
	private NetworkImageView currentImageView;
	Bitmap currentBitmap;
	private String currentUrl;
	String imageUrl;
	/**
	 * Resolved once when the class loads: a folder under the external storage root that saveBitmap
	 * creates on demand.
	 */
	private static final String SAVE_DIR = Environment
			.getExternalStorageDirectory() + "/示例网/";
	private ImagePagerAdapter pagerAdapter;
	ProjectDetail article;
	String articleTitle, articleId, articleDate;
	private String cacheKey;
	Client brasavelClient;
	int browseIndex;
	int introVisible;
	boolean fromPush;
	/**
	 * These helpers are built with a reference to this activity as soon as it is constructed.
	 */
	Handler uiHandler = new PictureBrowseHandler(this);
	Runnable saveTask = new PictureSaveTask(this);
	Handler saveResultHandler = new PictureToastHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_picture_browse);
		Intent intent = getIntent();
		articleId = intent.getStringExtra("id");
		articleTitle = intent.getStringExtra("subtitle");
		// Set by the notification receiver; decides where back leads.
		fromPush = intent.getBooleanExtra("jpush", false);
		// Filled in place by parseArticle; a failed parse can leave some fields already set.
		article = new ProjectDetail();
		initViews();
	}

	@Override
	public void onBackPressed() {
		// Opened from a notification, back leads to the main screen.
		if (fromPush) {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}

	private void initViews() {
		// TranslateAnimation takes x then y offsets in pixels: the top pair moves 100 px, the
		// bottom pair 500 px, each over 500 ms.
		slideInFromTop = new TranslateAnimation(0, 0, -100, 0);
		slideInFromTop.setDuration(500);
		slideOutToTop = new TranslateAnimation(0, 0, 0, -100);
		slideOutToTop.setDuration(500);
		slideInFromBottom = new TranslateAnimation(0, 0, 500, 0);
		slideInFromBottom.setDuration(500);
		slideOutToBottom = new TranslateAnimation(0, 0, 0, 500);
		slideOutToBottom.setDuration(500);

		titleBar = (RelativeLayout) findViewById(R.id.browseTitleBar);
		errorLayout = (RelativeLayout) findViewById(R.id.picture_error);
		reloadButton = (Button) findViewById(R.id.reload_picbtn);
		introLayout = (RelativeLayout) findViewById(R.id.text_introduce);
		backButton = (ImageButton) findViewById(R.id.pictrue_back);
		commentCountView = (TextView) findViewById(R.id.comment_count);
		commentIcon = (ImageView) findViewById(R.id.comment_iv);
		moreButton = (ImageButton) findViewById(R.id.pictrue_more);
		titleText = (TextView) findViewById(R.id.page_title);
		pageIndexView = (TextView) findViewById(R.id.pageindex_tv);
		webView = (WebView) findViewById(R.id.pic_web);
		// Scripts in the page can reach a CountRequester under the name buy, which needs
		// JavaScript enabled.
		webView.getSettings().setJavaScriptEnabled(true);
		 webView.setHorizontalScrollBarEnabled(false);
		
		 webView.getSettings().setSupportZoom(true);  
		 webView.getSettings().setBuiltInZoomControls(false);  
		 webView.setHorizontalScrollbarOverlay(true);
		 // Same colour as the HTML body written by loadArticle, so the brief text sits on a
		 // uniform background.
		 webView.setBackgroundColor(Color.parseColor("#313131"));
		 webView.addJavascriptInterface(new CountRequester(),"buy");
		 
		 webView.setWebViewClient(new PictureWebViewClient(this));
		backButton.setOnClickListener(new PictureBackClickListener(this));
		moreButton.setOnClickListener(new PictureToggleClickListener(this));
		progressBar = (ProgressBar) findViewById(R.id.browse_bar);
		imagePager = (ViewPager) findViewById(R.id.pager);
		loadArticle();
		commentIcon.setOnClickListener(new PictureCommentClickListener(this));

		reloadButton.setOnClickListener(new PictureRetryClickListener(this));
	}

	private void loadCommentCount() {
		Runnable runnable = new CommentCountLoader(this);
		new Thread(runnable).start();
	}

	final void loadArticle() {
		// Cached JSON is looked up by article id with the given expiry; a null result means there
		// is no usable copy.
		String str = FileCache.readCache(articleId,FileCache.CacheExpiry.CONFIG_CACHE_MODEL_ML);
		// A cached copy that does not parse is loaded again from the server.
		if (str != null && parseArticle(str, false)) {
			// parseArticle has already bound the adapter, so this path only fills the header, e.g.
			// five pictures give "1/5", and shows the first brief, which needs at least one
			// picture for get(0).
			progressBar.setVisibility(View.GONE);
			currentUrl = article.getSummary();
			pageIndexView.setText("1/" + article.getTags().size());
			// The title bar shows the date field, which parseArticle fills from Ltitle.
			titleText.setText(article.getDate());
			String html="<html><body style='background-color:#313131;color:#cccccc;'>"+article.getTags().get(0).getName()+"</body></html>";
			webView.loadDataWithBaseURL(null,html, "text/html", "utf-8", null);
			imagePager.setOnPageChangeListener(new PageChangeListener(this));
			return;
		}

		// Only the trailing article id varies in this request.
		String url = "http://cms.example/Mobile/GetArt_Mobile.ashx?method=GetArtContent&ArtType=1&page=1&Artid="+ articleId;
		// The fetch runs off the UI thread; showArticle then continues on it.
		new ArticleLoadTask().execute(url);
	}

	/**
	 * Inner, non-static class, so its callbacks reach the activity's fields directly.
	 */
	class ArticleLoadTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return fetchArticle(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showArticle(result);
		}

		protected String fetchArticle(String... params) {
			String url = params[0];
			String text = HttpUtil.fetchText(url);
			return text;
		}

		protected void showArticle(String text) {
			super.onPostExecute(text);
			// A null or empty body, or JSON that fails to parse, shows the error layout instead of
			// the gallery.
			if (text!=null&&!"".equals(text)&&parseArticle(text, true)) {
				currentUrl = article.getSummary();
				pageIndexView.setText("1/" + article.getTags().size());
				titleText.setText(article.getDate());
				String html="<html><body style='background-color:#313131;color:#cccccc;'>"+article.getTags().get(0).getName()+"</body></html>";
				webView.loadDataWithBaseURL(null,html, "text/html", "utf-8", null);
				imagePager.setOnPageChangeListener(new PageChangeListener(
						PictureBrowseActivity.this));
			} else {
				errorLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Pass SSO authorization results on to the share SDK's handler
		com.umeng.socialize.sso.UMSsoHandler ssoHandler = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService(
				"com.umeng.share").getConfig()
				.getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * Returns true after the adapter is set, network JSON is cached and the comment thread is
	 * started; any missing key or wrong type throws JSONException and returns false.
	 */
	private boolean parseArticle(String result, boolean fromNetwork) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			// Keys map crosswise: date gets Ltitle, title gets ArticleTypeId, author gets Date and
			// summary gets IxtezaUrl, which callers use as currentUrl.
			article.setDate(jsonObject.getString("Ltitle"));
			article.setTitle(jsonObject.getString("ArticleTypeId"));
			article.setAuthor(jsonObject.getString("Date"));
			article.setSummary(jsonObject.getString("IxtezaUrl"));
			article.setCover(jsonObject.getString("Pic"));
			article.setUrl(jsonObject.getString("ChannelKey"));
			JSONArray jsonArray = jsonObject.getJSONArray("PicInfoList");
			// One Tag per picture: name holds the Brief text and value the image URL the pager
			// loads.
			List<Tag> tags = new ArrayList<Tag>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				Tag tag = new Tag();
				tag.setName(object.getString("Brief"));
				tag.setValue(object.getString("Url"));
				tags.add(tag);
			}
			article.setTags(tags);
			// A new adapter replaces any earlier one on every successful parse, so a reload does
			// not keep old pages.
			pagerAdapter = new ImagePagerAdapter(this);
			imagePager.setAdapter(pagerAdapter);
			pagerAdapter.setItems(tags);
			pagerAdapter.notifyDataSetChanged();
			progressBar.setVisibility(View.GONE);
			// Only network text is written back, so a cache hit is not rewritten.
			if (fromNetwork)
				FileCache.writeCache(result, articleId);
			loadCommentCount();
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	@SuppressWarnings("deprecation")
	void showMenu(View view) {
		LayoutInflater inflater = getLayoutInflater();
		View menuView = inflater.inflate(R.layout.picture_browse_menu, null);
		// The popup is 150 by 168 dp and drops 100 dp left and 15 dp up from the anchor, all
		// converted to pixels for the current density.
		int width = DensityUtil.dpToPx(this, 150);
		int height = DensityUtil.dpToPx(this, 168);
		PopupWindow popupWindow = new PopupWindow(menuView, width, height);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable lets outside touches and back dismiss the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(view, -DensityUtil.dpToPx(this, 100),
				-DensityUtil.dpToPx(this, 15));
		LinearLayout collectionLayout = (LinearLayout) menuView
				.findViewById(R.id.collection_Linear);
		// Each entry's listener is given the popup along with the activity.
		collectionLayout.setOnClickListener(new FavoriteClickListener(this,
				popupWindow));
		LinearLayout shareLayout = (LinearLayout) menuView
				.findViewById(R.id.share_Linear);
		shareLayout.setOnClickListener(new ShareClickListener(this, popupWindow));
		LinearLayout downloadLayout = (LinearLayout) menuView
				.findViewById(R.id.download_Linear);
		downloadLayout.setOnClickListener(new CacheClickListener(this,
				popupWindow));
	}

	/**
	 * Connect timeout is 5 s; returns the whole body only for HTTP 200 and null for any other
	 * status, while network errors propagate to the caller.
	 */
	public byte[] downloadBytes(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		InputStream inStream = conn.getInputStream();
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			return readAllBytes(inStream);
		}
		return null;
	}

	/**
	 * Unlike downloadBytes, hands the open stream to the caller, who must close it; null for any
	 * status other than 200.
	 */
	public InputStream openStream(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			return conn.getInputStream();
		}
		return null;
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, then closes both streams; a 2500-byte body
	 * takes reads of 1024, 1024 and 452.
	 */
	public static byte[] readAllBytes(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		inStream.close();
		return outStream.toByteArray();
	}

	/**
	 * Writes the bitmap as JPEG at quality 80 to SAVE_DIR plus the given name, replacing any file
	 * of that name; mkdir creates only the last folder level. The scan broadcast makes the media
	 * store index the new file, and IOException reaches the caller.
	 */
	@SuppressWarnings("boxing")
	public void saveBitmap(Bitmap bitmap, String bitName) throws IOException {
		File dir = new File(SAVE_DIR);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File file = new File(SAVE_DIR + bitName);
		FileOutputStream out;
		out = new FileOutputStream(file);
		BufferedOutputStream bos = new BufferedOutputStream(out);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
		bos.flush();
		bos.close();
		Uri contentUri = Uri.fromFile(new File(SAVE_DIR + bitName));
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				contentUri));
	}

	/**
	 * Pages are one NetworkImageView per Tag, created when the pager asks and removed when it
	 * discards them.
	 */
	class ImagePagerAdapter extends PagerAdapter {
		private Context context;
		private List<Tag> items = new ArrayList<Tag>();

		public ImagePagerAdapter(Context context) {
			this.context = context;
		}

		public void setItems(List<Tag> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return this.items.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		/**
		 * Each page view is created fresh with a placeholder until the shared ImageLoader delivers
		 * the image at the tag's URL; the view itself is the key object, which isViewFromObject
		 * compares by identity, and currentImageView ends up referring to the page most recently
		 * created.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			currentImageView = new NetworkImageView(context);
			currentImageView.setDefaultImageResId(R.drawable.img01);
			currentImageView.setImageUrl(items.get(position).getValue(),
					RequestManager.getInstance(context).getImageLoader());
			currentImageView
					.setOnClickListener(new PictureBarsClickListener(this));
			((ViewPager) container).addView(currentImageView, 0);
			return currentImageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    com.umeng.analytics.MobclickAgent.onResume(this);
	}
	
	@Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
	
	@Override
	protected void onStop() {
		super.onStop();
		// The shared image loader is reset whenever the activity leaves the screen.
		VolleyHolder.resetImageLoader();
	}
}
