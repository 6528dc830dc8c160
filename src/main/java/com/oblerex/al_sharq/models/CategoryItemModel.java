/*
 * Plain holder for one side-menu entry. Most values are kept as strings exactly as given, with no
 * parsing.
 */
package com.oblerex.al_sharq.models;

import android.graphics.drawable.Drawable;

/**
 * One entry of the side menu: a news category from the server or a fixed entry.
 */
public class CategoryItemModel {

	private String name;
	private String url;
	private String color;
	/**
	 * A String, so ordering by it compares text: "10" sorts before "2".
	 */
	private String order;
	private String multimedia;
	/**
	 * Kept apart from name; SearchFragment reads a category's items by name, not by this id.
	 */
	private String categoryId;
	/** "true" for a category from the server, "false" for a fixed entry. */
	private String isCategory;
	private boolean imageButton;
	/**
	 * Left null for server categories. NewsListCategoryAdapter passes it to setImageDrawable,
	 * which then shows no icon.
	 */
	private Drawable listIcon;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getMultimedia() {
		return multimedia;
	}

	public void setMultimedia(String multimedia) {
		this.multimedia = multimedia;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * Returns the string itself; compare it with "true" using equals rather than parsing it.
	 */
	public String getIsCategory() {
		return isCategory;
	}

	public void setIsCategory(String isCategory) {
		this.isCategory = isCategory;
	}

	public boolean isImageButton() {
		return imageButton;
	}

	public void setImageButton(boolean imageButton) {
		this.imageButton = imageButton;
	}

	public Drawable getListIcon() {
		return listIcon;
	}

	public void setListIcon(Drawable listIcon) {
		this.listIcon = listIcon;
	}
}
