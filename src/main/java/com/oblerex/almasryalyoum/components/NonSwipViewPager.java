/*
 * Keeps ViewPager's page handling but consumes no touch, so the user cannot drag between pages
 * while code can still switch them.
 */
package com.oblerex.almasryalyoum.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that ignores swipes: pages change only through setCurrentItem.
 */
public class NonSwipViewPager extends ViewPager {

	public NonSwipViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Touches go to the page's own views, never to paging.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the touch unhandled, so it goes back up to the parent views
		// instead of scrolling the pages.
		return false;
	}
}
