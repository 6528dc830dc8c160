/*
 * Carries one video entry (title, link and thumbnail link) and flattens it into a Parcel, so lists
 * of videos can pass between activities. writeToParcel and the private Parcel constructor must
 * keep the same field order, and CREATOR is how the platform rebuilds instances on the other side.
 */
package com.oblerex.al_sharq.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of a feed. Parcelable so a list travels as the "videos" extra.
 */
public class VideoItemModel implements Parcelable {

	private String title;
	private String url;
	private String thumb_url;

	public VideoItemModel() {
	}

	/**
	 * Reads the three strings in exactly the order writeToParcel writes them; a new field must be
	 * added at the same position in both methods, or every later field is read shifted.
	 */
	private VideoItemModel(Parcel in) {
		title = in.readString();
		url = in.readString();
		thumb_url = in.readString();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getThumb_url() {
		return thumb_url;
	}

	public void setThumb_url(String thumb_url) {
		this.thumb_url = thumb_url;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(url);
		dest.writeString(thumb_url);
	}

	public static final Parcelable.Creator<VideoItemModel> CREATOR = new Parcelable.Creator<VideoItemModel>() {
		@Override
		public VideoItemModel createFromParcel(Parcel in) {
			return new VideoItemModel(in);
		}

		@Override
		public VideoItemModel[] newArray(int size) {
			// Only allocates the array; every slot stays null until filled.
			return new VideoItemModel[size];
		}
	};
}
