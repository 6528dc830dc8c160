/*
 * Loads the bundled `AE_ALARABIYA` font from assets and applies it to a `TextView`, either plain
 * or with bold style. Every call builds a new Typeface from the asset file. If that file is
 * missing from assets, `createFromAsset` throws.
 */
package com.oblerex.almasryalyoum.components;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class TextViewFontSyle {

	public static void setFontFamily(TextView tv, int style, Context context) {
		Typeface font = Typeface.createFromAsset(context.getAssets(),
				"fonts/AE_ALARABIYA.TTF");
		tv.setTypeface(font);
	}
	public static void setFontFamilyBold(TextView tv, int style, Context context) {
		Typeface font = Typeface.createFromAsset(context.getAssets(),
				"fonts/AE_ALARABIYA.TTF");
		// Bold is requested from the same regular font file, so Android applies bold styling to
		// it.
		tv.setTypeface(font, Typeface.BOLD);
	}
	public static void setFontFamily(String[] strings, int style, Context context) {
		Typeface font = Typeface.createFromAsset(context.getAssets(),
				"fonts/AE_ALARABIYA.TTF");
	}
	

}
