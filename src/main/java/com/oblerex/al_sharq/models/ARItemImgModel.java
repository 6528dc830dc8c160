/*
 * Holds one gallery image's url and tooltip plus its downloaded bitmap, and parcels only the two
 * strings.
 */
package com.oblerex.al_sharq.models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of an AR gallery target. Parcelable so a list travels to Gallery under
 * Gallery.GALLERY. Only url and tooltip go through the parcel: image_src is filled by Gallery
 * itself once the download ends, so a parcelled copy starts without a bitmap.
 */
public class ARItemImgModel implements Parcelable {

	private String url;
	private String tooltip;
	private Bitmap image_src;

	public ARItemImgModel() {
	}

	/**
	 * Reads url then tooltip, the order writeToParcel writes them. A field added to one side must
	 * be added to the other at the same place.
	 */
	private ARItemImgModel(Parcel in) {
		url = in.readString();
		tooltip = in.readString();
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public Bitmap getImage_src() {
		return image_src;
	}

	public void setImage_src(Bitmap image_src) {
		this.image_src = image_src;
	}

	/**
	 * Returns 0 because the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
		dest.writeString(tooltip);
	}

	/**
	 * The platform finds this field by its name, so it must stay public, static and called
	 * CREATOR.
	 */
	public static final Parcelable.Creator<ARItemImgModel> CREATOR = new Parcelable.Creator<ARItemImgModel>() {
		@Override
		public ARItemImgModel createFromParcel(Parcel in) {
			return new ARItemImgModel(in);
		}

		@Override
		public ARItemImgModel[] newArray(int size) {
			return new ARItemImgModel[size];
		}
	};
}
