/*
 * Holds the page count the server reports under "pages"; unknown keys are ignored, and a missing
 * count stays 0.
 */
package com.brasavel.sdk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Paging of a thread's post list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Cursor {
	@JsonProperty("pages")
	private int pages;

	public int getPages() {
		return pages;
	}
}
