/*
 * Drives the picture-article screen under Robolectric against StubServer. Each test opens the
 * screen with `id` and `channel_key` extras, then polls the main looper until the article arrives
 * from the cache file or from the server. The tests cover cache parsing and rewriting, the caption
 * and page index following the pager, tapping to toggle the bars, and the overflow menu rows both
 * before and after loading. They also cover the comment and JavaScript hooks. `setUp` starts the
 * server and mounts external storage before each test, and `close` hands teardown to
 * `HomeTabTest.done`.
 */
package com.ixteza.ixteza.product;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixteza.ixteza.product.net.CollectStore;
import com.ixteza.ixteza.product.net.CountRequester;
import com.ixteza.ixteza.product.net.FileCache;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PictureBrowseTest {
	/**
	 * An article in the cache's own format with two pictures captioned P1 and P2. Writing it under
	 * an id lets the screen show it without the server, and its title "C" and index "1/2" tell it
	 * apart from server articles.
	 */
	static final String CACHED = "{Ltitle:C,ArticleTypeId:t,Date:d,IxtezaUrl:u,Pic:p,ChannelKey:news,PicInfoList:[{Brief:P1,Url:u1},{Brief:P2,Url:u2}]}";

	/**
	 * Each of up to 200 rounds idles the main looper, so posted results are delivered, then parks
	 * 50 ms to let background threads run, for roughly 10 seconds in all. The final assert turns a
	 * timeout into a test failure instead of a silent pass.
	 */
	static void waitFor(BooleanSupplier done) {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			LockSupport.parkNanos(50_000_000);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Throws if the id is absent or does not name a `TextView`.
	 */
	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Before
	public void setUp() {
		// The server is started before it is reset, and this happens for every test.
		// `buyInterfaceCountsView` expects a view count of exactly 1.
		StubServer.start();
		StubServer.reset();
		// The cache folder and the downloaded picture both need mounted external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * `setup()` takes the activity through create, start and resume, so loading has already begun
	 * when this returns.
	 */
	static <T extends Activity> T start(Class<T> screen, String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id).putExtra("channel_key", "news");
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private PictureBrowseActivity open(String id) {
		return start(PictureBrowseActivity.class, id);
	}

	/**
	 * The title is non-null only once an article has been parsed, from the cache or from the
	 * server.
	 */
	private PictureBrowseActivity loaded(String id) {
		PictureBrowseActivity a = open(id);
		waitFor(() -> a.article.getTitle() != null);
		return a;
	}

	/**
	 * The row is looked up in the latest popup window, so the "more" button must be clicked first
	 * to show the popup that holds it.
	 */
	private void menu(PictureBrowseActivity a, int row) {
		a.findViewById(R.id.pictrue_more).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
	}

	@After
	public void close() throws Exception {
		HomeTabTest.done();
	}

	/**
	 * The cut-off JSON cannot be parsed, so the screen falls back to the server. The final assert
	 * shows that the server's copy replaced the bad cache entry.
	 */
	@Test
	public void loadsArticleFromServerAndShowsCount() {
		// A cached copy that does not parse is loaded again.
		FileCache.writeCache("{Ltitle:坏", "1001");
		PictureBrowseActivity a = open("1001");
		assertFalse(a.getActionBar().isShowing());
		// A comment count of 3 only appears after the server answers, so waiting on it also waits
		// for the article.
		waitFor(() -> "3".equals(text(a.titleBar, R.id.comment_count)));
		assertEquals("春日花园巡礼", text(a.introLayout, R.id.page_title));
		assertEquals("1/3", a.pageIndexView.getText().toString());
		assertTrue(FileCache.readCache("1001", FileCache.CacheExpiry.CONFIG_CACHE_MODEL_ML).contains("PicInfoList"));
	}

	/**
	 * There is no wait here: a cached article must already be applied while `setup()` runs.
	 */
	@Test
	public void cachedArticleIsShownAndCaptionFollowsPage() {
		FileCache.writeCache(CACHED, "1003");
		PictureBrowseActivity a = open("1003");
		assertEquals("C", text(a.introLayout, R.id.page_title));
		assertEquals("1/2", a.pageIndexView.getText().toString());
		((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1);
		assertEquals("2/2", a.pageIndexView.getText().toString());
		assertTrue(shadowOf(a.webView).getLastLoadDataWithBaseURL().data.contains("P2"));
	}

	/**
	 * The first tap hides the title bar and intro, starting the slide-out animation on the title
	 * bar, and the second tap shows them again. Back on a normally opened screen starts nothing,
	 * unlike a push-opened one in `PushTest`.
	 */
	@Test
	public void tapOnPictureTogglesBarsAndBackFinishes() {
		PictureBrowseActivity a = loaded("1005");
		View picture = ((ViewPager) a.findViewById(R.id.pager)).getChildAt(0);
		picture.performClick();
		assertEquals(View.GONE, a.titleBar.getVisibility());
		assertEquals(View.GONE, a.introLayout.getVisibility());
		assertEquals(a.slideOutToTop, a.titleBar.getAnimation());
		picture.performClick();
		assertEquals(View.VISIBLE, a.titleBar.getVisibility());
		assertEquals(View.VISIBLE, a.introLayout.getVisibility());
		a.findViewById(R.id.pictrue_back).performClick();
		assertTrue(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void favouriteIsSavedOnce() {
		PictureBrowseActivity a = loaded("1007");
		menu(a, R.id.collection_Linear);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// Picture articles are stored with type 2, while `TextArticleTest` stores text articles
		// with type 1.
		assertEquals(1, new CollectStore(a).exists("1007", 2));
		menu(a, R.id.collection_Linear);
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unknownArticleShowsErrorMenuWaitsAndRetryLoads() {
		// Id 9999 is unknown to the server, so the error layout appears. Every menu row then
		// refuses with the "please wait" toast, and the toast is reset before each row so each
		// assertion sees only that row's toast.
		PictureBrowseActivity a = open("9999");
		waitFor(() -> a.errorLayout.getVisibility() == View.VISIBLE);
		for (int row : new int[] { R.id.collection_Linear, R.id.share_Linear, R.id.download_Linear }) {
			ShadowToast.reset();
			menu(a, row);
			assertEquals("文章还没加载出来请稍等", ShadowToast.getTextOfLatestToast());
		}
		// Retrying after caching `CACHED` under the same id loads at once, hiding the error layout
		// without a wait.
		FileCache.writeCache(CACHED, "9999");
		a.findViewById(R.id.reload_picbtn).performClick();
		assertEquals(View.GONE, a.errorLayout.getVisibility());
		assertEquals("C", text(a.introLayout, R.id.page_title));
	}

	@Test
	public void downloadSavesCurrentPictureAsJpeg() throws Exception {
		PictureBrowseActivity a = loaded("1003");
		((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1);
		menu(a, R.id.download_Linear);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("http://cms.example/img/gray.png", a.imageUrl);
		// The newest broadcast is the media-scan intent whose data path is the saved file. Its
		// first two bytes, 0xFF 0xD8, are the JPEG start marker, so the PNG source was re-encoded.
		List<Intent> scans = shadowOf(a).getBroadcastIntents();
		byte[] saved = Files.readAllBytes(Paths.get(scans.get(scans.size() - 1).getData().getPath()));
		assertEquals(0xFFD8, (saved[0] & 0xFF) << 8 | saved[1] & 0xFF);
	}

	@Test
	public void shareDialogPostsToPlatformsAndToastsResult() {
		PictureBrowseActivity a = loaded("1001");
		menu(a, R.id.share_Linear);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Each of the five platform icons must produce its own success toast.
		for (int icon : new int[] { R.id.wx, R.id.pyq, R.id.qq, R.id.qq_wb, R.id.sina }) {
			ShadowToast.reset();
			dialog.findViewById(icon).performClick();
			assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		}
		// A completion with code 40000 gives the failure toast. The request code 5000 is passed on
		// to the SSO handler registered for it, which records the result code.
		new ShareResultListener(new ShareDialog(a, "", "", "", "")).onComplete(SHARE_MEDIA.SINA, 40000, null);
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		a.onActivityResult(5000, Activity.RESULT_OK, null);
		assertEquals(Activity.RESULT_OK, SocializeConfig.getSocializeConfig().getSsoHandler(5000).resultCode);
	}

	@Test
	public void commentIconOpensComments() {
		PictureBrowseActivity a = loaded("1001");
		a.findViewById(R.id.comment_iv).performClick();
		opened(a, "1001");
	}

	/**
	 * Shared with other tests: checks that the next started activity is the comment screen for
	 * this id in the news channel.
	 */
	static void opened(Activity a, String id) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(id, next.getStringExtra("id"));
		assertEquals("news", next.getStringExtra("channel_key"));
	}

	@Test
	public void buyInterfaceCountsView() {
		((CountRequester) shadowOf(open("1001").webView).getJavascriptInterface("buy")).fetchCount("1001");
		waitFor(() -> StubServer.viewCount("1001") == 1);
	}
}
