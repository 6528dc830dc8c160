/*
 * Turns a JSON array of objects into ARIListModel entries by copying six string fields from each
 * object by key. The array is given at construction and is read again on each call to getARList.
 */
package com.oblerex.al_sharq.parser;

import com.oblerex.al_sharq.models.ARIListModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ARListParser {

	private JSONArray Jsonarray;

	private static final String id = "id";
	private static final String date = "date";
	private static final String versionId = "versionId";
	private static final String title = "title";
	private static final String dat_file = "dat_file";
	private static final String xml_file = "xml_file";

	// constructor
	public ARListParser(JSONArray Jsonarray) {
		this.Jsonarray = Jsonarray;

	}

	private String timeDate;

	public ArrayList<ARIListModel> getARList() {

		ArrayList<ARIListModel> ar = new ArrayList<ARIListModel>();


			// Each element is parsed in its own try, so an element that is not an object, or that
			// lacks any of the six keys, is dropped and the rest are still returned. An empty
			// array gives an empty list.
			for (int i = 0; i < Jsonarray.length(); i++) {
				try {
					JSONObject c = Jsonarray.getJSONObject(i);
					ARIListModel itemModel = new ARIListModel();
					itemModel.setId(c.getString(id));
					itemModel.setDate(c.getString(date));
					itemModel.setVersionId(c.getString(versionId));
					itemModel.setTitle(c.getString(title));
					itemModel.setDat_file(c.getString(dat_file));
					itemModel.setXml_file(c.getString(xml_file));

					ar.add(itemModel);
				} catch (Exception e) {
				}
			}

		return ar;
	}
}
