/*
 * Sends JPush broadcasts through the application and checks the receiver's reaction. An opened
 * notification starts the text or picture screen according to the `type` in its extras JSON, and
 * other actions only write to the "MyReceiver" log. It also checks that `MainActivity` switches
 * push and analytics on and off with its lifecycle, and checks the `NotificationUtil` helpers for
 * ids and notifications.
 */
package com.ixteza.ixteza.product;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.data.PushMessage;
import cn.jpush.android.notification.NotificationUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Idling the main looper delivers the broadcast. Robolectric's `getNextStartedActivity`
	 * removes the intent it returns, so each call sees only the activity started by this
	 * broadcast, or null.
	 */
	Intent send(String action, String extras) {
		app.sendBroadcast(new Intent(action).putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, extras)
				.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_NOTIFICATION_TITLE, "标题"));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@After
	public void close() throws Exception {
		HomeTabTest.done();
	}

	@Test
	public void openedNotificationOpensArticleByType() {
		// Type "1" opens the text screen with the `jpush` flag set, and type "2" opens the picture
		// screen.
		Intent text = send(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"id\":\"7\",\"type\":\"1\"}");
		assertEquals(ProjectContentActivity.class.getName(), text.getComponent().getClassName());
		assertEquals("7", text.getStringExtra("id"));
		assertTrue(text.getBooleanExtra("jpush", false));
		Intent pictures = send(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"id\":\"8\",\"type\":\"2\"}");
		assertEquals(PictureBrowseActivity.class.getName(), pictures.getComponent().getClassName());
		assertEquals("8", pictures.getStringExtra("id"));
		PictureBrowseActivity shown = HomeTabTest.keep(Robolectric.buildActivity(PictureBrowseActivity.class, pictures).setup()).get();
		// Back on a screen opened from a push leads to `MainActivity` instead of only finishing.
		shown.findViewById(R.id.pictrue_back).performClick();
		assertTrue(shown.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
		// Extras that are not JSON, missing extras and a non-numeric type all start nothing.
		assertNull(send(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED, "不是JSON"));
		assertNull(send(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED, null));
		assertNull(send(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"id\":\"9\",\"type\":\"图\"}"));
	}

	@Test
	public void otherPushBroadcastsAreOnlyLogged() {
		assertNull(send(cn.jpush.android.api.JPushInterface.ACTION_REGISTRATION_ID, null));
		assertNull(send(cn.jpush.android.api.JPushInterface.ACTION_MESSAGE_RECEIVED, null));
		assertNull(send(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"id\":\"7\"}"));
		// Messages are joined with newlines, and each expected line is checked with a trailing
		// newline, so it must end a logged message.
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyReceiver"))
			log.append(item.msg).append('\n');
		for (String line : new String[] { "JPush用户注册成功", "接受到推送下来的自定义消息", "接受到推送下来的通知",
				" title -: 标题", "extras -: {\"id\":\"7\"}" })
			assertTrue(line, log.toString().contains(line + "\n"));
	}

	@Test
	public void mainScreenResumesAndPausesPushAndAnalytics() {
		// `setup()` resumes the activity, which turns push on and records the page. Pausing and
		// stopping reverse both.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(cn.jpush.android.api.JPushInterface.running);
		assertEquals(MainActivity.class.getName(), com.umeng.analytics.MobclickAgent.currentPage);
		assertFalse(com.umeng.update.UmengUpdateAgent.onlyWifi);
		c.pause().stop();
		assertFalse(cn.jpush.android.api.JPushInterface.running);
		assertNull(com.umeng.analytics.MobclickAgent.currentPage);
	}

	@Test
	public void generateIdIsAdlerOfKeyPlusOffsetSteps() {
		// An empty key gives 0 even with offset 1. For "abc", each unit of offset adds 13889152 to
		// the offset-0 id, so offset 2 adds it twice.
		assertEquals(0, NotificationUtil.generateId("", 1));
		assertEquals(0x024d0127, NotificationUtil.generateId("abc", 0));
		assertEquals(0x024d0127 + 13889152 * 2, NotificationUtil.generateId("abc", 2));
	}

	@Test
	public void buildNotificationTakesIconFlagsAndDefaultsFromMessage() {
		PushMessage m = new PushMessage();
		m.notificationTitle = "标题";
		m.notificationContent = "内容";
		// `iconStyle` 2 picks the framework star icon, flag 1 gives auto-cancel and defaults 1
		// gives sound only. The ticker repeats the content.
		m.iconStyle = 2;
		m.notificationFlag = 1;
		m.notificationDefaults = 1;
		Notification n = NotificationUtil.buildNotification(app, 3, new Intent(), m, false, false);
		assertEquals(android.R.drawable.star_big_on, n.icon);
		assertEquals("内容", n.tickerText);
		assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags);
		assertEquals(Notification.DEFAULT_SOUND, n.defaults);
		assertNotNull(n.contentIntent);
		// With `isNotification` set, flag 2 and both boolean arguments true, the app icon,
		// no-clear and added vibration are used.
		m.isNotification = true;
		m.notificationFlag = 2;
		n = NotificationUtil.buildNotification(app, 3, new Intent(), m, true, true);
		assertEquals(R.drawable.ixteza_icon, n.icon);
		assertEquals(Notification.FLAG_NO_CLEAR, n.flags);
		assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, n.defaults);
		// A big-picture path that does not exist makes the builder return null instead of a
		// notification.
		m.bigPicturePath = "/no/such/picture.jpg";
		assertNull(NotificationUtil.buildNotification(app, 3, new Intent(), m, false, false));
	}
}
