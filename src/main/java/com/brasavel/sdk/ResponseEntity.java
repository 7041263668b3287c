package com.brasavel.sdk;

import java.util.Map;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The listPosts.json answer: the page's posts by id, in the server's order, and the cursor.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseEntity {
	@JsonProperty("parent_posts")
	private Map<String, Post> parentPosts;
	@JsonProperty("cursor")
	private Cursor cursor;

	public Map<String, Post> getParentPosts() {
		return parentPosts;
	}

	public Cursor getCursor() {
		return cursor;
	}
}
