/*
 * Shows one article's comment thread and lets the user post to it. onCreate reads the thread and
 * channel keys from the intent, builds the Client, restores the saved author name and wires the
 * list, input box and buttons. loadComments runs a LoadTask off the main thread and merges its
 * page into list, which backs the adapter. postComment puts the new comment at the top at once,
 * and a PostTask sends it and takes it out again unless the server answers code 0. loadMode must
 * be set before each loadComments call.
 */
package com.ixteza.ixteza.product;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brasavel.sdk.Client;
import com.brasavel.sdk.Comment;
import com.brasavel.sdk.CommentEntity;
import com.brasavel.sdk.InputMethodUtils;
import com.ixteza.ixteza.product.adapter.CommentAdapter;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Comments of one article, opened with "id" (the thread key) and "channel_key". Pull down reloads
 * page 1, pull up loads the next page; posts are added to the top of the list.
 */
public class CommentActivity extends Activity {
	/** The site's short name on the comment service, also used by the other comment screens. */
	public static final String SHORT_NAME = "ixteza";
	public static final String SECRET = "YOUR_BRASAVEL_SECRET";
	private static final String AUTHOR_EMAIL = "guest@mail.example";
	/**
	 * Number of posts asked for in each getCommentList call.
	 */
	private static final int PAGE_SIZE = 20;

