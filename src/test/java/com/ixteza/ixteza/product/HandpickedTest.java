/*
 * Tests of the handpicked tab and of ProjectListActivity, which its rows open. The tab first shows
 * a copy from FileCache, then replaces it with the stub server's answer once the Volley queue
 * runs, and writes that answer back to the cache. Tests fix this order by stopping and starting
 * the shared queue. The helpers open, queue, online, await, texts, opened and keep come from
 * HomeTabTest by static import, and done cleans up after each test.
 */
package com.ixteza.ixteza.product;

import static com.ixteza.ixteza.product.HomeTabTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ixteza.ixteza.product.adapter.FragmentListAdapter;
import com.ixteza.ixteza.product.net.FileCache;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HandpickedTest {
	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	@After
	public void close() throws Exception {
		done();
	}

	/**
	 * Opens the main screen on the handpicked tab, idling so the menu's fragment transaction has
	 * run. MainScreenTest uses it too.
	 */
	static MainActivity chosenTab() {
		MainActivity main = open();
		main.slidingMenu.findViewById(R.id.slid_chosen_ly).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	@Test
	public void chosenTabShowsCachedTopicsThenFreshOnesThatOpenTheirList() throws Exception {
		// A one-topic cache under "handpiced". The title has spaces around it; texts would keep
		// those between the title and the description. The expected single space therefore shows
		// that the row trims the title.
		FileCache.writeAltCache("{\"info\":{\"infolist\":[{\"Articles\":[{\"Pops_Title\":\" 旧专题 \",\"Pops_Des\":\"旧介绍\","
				+ "\"Pops_simg\":\"s\",\"Pops_Key\":\"k\",\"Pops_limg\":\"l\"}]}]}}", "handpiced");
		// With the queue stopped, no network answer can arrive, so the next checks see only the
		// cached copy.
		queue().stop();
		MainActivity main = chosenTab();
		ListView list = main.findViewById(R.id.handpicked_listView);
		// Position 0 is the section title row and position 1 the cached topic.
		assertEquals("精选专题", texts(list.getAdapter().getView(0, null, list)));
		assertEquals("旧专题 旧介绍", texts(list.getAdapter().getView(1, null, list)));
		// While a cached copy is shown, the progress bar is already gone.
		assertEquals(View.GONE, main.findViewById(R.id.hand_picked_bar).getVisibility());
		queue().start();
		// A count of 3 means the fresh answer has replaced the one-topic cached list.
		await(() -> list.getCount() == 3);
		View garden = list.getAdapter().getView(1, null, list);
		assertEquals("庭院设计精选 十个值得一看的小庭院", texts(garden));
		assertEquals("http://cms.example/img/green.png", ((NetworkImageView) garden.findViewById(R.id.handpicked_img)).getImageURL());
		// The fresh answer is saved under the same key with the readable cache call.
		assertTrue(FileCache.readAltCache("handpiced", FileCache.CacheExpiry.CONFIG_CACHE_MODEL_MAX).contains("厨房改造案例"));
		garden.performClick();
		// The click starts ProjectListActivity with title, key and handimg. The image in the
		// intent differs from the one the row shows.
		assertEquals(".ProjectListActivity 庭院设计精选 garden http://cms.example/img/blue.png", opened(main, "title", "key", "handimg"));
	}

	@Test
	public void offlineTheProgressBarGoes() {
		// Offline: the queue is stopped and there is no active network.
		online(false);
		MainActivity main = chosenTab();
		assertEquals(View.GONE, main.findViewById(R.id.hand_picked_bar).getVisibility());
		// Without network and without a cache written in this test, no adapter is set, and the bar
		// is still hidden.
		assertNull(((ListView) main.findViewById(R.id.handpicked_listView)).getAdapter());
	}

	@Test
	public void projectListShowsTheTopicsItemsAsPages() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectListActivity.class).putExtra("title", "庭院设计精选")
				.putExtra("key", "garden").putExtra("handimg", "http://cms.example/img/blue.png");
		// setup runs create, start, resume and visible, so the screen has issued its request
		// before waiting starts.
		ProjectListActivity list = Robolectric.buildActivity(ProjectListActivity.class, intent).setup().get();
		assertEquals("庭院设计精选", ((TextView) list.findViewById(R.id.project_list_title)).getText().toString());
		assertEquals("http://cms.example/img/blue.png", ((NetworkImageView) list.findViewById(R.id.project_list_img)).getImageURL());
		ViewPager pager = list.findViewById(R.id.project_list_pager);
		// The pager gets its adapter only once the topic's items have arrived.
		await(() -> pager.getAdapter() != null);
		assertEquals(3, pager.getAdapter().getCount());
		FragmentListAdapter pages = (FragmentListAdapter) pager.getAdapter();
		View first = pages.getItem(0).getView();
		// Each page shows its item title and its place as position/total.
		assertEquals("竹影庭院 1/3", texts(first));
		assertEquals("http://cms.example/img/green.png", ((NetworkImageView) first.findViewById(R.id.image)).getImageURL());
		// The description is loaded into the WebView as HTML data.
		assertTrue(shadowOf((WebView) first.findViewById(R.id.des)).getLastLoadDataWithBaseURL().data.contains("以竹为主题的小庭院。"));
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("屋顶花园 3/3", texts(pages.getItem(2).getView()));
		// After paging to the last item, that page's view is attached to the pager.
		assertSame(pages.getItem(2).getView().getParent(), pager);
		list.findViewById(R.id.project_list_back).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void projectListTakesAnImageNameWithoutExtension() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectListActivity.class).putExtra("key", "kitchen");
		// keep registers the controller so done destroys it. Only the key is given, without title
		// or image extras.
		ViewPager pager = keep(Robolectric.buildActivity(ProjectListActivity.class, intent).setup()).get().findViewById(R.id.project_list_pager);
		await(() -> pager.getAdapter() != null);
		assertEquals("一字型厨房 2/2", texts(((FragmentListAdapter) pager.getAdapter()).getItem(1).getView()));
	}
}
