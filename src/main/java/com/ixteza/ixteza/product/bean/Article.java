package com.ixteza.ixteza.product.bean;

/**
 * One row of the home list, filled from id, ArtTitle (imageUrl), SArtTitle (linkUrl), Comment
 * (width), Imgurl (title) and type (height).
 */
public class Article {
	private String id;
	private String imageUrl;
	private String linkUrl;
	private String title;
	private int width;
	private int height;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
