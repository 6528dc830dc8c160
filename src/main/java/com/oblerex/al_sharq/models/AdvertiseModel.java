/*
 * Plain holder for one advertisement's id, type and urls, with no checks and no derived values.
 */
package com.oblerex.al_sharq.models;

/**
 * One advertisement: type 1 is a bar ad, type 2 a full-screen ad.
 */
public class AdvertiseModel {

	/**
	 * The int fields start at 0 until set, and the url strings start null.
	 */
	private int id;
	private int type;
	private String imgUrl;
	private String linkUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
