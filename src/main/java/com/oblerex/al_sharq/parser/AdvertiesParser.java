/*
 * Splits one JSON array of adverts into two lists by the integer type field: full-screen keeps
 * type 2 and bar keeps type 1. Both build each image URL from LinksNewsParsing.getServer, a fixed
 * uploads path and the image file name.
 */
package com.oblerex.al_sharq.parser;

import com.oblerex.al_sharq.install.LinksNewsParsing;
import com.oblerex.al_sharq.models.AdvertiseModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvertiesParser {

	private JSONArray Jsonarray;

	private static final String type = "type";
	private static final String imgLink = "imageFileName";
	private static final String url = "url";
	private static final String id = "id";

	// constructor
	public AdvertiesParser(JSONArray Jsonarray) {
		this.Jsonarray = Jsonarray;

	}

	public ArrayList<AdvertiseModel> getAdvertFullScreenList() {

		ArrayList<AdvertiseModel> ar = new ArrayList<AdvertiseModel>();


			for (int i = 0; i < Jsonarray.length(); i++) {
				try {
					JSONObject c = Jsonarray.getJSONObject(i);
					// An element with any other type is skipped. A missing or mistyped key throws
					// inside the try and drops only that element.
					if (c.getInt(type) == 2) {
						AdvertiseModel itemModel = new AdvertiseModel();
						itemModel.setId(c.getInt(id));
						itemModel.setType(c.getInt(type));
						// For example, a server value S and an imageFileName of a.png give
						// S/Alsharq/uploadedFiles/a.png.
						String imageUrl = LinksNewsParsing.getServer()+"/Alsharq/uploadedFiles/"+ c.getString(imgLink);
						itemModel.setImgUrl(imageUrl);
						itemModel.setLinkUrl(c.getString(url));
						ar.add(itemModel);
					}
				} catch (Exception e) {
				}
			}

		return ar;
	}
	public ArrayList<AdvertiseModel> getAdvertBarList() {

		ArrayList<AdvertiseModel> ar = new ArrayList<AdvertiseModel>();


			for (int i = 0; i < Jsonarray.length(); i++) {
				try {
					JSONObject c = Jsonarray.getJSONObject(i);
					if (c.getInt(type) == 1) {
						AdvertiseModel itemModel = new AdvertiseModel();
						itemModel.setId(c.getInt(id));
						itemModel.setType(c.getInt(type));
						String imageUrl = LinksNewsParsing.getServer()+"/Alsharq/uploadedFiles/"+ c.getString(imgLink);
						itemModel.setImgUrl(imageUrl);
						itemModel.setLinkUrl(c.getString(url));
						ar.add(itemModel);
					}
				} catch (Exception e) {
				}
			}

		return ar;
	}
}
