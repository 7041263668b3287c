package com.ixteza.ixteza.product.model;

import java.util.List;

import com.ixteza.ixteza.product.bean.Article;

/**
 * One dated section of the home list. getArticles and getBanners give the same list.
 */
public class SectionInfo {
	private String title;
	private List<Article> articles;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<Article> getArticles() {
		return articles;
	}

	public void setArticles(List<Article> articles) {
		this.articles = articles;
	}

	public List<Article> getBanners() {
		return articles;
	}
}
