/*
 * Holds a comment both for posting and for display. CommentActivity.postComment fills the thread
 * key, channel key, author, message and creation time, plus parentId and reply for an answer,
 * before the comment goes to the server and into the screen's list. The class has no JSON
 * annotations and does not override equals, so lists compare instances by identity.
 */
package com.brasavel.sdk;

import java.util.Date;

/**
 * One comment, as posted by Client.createComment and as listed from the thread's posts. reply is
 * the original comment this one answers.
 */
public class Comment {
	private String postid;
	private String threadKey;
	private String threadId;
	/**
	 * Id of the answered post; it stays null for a top-level comment.
	 */
	private String parentId;
	private String channelKey;
	private String message;
	private String authorName;
	private String authorEmail;
	private String authorUrl;
	private String remoteAuth;
	/**
	 * Set to the device's clock when the comment is posted, not the server's time.
	 */
	private Date createdAt;
	/**
	 * Holds the answered Comment itself rather than its id, so the row can show what it answers;
	 * parentId carries the id.
	 */
	private Comment reply;

	public String getPostid() {
		return postid;
	}

	public void setPostid(String postid) {
		this.postid = postid;
	}

	public String getThreadKey() {
		return threadKey;
	}

	public void setThreadKey(String threadKey) {
		this.threadKey = threadKey;
	}

	public String getThreadId() {
		return threadId;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getChannelKey() {
		return channelKey;
	}

	public void setChannelKey(String channelKey) {
		this.channelKey = channelKey;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public String getAuthorEmail() {
		return authorEmail;
	}

	public void setAuthorEmail(String authorEmail) {
		this.authorEmail = authorEmail;
	}

	public String getAuthorUrl() {
		return authorUrl;
	}

	public void setAuthorUrl(String authorUrl) {
		this.authorUrl = authorUrl;
	}

	public String getRemoteAuth() {
		return remoteAuth;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public Comment getReply() {
		return reply;
	}

	public void setReply(Comment reply) {
		this.reply = reply;
	}
}
