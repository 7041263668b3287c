package com.ixteza.ixteza.product.adapter;

import android.view.View;

import com.brasavel.sdk.Comment;
import com.ixteza.ixteza.product.CommentActivity;

/**
 * Passes the tapped comment's post id and its row position to CommentActivity.setReplyTarget. The
 * adapter's context is cast to CommentActivity, so any other context type throws
 * ClassCastException on click.
 */
class CommentReplyClickListener implements View.OnClickListener{
	
	final CommentAdapter adapter;
	private final Comment comment;
	private final int position;

	CommentReplyClickListener(CommentAdapter adapter,Comment comment,int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		CommentActivity activity = (CommentActivity) adapter.context;
		activity.setReplyTarget(comment.getPostid(),position);
	}

}
