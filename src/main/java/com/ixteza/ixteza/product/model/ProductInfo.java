package com.ixteza.ixteza.product.model;

/**
 * One favourite row as CollectStore reads it: name the mid, cover the article id, desc the title,
 * url the subtitle, price the image and count the type (1 text article, 2 picture article).
 */
public class ProductInfo {
	public String name;
	public String cover;
	public String desc;
	public String url;
	public String price;
	public int count;
}
