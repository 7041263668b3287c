/*
 * Covers the text-article screen, which builds its article into HTML for the `content_web` view.
 * The article arrives from the cache or the server, opened from a home-list row or a push. The
 * tests also cover the error state, favourites, and font size, both in the dialog and in
 * `FontSizeActivity`. The dialog and the screen share the "fontsize" preferences and its "size"
 * key, and waiting reuses `ShopWindowTest.await`.
 */
package com.ixteza.ixteza.product;

import static com.ixteza.ixteza.product.ShopWindowTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brasavel.sdk.ContentFrame;
import com.ixteza.ixteza.product.model.ProductInfo;
import com.ixteza.ixteza.product.net.CollectStore;
import com.ixteza.ixteza.product.net.FileCache;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import server.StubServer;
import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

@RunWith(RobolectricTestRunner.class)
public class TextArticleTest {
	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	/**
	 * Searches depth-first, checking the view before its children, and returns the first instance
	 * of `type` or null when none exists.
	 */
	static View find(View view, Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static String html(ProjectContentActivity screen) {
		ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) screen.findViewById(R.id.content_web)).getLastLoadDataWithBaseURL();
		// Null until the screen has loaded HTML into its web view.
		return data == null ? null : data.data;
	}

	static ProjectContentActivity open(String id) throws InterruptedException {
		ProjectContentActivity screen = Robolectric.buildActivity(ProjectContentActivity.class,
				new Intent().putExtra("id", id).putExtra("subtitle", "副标题")).setup().get();
		// Stops waiting on either loaded HTML or a shown error, so callers get both outcomes and
		// must check which.
		await(() -> html(screen) != null || screen.findViewById(R.id.content_error).isShown());
		return screen;
	}

	@After
	public void close() throws Exception {
		HomeTabTest.done();
	}

	@Test
	public void homeRowOpensTextArticleWithCommentFrame() throws Exception {
		MainActivity main = HomeTabTest.open();
		ListView list = (ListView) find(main.findViewById(R.id.content_frame), PinnedHeaderListView.class);
		await(() -> list.getCount() > 3);
		// Row 3 of the home list is the article whose comment thread is id 1002.
		View row = list.getAdapter().getView(3, null, list);
		assertEquals("城市更新的新样本", ((TextView) row.findViewById(R.id.home_article_title)).getText().toString());
		row.findViewById(R.id.home_item_ll).performClick();
		ProjectContentActivity screen = Robolectric.buildActivity(ProjectContentActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		await(() -> html(screen) != null);
		// The header uses an 18px font with 24px line height, an h3 title, today's date in grey
		// 14px, then the content.
		assertTrue(html(screen).startsWith("<html><body style='color:#333333;font-size:18px;line-height:24px'><h3>城市更新的新样本</h3>"
				+ "<p style='color:#999999;font-size:14px'>" + LocalDate.now() + "</p><p>老厂房保留了红砖外墙和钢结构屋顶。</p>"));
		// The comment frame at the bottom belongs to this article's thread.
		ViewGroup comments = screen.findViewById(R.id.content_comment);
		assertTrue(comments.getChildAt(0) instanceof ContentFrame);
		comments.findViewById(R.id.content_commentBtn).performClick();
		Intent thread = shadowOf(screen).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), thread.getComponent().getClassName());
		assertEquals("1002", thread.getStringExtra("id"));
		assertEquals("news", thread.getStringExtra("channel_key"));
		screen.findViewById(R.id.content_back).performClick();
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void pushOpensArticleAndBackLeadsToMain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The receiver is called directly, so no broadcast delivery or looper idling is needed
		// before reading the started intent.
		new MyReceiver().onReceive(app, new Intent(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED)
				.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, "{\"id\":\"1004\",\"type\":\"1\"}"));
		Intent push = shadowOf(app).getNextStartedActivity();
		ProjectContentActivity screen = Robolectric.buildActivity(ProjectContentActivity.class, push).setup().get();
		await(() -> html(screen) != null);
		assertTrue(html(screen).contains("<h3>社区图书馆开馆</h3>"));
		screen.findViewById(R.id.content_back).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cachedArticleComesFirst() throws Exception {
		// The cache folder is made only where external storage is mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FileCache.writeCache("{\"Ltitle\":\"缓存的文章\",\"Date\":\"2026-01-02\",\"Content\":\"<p>正文</p>\","
				+ "\"ChannelKey\":\"news\",\"Pic\":\"\"}", "text_9001");
		assertTrue(html(open("9001")).contains("<h3>缓存的文章</h3><p style='color:#999999;font-size:14px'>2026-01-02</p><p>正文</p>"));
	}

	@Test
	public void missingArticleShowsErrorAndIsNotSaved() throws Exception {
		ProjectContentActivity screen = open("9999");
		assertTrue(screen.findViewById(R.id.content_error).isShown());
		// Before an article has loaded, favouriting refuses with the "please wait" toast and
		// stores no row.
		screen.findViewById(R.id.content_collect).performClick();
		assertEquals("文章还没加载出来请稍等", ShadowToast.getTextOfLatestToast());
		assertTrue(new CollectStore(screen).queryAll().isEmpty());
	}

	@Test
	public void favouriteSavesTypeOneRowOnce() throws Exception {
		ProjectContentActivity screen = open("1006");
		screen.findViewById(R.id.content_collect).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.content_collect).performClick();
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
		List<ProductInfo> rows = new CollectStore(screen).queryAll();
		assertEquals(1, rows.size());
		// id, title, subtitle, img (the cover when the list passed none), type.
		assertEquals(Arrays.asList("1006", "滨江步道贯通", "副标题", "http://cms.example/img/green.png", 1),
				Arrays.asList(rows.get(0).cover, rows.get(0).desc, rows.get(0).url, rows.get(0).price, rows.get(0).count));
	}

	@Test
	public void fontSizeDialogChecksSavedSizeAndAppliesPick() throws Exception {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("fontsize", Context.MODE_PRIVATE);
		prefs.edit().putInt("size", 18).commit();
		ProjectContentActivity screen = open("1002");
		// Saved size 18 gives 20px with 26px line height, and picking size1 saves 20 and gives
		// 22px with 28px. In both cases the font is the saved size plus 2 and the line height is
		// the font plus 6.
		assertTrue(html(screen).contains("font-size:20px;line-height:26px"));
		screen.findViewById(R.id.content_font).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		RadioGroup group = dialog.findViewById(R.id.size_radio);
		// radio_size2 is checked for a saved 18. The pick closes the dialog and reloads the HTML.
		assertEquals(R.id.radio_size2, group.getCheckedRadioButtonId());
		dialog.findViewById(R.id.radio_size1).performClick();
		assertEquals(20, prefs.getInt("size", 0));
		assertFalse(dialog.isShowing());
		assertTrue(html(screen).contains("font-size:22px;line-height:28px"));
	}

	@Test
	public void fontSizeScreenChecksSavedSizeAndReturnsPick() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("fontsize", Context.MODE_PRIVATE);
		prefs.edit().putInt("size", 12).commit();
		FontSizeActivity screen = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
		// A saved 12 checks radio_size4. Picking radio_size2 saves 18 and finishes with result
		// code 200 and the size in the "result" extra.
		assertEquals(R.id.radio_size4, ((RadioGroup) screen.findViewById(R.id.size_radio)).getCheckedRadioButtonId());
		screen.findViewById(R.id.radio_size2).performClick();
		assertEquals(18, prefs.getInt("size", 0));
		assertEquals(200, shadowOf(screen).getResultCode());
		assertEquals(18, shadowOf(screen).getResultIntent().getIntExtra("result", 0));
		assertTrue(screen.isFinishing());
	}
}
