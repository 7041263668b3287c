/*
 * Robolectric tests for the feedback tab and the contact screen it leads to. Each test starts the
 * stub server, then opens MainActivity through HomeTabTest.open. It clicks the feedback row in the
 * sliding menu and idles the main looper, so the fragment's view exists before it is searched.
 * Conversation and contact state is seeded or read back through a FeedbackAgent built on the
 * application context. That lets what the screen shows be compared with what the agent stores.
 * HomeTabTest.done tears everything down after each test.
 */
package com.ixteza.ixteza.product;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Reply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTabTest {
	/**
	 * Application context, used for system services and for building FeedbackAgent instances apart
	 * from the screen.
	 */
	Context app;
	MainActivity main;
	/**
	 * Root view of the fragment in content_frame. It is only set by openTab, so list and reply
	 * need the tab opened first.
	 */
	View root;

	@Before
	public void setUp() {
		// Runs before every test here, whereas the other suites start the server once per class.
		server.StubServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	void openTab() {
		main = HomeTabTest.open();
		main.slidingMenu.findViewById(R.id.slid_feedback_ly).performClick();
		// The menu click commits a fragment transaction that only runs once the main looper is
		// idled. Without this, content_frame could still hold the previous fragment.
		shadowOf(Looper.getMainLooper()).idle();
		root = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
	}

	ListView list() {
		// Robolectric does not lay out views on its own. Measuring and laying out at a fixed
		// 480x800 makes the ListView create its rows, so getChildAt can return them.
		ListView list = root.findViewById(R.id.umeng_fb_reply_list);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list;
	}

	/** The reply text of list row i (row 0 is the pull-down header). */
	TextView reply(int i) {
		// The index counts attached children, so 1 is the first reply only while the list is
		// scrolled to the top.
		return list().getChildAt(i).findViewById(R.id.umeng_fb_reply_content);
	}

	@After
	public void close() throws Exception {
		HomeTabTest.done();
	}

	@Test
	public void sendPostsTrimmedTextAndListsItRight() {
		openTab();
		EditText input = root.findViewById(R.id.umeng_fb_reply_content);
		InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Whitespace-only text is not posted: after the send, the list still holds only its header
		// row, a count of 1.
		input.setText("   ");
		root.findViewById(R.id.umeng_fb_send).performClick();
		assertEquals(1, list().getCount());
		// The keyboard is shown first so that the following send can be checked to hide it.
		imm.showSoftInput(input, 0);
		assertTrue(shadowOf(imm).isSoftInputVisible());
		input.setText("  很好用  ");
		root.findViewById(R.id.umeng_fb_send).performClick();
		// A successful send clears the field, hides the keyboard and lists the text trimmed and
		// aligned right.
		assertEquals("", input.getText().toString());
		assertFalse(shadowOf(imm).isSoftInputVisible());
		assertEquals("很好用", reply(1).getText().toString());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) reply(1).getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
		// A fresh agent reads back the stored conversation, so the reply was saved and not only
		// drawn.
		List<Reply> saved = new FeedbackAgent(app).getDefaultConversation().getReplyList();
		assertEquals("很好用", saved.get(0).getContent());
		// The row's date is the stored reply's time in the default locale's date-time format.
		assertEquals(SimpleDateFormat.getDateTimeInstance().format(saved.get(0).getDatetime()),
				((TextView) list().getChildAt(1).findViewById(R.id.umeng_fb_reply_date)).getText().toString());
	}

	@Test
	public void syncReportsRepliesAndListPutsDeveloperLeft() {
		// Seeds the agent's preferences before anything reads them: one developer reply, then one
		// user reply, in the JSON form the agent stores.
		app.getSharedPreferences(FeedbackAgent.PREFS, 0).edit().putString("conversation",
				"[{type:'dev',text:'已收到',date:1000},{type:'user',text:'你好',date:2000}]").commit();
		List<String> sent = new ArrayList<String>(), received = new ArrayList<String>();
		// Collects the content of every reply that sync reports as sent or received.
		com.umeng.fb.model.Conversation.SyncListener record = new com.umeng.fb.model.Conversation.SyncListener() {
			public void onSendUserReply(List<Reply> l) { for (Reply r : l) sent.add(r.getContent()); }
			public void onReceiveDevReply(List<com.umeng.fb.model.DevReply> l) { for (Reply r : l) received.add(r.getContent()); }
		};
		// Two syncs in a row still report each reply once. The second sync must therefore neither
		// resend the user reply nor deliver the developer reply again.
		new FeedbackAgent(app).getDefaultConversation().sync(record);
		new FeedbackAgent(app).getDefaultConversation().sync(record);
		assertEquals(Arrays.asList("你好"), sent);
		assertEquals(Arrays.asList("已收到"), received);
		openTab();
		// Rows keep the stored order, so the developer reply comes first and sits left, while the
		// user reply below it sits right.
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) reply(1).getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_LEFT]);
		assertEquals("已收到", reply(1).getText().toString());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) reply(2).getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
	}

	@Test
	public void pullingDownShowsHeader() {
		// One reply gives the list a row below its header.
		new FeedbackAgent(app).getDefaultConversation().addUserReply("你好");
		openTab();
		ListView list = list();
		View header = list.getChildAt(0);
		assertEquals(1, list.getHeaderViewsCount());
		assertEquals(View.GONE, header.getVisibility());
		// The press is at y 100. The move carries two samples, y 300 and then 301 via addBatch, a
		// drag of about 200 px down.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
		MotionEvent move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 300, 0);
		move.addBatch(20, 10, 301, 1, 1, 0);
		list.dispatchTouchEvent(move);
		assertEquals(View.VISIBLE, header.getVisibility());
		// The visible header has a positive top padding.
		assertTrue(header.getPaddingTop() > 0);
	}

	@Test
	public void contactEntryOpensContactWithSlide() {
		openTab();
		root.findViewById(R.id.umeng_fb_conversation_contact_entry).performClick();
		// The shadow hands back the intent that the click started.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ContactActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(R.anim.umeng_fb_slide_in_from_right, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
		// The contact screen is built from the captured intent, as the system would start it.
		ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, next).setup().get();
		contact.contactInfoEdit.setText("QQ 12345");
		contact.findViewById(R.id.contact_save).performClick();
		assertTrue(contact.isFinishing());
		assertEquals(R.anim.umeng_fb_slide_out_from_left, shadowOf(contact).getPendingTransitionExitAnimationResourceId());
		// The saved contact sits in the user info's contact map under the "plain" key.
		assertEquals("QQ 12345", new FeedbackAgent(app).getUserInfo().getContact().get("plain"));
		// Once a contact is saved, a newly opened tab hides the contact entry.
		openTab();
		assertEquals(View.GONE, root.findViewById(R.id.umeng_fb_conversation_contact_entry).getVisibility());
	}

	@Test
	public void contactIsPrefilledAndBackDoesNotSave() {
		// An existing contact is stored first, so the contact screen opens prefilled.
		com.umeng.fb.model.UserInfo info = new com.umeng.fb.model.UserInfo();
		Map<String, String> map = new HashMap<String, String>();
		map.put("plain", "a@b.c");
		info.setContact(map);
		new FeedbackAgent(app).setUserInfo(info);
		ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
		assertEquals("a@b.c", contact.contactInfoEdit.getText().toString());
		contact.contactInfoEdit.setText("改了");
		// Back finishes the screen without saving: the edited text is dropped, and the stored
		// contact is still the prefilled one.
		contact.findViewById(R.id.contact_back).performClick();
		assertTrue(contact.isFinishing());
		assertEquals(R.anim.umeng_fb_slide_in_from_right, shadowOf(contact).getPendingTransitionEnterAnimationResourceId());
		assertEquals("a@b.c", new FeedbackAgent(app).getUserInfo().getContact().get("plain"));
	}
}
