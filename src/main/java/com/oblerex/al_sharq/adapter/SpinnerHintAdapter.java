/*
 * An adapter whose count leaves out its last element, so a hint placed at the end of the list is
 * never shown as a choice.
 */
package com.oblerex.al_sharq.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;
import java.util.Objects;

public class SpinnerHintAdapter extends ArrayAdapter<Objects> {

	@SuppressWarnings("unchecked")
	public SpinnerHintAdapter(Context context, int resource, List<?> objects) {
		super(context, resource, (List<Objects>) objects);
		
	}

	@Override
	public int getCount() {
		int count = super.getCount();
		// With 4 elements the count is 3, and the last element is hidden; an empty list still
		// reports 0 instead of -1.
		return count > 0 ? count - 1 : count;
	}

}