	EditText commentText;
	private LinearLayout clickRootLayout, realRootLayout;
	String authorName;
	SharedPreferences.Editor prefsEditor;
	// 1 reloads the first page, 2 loads the next one.
	int loadMode = 1;
	/**
	 * Last page requested; loadComments advances it, and a failed next-page load steps it back.
	 */
	int page;
	CommentAdapter adapter;
	List<Comment> list = new ArrayList<Comment>();
	private PullToRefreshListView refreshView;
	private Client client;
	private String threadKey, channelKey;
	private String replyId;
	/**
	 * The comment being answered; it is non-null only between setReplyTarget and the next
	 * postComment.
	 */
	private Comment replyTarget;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_comment);
		threadKey = getIntent().getStringExtra("id");
		channelKey = getIntent().getStringExtra("channel_key");
		client = new Client(SHORT_NAME, SECRET, threadKey, channelKey);
		// authorName stays null when no name has been saved yet.
		SharedPreferences prefs = getSharedPreferences("Brasavel", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		authorName = prefs.getString("authorName", null);

		findViewById(R.id.comment_back).setOnClickListener(new CommentBackListener(this));
		findViewById(R.id.comment_close).setOnClickListener(new CommentCloseListener(this));
		clickRootLayout = (LinearLayout) findViewById(R.id.comment_click_root);
		realRootLayout = (LinearLayout) findViewById(R.id.comment_real_root);
		clickRootLayout.setOnClickListener(new CommentFocusListener(this));
		findViewById(R.id.comment_cancel).setOnClickListener(new CommentCancelListener(this));
		findViewById(R.id.comment_submit).setOnClickListener(new CommentSubmitListener(this));
		commentText = (EditText) findViewById(R.id.comment_edit_text);
		commentText.addTextChangedListener(new CommentLengthWatcher(this));

		refreshView = new PullToRefreshListView(this);
		((FrameLayout) findViewById(R.id.comment_list_frame)).addView(refreshView);
		// Pull-up loading is off; the next page is fetched by scrolling to the end of the list
		// instead.
		refreshView.setPullLoadEnabled(false);
		refreshView.setScrollLoadEnabled(true);
		adapter = new CommentAdapter(this, list);
		refreshView.getRefreshableView().setAdapter(adapter);
		refreshView.setOnRefreshListener(new CommentRefreshListener(this));
		updateRefreshTime();
		loadComments();
	}

	LinearLayout getRealRootLayout() {
		return realRootLayout;
	}

	LinearLayout getClickRootLayout() {
		return clickRootLayout;
	}

	void updateRefreshTime() {
		refreshView.setLastUpdatedLabel(new SimpleDateFormat("MM-dd HH:mm",
				Locale.CHINA).format(new Date()));
	}

	void loadComments() {
		// Mode 1 always restarts at page 1; any other mode asks for one past the last page, e.g.
		// page 3 becomes 4.
		page = loadMode == 1 ? 1 : page + 1;
		new LoadTask(loadMode, page).execute();
	}

	/**
	 * Called by a row's reply button: the next post answers that comment.
	 */
	public void setReplyTarget(String postId, int position) {
		replyId = postId;
		// position must index list; the Comment itself is kept so it can be attached as the new
		// comment's reply.
		replyTarget = list.get(position);
		commentText.setHint("回复 " + replyTarget.getAuthorName());
		realRootLayout.setVisibility(View.VISIBLE);
		commentText.requestFocus();
		InputMethodUtils.toggle(this);
	}

	void postComment(String message) {
		commentText.setText("");
		Comment comment = new Comment();
		comment.setThreadKey(threadKey);
		comment.setChannelKey(channelKey);
		comment.setAuthorName(authorName);
		comment.setAuthorEmail(AUTHOR_EMAIL);
		comment.setMessage(message);
		comment.setCreatedAt(new Date());
		// A reply takes the stored id and target, then clears the target and hint so the next post
		// is top-level again.
		if (replyTarget != null) {
			comment.setParentId(replyId);
			comment.setReply(replyTarget);
			replyTarget = null;
			commentText.setHint("");
		}
		// Added before the server answers so it shows at once; PostTask removes this same instance
		// if posting fails.
		list.add(0, comment);
		adapter.notifyDataSetChanged();
		refreshView.getRefreshableView().setSelection(0);
		new PostTask(comment).execute();
	}

	private class LoadTask extends AsyncTask<Void, Void, CommentEntity> {
		private final int mode, loadPage;

		LoadTask(int mode, int loadPage) {
			this.mode = mode;
			this.loadPage = loadPage;
		}

		@Override
		protected CommentEntity doInBackground(Void... params) {
			return client.getCommentList(loadPage, PAGE_SIZE);
		}

		@Override
		protected void onPostExecute(CommentEntity result) {
			if (mode == 1) {
				refreshView.onPullDownRefreshComplete();
			} else {
				refreshView.onPullUpRefreshComplete();
			}
			// On failure the list is left as it was; for a next-page load, page steps back so the
			// next scroll asks for the same page again.
			if (result.getCommentList() == null || result.getCursor() == null) {
				if (mode == 2) {
					page--;
				}
				Toast.makeText(CommentActivity.this, "评论加载失败", Toast.LENGTH_SHORT).show();
				return;
			}
			if (mode == 1) {
				// The list is cleared only after a successful reload, so a failed refresh keeps
				// the old comments.
				list.clear();
			}
			list.addAll(result.getCommentList());
			adapter.notifyDataSetChanged();
			// More pages remain while the loaded page is below the cursor's count, e.g. page 2 of
			// 3 keeps loading on and page 3 of 3 stops.
			refreshView.setHasMoreData(loadPage < result.getCursor().getPages());
		}
	}

	private class PostTask extends AsyncTask<Void, Void, String> {
		private final Comment comment;

		PostTask(Comment comment) {
			this.comment = comment;
		}

		@Override
		protected String doInBackground(Void... params) {
			return client.createComment(comment);
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// Only a parsable answer with code 0 counts as success; a parse error or any other
				// code takes the failure path below.
				if (new JSONObject(result).getInt("code") == 0) {
					Toast.makeText(CommentActivity.this, "发表成功！", Toast.LENGTH_SHORT).show();
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Removes the optimistic entry by identity, since Comment does not override equals.
			list.remove(comment);
			adapter.notifyDataSetChanged();
			Toast.makeText(CommentActivity.this, "发表失败，请重试", Toast.LENGTH_SHORT).show();
		}
	}
}
