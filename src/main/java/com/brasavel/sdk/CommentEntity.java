package com.brasavel.sdk;

import java.util.List;

/**
 * One page of a thread's comments with the server's cursor.
 */
public class CommentEntity {
	private Cursor cursor;
	private List<Comment> commentList;

	public Cursor getCursor() {
		return cursor;
	}

	public void setCursor(Cursor cursor) {
		this.cursor = cursor;
	}

	public List<Comment> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<Comment> commentList) {
		this.commentList = commentList;
	}
}
