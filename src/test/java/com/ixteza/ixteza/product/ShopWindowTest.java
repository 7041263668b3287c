/*
 * Exercises the shop window: a list of products grouped under date headers and ending in a footer,
 * pull-to-refresh, an offline error with reload, and the product web page. The server is started
 * once for the class. `await` polls the main looper, and `loaded` uses it to wait until the list
 * holds all seven rows. `TextArticleTest` reuses `await`.
 */
package com.ixteza.ixteza.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShopWindowTest {
	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	/**
	 * Up to 200 rounds of idling plus a 50 ms sleep, for about 10 seconds. The closing assert
	 * fails the test on timeout.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static ShopWindowActivity loaded(ShopWindowActivity shop) throws InterruptedException {
		// Two dates with two products each, and the footer.
		await(() -> shop.listView.getCount() == 7);
		return shop;
	}

	@After
	public void close() throws Exception {
		HomeTabTest.done();
	}

	@Test
	public void shopButtonOpensDatedProductsThatOpenTheirPages() throws Exception {
		MainActivity main = HomeTabTest.open();
		main.shopButton.performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(ShopWindowActivity.class.getName(), open.getComponent().getClassName());
		ShopWindowActivity shop = Robolectric.buildActivity(ShopWindowActivity.class, open).setup().get();
		loaded(shop);
		assertEquals(View.GONE, shop.loadingView.getVisibility());
		ListAdapter list = shop.listView.getAdapter();
		// Today's header, two products, yesterday's header, two products.
		assertEquals(LocalDate.now().toString(), text(list.getView(0, null, shop.listView), R.id.shop_header_date));
		assertEquals(LocalDate.now().minusDays(1).toString(), text(list.getView(3, null, shop.listView), R.id.shop_header_date));
		// Row 4 is the first product under yesterday's header. Clicking it passes the product's
		// page address as `weburl`.
		View row = list.getView(4, null, shop.listView);
		assertEquals("亚麻沙发靠垫", text(row, R.id.shop_item_title));
		assertEquals("¥89", text(row, R.id.shop_item_price));
		assertEquals("可拆洗的亚麻外套。", text(row, R.id.shop_item_desc));
		row.performClick();
		Intent web = shadowOf(shop).getNextStartedActivity();
		assertEquals(ShopWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://m.news.example/info.aspx?id=2003", web.getStringExtra("weburl"));

		shop.findViewById(R.id.shop_window_back).performClick();
		assertTrue(shop.isFinishing());
	}

	@Test
	public void pullDownReloadsAndPullUpHasNoMoreData() throws Exception {
		ShopWindowActivity shop = loaded(Robolectric.buildActivity(ShopWindowActivity.class).setup().get());
		// The list has fallen behind the server; a pull down shows the server's sections again.
		shop.articleItems.remove(1);
		shop.adapter.notifyDataSetChanged();
		assertEquals(4, shop.listView.getCount());
		// The label is blanked first so the later pattern match proves the refresh rewrote it.
		shop.refreshLayout.setLastUpdatedLabel("");
		shop.refreshLayout.doPullRefreshing();
		loaded(shop);
		// The refresh header is the layout's first child, and its second child is the last-updated
		// label.
		TextView label = (TextView) ((ViewGroup) shop.refreshLayout.getChildAt(0)).getChildAt(1);
		assertTrue(label.getText().toString().matches("最后更新：\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		// Reaching the end loads nothing more.
		shop.listView.setSelection(6);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup footer = (ViewGroup) shop.listView.getAdapter().getView(6, null, shop.listView);
		assertEquals("没有更多数据了", ((TextView) footer.getChildAt(0)).getText().toString());
	}

	@Test
	public void offlineStartShowsErrorAndReloadRetries() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = manager.getActiveNetworkInfo();
		// With no active network, the reload button stays shown after a click and the
		// network-error toast appears. The saved network info restores connectivity for the second
		// click.
		shadowOf(manager).setActiveNetworkInfo(null);
		ShopWindowActivity shop = Robolectric.buildActivity(ShopWindowActivity.class).setup().get();
		View reload = shop.findViewById(R.id.reload_btn);
		assertTrue(reload.isShown());
		reload.performClick();
		assertEquals("您的网络不给力啊！请检查网络设置！", ShadowToast.getTextOfLatestToast());
		assertTrue(reload.isShown());
		shadowOf(manager).setActiveNetworkInfo(online);
		reload.performClick();
		// A successful reload removes the button from the view tree, not just hiding it, so the
		// lookup returns null.
		assertNull(shop.findViewById(R.id.reload_btn));
		loaded(shop);
	}

	@Test
	public void productPageLoadsItsUrlAndGoesBack() {
		// The page address reaches `ShopWebActivity` only through the `weburl` extra, and back
		// simply finishes it.
		Intent intent = new Intent().putExtra("weburl", "http://m.news.example/info.aspx?id=2001");
		ShopWebActivity web = Robolectric.buildActivity(ShopWebActivity.class, intent).setup().get();
		WebView view = web.findViewById(R.id.shop_web_view);
		assertEquals("http://m.news.example/info.aspx?id=2001", shadowOf(view).getLastLoadedUrl());
		web.findViewById(R.id.shop_web_back).performClick();
		assertTrue(web.isFinishing());
	}
}
