/*
 * Plain data holder with getters and setters; no field is checked or derived.
 */
package com.oblerex.al_sharq.models;

/**
 * One AR version offered by the server, with the names of its target files.
 */
public class ARIListModel {

	/**
	 * Every field starts null. ARListViewAdapter shows only title and date, and a null value there
	 * leaves the text view empty.
	 */
	private String id;
	private String date;
	private String versionId;
	private String title;
	/**
	 * The file names are kept as given; no path or url is built from them here.
	 */
	private String dat_file;
	private String xml_file;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getVersionId() {
		return versionId;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDat_file() {
		return dat_file;
	}

	public void setDat_file(String dat_file) {
		this.dat_file = dat_file;
	}

	public String getXml_file() {
		return xml_file;
	}

	public void setXml_file(String xml_file) {
		this.xml_file = xml_file;
	}
}
