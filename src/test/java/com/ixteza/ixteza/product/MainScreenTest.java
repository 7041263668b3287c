/*
 * Tests of application start-up and the main screen's shell: push setup, the introduction pager,
 * sliding-menu tabs and back handling, the push and cache rows, the shop button, and the
 * ActionBarSherlock wrapper over the platform action bar. Activities made through HomeTabTest.open
 * or keep are torn down by HomeTabTest.done after each test. Steps that click a menu row call
 * idle, so the fragment transaction runs before the title or content is checked.
 */
package com.ixteza.ixteza.product;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.notification.NotificationStyles;
import cn.jpush.android.api.JPushInterface;

import com.actionbarsherlock.app.ActionBar;
import com.ixteza.ixteza.product.fragment.HandpickedFragment;
import com.ixteza.ixteza.product.net.CacheUtil;
import com.ixteza.ixteza.product.net.CollectStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@BeforeClass
	public static void server() {
		server.StubServer.start();
	}

	@After
	public void close() throws Exception {
		HomeTabTest.done();
	}

	/**
	 * Runs all main-looper work that is due now.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static MainActivity main() {
		MainActivity a = HomeTabTest.open();
		idle();
		return a;
	}

	static String title(MainActivity a) {
		// The title is read from the action bar's custom view, not from its title field.
		return ((TextView) a.getActionBar().getCustomView().findViewById(R.id.home_title)).getText().toString();
	}

	static void back(MainActivity a) {
		// Calls onKeyDown directly, so the activity's own back handling runs, and idles afterwards
		// for any fragment change it makes.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	static int resOf(android.graphics.drawable.Drawable d) {
		// The resource id Robolectric recorded when the drawable was created from a resource.
		return shadowOf(d).getCreatedFromResId();
	}

	@Test
	public void applicationStartsPushAndToastsWhenNetworkIsLost() {
		Application app = RuntimeEnvironment.getApplication();
		// Application start-up has already started push, turned on its debug logging, set the app
		// icon on notification style 1 and recorded the cache dir.
		assertTrue(cn.jpush.android.api.JPushInterface.running);
		assertTrue(cn.jpush.android.util.Logger.debugEnabled);
		assertEquals(R.drawable.ixteza_icon, ((cn.jpush.android.api.BasicPushNotificationBuilder) NotificationStyles.getStyle(1)).statusBarDrawable);
		assertEquals(app.getCacheDir(), IxtezaApplication.cacheDir);
		// With the network cleared, a connectivity broadcast without connectivity makes the
		// application show the network toast.
		shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
		idle();
		assertEquals("您的网络不给力啊！请检查网络设置！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void introductionDotsFollowPagesAndFinishOpensMain() {
		IntroduceActivity a = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
		ViewPager pager = (ViewPager) a.findViewById(R.id.introduce_pager);
		pager.setCurrentItem(2);
		// Only the dot of the current page has the focus drawable.
		assertEquals(R.drawable.dot_focus, resOf(a.dots[2].getBackground()));
		assertEquals(R.drawable.dot_default, resOf(a.dots[0].getBackground()));
		ArrayList<View> found = new ArrayList<View>();
		// The start button is found on the pages by its text.
		pager.findViewsWithText(found, "立即体验", View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		// Finishing the introduction marks it as shown in the activity's preferences.
		assertTrue(a.prefs.getBoolean("isShow", false));
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void menuRowsSwitchTabsAndBackReturnsHomeThenExits() throws Exception {
		File cache = new File(IxtezaApplication.getCachePath());
		cache.mkdirs();
		File old = new File(cache, "old"), fresh = new File(cache, "fresh");
		old.createNewFile();
		fresh.createNewFile();
		// One file with time 0 and one made just now. Exiting should delete only the old one.
		old.setLastModified(0);
		MainActivity a = main();
		assertEquals("首页", title(a));
		a.getActionBar().getCustomView().findViewById(R.id.menu_slid).performClick();
		assertTrue(a.slidingMenu.isMenuShowing());
		View chosen = a.findViewById(R.id.slid_chosen_ly);
		chosen.performClick();
		idle();
		assertEquals("精选", title(a));
		assertFalse(a.slidingMenu.isMenuShowing());
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HandpickedFragment);
		// The selected menu row is painted gray4.
		assertEquals(a.getResources().getColor(R.color.gray4), ((ColorDrawable) chosen.getBackground()).getColor());
		a.slidingMenu.showMenu();
		// With the menu open, back only closes it and stays on the tab.
		back(a);
		assertFalse(a.slidingMenu.isMenuShowing());
		assertEquals("精选", title(a));
		// Back from another tab returns to home. The fragment still found in content_frame is
		// hidden, not removed.
		back(a);
		assertEquals("首页", title(a));
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.content_frame).isHidden());
		// On home, the first back only toasts, and the second finishes the activity.
		back(a);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		back(a);
		assertTrue(a.isFinishing());
		// Exiting cleared old files from the cache and kept the fresh one.
		assertFalse(old.exists());
		assertTrue(fresh.exists());
	}

	@Test
	public void tabIndexSurvivesRecreation() {
		ActivityController<MainActivity> c = HomeTabTest.keep(Robolectric.buildActivity(MainActivity.class).setup());
		c.get().findViewById(R.id.slid_collect_ly).performClick();
		idle();
		c.recreate();
		idle();
		// Index 2, the collection tab, is restored after recreation, together with its title.
		assertEquals(2, c.get().currentIndex);
		assertEquals("收藏", title(c.get()));
	}

	@Test
	public void pushRowSwitchesPushAndCacheRowClearsCache() throws Exception {
		// 2048 bytes in the cache dir are shown as "2.00KB".
		new FileOutputStream(new File(IxtezaApplication.cacheDir, "x")).write(new byte[2048]);
		// Only create runs, which is enough for the menu rows.
		MainActivity a = Robolectric.buildActivity(MainActivity.class).create().get();
		TextView size = (TextView) a.findViewById(R.id.now_cache);
		assertEquals("2.00KB", size.getText().toString());
		View push = a.findViewById(R.id.slid_push_ly);
		ImageView icon = (ImageView) a.findViewById(R.id.push_check_box);
		// Each click flips push on or off, the row icon, and "onoroff" in the "isPush"
		// preferences.
		push.performClick();
		assertTrue(JPushInterface.isPushStopped(a));
		assertEquals(R.drawable.push, resOf(icon.getDrawable()));
		assertFalse(a.getSharedPreferences("isPush", 0).getBoolean("onoroff", true));
		push.performClick();
		assertFalse(JPushInterface.isPushStopped(a));
		assertEquals(R.drawable.push_s, resOf(icon.getDrawable()));
		assertTrue(a.getSharedPreferences("isPush", 0).getBoolean("onoroff", false));
		File network = new File(IxtezaApplication.cacheDir, "volley");
		// Using the queue makes Volley create its "volley" directory in the cache dir.
		HomeTabTest.queue();
		HomeTabTest.await(network::isDirectory);
		// Clearing the cache shows "0B" and leaves the cache dir at size 0.
		a.findViewById(R.id.slid_cache_ly).performClick();
		assertEquals("0B", size.getText().toString());
		assertEquals(0, CacheUtil.getFolderSize(IxtezaApplication.cacheDir));
		// A later request writes into Volley's directory again after the clear.
		HandpickedTest.chosenTab();
		HomeTabTest.await(() -> network.list().length > 0);
	}

	@Test
	public void shopButtonOpensShopWindowOrTogglesCollectionEditMode() {
		MainActivity a = main();
		TextView shop = a.shopButton;
		// On the home tab, the button opens the shop window.
		shop.performClick();
		assertEquals(ShopWindowActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.slid_collect_ly).performClick();
		idle();
		// On the collection tab with nothing collected, a click leaves edit mode off.
		shop.performClick();
		assertEquals("编辑", shop.getText().toString());
		assertFalse(a.editMode);
		// With one item stored, the click turns edit mode on.
		new CollectStore(a).insert("1", "标题", "副标题", "http://cms.example/img/1.jpg", 1);
		shop.performClick();
		assertEquals("完成", shop.getText().toString());
		assertTrue(a.editMode);
		// Leaving the tab and coming back resets the button to its edit label.
		a.findViewById(R.id.slid_home_ly).performClick();
		a.findViewById(R.id.slid_collect_ly).performClick();
		idle();
		assertEquals("编辑", shop.getText().toString());
		shop.performClick();
		assertEquals("完成", shop.getText().toString());
		shop.performClick();
		assertEquals("编辑", shop.getText().toString());
		// None of the collection-tab clicks started an activity.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void actionBarWrapperForwardsToPlatformBar() {
		MainActivity a = main();
		ActionBar w = a.getSupportActionBar();
		android.app.ActionBar p = a.getActionBar();
		// Setters on the wrapper reach the platform bar. The subtitle is read back through the
		// wrapper.
		w.setTitle("标题");
		w.setSubtitle("副标题");
		w.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_TITLE);
		assertEquals("标题", p.getTitle());
		assertEquals("副标题", w.getSubtitle());
		assertEquals(android.app.ActionBar.DISPLAY_SHOW_TITLE, p.getDisplayOptions());
		w.setNavigationMode(android.app.ActionBar.NAVIGATION_MODE_TABS);
		final List<String> events = new ArrayList<String>();
		ActionBar.TabListener listener = new ActionBar.TabListener() {
			public void onTabSelected(ActionBar.Tab t, android.support.v4.app.FragmentTransaction x) { events.add("+" + t.getText()); }
			public void onTabUnselected(ActionBar.Tab t, android.support.v4.app.FragmentTransaction x) { events.add("-" + t.getText()); }
			public void onTabReselected(ActionBar.Tab t, android.support.v4.app.FragmentTransaction x) { events.add("=" + t.getText()); }
		};
		// Adding the first tab selects it. Selecting two then unselects one, and selecting two
		// again reports a reselect, giving the four recorded events.
		ActionBar.Tab one = w.newTab().setText("一").setTabListener(listener), two = w.newTab().setText("二").setTabListener(listener);
		w.addTab(one);
		w.addTab(two);
		w.selectTab(two);
		w.selectTab(two);
		assertEquals(2, p.getTabCount());
		assertSame(two, w.getSelectedTab());
		assertEquals("[+一, -一, +二, =二]", events.toString());
		final boolean[] menu = { false };
		w.addOnMenuVisibilityListener(new ActionBar.OnMenuVisibilityListener() {
			public void onMenuVisibilityChanged(boolean visible) { menu[0] = visible; }
		});
		// Fires the platform bar's menu-visibility dispatch by reflection, which reaches the
		// listener added through the wrapper.
		ReflectionHelpers.callInstanceMethod(p, "dispatchMenuVisibilityChanged", ClassParameter.from(boolean.class, true));
		assertTrue(menu[0]);
		final int[] picked = { -1 };
		w.setNavigationMode(android.app.ActionBar.NAVIGATION_MODE_LIST);
		w.setListNavigationCallbacks(new ArrayAdapter<String>(a, android.R.layout.simple_list_item_1, new String[] { "甲", "乙", "丙" }),
				new ActionBar.OnNavigationListener() {
					// Records the position and returns true for any position of 0 or more.
					public boolean onNavigationItemSelected(int position, long id) { return (picked[0] = position) >= 0; }
				});
		// Selecting item 2 reaches the listener, and the wrapper reports the platform bar's three
		// items and the selected index.
		w.setSelectedNavigationItem(2);
		idle();
		assertEquals(3, w.getNavigationItemCount());
		assertEquals(2, w.getSelectedNavigationIndex());
		assertEquals(2, picked[0]);
	}
}
