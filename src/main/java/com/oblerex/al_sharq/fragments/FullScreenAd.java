/*
 * Shows an image ad in a dialog that cannot be cancelled and fills the screen. Tapping the ad adds
 * one to a click count stored per ad in Settings and opens the ad's link, while the close button
 * is the only way to dismiss it. The image URL, link and ad id all come from the arguments bundle,
 * which must be set before the dialog is shown.
 */
package com.oblerex.al_sharq.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblerex.al_sharq.Settings;
import com.oblerex.al_sharq.imageloader.ImageLoader;
import com.oblerex.alsharq.news.R;

@SuppressLint({ "InflateParams", "ResourceAsColor" })
public class FullScreenAd extends DialogFragment {

	ImageView adImageView;

	ImageButton closeAd;
	TextView textViewADClicks;
	int clicksCounter = 0;
	private int adsId;

	public FullScreenAd() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// If no arguments bundle was set, args is null and the reads below throw
		// NullPointerException.
		Bundle args = getArguments();
		String imageURL = args.getString("AdvertiesUrlTag");
		final String link = args.getString("AdvertiesLinkUrlTag");
		adsId = args.getInt("AdsId");

		// request a window without the title (fullscreen)
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Back presses and outside touches are ignored, so only the close button ends the dialog.
		setCancelable(false);

		// Layout for the required dialog
		View view = inflater.inflate(R.layout.full_screen_ads, null);

		adImageView = (ImageView) view.findViewById(R.id.ad_image);

		ImageLoader imageLoader = new ImageLoader(getActivity());
		imageLoader.DisplayImage(imageURL, adImageView);

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// UPDATE CLICKS #BY ID
				Settings settingsAd = new Settings(getActivity());
				// The stored count is keyed by ad id, for example "ads5" for id 5; the stored
				// value is read, increased by one and written back.
				int countOld = settingsAd.getAdsCLicks("ads" + adsId);
				countOld++;
				settingsAd.storeAdsCLicks("ads" + adsId, countOld);

				// This counter lives only in this fragment instance and is not saved.
				clicksCounter++;

				Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link));
				startActivity(intent);
			}
		});

		closeAd = (ImageButton) view.findViewById(R.id.close_ad);
		closeAd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		Window window = getDialog().getWindow();
		// The window is resized here, once the dialog is showing, so that it fills the whole
		// screen instead of keeping the layout's own size.
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		window.setGravity(Gravity.CENTER);
	}

}
