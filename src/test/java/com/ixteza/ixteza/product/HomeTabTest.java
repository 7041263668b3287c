/*
 * Tests of the home tab, plus the harness the other suites share. open builds MainActivity through
 * Robolectric and records each controller in kept. done drains pending AsyncTasks and main-looper
 * work, cancels and releases the Volley queue, destroys kept activities and closes windows, so
 * nothing carries into the next test. online switches both the shadow connectivity state and the
 * shared RequestQueue. await polls the main looper while Volley's threads get answers from the
 * stub server. View helpers flatten a row's TextViews into one string, so rows compare as text.
 */
package com.ixteza.ixteza.product;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NetworkImageView;
import com.ixteza.ixteza.product.adapter.HomeAdapter;
import com.ixteza.ixteza.product.net.FileCache;
import com.ixteza.ixteza.product.net.FileCache.CacheExpiry;
import com.ixteza.ixteza.product.net.RequestManager;
import com.lee.pullrefresh.ui.PullToRefreshPHListView;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
	/**
	 * The ISO date the home list is expected to use as the title of the previous day's section. It
	 * is computed once, when the class loads.
	 */
	static final String YESTERDAY = LocalDate.now().minusDays(1).toString();
	/**
	 * Controller of the MainActivity that open built most recently; offlineShowsTheCachedCopy
	 * reads the screen through it.
	 */
	static ActivityController<MainActivity> shown;
	/**
	 * Every controller made through keep or open. done pauses, stops and destroys each one and
	 * then empties the list.
	 */
	static final List<ActivityController<?>> kept = new ArrayList<ActivityController<?>>();
	/**
	 * Whatever the last online(false) saw as the active network. online(true) puts exactly this
	 * value back.
	 */
	static NetworkInfo network;

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	@After
	public void close() throws Exception {
		done();
	}

	static void done() throws Exception {
		// Tasks the test left running report back now, while their screens are still there.
		FutureTask<Object> drained = new FutureTask<Object>(() -> null);
		// A no-op task on the serial executor can only finish after every AsyncTask queued before
		// it. get waits up to 10 s for them, and a TimeoutException fails the test.
		AsyncTask.SERIAL_EXECUTOR.execute(drained);
		drained.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		// A fresh queue per test: answers left undelivered would hold back later requests.
		queue().cancelAll(request -> true);
		RequestManager.getInstance(null).release();
		// Screens left open would go on turning banners and laying out after the test.
		for (ActivityController<?> c : kept) c.pause().stop().destroy();
		kept.clear();
		shown = null;
		// Removes every view still attached to the window manager.
		WindowManagerGlobal.getInstance().closeAll(null, null, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static RequestQueue queue() {
		// Every test and helper reaches the one RequestQueue held by the RequestManager singleton.
		return RequestManager.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
	}

	/** Offline: no network, and no request gets through. */
	static void online(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Going offline saves the active network before clearing it and stops the queue, so
		// requests wait instead of going out. Going online restarts the queue and puts the saved
		// info back.
		if (!on) {
			network = cm.getActiveNetworkInfo();
			queue().stop();
		} else queue().start();
		shadowOf(cm).setActiveNetworkInfo(on ? network : null);
	}

	static MainActivity open() {
		// setup takes the activity through create, start, resume and visible.
		shown = keep(Robolectric.buildActivity(MainActivity.class).setup());
		return shown.get();
	}

	static <T extends Activity> ActivityController<T> keep(ActivityController<T> c) {
		kept.add(c);
		return c;
	}

	static void await(BooleanSupplier done) throws Exception {
		// Runs at most 300 rounds. Each round advances the looper by 20 ms of scheduled time, so
		// timed posts such as banner turns fire, then sleeps 50 ms of real time for network
		// threads to answer, about 21 s in all. The final assert fails the test if the condition
		// never held.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	static <T> T find(View v, Class<T> type) {
		// Pre-order, depth-first search that includes v itself. It returns the first view of the
		// type, or null when none matches.
		if (type.isInstance(v)) return (T) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null) return found;
		}
		return null;
	}

	static String texts(View v) {
		// Joins the text of every TextView under v in depth-first order, with one space between,
		// and trims the result. For example, a row holding title "A" and subtitle "B" gives "A B".
		if (v instanceof TextView) return ((TextView) v).getText().toString();
		String s = "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			s += (s.isEmpty() ? "" : " ") + texts(((ViewGroup) v).getChildAt(i));
		return s.trim();
	}

	static boolean is(android.graphics.drawable.Drawable d, int res) {
		// Drawables inflated from the same resource share a constant state, so this matches them
		// although they are different objects. A null drawable gives false.
		return d != null && d.getConstantState() == RuntimeEnvironment.getApplication().getDrawable(res).getConstantState();
	}

	static ListView list(Activity a) {
		return find(a.findViewById(R.id.content_frame), PinnedHeaderListView.class);
	}

	static ViewPager banners(ListView list) {
		// Position 0 of the list's adapter is the header view that holds the banner pager.
		return find(list.getAdapter().getView(0, null, list), ViewPager.class);
	}

	static HomeAdapter adapter(ListView list) {
		// The list wraps HomeAdapter in a HeaderViewListAdapter because it carries header and
		// footer views.
		return (HomeAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	static String rows(ListView list) {
		String s = "";
		// Skips position 0, the banner header, and the last position, the footer, ending each
		// row's text with "|". For example, a header, two rows and a footer give "r1|r2|".
		for (int i = 1; i < list.getCount() - 1; i++) s += texts(list.getAdapter().getView(i, null, list)) + "|";
		return s;
	}

	static String opened(Activity a, String... keys) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		// The short class name is relative to the package, as in ".ProjectListActivity". A missing
		// extra adds "null".
		String s = intent.getComponent().getShortClassName();
		for (String key : keys) s += " " + intent.getStringExtra(key);
		return s;
	}

	@Test
	public void firstLoadShowsSectionsRowsAndTurningBanners() throws Exception {
		ListView list = list(open());
		await(() -> list.getCount() > 2);
		// The expected rows are the first section header, three items, a header with yesterday's
		// date, then one more item.
		assertEquals("今      日|春日花园巡礼 3评论|城市更新的新样本 1评论|海滨度假酒店|" + YESTERDAY + "|社区图书馆开馆|", rows(list));
		assertTrue(is(list.getAdapter().getView(4, null, list).findViewById(R.id.home_comment_iv).getBackground(), R.drawable.soft));
		ViewPager pager = banners(list);
		// The dots are the second child of the pager's parent.
		ViewGroup dots = (ViewGroup) ((ViewGroup) pager.getParent()).getChildAt(1);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		// The banner turns by itself, and the dots follow the page.
		await(() -> pager.getCurrentItem() == 1);
		// Once the pager has turned on its own, only the matching dot is drawn focused.
		assertTrue(is(dots.getChildAt(1).getBackground(), R.drawable.dot_focus));
		pager.setCurrentItem(2);
		assertTrue(is(dots.getChildAt(2).getBackground(), R.drawable.dot_focus));
		assertTrue(is(dots.getChildAt(1).getBackground(), R.drawable.dot_default));
		// Images come from the server through the shared loader.
		NetworkImageView image = (NetworkImageView) pager.getChildAt(0);
		// The first page starts with the placeholder image; the wait ends once it shows a loaded
		// one.
		await(() -> image.getDrawable() != null && !is(image.getDrawable(), R.drawable.home_viewpager_default));
	}

	@Test
	public void pullDownReloadsAndScrollingLoadsMoreUntilTheLastPage() throws Exception {
		MainActivity main = open();
		ListView list = list(main);
		await(() -> list.getCount() > 2);
		HomeAdapter first = adapter(list);
		Object banners = banners(list).getAdapter();
		// Reaching the end loads page 2, whose first date continues the last section.
		list.setSelection(list.getCount() - 2);
		// Page 2 starts with the date that ends page 1, so its first item joins that section,
		// which now has 3 rows, and no new section starts for it.
		await(() -> first.getSectionCount() >= 3);
		assertEquals(YESTERDAY, texts(list.getAdapter().getView(5, null, list)));
		assertEquals(3, first.getCountForSection(1));
		await(() -> {
			// Selects near the end again on every poll until the footer shows the end-of-data
			// text.
			list.setSelection(list.getCount() - 2);
			return "没有更多数据了".equals(texts(list.getAdapter().getView(list.getCount() - 1, null, list)));
		});
		// Totals from the same adapter after the last page has loaded.
		assertEquals(4, first.getSectionCount());
		assertEquals(13, first.getCount());
		// A pull down reloads page 1 and the banners.
		find(main.findViewById(R.id.content_frame), PullToRefreshPHListView.class).doPullRefreshing();
		await(() -> adapter(list) != first && banners(list).getAdapter() != banners);
		assertEquals(2, adapter(list).getSectionCount());
		// After the reload the footer text is empty again.
		assertEquals("", texts(list.getAdapter().getView(list.getCount() - 1, null, list)));
	}

	@Test
	public void offlineShowsTheCachedCopy() throws Exception {
		ListView list = list(open());
		await(() -> list.getCount() > 2);
		// done destroys the first screen and releases the queue. The files the first load cached
		// stay on disk.
		close();
		online(false);
		// Offline, the new screen rebuilds the same rows and 3 banners from the cache, and it
		// shows no reload button.
		ListView cached = list(open());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(rows(list), rows(cached));
		assertEquals(3, banners(cached).getAdapter().getCount());
		assertNull(shown.get().findViewById(R.id.reload_btn));
	}

	@Test
	public void offlineWithoutCacheShowsErrorViewWhoseReloadRetriesOnceOnline() throws Exception {
		online(false);
		MainActivity main = open();
		View reload = main.findViewById(R.id.reload_btn);
		// Offline without a cache, reload only toasts and leaves the error view in place.
		reload.performClick();
		assertEquals("您的网络不给力啊！请检查网络设置！", ShadowToast.getTextOfLatestToast());
		assertNotNull(main.findViewById(R.id.reload_btn));
		online(true);
		// Once online, the same reload removes the error view and loads the list.
		reload.performClick();
		assertNull(main.findViewById(R.id.reload_btn));
		ListView list = list(main);
		await(() -> list.getCount() > 2);
		assertTrue(rows(list).startsWith("今      日|春日花园巡礼"));
	}

	@Test
	public void rowsAndBannersOpenTheirScreens() throws Exception {
		MainActivity main = open();
		ListView list = list(main);
		await(() -> list.getCount() > 2);
		// Position 2 is the first item; position 1 is the section header.
		list.getAdapter().getView(2, null, list).performClick();
		assertEquals(".PictureBrowseActivity 1001 春日花园巡礼 十二幅园景图 http://cms.example/img/green.png", opened(main, "id", "title", "subtitle", "img"));
		list.getAdapter().getView(3, null, list).performClick();
		assertEquals(".ProjectContentActivity 1002 城市更新的新样本", opened(main, "id", "title"));
		ViewPager pager = banners(list);
		// With the middle page selected, pages on both sides exist too, so pager children 0 to 2
		// cover all three banners.
		pager.setCurrentItem(1);
		// Pages are the banners' images, in any order.
		java.util.Set<String> banners = new java.util.TreeSet<>();
		for (int i = 0; i < 3; i++) {
			pager.getChildAt(i).performClick();
			banners.add(((NetworkImageView) pager.getChildAt(i)).getImageURL() + opened(main, "id", "weburl"));
		}
		// Each banner type opens a different screen. The shop banner passes a weburl and no id,
		// while the others pass an id.
		assertEquals("[http://cms.example/img/green.png.PictureBrowseActivity 1001 null, http://cms.example/img/orange.png.ProjectContentActivity 1002 null, "
				+ "http://cms.example/img/red.png.ShopWebActivity null http://m.news.example/info.aspx?id=2001]", banners.toString());
	}

	@Test
	public void bannerOfAnotherTypeOpensNothing() throws Exception {
		// An empty list, plus one banner whose ArtType is 3. The queue is stopped so only this
		// cache is shown.
		FileCache.writeAltCache("{\"info\":{\"pagetotal\":1,\"infolist\":[]}}", "homedata");
		FileCache.writeAltCache("{\"info\":{\"infolist\":[{\"IndexArtid\":\"9\",\"IndexImgurl\":\"u\",\"ClickUrl\":\"c\",\"ArtType\":3}]}}", "homeviewpager");
		queue().stop();
		MainActivity main = open();
		banners(list(main)).getChildAt(0).performClick();
		// Clicking it starts no activity at all.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void cacheExpiresOnlyOfflineAndByItsLimit() throws Exception {
		FileCache.writeAltCache("首页缓存", "k");
		File file = new File(IxtezaApplication.getCacheListPath() + "k");
		// The entry is made 10 minutes old. Online, SHORT still returns it.
		file.setLastModified(System.currentTimeMillis() - 10 * 60 * 1000);
		assertEquals("首页缓存", FileCache.readAltCache("k", CacheExpiry.CONFIG_CACHE_MODEL_SHORT));
		online(false);
		// Offline, the 10-minute entry is within MEDIUM's limit. It is past SHORT's, which returns
		// null and deletes the file.
		assertEquals("首页缓存", FileCache.readAltCache("k", CacheExpiry.CONFIG_CACHE_MODEL_MEDIUM));
		assertNull(FileCache.readAltCache("k", CacheExpiry.CONFIG_CACHE_MODEL_SHORT));
		assertFalse(file.exists());
		// A time in the future makes the entry unusable but keeps it.
		FileCache.writeCache("文章", "a");
		File article = new File(IxtezaApplication.getCachePath() + "a");
		// An hour in the future: even MAX returns null, but the file stays.
		article.setLastModified(System.currentTimeMillis() + 60 * 60 * 1000);
		assertNull(FileCache.readCache("a", CacheExpiry.CONFIG_CACHE_MODEL_MAX));
		assertTrue(article.exists());
		// On leaving, what is older than two days goes.
		FileCache.writeCache("旧文章", "old");
		// Three days old. deleteExpired removes it, so only the future-dated "a" is left in the
		// article cache.
		new File(IxtezaApplication.getCachePath() + "old").setLastModified(System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000);
		FileCache.deleteExpired(new File(IxtezaApplication.getCachePath()));
		assertArrayEquals(new String[] { "a" }, new File(IxtezaApplication.getCachePath()).list());
	}
}
