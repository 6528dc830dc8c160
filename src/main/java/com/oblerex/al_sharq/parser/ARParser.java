/*
 * Builds ARItemModel entries from a JSON array of items, each with a key, a URL and a type. Items
 * whose type equals MainActivity._IMAGES_AR also get a list of gallery images, each with a tooltip
 * and a URL. The last date seen across the items is stored through the static
 * ARItemModel.setTimeDate, but only if at least one item was parsed.
 */
package com.oblerex.al_sharq.parser;

import com.oblerex.al_sharq.models.ARItemImgModel;
import com.oblerex.al_sharq.models.ARItemModel;
import com.oblerex.almasryalyoum.view.MainActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ARParser {

	private JSONArray Jsonarray;
	private static final String augmented_reality_gallery = "augmented_reality_gallery";
	private static final String UPDATE_TIME = "date";
	private static final String AUG_KEY = "aug_key";
	private static final String AUG_URL = "aug_urls";
	private static final String Type = "type";
	private static final String url = "url";
	private static final String tooltip = "tooltip";

	// constructor
	public ARParser(JSONArray Jsonarray) {
		this.Jsonarray = Jsonarray;

	}

	private String timeDate;

	public ArrayList<ARItemModel> getAR() {

		ArrayList<ARItemModel> ar = new ArrayList<ARItemModel>();

		// A null array is treated as empty: the result is an empty list and the stored time is
		// left untouched.
		if (Jsonarray != null) {
			for (int i = 0; i < Jsonarray.length(); i++) {
				try {
					JSONObject c = Jsonarray.getJSONObject(i);
					ARItemModel itemModel = new ARItemModel();
					itemModel.setKey(c.getString(AUG_KEY));
					itemModel.setUrl(c.getString(AUG_URL));
					itemModel.setIsExsted(false);
					itemModel.setType(c.getString(Type));
					// optString falls back to the previous value, so an item without a date keeps
					// an earlier item's date. timeDate ends up holding the last date found, or
					// null if no item had one.
					timeDate = c.optString(UPDATE_TIME, timeDate);
					ArrayList<ARItemImgModel> imgModels = new ArrayList<ARItemImgModel>();
					//gallery
					if (c.getString(Type).equals(MainActivity._IMAGES_AR)) {
						
						for (int j = 0 ; j < c.getJSONArray(augmented_reality_gallery).length(); j++) { 
							ARItemImgModel imgModel = new ARItemImgModel();
							imgModel.setTooltip(c.getJSONArray(augmented_reality_gallery).getJSONObject(j).getString(tooltip));
							imgModel.setUrl(c.getJSONArray(augmented_reality_gallery).getJSONObject(j).getString(url));
							imgModels.add(imgModel);
						}
					    itemModel.setImages(imgModels);
					}

					ar.add(itemModel);
					
				} catch (Exception e) {
				}
			}
		}

		if (ar.size() != 0)
			ARItemModel.setTimeDate(timeDate);

		return ar;
	}
}
