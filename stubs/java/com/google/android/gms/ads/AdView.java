// Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads): the app only declares a
// field of this type.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * This extends View, while the Mobile Ads AdView is a ViewGroup.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}
}
