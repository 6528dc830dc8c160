/*
 * Passes every change of scroll position to the context the view was created with. Each
 * constructor casts that context to `OnScrollViewListener`, so inflating the view in a context
 * that doesn't implement it throws ClassCastException. `onScrollChanged` runs the normal
 * `ScrollView` handling first. It then passes the new and old offsets to the listener unchanged.
 */
package com.oblerex.almasryalyoum.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports scroll changes to its hosting context.
 */
public class ScrollViewConfig extends ScrollView {

	public interface OnScrollViewListener {
		public void setOnScrollChanged(int l, int t, int oldl, int oldt);
	}

	private OnScrollViewListener scrollViewListener;

	public ScrollViewConfig(Context context) {
		super(context);
		scrollViewListener = (OnScrollViewListener) context;
	}

	public ScrollViewConfig(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollViewListener = (OnScrollViewListener) context;
	}

	public ScrollViewConfig(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scrollViewListener = (OnScrollViewListener) context;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		this.scrollViewListener.setOnScrollChanged(l, t, oldl, oldt);
	}

}
