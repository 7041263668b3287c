/*
 * Robolectric tests of the comment client and of the screens built on it, run against StubServer.
 * They check the client's counts, pages and posts directly. They also check CommentActivity's
 * list, posting, replies, input rules and paging, then CommentFrame's footer paging and failure
 * handling, and the comment box in ProjectContentActivity. The helpers start, waitFor, text and
 * opened come from PictureBrowseTest.
 */
package com.ixteza.ixteza.product;

import static com.ixteza.ixteza.product.PictureBrowseTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.brasavel.sdk.Client;
import com.brasavel.sdk.Comment;
import com.brasavel.sdk.CommentEntity;
import com.brasavel.sdk.CommentFrame;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {
	@Before
	public void server() {
		StubServer.start();
		// Reset before every test, since the tests post comments and then assert exact counts and
		// page sizes.
		StubServer.reset();
	}

	private static Client client(String thread, String channel) {
		// Uses the same SHORT_NAME and SECRET as CommentActivity, so it reads and writes the
		// threads the activity shows.
		return new Client(CommentActivity.SHORT_NAME, CommentActivity.SECRET, thread, channel);
	}

	/**
	 * Returns createComment's raw answer, which one test parses as JSON and checks for code 0. A
	 * null parent makes a top-level comment.
	 */
	private static String post(Client client, String channel, String message, String parent) {
		Comment c = new Comment();
		c.setThreadKey(client.getThreadKey());
		c.setChannelKey(channel);
		c.setMessage(message);
		c.setParentId(parent);
		return client.createComment(c);
	}

	/** A client whose posts get no answer, as createComment reports a failed request. */
	private static Client failing() {
		return new Client(CommentActivity.SHORT_NAME, CommentActivity.SECRET, "1009", "news") {
			@Override
			public String createComment(Comment comment) {
				return null;
			}
		};
	}

	/** 21 posts: two pages of 20 */
	private static Client seed(String channel) {
		Client client = client("1009", channel);
		// Posted as c1 to c21 in order. Listed newest first, the first page holds c21 down to c2
		// and c1 alone is on page two.
		for (int i = 1; i <= 21; i++) {
			post(client, channel, "c" + i, null);
		}
		return client;
	}

	/**
	 * Returns only once the first page has reached the adapter.
	 */
	private CommentActivity open(String id) {
		CommentActivity a = start(CommentActivity.class, id);
		waitFor(() -> a.adapter.getCount() > 0);
		return a;
	}

	private View row(CommentActivity a, int i) {
		// Builds a fresh row with a throwaway ListView as parent, so a row's bound text can be
		// read without laying out the real list.
		return a.adapter.getView(i, null, new ListView(a));
	}

	private void submit(CommentActivity a, String message) {
		// Tapping the collapsed bar must open the real input panel before the text is typed and
		// sent.
		a.findViewById(R.id.comment_click_root).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.comment_real_root).getVisibility());
		a.commentText.setText(message);
		a.findViewById(R.id.comment_submit).performClick();
	}

	@After
	public void close() throws Exception {
		HomeTabTest.done();
	}

	@Test
	public void clientListsPagesPostsAndCounts() throws Exception {
		Client client = client("1001", "news");
		// Thread 1001 starts with 3 comments. With 2 per page that gives 2 pages, and one post
		// raises the count to "4".
		assertEquals("3", client.getCommentcount());
		CommentEntity first = client.getCommentList(1, 2);
		assertEquals(2, first.getCursor().getPages());
		// Page 1 is newest first, and its first comment is the reply to comment 2.
		assertEquals("2", first.getCommentList().get(0).getParentId());
		assertEquals("阿月", first.getCommentList().get(1).getAuthorName());
		assertEquals("照片拍得真好。", client.getCommentList(2, 2).getCommentList().get(0).getMessage());
		assertEquals(0, new JSONObject(post(client, "news", "re", "1")).getInt("code"));
		assertEquals("4", client.getCommentcount());
	}

	@Test
	public void listShowsRowsNewestFirst() {
		CommentActivity a = open("1001");
		assertEquals(3, a.adapter.getCount());
		View top = row(a, 0);
		assertEquals("小林", text(top, R.id.title));
		// The top row shows the "3小时内" age and the new marker. Row 2 is older and shows an MM-dd
		// HH:mm date with no marker.
		assertEquals("3小时内", text(top, R.id.date));
		assertEquals("在东门进去就是。", text(top, R.id.info));
		assertEquals(View.VISIBLE, top.findViewById(R.id.new_comment).getVisibility());
		assertEquals(View.GONE, row(a, 1).findViewById(R.id.new_comment).getVisibility());
		assertTrue(text(row(a, 2), R.id.date).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
	}

	@Test
	public void submittedCommentIsShownFirstAndStored() {
		CommentActivity a = open("1001");
		submit(a, "hi");
		// The panel closes and the row appears before the server answers. Only the toast shows
		// that the post was stored.
		assertEquals(View.GONE, a.findViewById(R.id.comment_real_root).getVisibility());
		assertEquals("hi", text(row(a, 0), R.id.info));
		waitFor(() -> "发表成功！".equals(ShadowToast.getTextOfLatestToast()));
		Comment stored = client("1001", "news").getCommentList(1, 20).getCommentList().get(0);
		assertEquals("hi", stored.getMessage());
		assertEquals("游客", stored.getAuthorName());
	}

	@Test
	public void replyCarriesParentAndShowsOriginal() {
		CommentActivity a = open("1001");
		// Replying to row 1 puts "回复 阿月" in the hint, and the post carries parent id "2". The new
		// row quotes the original author and text.
		row(a, 1).findViewById(R.id.reply_tv).performClick();
		assertEquals("回复 阿月", a.commentText.getHint().toString());
		submit(a, "ok");
		assertEquals("原评论：阿月\n樱花步道在哪个入口？", text(row(a, 0), R.id.comment_reply));
		waitFor(() -> "发表成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", client("1001", "news").getCommentList(1, 20).getCommentList().get(0).getParentId());
	}

	@Test
	public void inputRulesCancelBackAndClose() {
		CommentActivity a = open("1001");
		// Empty text only shows a toast, and the count stays at 3.
		submit(a, "");
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(3, a.adapter.getCount());
		// Text is capped at 140 characters. Typing the 141st keeps the length at 140 and shows the
		// limit toast.
		a.commentText.setText(new String(new char[140]).replace('\0', '字'));
		a.commentText.append("多");
		assertEquals(140, a.commentText.length());
		assertEquals("只可以输入140个字哦", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.comment_cancel).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.comment_real_root).getVisibility());
		// Back and close each finish the screen, and each is tried on a freshly opened activity.
		for (int id : new int[] { R.id.comment_back, R.id.comment_close }) {
			CommentActivity b = open("1001");
			b.findViewById(id).performClick();
			assertTrue(b.isFinishing());
		}
	}

	@Test
	public void pullUpLoadsNextPageAndPullDownReloads() {
		Client client = seed("news");
		CommentActivity a = open("1009");
		// Only the first page of 20 is loaded, out of 21 comments.
		assertEquals(20, a.adapter.getCount());
		PullToRefreshListView view = (PullToRefreshListView) ((FrameLayout) a.findViewById(R.id.comment_list_frame)).getChildAt(0);
		// Selecting the last loaded row triggers the scroll load of page two, which adds c1.
		view.getRefreshableView().setSelection(19);
		waitFor(() -> a.adapter.getCount() == 21);
		assertEquals("c1", a.list.get(20).getMessage());
		post(client, "news", "new", null);
		view.getRefreshableView().setSelection(0);
		// The selection change is handled first, so the pull starts from the top of the list.
		shadowOf(Looper.getMainLooper()).idle();
		view.doPullRefreshing();
		// A pull down reloads from the first page: 20 rows again with the new post on top, and
		// page is back to 1.
		waitFor(() -> a.adapter.getCount() == 20 && "new".equals(a.list.get(0).getMessage()));
		assertEquals(1, a.page);
	}

	@Test
	public void commentFrameLoadsPagesAtFooterAndShowsPostFirst() {
		Client client = seed(null);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String name = CommentActivity.SHORT_NAME;
		CommentFrame frame = new CommentFrame(activity, name, CommentActivity.SECRET, "1009", name);
		activity.setContentView(frame);
		waitFor(() -> frame.getCommentMapList().size() == 20);
		ListView list = frame.getCommentListView();
		list.setSelection(20);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i <= 3; i++) {
			// Action codes 0, 2 and 1 are ACTION_DOWN, ACTION_MOVE and ACTION_UP. The four events
			// drag upward from y 300 through 260 and 220 to 180 at x 50, spaced 500 ms apart, to
			// pull at the footer.
			list.dispatchTouchEvent(MotionEvent.obtain(0, i * 500, i == 0 ? 0 : i == 3 ? 1 : 2, 50, 300 - i * 40, 0));
		}
		waitFor(() -> frame.getCommentMapList().size() == 21);
		// Once all 21 are loaded, the footer shows that loading is finished.
		assertEquals("加载完毕", text(frame, R.id.loadCommentText));
		frame.findViewById(R.id.commentEdit).performClick();
		((EditText) frame.findViewById(R.id.edit_comment_text)).setText("hi");
		frame.findViewById(R.id.btn_ok).performClick();
		// The post appears at position 0 right away, and only later does the server's count reach
		// 22.
		assertEquals("hi", ((Map<?, ?>) frame.getSimpleAdapter().getItem(0)).get("info"));
		waitFor(() -> client("1009", name).getCommentcount().equals("22"));
	}

	@Test
	public void commentFrameReportsAFailedLoadAndGivesBackAFailedPost() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// An unknown site name makes the first load fail with a toast.
		CommentFrame frame = new CommentFrame(activity, "nosuch", CommentActivity.SECRET, "1009", "nosuch");
		activity.setContentView(frame);
		waitFor(() -> "评论加载失败".equals(ShadowToast.getTextOfLatestToast()));
		frame.setClient(failing());
		frame.findViewById(R.id.commentEdit).performClick();
		((EditText) frame.findViewById(R.id.edit_comment_text)).setText("hi");
		frame.findViewById(R.id.btn_ok).performClick();
		waitFor(() -> "发表失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
		// A failed post adds no row and leaves the typed text in the box.
		assertEquals(0, frame.getCommentMapList().size());
		assertEquals("hi", text(frame, R.id.edit_comment_text));
	}

	@Test
	public void contentFrameShowsCountPostsAndOpensComments() {
		ProjectContentActivity a = start(ProjectContentActivity.class, "1002");
		// Waits until the content frame exists and its button shows the single comment of thread
		// 1002.
		waitFor(() -> a.findViewById(R.id.content_commentBtn) != null && "1评论".equals(text(a.getWindow().getDecorView(), R.id.content_commentBtn)));
		a.findViewById(R.id.content_commentEdit).performClick();
		((EditText) a.findViewById(R.id.content_edit_comment_text)).setText("hi");
		a.findViewById(R.id.content_btn_ok).performClick();
		waitFor(() -> "发表成功！".equals(ShadowToast.getTextOfLatestToast()));
		// A post that fails gives its text back.
		((com.brasavel.sdk.ContentFrame) ((FrameLayout) a.findViewById(R.id.content_comment)).getChildAt(0)).setClient(failing());
		((EditText) a.findViewById(R.id.content_edit_comment_text)).setText("again");
		a.findViewById(R.id.content_btn_ok).performClick();
		waitFor(() -> "发表失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("again", text(a.getWindow().getDecorView(), R.id.content_edit_comment_text));
		// The count button must open the comment screen for thread 1002.
		a.findViewById(R.id.content_commentBtn).performClick();
		opened(a, "1002");
	}
}
