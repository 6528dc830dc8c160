/*
 * Shows each poll's question in a freshly inflated row, styled with the app font, and reports a
 * tap on a row to the hosting context. The constructor casts the context to onPollSelect, so the
 * adapter only works when created with a Context that implements that interface.
 */
package com.oblerex.al_sharq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblerex.al_sharq.models.PollItemModel;
import com.oblerex.almasryalyoum.components.TextViewFontSyle;
import com.oblerex.alsharq.news.R;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class PollListViewAdapter extends ArrayAdapter<PollItemModel> {

	private ArrayList<PollItemModel> polls;
	private Context context;
	private int textViewResourceId;
	private onPollSelect mCallBack;

	public interface onPollSelect {
		public void setonPollSelect(int i);
	}

	public PollListViewAdapter(Context context, int textViewResourceId, ArrayList<PollItemModel> objects) {
		super(context, textViewResourceId, objects);
		this.polls = objects;
		this.context = context;
		this.textViewResourceId = textViewResourceId;
		// A context that does not implement onPollSelect makes this cast throw ClassCastException
		// when the adapter is built, not when a row is first tapped.
		mCallBack = (onPollSelect) context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is never reused; with a null root,
		// the layout parameters of the row's root element are not applied.
		View view = inflater.inflate(textViewResourceId, null);

		// text inside the item list
		TextView pollItem = (TextView) view.findViewById(R.id.poll_head);

		pollItem.setText(polls.get(position).getQuestion());
		TextViewFontSyle.setFontFamily(pollItem, 1, context);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The row's list position is passed back, so the receiver looks the poll up in the
				// same list that was given to this adapter.
				mCallBack.setonPollSelect(position);
			}

		});

		return view;
	}

}
