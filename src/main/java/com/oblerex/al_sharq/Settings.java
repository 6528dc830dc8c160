/*
 * Reads and writes app flags and values in one private SharedPreferences file, opening it by name
 * on every call. Each getter returns a fixed default when its key is absent, so callers get 100,
 * true, "", false or 0 rather than null. Ad click counts live in the same file under keys supplied
 * by the caller, beside the fixed keys below, so such a key must not equal one of those names. The
 * only state held is the Context.
 */
package com.oblerex.al_sharq;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over the single preferences file "com.oblerex.alsharq". Every write uses commit(),
 * which writes synchronously on the calling thread.
 */
public class Settings {

	private String PREFS_NAME = "com.oblerex.alsharq";
	private String SETTINGS_BRIGHTNESS = "brightness";
	private String SETTINGS_NETWORK = "network";
	private String SETTINGS_AR_UPDATE = "ar";
	private String SETTINGS_IS_STORED_DATA = "is_stored_data";
	private String SETTINGS_IS_FULLSCREENADS_DISPLAYED = "is_fullscreenads_displayed";
	private String SETTINGS_IS_AR_DISPLAYED = "is_ar_displayed";

	/**
	 * Kept for every call; an Activity passed in stays referenced as long as this object lives.
	 */
	private Context context;

	public Settings(Context context) {
		this.context = context;
	}

	public void storeScreenBrightness(int brightness) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(SETTINGS_BRIGHTNESS, brightness);
		editor.commit();
	}

	public int getScreenBrightness() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// 100 is returned until a brightness has been stored.
		int value = prefs
				.getInt(SETTINGS_BRIGHTNESS, 100);

		return value;
	}

	public Boolean getNetworkStatus() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Reads true when the key has never been written.
		Boolean value = prefs.getBoolean(SETTINGS_NETWORK, true);
		return value;
	}

	public void storeArUpdateTime(String timeDate) {

		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(SETTINGS_AR_UPDATE, timeDate);
		editor.commit();
	}

	public String getArUpdateTime() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// "" means no update time has been stored yet.
		String value = prefs.getString(SETTINGS_AR_UPDATE, "");
		return value;
	}

	public void setIsDatastored(Boolean isDataStored) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(SETTINGS_IS_STORED_DATA, isDataStored);
		editor.commit();
	}

	public Boolean isDataStored() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Reads false until setIsDatastored(true) has run.
		Boolean value = prefs.getBoolean(SETTINGS_IS_STORED_DATA, false);
		return value;
	}

	/**
	 * The key is used as given; callers in this app pass "ads" + the ad id.
	 */
	public void storeAdsCLicks(String key, int clicks) {

		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, clicks);
		editor.commit();
	}

	public int getAdsCLicks(String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// An absent key reads as 0, so a first click stores 1.
		int value = prefs.getInt(key, 0);
		return value;
	}

	public void removeAdsCLicks(String key) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// After removal the next getAdsCLicks for this key returns 0 again.
		editor.remove(key);
		editor.commit();
	}

	public void storeFullscreenDisplayed(boolean isDisplayed) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(SETTINGS_IS_FULLSCREENADS_DISPLAYED, isDisplayed);
		editor.commit();
	}

	public boolean isFullscreenDisplayed() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Reads false until some screen has stored true, so nothing is reported as shown before
		// then.
		return prefs.getBoolean(SETTINGS_IS_FULLSCREENADS_DISPLAYED, false);
	}

	public void storeArDisplayed(boolean isDisplayed) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(SETTINGS_IS_AR_DISPLAYED, isDisplayed);
		editor.commit();
	}

	public boolean isArDisplayed() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Reads false until storeArDisplayed(true) has been called.
		return prefs.getBoolean(SETTINGS_IS_AR_DISPLAYED, false);
	}
}
