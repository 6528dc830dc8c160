/*
 * Builds one row per Services entry, showing its name and number, and sets the name's font. Each
 * getView inflates a fresh row from the given layout. Nothing is tapped or selected here, so any
 * action on a row belongs to the list's owner.
 */
package com.oblerex.al_sharq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblerex.al_sharq.parser.Services;
import com.oblerex.almasryalyoum.components.TextViewFontSyle;
import com.oblerex.alsharq.news.R;

import java.util.ArrayList;

/**
 * Rows of service name and number. pos and comes are taken but not read; PhoneFragment colours
 * the list by pos itself.
 */
@SuppressLint("InflateParams")
public class PhoneAdapter extends ArrayAdapter<Services> {

	/**
	 * Backing list shared with the superclass; the row at position n shows entry n.
	 */
	private ArrayList<Services> services;
	private Context context;
	private int textViewResourceId;

	public PhoneAdapter(Context context, int textViewResourceId, ArrayList<Services> objects, int pos, String comes) {
		super(context, textViewResourceId, objects);
		this.services = objects;
		this.context = context;
		this.textViewResourceId = textViewResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(textViewResourceId, null);
		TextView name = (TextView) view.findViewById(R.id.title);
		TextView number = (TextView) view.findViewById(R.id.mobile);
		name.setText(services.get(position).getServiceName());
		// The number is shown as the model gives it, with no formatting, and keeps the layout's
		// default font.
		number.setText(services.get(position).getServiceNumber());
		TextViewFontSyle.setFontFamily(name, 1, context);
		return view;
	}
}
