package com.ixteza.ixteza.product;

import com.brasavel.sdk.Client;

/**
 * Runs on a worker thread: asks the comment service for the article's count and hands it to
 * uiHandler as the message's what. The channel key is kept in the article's url.
 */
class CommentCountLoader implements Runnable {
	final PictureBrowseActivity activity;

	CommentCountLoader(PictureBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.brasavelClient = new Client(CommentActivity.SHORT_NAME,
				CommentActivity.SECRET, activity.articleId, activity.article.getUrl());
		// getCommentcount answers "0" when the request fails.
		int count = Integer.parseInt(activity.brasavelClient.getCommentcount());
		activity.uiHandler.sendEmptyMessage(count);
	}
}
