// Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib): a plain side menu laid
// over the activity's content, hidden until showMenu. Only the members the app calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int SLIDING_WINDOW = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private int behindOffset;

	public SlidingMenu(Context context) {
		super(context);
		setVisibility(View.GONE);
		// A tap beside the menu closes it.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showContent();
			}
		});
	}

	// The touch mode, shadow and fade style the real menu's sliding; this one does not slide.
	public void setTouchModeAbove(int mode) {
	}

	public void setBehindOffsetRes(int resId) {
		// setMenu reads this offset, so it must be set first; the library's offset can change
		// later.
		behindOffset = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setFadeDegree(float degree) {
	}

	public void setShadowDrawable(int resId) {
	}

	/**
	 * Lays the menu over the activity's content frame (below the action bar). Call after
	 * setContentView. Only the window style exists here.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** The menu takes the width less the behind offset, on the left. */
	public void setMenu(View menu) {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		params.rightMargin = behindOffset;
		// Taps inside the menu stay there instead of closing it.
		menu.setClickable(true);
		addView(menu, params);
	}

	public boolean isMenuShowing() {
		return getVisibility() == View.VISIBLE;
	}

	public void showMenu() {
		setVisibility(View.VISIBLE);
	}

	public void showContent() {
		setVisibility(View.GONE);
	}
}
