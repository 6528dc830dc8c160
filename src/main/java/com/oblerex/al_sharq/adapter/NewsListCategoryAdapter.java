/*
 * Builds the side-menu rows from a list of CategoryItemModel. getView inflates the row layout,
 * sets the icon and name, and attaches a click listener that hands the row position to the hosting
 * Activity through OnCategoryItemSelect. The adapter keeps no selection state. What a position
 * means is left to the Activity, which must map it back to the same list.
 */
package com.oblerex.al_sharq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblerex.al_sharq.models.CategoryItemModel;
import com.oblerex.almasryalyoum.components.TextViewFontSyle;
import com.oblerex.alsharq.news.R;

import java.util.ArrayList;

/**
 * Rows of the side menu (icon and name). A tap reports the row position to the hosting Activity.
 */
@SuppressLint("InflateParams")
public class NewsListCategoryAdapter extends ArrayAdapter<CategoryItemModel> {

	private ArrayList<CategoryItemModel> categories;
	private Context context;
	private int textViewResourceId;

	/**
	 * Callbacks the hosting context implements; this adapter calls only setOnCategoryItemSelect.
	 */
	public interface OnCategoryItemSelect {
		public void setOnCategoryItemSelect(int position);
		public void setOnAddCategoryFav(String id);
	}

	public NewsListCategoryAdapter(Context context, int textViewResourceId, ArrayList<CategoryItemModel> objects) {
		super(context, textViewResourceId, objects);
		this.categories = objects;
		this.context = context;
		this.textViewResourceId = textViewResourceId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(textViewResourceId, null);
		ImageView icon = (ImageView) view.findViewById(R.id.img);
		TextView name = (TextView) view.findViewById(R.id.title);
		// Server categories carry no icon, so their rows show the name alone.
		icon.setImageDrawable(categories.get(position).getListIcon());
		name.setText(categories.get(position).getName());
		TextViewFontSyle.setFontFamily(name, 1, context);
		// position is final so the listener captures the row's index, and a tap anywhere on the
		// row reports it, not just a tap on the text.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The context must implement OnCategoryItemSelect.
				((OnCategoryItemSelect) context).setOnCategoryItemSelect(position);
			}
		});
		return view;
	}
}
