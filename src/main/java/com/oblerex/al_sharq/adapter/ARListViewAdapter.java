/*
 * Builds one list row per AR version from the given list. Each getView call inflates the row
 * layout, fills the title and date text views from the model at that position and sets the title's
 * font. ArrayAdapter keeps the list passed in as its own backing list, so changes made to it show
 * after notifyDataSetChanged.
 */
package com.oblerex.al_sharq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblerex.al_sharq.models.ARIListModel;
import com.oblerex.almasryalyoum.components.TextViewFontSyle;
import com.oblerex.alsharq.news.R;

import java.util.ArrayList;

/**
 * Rows of the AR version list (title and date). Picks go through the list's item click listener,
 * so the rows set no listener of their own.
 */
@SuppressLint("InflateParams")
public class ARListViewAdapter extends ArrayAdapter<ARIListModel> {

	/**
	 * Same list the superclass holds, read here by position.
	 */
	private ArrayList<ARIListModel> versions;
	private Context context;
	private int textViewResourceId;

	public ARListViewAdapter(Context context, int textViewResourceId, ArrayList<ARIListModel> objects) {
		super(context, textViewResourceId, objects);
		this.versions = objects;
		this.context = context;
		this.textViewResourceId = textViewResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so no state carries over from a row shown before.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(textViewResourceId, null);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView date = (TextView) view.findViewById(R.id.article_date_time);
		title.setText(versions.get(position).getTitle());
		date.setText(versions.get(position).getDate());
		TextViewFontSyle.setFontFamily(title, 1, context);
		return view;
	}
}
