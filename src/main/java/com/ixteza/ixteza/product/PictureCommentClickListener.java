package com.ixteza.ixteza.product;

import android.content.Intent;
import android.view.View;

/**
 * The comment icon: opens the article's comments. The channel key is kept in the article's url.
 */
class PictureCommentClickListener implements View.OnClickListener {
	final PictureBrowseActivity activity;

	PictureCommentClickListener(PictureBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CommentActivity.class);
		intent.putExtra("id", activity.articleId);
		intent.putExtra("channel_key", activity.article.getUrl());
		activity.startActivity(intent);
	}
}
