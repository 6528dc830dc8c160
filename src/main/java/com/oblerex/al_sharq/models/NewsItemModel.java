/*
 * Holds one article's text, links and category as strings, and moves them through a Parcel in a
 * fixed order.
 */
package com.oblerex.al_sharq.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One news article. Parcelable so it travels to NewsDetailsActivity as the "news" extra.
 */
public class NewsItemModel implements Parcelable {

	/**
	 * May be null; SearchFragment checks it before matching.
	 */
	private String head;
	private String details;
	private String date;
	private String link;
	private String image_link;
	private String category;
	/**
	 * NewsListViewAdapter also sends this on its own as the "youtubeLink" extra.
	 */
	private String youtubeLink;

	public NewsItemModel() {
	}

	/**
	 * Reads the seven strings in writeToParcel's order. A field added to one side must be added to
	 * the other at the same place, or every later field shifts by one.
	 */
	private NewsItemModel(Parcel in) {
		head = in.readString();
		details = in.readString();
		date = in.readString();
		link = in.readString();
		image_link = in.readString();
		category = in.readString();
		youtubeLink = in.readString();
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getImage_link() {
		return image_link;
	}

	public void setImage_link(String image_link) {
		this.image_link = image_link;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getYoutubeLink() {
		return youtubeLink;
	}

	public void setYoutubeLink(String youtubeLink) {
		this.youtubeLink = youtubeLink;
	}

	/**
	 * Returns 0 because only strings are written, with no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same order as the Parcel constructor reads them.
		dest.writeString(head);
		dest.writeString(details);
		dest.writeString(date);
		dest.writeString(link);
		dest.writeString(image_link);
		dest.writeString(category);
		dest.writeString(youtubeLink);
	}

	/**
	 * Must stay public, static and named CREATOR so the platform can rebuild the "news" extra.
	 */
	public static final Parcelable.Creator<NewsItemModel> CREATOR = new Parcelable.Creator<NewsItemModel>() {
		@Override
		public NewsItemModel createFromParcel(Parcel in) {
			return new NewsItemModel(in);
		}

		@Override
		public NewsItemModel[] newArray(int size) {
			return new NewsItemModel[size];
		}
	};
}
