/*
 * Pairs a title, which ShopWindowAdapter shows as the pinned date header, with the products listed
 * under it. The list is stored exactly as given.
 */
package com.ixteza.ixteza.product.model;

import java.util.List;

/**
 * One dated section of the shop window.
 */
public class ShopWindowSection {
	private String title;
	private List<ShopWindowItem> items;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<ShopWindowItem> getItems() {
		return items;
	}

	public void setItems(List<ShopWindowItem> items) {
		this.items = items;
	}
}
