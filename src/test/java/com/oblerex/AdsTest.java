/*
 * Checks the ad flows against the test server. The banner counts taps per ad id and opens the ad's
 * link, and its slide step moves both the image and the click target to the next ad. The
 * full-screen ad counts taps, ignores back and clears its displayed flag. Leaving the app posts
 * the stored click totals and clears them only when the post succeeds.
 */
package com.oblerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.oblerex.al_sharq.FullscreenAdsActivity;
import com.oblerex.al_sharq.Settings;
import com.oblerex.al_sharq.imageloader.ImageLoader;
import com.oblerex.almasryalyoum.view.MainActivity;
import com.oblerex.alsharq.news.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class AdsTest extends AppTest {

	/**
	 * Loads the ad images beforehand, so the screens show the very bitmaps the loader keeps
	 * rather than racing it for them.
	 */
	@Before
	public void loadAdImages() {
		// Two bar ads and two full-screen ads, all served under the uploads path.
		for (String file : new String[] { "bar1.png", "bar2.png", "full1.png", "full2.png" })
			new ImageLoader(RuntimeEnvironment.getApplication()).getBitmap(server.base() + "/Alsharq/uploadedFiles/" + file);
	}

	/** Whether the view shows the loaded image of the uploaded file. */
	private boolean shows(ImageView view, String file) {
		// Compares Bitmap identity with ==, not content, so it holds only when the view shows the
		// very object the loader returns for that url.
		return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap()
				== new ImageLoader(view.getContext()).getBitmap(server.base() + "/Alsharq/uploadedFiles/" + file);
	}

	private static Uri opened(Activity activity) {
		// Takes the next started activity off the queue, so two calls read two different starts.
		return shadowOf(activity).getNextStartedActivity().getData();
	}

	/** MainActivity once its first banner (bar ad 1) shows. */
	private MainActivity banner() throws Exception {
		MainActivity main = start(MainActivity.class, null);
		ImageView banner = (ImageView) main.findViewById(R.id.imageView_advertise);
		waitFor(() -> shows(banner, "bar1.png"));
		return main;
	}

	@Test
	public void bannerRotatesAndCountsTapsForTheAdShown() throws Exception {
		MainActivity main = banner();
		ImageView banner = (ImageView) main.findViewById(R.id.imageView_advertise);
		Settings settings = new Settings(main);
		banner.performClick();
		// Each tap adds one to the counter named "ads" plus the shown ad's id.
		assertEquals(1, settings.getAdsCLicks("ads1"));
		assertEquals(Uri.parse("http://advertiser.example/bar1"), opened(main));

		// the step the 3-minute timer runs
		ReflectionHelpers.callStaticMethod(MainActivity.class, "slideImageView",
				ClassParameter.from(Context.class, main), ClassParameter.from(ImageView.class, banner),
				ClassParameter.from(ArrayList.class, MainActivity.advertiesBarList));
		// Calling the private slide step by reflection avoids waiting out the timer; the banner
		// must then show bar2.
		waitFor(() -> shows(banner, "bar2.png"));
		banner.performClick();
		// ads1 stays at 1, because after the slide a tap counts only for the ad now shown.
		assertEquals(1, settings.getAdsCLicks("ads1"));
		assertEquals(1, settings.getAdsCLicks("ads2"));
		assertEquals(Uri.parse("http://advertiser.example/bar2"), opened(main));
	}

	@Test
	public void fullscreenAdCountsTapsIgnoresBackAndClearsItsFlag() throws Exception {
		// Reset so the wait below sees this start's list arrive, not one left in the static field
		// by an earlier test.
		MainActivity.advertiesFulScreenList = null;
		MainActivity main = start(MainActivity.class, null);
		waitFor(() -> MainActivity.advertiesFulScreenList != null);
		// callAD only requests the start. The test then builds the ad activity from the captured
		// intent, since Robolectric records started activities without launching them.
		main.callAD(MainActivity.advertiesFulScreenList);
		Intent intent = shadowOf(main).getNextStartedActivity();
		ActivityController<FullscreenAdsActivity> controller =
				Robolectric.buildActivity(FullscreenAdsActivity.class, intent).setup();
		FullscreenAdsActivity ad = controller.get();
		Settings settings = new Settings(ad);
		// The flag is set once the ad screen is up, and it must be false again after destroy.
		assertTrue(settings.isFullscreenDisplayed());

		// full-screen ads 3 and 4 are full1.png and full2.png
		int id = intent.getIntExtra("AdsId", 0);
		ImageView image = (ImageView) ad.findViewById(R.id.ad_image);
		// For example, AdsId 4 expects full2.png, and a tap then counts under ads4 and opens the
		// full2 link.
		waitFor(() -> shows(image, "full" + (id - 2) + ".png"));
		image.performClick();
		assertEquals(1, settings.getAdsCLicks("ads" + id));
		assertEquals(Uri.parse("http://advertiser.example/full" + (id - 2)), opened(ad));

		// Back must leave the ad open; only the close button finishes it.
		ad.onBackPressed();
		assertFalse(ad.isFinishing());
		ad.findViewById(R.id.close_ad).performClick();
		assertTrue(ad.isFinishing());
		// The flag is cleared during the destroy part of the lifecycle, so the controller is run
		// all the way to the end.
		controller.pause().stop().destroy();
		assertFalse(settings.isFullscreenDisplayed());
	}

	/** MainActivity with a tap on bar ad 1 and two stored for full-screen ad 4. */
	private MainActivity clicked() throws Exception {
		MainActivity main = banner();
		main.findViewById(R.id.imageView_advertise).performClick();
		// Stored directly rather than tapped, so the post must carry a count that this session
		// never produced.
		new Settings(main).storeAdsCLicks("ads4", 2);
		return main;
	}

	@Test
	public void backPostsTheClicksAndClearsThem() throws Exception {
		MainActivity main = clicked();
		main.onBackPressed();
		// Back starts the post and finishes the activity; the wait lets the request reach the
		// server.
		waitFor(main::isFinishing);
		// The server records totals keyed by ad id: one tap for ad 1 and the two stored for ad 4.
		Map<Integer, Integer> totals = new HashMap<Integer, Integer>();
		totals.put(1, 1);
		totals.put(4, 2);
		assertEquals(totals, server.clickTotals());
		// A successful post resets each posted count to 0.
		assertEquals(0, new Settings(main).getAdsCLicks("ads1"));
		assertEquals(0, new Settings(main).getAdsCLicks("ads4"));
	}

	@Test
	public void failedPostKeepsTheClicks() throws Exception {
		MainActivity main = clicked();
		// With the server stopped, the post on exit fails.
		server.stop();
		main.onBackPressed();
		waitFor(main::isFinishing);
		// After the failed post, both counts are unchanged.
		assertEquals(1, new Settings(main).getAdsCLicks("ads1"));
		assertEquals(2, new Settings(main).getAdsCLicks("ads4"));
	}
}
