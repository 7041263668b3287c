/*
 * Maps one listed post from the server's JSON keys to private fields. Jackson fills them through
 * @JsonProperty on the fields, since there are no setters, and skips any key it doesn't know.
 */
package com.brasavel.sdk;

import java.util.Date;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One post of a thread as the server lists it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Post {
	@JsonProperty("post_id")
	private String post_id;
	@JsonProperty("parent_id")
	private String parent_id;
	@JsonProperty("message")
	private String message;
	@JsonProperty("created_at")
	private Date created_at;
	/**
	 * A nested object mapped by Author; it stays null when the key is absent.
	 */
	@JsonProperty("author")
	private Author author;

	public String getPost_id() {
		return post_id;
	}

	public String getParent_id() {
		return parent_id;
	}

	public String getMessage() {
		return message;
	}

	public Date getCreated_at() {
		return created_at;
	}

	public Author getAuthor() {
		return author;
	}
}
