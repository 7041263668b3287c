/*
 * Robolectric tests of the collect tab and of CollectStore. Rows are written straight into the
 * store. openTab opens MainActivity, switches to the tab from the sliding menu and polls until the
 * fragment shows either a list or its empty view. The list is then laid out at 480x800 so its row
 * views exist. The tests cover newest-first order, the empty view, the edit mode switched by
 * shopButton, removal, and which screen a row opens for each type.
 */
package com.ixteza.ixteza.product;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ixteza.ixteza.product.model.ProductInfo;
import com.ixteza.ixteza.product.net.CollectStore;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollectionTabTest {
	/**
	 * A fresh CollectStore on the application context each test, so the rows it inserts are the
	 * ones the tab reads.
	 */
	CollectStore store;
	MainActivity main;

	@Before
	public void setUp() {
		server.StubServer.start();
		store = new CollectStore(RuntimeEnvironment.getApplication());
	}

	/** Opens the collect tab from the sliding menu and waits for CollectTask's result. */
	ListView openTab() {
		main = HomeTabTest.open();
		main.slidingMenu.findViewById(R.id.slid_collect_ly).performClick();
		return awaitList();
	}

	/** The shown collection fragment's list, once CollectTask has reported back. */
	ListView awaitList() {
		// Runs pending main-thread work, such as the fragment transaction, before the fragment's
		// view is read.
		shadowOf(Looper.getMainLooper()).idle();
		View root = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
		ListView list = root.findViewById(R.id.collection_list);
		View empty = root.findViewById(R.id.collection_no);
		// Waits in 50 ms steps, at most 100 times (about 5 s), until the list has an adapter or
		// the empty view is visible. If neither happens, the test carries on and its assertions
		// fail.
		for (int i = 0; i < 100 && list.getAdapter() == null && empty.getVisibility() != View.VISIBLE; i++) {
			sleep();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A ListView only creates child rows during layout. Without this, getChildCount stays 0.
		layout(list);
		return list;
	}

	/** Back to the home tab through the menu, then to the collect tab again. */
	ListView openTabAgain() {
		// Switching to home and back makes the collect tab build its list again instead of reusing
		// the one in edit mode.
		main.slidingMenu.findViewById(R.id.slid_home_ly).performClick();
		main.slidingMenu.findViewById(R.id.slid_collect_ly).performClick();
		return awaitList();
	}

	static void sleep() {
		try {
			// Gives background work time to report. An interruption is rethrown unchecked so the
			// test fails instead of hanging.
			Thread.sleep(50);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	static void layout(View v) {
		// A fixed 480x800 px size gives every test the same number of visible rows.
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 800);
	}

	@After
	public void close() throws Exception {
		HomeTabTest.done();
	}

	@Test
	public void listsRowsNewestFirst() {
		// "11" is inserted before "22". The assertions below expect "22" in the first row, which
		// is newest first.
		store.insert("11", "文章一", "副", "http://cms.example/a.jpg", 1);
		store.insert("22", "图片二", "副", "http://cms.example/b.jpg", 2);
		ListView list = openTab();
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(2, list.getChildCount());
		assertEquals("图片二", ((TextView) list.getChildAt(0).findViewById(R.id.collection_title)).getText().toString());
		assertEquals("文章一", ((TextView) list.getChildAt(1).findViewById(R.id.collection_title)).getText().toString());
		assertEquals("http://cms.example/b.jpg", ((NetworkImageView) list.getChildAt(0).findViewById(R.id.collection_img)).getImageURL());
	}

	@Test
	public void noRowsShowsEmptyView() {
		ListView list = openTab();
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(R.id.collection_no).getVisibility());
	}

	@Test
	public void shopButtonTogglesEditMode() {
		store.insert("11", "文章一", "副", "", 1);
		ListView list = openTab();
		main.shopButton.performClick();
		layout(list);
		assertEquals("完成", main.shopButton.getText().toString());
		// In edit mode each row is expected to be scrolled 74 px sideways, and back to 0 when edit
		// mode ends.
		assertEquals(74, list.getChildAt(0).getScrollX());
		main.shopButton.performClick();
		layout(list);
		assertEquals("编辑", main.shopButton.getText().toString());
		assertEquals(0, list.getChildAt(0).getScrollX());
		// Leaving the tab in edit mode and coming back starts out of it: one click turns it on.
		main.shopButton.performClick();
		list = openTabAgain();
		assertEquals("编辑", main.shopButton.getText().toString());
		// The fresh list replaces the old one.
		assertEquals(1, main.getFragmentManager().getFragments().stream().filter(f -> f instanceof com.ixteza.ixteza.product.fragment.CollectionFragment).count());
		main.shopButton.performClick();
		layout(list);
		assertEquals("完成", main.shopButton.getText().toString());
		assertEquals(74, list.getChildAt(0).getScrollX());
	}

	@Test
	public void editModeStaysOffWithoutRows() {
		openTab();
		// With no rows, the click must leave the button on "编辑" and editMode false.
		main.shopButton.performClick();
		assertEquals("编辑", main.shopButton.getText().toString());
		assertFalse(main.editMode);
	}

	@Test
	public void removeAreaDeletesRowThenShowsEmptyView() {
		store.insert("11", "文章一", "副", "", 1);
		store.insert("22", "图片二", "副", "", 2);
		ListView list = openTab();
		main.shopButton.performClick();
		layout(list);
		// collection_item_right is the remove area shown in edit mode. Removing the top row,
		// "图片二", leaves only "文章一".
		list.getChildAt(0).findViewById(R.id.collection_item_right).performClick();
		layout(list);
		assertEquals(1, list.getChildCount());
		assertEquals("文章一", ((TextView) list.getChildAt(0).findViewById(R.id.collection_title)).getText().toString());
		// Removal reaches the database and not only the adapter.
		assertEquals(1, store.queryAll().size());
		list.getChildAt(0).findViewById(R.id.collection_item_right).performClick();
		assertTrue(store.queryAll().isEmpty());
		// Removing the last row swaps the list for the empty view.
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.collection_no).getVisibility());
	}

	@Test
	public void rowOpensScreenByType() {
		store.insert("11", "文章一", "副", "", 1);
		store.insert("22", "图片二", "副", "", 2);
		ListView list = openTab();
		// Row 0 is type 2 and opens PictureBrowseActivity. Row 1 is type 1 and opens
		// ProjectContentActivity. Both pass the stored article id as "id".
		list.getChildAt(0).findViewById(R.id.collection_item_center).performClick();
		Intent picture = shadowOf(main).getNextStartedActivity();
		assertEquals(PictureBrowseActivity.class.getName(), picture.getComponent().getClassName());
		assertEquals("22", picture.getStringExtra("id"));
		list.getChildAt(1).findViewById(R.id.collection_item_center).performClick();
		Intent text = shadowOf(main).getNextStartedActivity();
		assertEquals(ProjectContentActivity.class.getName(), text.getComponent().getClassName());
		assertEquals("11", text.getStringExtra("id"));
	}

	@Test
	public void storeRules() {
		assertTrue(store.insert("5", "标题", "副标题", "img", 1));
		assertFalse(store.insert("5", "又一次", "", "", 1));
		assertTrue(store.insert("5", "图", "", "", 2));
		assertEquals(1, store.exists("5", 1));
		assertEquals(0, store.exists("6", 1));
		List<ProductInfo> rows = store.queryAll();
		assertEquals(2, rows.size());
		ProductInfo first = rows.get(1);
		assertEquals("5", first.cover);
		assertEquals("标题", first.desc);
		assertEquals("副标题", first.url);
		assertEquals("img", first.price);
		assertEquals(1, first.count);
		assertEquals(2, rows.get(0).count);
		assertTrue(store.deleteByMid(first.name));
		assertEquals(0, store.exists("5", 1));
		assertEquals(1, store.exists("5", 2));
		assertTrue(store.clearAll());
		assertTrue(store.queryAll().isEmpty());
	}
}
