/*
 * Shows a poll's answers as check boxes and keeps each answer model's isChecked flag in step with
 * the boxes. A tap rewrites the flags of the whole list and calls notifyDataSetChanged. That
 * redraws every row from the flags, and the redraw is what unchecks the other boxes.
 */
package com.oblerex.al_sharq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.oblerex.al_sharq.models.PollItemAnswersModel;
import com.oblerex.almasryalyoum.components.TextViewFontSyle;
import com.oblerex.alsharq.news.R;

import java.util.ArrayList;

/**
 * Rows of a poll's answers, each with a check box. At most one answer is checked at a time.
 */
@SuppressLint("InflateParams")
public class PollItemListViewAdapter extends ArrayAdapter<PollItemAnswersModel> {

	private ArrayList<PollItemAnswersModel> answers;
	private Context context;
	private int textViewResourceId;

	public PollItemListViewAdapter(Context context, int textViewResourceId, ArrayList<PollItemAnswersModel> objects) {
		super(context, textViewResourceId, objects);
		this.answers = objects;
		this.context = context;
		this.textViewResourceId = textViewResourceId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(textViewResourceId, null);
		final CheckBox answer = (CheckBox) view.findViewById(R.id.title);
		answer.setText(answers.get(position).getAnswer());
		// Each row is drawn from the model flag, never from a box's earlier state, so a redraw
		// shows exactly what the flags hold.
		answer.setChecked(answers.get(position).getIsChecked());
		TextViewFontSyle.setFontFamily(answer, 1, context);
		answer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tapped answer takes the box's state and every other answer is cleared; the
				// send button reads these flags.
				for (int i = 0; i < answers.size(); i++) {
					// Example: answer 1 is checked and the user taps answer 3. Box 3 is now
					// checked, so only flag 3 becomes true. Tapping 3 again unchecks it and leaves
					// every flag false.
					answers.get(i).setIsChecked(i == position && answer.isChecked());
				}
				notifyDataSetChanged();
			}
		});
		return view;
	}
}
