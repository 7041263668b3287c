package com.ixteza.ixteza.product.model;

/**
 * One hand-picked topic. The small image is kept in date, the topic key in author and the large
 * image in url, as the adapter and its click listener read them.
 */
public class NewsItem {
	public String id;
	public String title;
	public String summary;
	public String author;
	public String url;
	private String date;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.summary = description;
	}

	public void setSmallImage(String smallImage) {
		this.date = smallImage;
	}

	public String getDate() {
		return date;
	}

	public void setKey(String key) {
		this.author = key;
	}

	public void setLargeImage(String largeImage) {
		this.url = largeImage;
	}
}
