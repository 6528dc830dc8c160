/*
 * Plain holder with one static value shared by all targets. type is a String, so compare it with
 * equals, not ==.
 */
package com.oblerex.al_sharq.models;

import com.threed.jpct.Object3D;

import java.util.ArrayList;

/**
 * One AR target: its key in the target set, its type ("1" to "4"), a url, the gallery images of a
 * type "2" target and the loaded model of a type "3" target.
 */
public class ARItemModel {

	/** Set by ARParser once a key list holds items; shared by every item. */
	private static String timeDate;

	/**
	 * Names the target in the target set; two items with the same key are not merged here.
	 */
	private String key;
	private String url;
	private String type;
	private boolean isExsted;
	private ArrayList<ARItemImgModel> images;
	/**
	 * Holds the loaded jPCT Object3D by reference; no copy is made.
	 */
	private Object3D item3d;

	/**
	 * Static, so each call overwrites the value for every ARItemModel, including ones built
	 * earlier.
	 */
	public static void setTimeDate(String timeDate) {
		ARItemModel.timeDate = timeDate;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setIsExsted(boolean isExsted) {
		this.isExsted = isExsted;
	}

	public ArrayList<ARItemImgModel> getImages() {
		return images;
	}

	public void setImages(ArrayList<ARItemImgModel> images) {
		this.images = images;
	}

	public Object3D getItem3d() {
		return item3d;
	}

	public void setItem3d(Object3D item3d) {
		this.item3d = item3d;
	}
}
