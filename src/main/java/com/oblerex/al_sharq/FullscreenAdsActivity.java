/*
 * Shows one full-screen ad whose image URL, link and id arrive as intent extras, and keeps a
 * stored "displayed" flag true from onCreate until onDestroy clears it. Each tap on the image adds
 * one to that ad's stored click count and opens the link in a viewing activity. The close button
 * finishes the screen.
 */
package com.oblerex.al_sharq;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblerex.al_sharq.imageloader.ImageLoader;
import com.oblerex.alsharq.news.R;

public class FullscreenAdsActivity extends Activity {

	ImageView adImageView;
	ImageButton closeAd;
	TextView textViewADClicks;
	private int adsId;
	int clicksCounter = 0;
	private Settings settingsAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.full_screen_ads);
		settingsAd = new Settings(this);
		settingsAd.storeFullscreenDisplayed(true);

		final Intent intent = getIntent();
		String imageURL = intent.getStringExtra("AdvertiesUrlTag");
		final String link = intent.getStringExtra("AdvertiesLinkUrlTag");
		// A missing "AdsId" extra gives 0, so its clicks are counted under key "ads0".
		adsId = intent.getIntExtra("AdsId", 0);

		adImageView = (ImageView) findViewById(R.id.ad_image);
		ImageLoader imgLoader = new ImageLoader(this);
		imgLoader.DisplayImage(imageURL, adImageView);
		adImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A key never stored reads as 0; e.g. id 12 with 4 stored clicks writes 5 under
				// "ads12".
				int countOld = settingsAd
						.getAdsCLicks("ads"
								+ adsId);
				settingsAd.storeAdsCLicks(
						"ads" + adsId,
						++countOld);
				clicksCounter++;
				Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri
						.parse(link));
				startActivity(intent);
			}
		});
		
		closeAd = (ImageButton) findViewById(R.id.close_ad);
		closeAd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

	@Override
	protected void onDestroy() {
		settingsAd.storeFullscreenDisplayed(false);
		super.onDestroy();
	}

	/**
	 * The empty body swallows the back key, so this screen offers only the close button as a way
	 * out.
	 */
	@Override
	public void onBackPressed() {

	}

}
