package com.ixteza.ixteza.product.model;

/**
 * One home banner: name the article id, address the image, phone the click url, count the type.
 */
public class ShopInfo {
	private String name;
	private String address;
	private String phone;
	private int count;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
