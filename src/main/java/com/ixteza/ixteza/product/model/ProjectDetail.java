package com.ixteza.ixteza.product.model;

import java.util.List;

/**
 * A picture article as PictureBrowseActivity fills it: date the title text, title the type id,
 * author the date, summary the page url, cover the cover image, url the channel key, tags the
 * pictures.
 */
public class ProjectDetail {
	private String date;
	private String title;
	private String author;
	private String summary;
	private String cover;
	private String url;
	private List<Tag> tags;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<Tag> getTags() {
		return tags;
	}

	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}
}
