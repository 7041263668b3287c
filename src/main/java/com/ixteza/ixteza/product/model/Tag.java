package com.ixteza.ixteza.product.model;

/**
 * One picture of a picture article: name the caption, value the picture url.
 */
public class Tag {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
