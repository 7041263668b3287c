/*
 * Maps a post's author from the server's JSON by key, skipping keys it doesn't know; the fields
 * are read-only.
 */
package com.brasavel.sdk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The author of a post.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Author {
	@JsonProperty("name")
	private String name;
	@JsonProperty("avatar_url")
	private String avatar_url;

	public String getName() {
		return name;
	}

	public String getAvatar_url() {
		return avatar_url;
	}
}
