/*
 * Shows one news article from the parcelable "news" extra: title, body, publish date in Arabic
 * numerals, its age, image, an optional video and a rotating ad banner. onCreate requests the ad
 * list through HttpGetJson, and the reply comes back in setonHttpGetJson, which keeps it in
 * adsReply and starts a Timer that posts slideImageView to a Handler every three minutes. onPause
 * cancels that timer and sets paused, and onResume replays adsReply to start a fresh one. The
 * static index, linkUr and settingsAd are shared by every instance of this screen. counter must
 * run after setArticleRelated, which sets the fields it reads.
 */
package com.oblerex.al_sharq;

import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblerex.al_sharq.imageloader.ImageLoader;
import com.oblerex.al_sharq.install.LinksNewsParsing;
import com.oblerex.al_sharq.models.AdvertiseModel;
import com.oblerex.al_sharq.models.NewsItemModel;
import com.oblerex.al_sharq.network.CheckInternetStatus;
import com.oblerex.al_sharq.network.NetworkCheckChange;
import com.oblerex.al_sharq.parser.AdvertiesParser;
import com.oblerex.al_sharq.parser.GetRtspLink;
import com.oblerex.al_sharq.parser.HttpGetJson;
import com.oblerex.al_sharq.parser.NewsImageParser;
import com.oblerex.almasryalyoum.components.ActionBarCustomization;
import com.oblerex.almasryalyoum.view.MainActivity;
import com.oblerex.alsharq.news.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsDetailsActivity extends ActionBarActivity implements
		View.OnClickListener, HttpGetJson.onHttpGetJson, GetRtspLink.onRtspInputStream {

	private static final String TAG = ".al_sharq.NewsDetailsActivity";
	ImageView advertiesImgV;
	NewsItemModel news;
	private LinearLayout llVideo;
	private ImageButton ShareBtn;
	private ImageButton backArticle;
	private ImageButton fontSizeBtn;
	private TextView articleHeader;
	private TextView articleTimeCounter;
	private TextView newsSource;
	private TextView newsDetailsTxtVu;
	private ImageView newsImage;
	private TextView publishingDate;
	/**
	 * Cycles 1, 2, 3, 1 in resizeText; each value picks the text size now applied.
	 */
	private int fontSrc;
	private Calendar calendarPublished;
	private TimeZone timeZone;
	Date Counter;
	private WebView webView;
	private DateFormat formatter;
	private DateFormat formatter2;
	Date publishingDateDate;
	Intent shareIntent;
	Timer timer;
	/** The ad list reply, kept so that onResume starts the rotation again. */
	private JSONArray adsReply;
	private boolean paused;
	/**
	 * Static position of the next ad to show. Each slide advances it, so while an ad is on screen
	 * it already points one past that ad.
	 */
	static int index = 0;
	/**
	 * Link of the banner last shown; the static click listener reads it at tap time, not when the
	 * listener was made.
	 */
	static String linkUr = "";
	/**
	 * Static so the static slideImageView and its listener can reach it; each onCreate replaces it
	 * with the newest screen's Settings.
	 */
	private static Settings settingsAd;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_details);
		// index is static and would otherwise carry the previous screen's position; resetting
		// starts rotation at the first ad.
		index = 0;
		
		settingsAd = new Settings(this);
		// One fixed offset zone is used both to parse the feed date and to format it for display.
		timeZone = TimeZone.getTimeZone("GMT+03:00");
		CheckInternetStatus checkInternetStatus = new CheckInternetStatus(this);
		if (!checkInternetStatus.haveNetworkConnection()) {
			Toast.makeText(this, this.getString(R.string.lost_connection),
					Toast.LENGTH_LONG).show();
		}
		new ActionBarCustomization(this, R.layout.actionbar_article_details);
		advertiseService();

		fontSrc = 1;
		final Intent intent = getIntent();
		news = (NewsItemModel) intent
				.getParcelableExtra("news");
		// A null or empty "youtubeLink" extra means no video is shown.
		String youtubeLink = intent.getStringExtra("youtubeLink");

		Log.d(TAG, youtubeLink + "");
		if (youtubeLink != null && !youtubeLink.equalsIgnoreCase("")) {
			showYoutube(youtubeLink);
		}
		articleHeader = (TextView) findViewById(R.id.article_title);
		articleHeader.setText(news.getHead());
		newsSource = (TextView) findViewById(R.id.newsSource);
		publishingDate = (TextView) findViewById(R.id.article_date_time);

		// Must come before counter(), which needs publishingDateDate and formatter2 that are set
		// here.
		setArticleRelated(news);

		newsDetailsTxtVu = (TextView) findViewById(R.id.news_details_txt_vu);
		newsDetailsTxtVu.setText(news.getDetails());
		articleTimeCounter = (TextView) findViewById(R.id.article_time_counter);
		counter();

		newsImage = (ImageView) findViewById(R.id.news_details_main_image);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(R.dimen.d250));
		newsImage.setLayoutParams(params);
		newsImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImageLoader imgLoader = new ImageLoader(this);
		Settings settings = new Settings(this);

		// Passes the stored network preference (true unless stored otherwise) along with the
		// article's image link.
		new NewsImageParser(this, newsImage, imgLoader,
				settings.getNetworkStatus()).execute(news.getImage_link());
		fontSizeBtn = (ImageButton) findViewById(R.id.font_resize_btn);
		fontSizeBtn.setOnClickListener(this);
		ShareBtn = (ImageButton) findViewById(R.id.share_article_btn);
		ShareBtn.setOnClickListener(this);
		backArticle = (ImageButton)findViewById(R.id.back_navigation_article);
		backArticle.setOnClickListener(this);

	}

	public void advertiseService() {
		advertiesImgV = (ImageView) findViewById(R.id.imageView_advertise);
		// The 7 passed here is the requestNum that setonHttpGetJson accepts and that onResume
		// replays.
		HttpGetJson parserHttp = new HttpGetJson(this, 7, 2);
		String url = LinksNewsParsing.getServer()+"/AdServices/rest/advertisment/listAdvertisments";
		Log.d(TAG, url + "");
		parserHttp.execute(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.font_resize_btn:
			resizeText();
			break;
		case R.id.share_article_btn:
			share();
			break;
		case R.id.back_navigation_article:
			// Routes the on-screen back button through onBackPressed so it acts like the system
			// back key.
			onBackPressed();
			break;

		default:
			break;
		}
	}

	private void share() {
		shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// Only the article link is shared, as plain text, through a chooser.
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				news.getLink());
		startActivity(Intent.createChooser(shareIntent,
				getString(R.string.share_title)));

	}

	/**
	 * Body and source text change together; since fontSrc starts at 1, the first tap gives
	 * medium-large, the third returns to medium.
	 */
	private void resizeText() {
		if (fontSrc == 1) {
			fontSrc = 2;
			newsDetailsTxtVu.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimension(R.dimen.fontSizeMediumLarge));
			newsSource.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimension(R.dimen.fontSizeMediumLarge));
		} else if (fontSrc == 2) {
			fontSrc = 3;
			newsDetailsTxtVu.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimension(R.dimen.fontSizeLarge));
			newsSource.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimension(R.dimen.fontSizeLarge));
		} else if (fontSrc == 3) {
			fontSrc = 1;
			newsDetailsTxtVu.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimension(R.dimen.fontSizeMedium));
			newsSource.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimension(R.dimen.fontSizeMedium));
		}

	}

	public void setArticleRelated(NewsItemModel news) {
		this.news = news;
		// Feed dates must match this pattern with English day and month names and no space after
		// the comma; they are read in the GMT+03:00 zone.
		formatter = new SimpleDateFormat("EEE,dd MMM yyyy HH:mm:ss",
				Locale.US);
		formatter.setTimeZone(timeZone);
		Locale locale = new Locale("ar");
		// With a null date neither the date text nor publishingDateDate is set, so counter returns
		// at once.
		if (news.getDate() != null) {
			try {
				publishingDateDate = formatter.parse(news.getDate());
			} catch (ParseException e) {

				e.printStackTrace();
			} catch (java.text.ParseException e) {

				e.printStackTrace();
			}
			// When parsing failed the raw date string is shown as received.
			if (publishingDateDate != null) {

				// formatter2 is created only in this branch.
				formatter2 = new SimpleDateFormat("EEE dd MMM yyyy , HH:mm",
						locale);
				calendarPublished = Calendar.getInstance();
				calendarPublished.setTimeInMillis(publishingDateDate.getTime());
				// DAY_OF_WEEK runs 1 (Sunday) to 7 and MONTH is 0-based, so with the +1 below,
				// entries 1 to 7 of days and 1 to 12 of months are read.
				String day = calendarPublished.get(Calendar.DAY_OF_WEEK) + "";
				String dayNum = calendarPublished.get(Calendar.DAY_OF_MONTH)
						+ "";
				String month = calendarPublished.get(Calendar.MONTH) + 1 + "";
				String year = calendarPublished.get(Calendar.YEAR) + "";
				String hour = calendarPublished.get(Calendar.HOUR_OF_DAY) + "";
				String min = calendarPublished.get(Calendar.MINUTE) + "";

				String[] days = getResources().getStringArray(R.array.days);
				String[] months = getResources().getStringArray(R.array.months);
				// Fields are not zero-padded: 14:07 gives hour "14" and minute "7", each turned
				// digit by digit into Arabic numerals.
				String dataBefore = days[Integer.parseInt(day)] + " "
						+ getNumbersArabic(dayNum) + " "
						+ months[Integer.parseInt(month)] + " "
						+ getNumbersArabic(year) + " - "
						+ getNumbersArabic(hour) + ":"
						+ getNumbersArabic(min);
				publishingDate.setText(dataBefore);

			} else {
				publishingDate.setText(news.getDate());
			}

		}
	}

	/**
	 * Maps each digit to R.array.numbers[digit], e.g. "25" gives numbers[2] + numbers[5]. Non-digit
	 * characters are logged and dropped. A single space is returned unchanged, and "" gives "".
	 */
	private String getNumbersArabic(String number) {
		String ArabicNumber = "";
		if (!number.equals(" ")) {
			String[] numbers = getResources().getStringArray(R.array.numbers);

			for (int i = 0; i < number.length(); i++) {
				try {
					ArabicNumber += numbers[Integer.parseInt(number.substring(
							i, i + 1))];
				} catch (Exception e) {
					Log.d("test", number);
				}
			}
		} else {
			ArabicNumber = number;
		}
		return ArabicNumber;
	}

	public void counter() {
		// A date setArticleRelated could not parse is shown as received, with no age.
		if (publishingDateDate == null)
			return;
		try {
			// Re-parses the raw date with formatter2's pattern; if that throws, the value parsed
			// in setArticleRelated is kept.
			formatter2.setTimeZone(timeZone);
			publishingDateDate = formatter2.parse(news.getDate());
		} catch (java.text.ParseException e) {

			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();

		calendar.setTimeZone(timeZone);
		// E.g. a difference of 9,000,000 ms gives 9000 s, 150 min, 2 h and 0 days, so "2" plus the
		// hours label is shown. A date in the future gives a negative difference, shown in
		// seconds, such as -30 for 30,000 ms ahead.
		Long diff = calendar.getTimeInMillis() - publishingDateDate.getTime();
		int seconds = (int) (diff / 1000);
		int minutes = seconds / 60;
		int hours = minutes / 60;
		int days = hours / 24;

		// Shows only the largest whole unit, truncated: 1 day and 23 hours shows as 1 day.
		if (days < 1) {
			if (hours < 1) {
				if (minutes < 1) {
					articleTimeCounter.setText(seconds + " "
							+ getResources().getString(R.string.second));
				} else {
					articleTimeCounter.setText(minutes + " "
							+ getResources().getString(R.string.minutes));
				}
			} else {
				articleTimeCounter.setText(hours + " "
						+ getResources().getString(R.string.hours));
			}

		} else {
			articleTimeCounter.setText(days + " "
					+ getResources().getString(R.string.days));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		// Before the first reply arrives adsReply is null and nothing is started here; the reply's
		// own callback starts rotation.
		if (adsReply != null)
			setonHttpGetJson(null, adsReply, 7, 2);
	}

	@Override
	public void setonHttpGetJson(JSONObject resultObject, JSONArray resultArray,
			int requestNum, int type) {
		// Only the ad list response is handled. A null or empty list starts no timer, and neither
		// does a reply that arrives while the screen is away: onResume starts it.
		if (requestNum == 7) {
			Log.d(TAG, resultArray + "");
			if (resultArray != null) {
				// The list is kept even when paused, so onResume can start rotation later.
				adsReply = resultArray;
				AdvertiesParser parser = new AdvertiesParser(resultArray);
				final ArrayList<AdvertiseModel> advertiesBarList = parser
						.getAdvertBarList();
				if (advertiesBarList.size() != 0 && !paused) {

					final Handler mHandler = new Handler();
					final Runnable mUpdateResults = new Runnable() {
						public void run() {
							slideImageView(NewsDetailsActivity.this,
									advertiesImgV, advertiesBarList);
						}
					};

					int delay = 1000; // delay for 1 sec.

					int period = 180000; // repeat every 3 min.

					// onPause cancels and clears this timer, which lets each resume build a fresh
					// one.
					timer = new Timer();

					// The timer thread only posts; slideImageView runs on the looper of mHandler,
					// where views may be touched.
					timer.scheduleAtFixedRate(new TimerTask() {

						public void run() {

							mHandler.post(mUpdateResults);

						}

					}, delay, period);

				}
			}
		}
	}

	/**
	 * Shows the ad at index, saves its link, rebinds the click listener and advances index with
	 * wraparound: with 3 ads it goes 0, 1, 2, 0.
	 */
	private static void slideImageView(final Context context,
			ImageView advertiesImgV,
			final ArrayList<AdvertiseModel> advertiesBarList) {
		linkUr="";

		ImageLoader imgLoader = new ImageLoader(context);

		imgLoader.DisplayImage(advertiesBarList.get(index).getImgUrl(),
				advertiesImgV);

		linkUr = advertiesBarList.get(index).getLinkUrl();
		advertiesImgV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// index already points past the shown ad, so the shown one is index - 1, and 0
					// wraps to the last; ids and size here come from
					// MainActivity.advertiesBarList, with the same "ads" + id key used by
					// FullscreenAdsActivity.
					int indexCorrect;
					if (index == 0)
						indexCorrect = MainActivity.advertiesBarList.size() - 1;
					else
						indexCorrect = index - 1;
					int countOld = settingsAd
							.getAdsCLicks("ads"
									+ MainActivity.advertiesBarList.get(
											indexCorrect).getId());
					settingsAd.storeAdsCLicks(
							"ads"
									+ MainActivity.advertiesBarList.get(
											indexCorrect).getId(), ++countOld);
					Intent intent = new Intent(Intent.ACTION_VIEW)
							.setData(Uri.parse(linkUr));
					context.startActivity(intent);
				} catch (Exception e) {

				}

			}
		});

		// Advancing after binding is what makes the listener's index - 1 point to the ad on
		// screen.
		if (index + 1 < advertiesBarList.size()) {
			index += 1;
		} else {
			index = 0;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (webView != null) {
			try {
				// Calls WebView.onPause through reflection; a failure to find or invoke it is
				// ignored and pausing goes on.
				Class.forName("android.webkit.WebView")
						.getMethod("onPause", (Class[]) null)
						.invoke(webView, (Object[]) null);

			} catch (ClassNotFoundException cnfe) {

			} catch (NoSuchMethodException nsme) {

			} catch (InvocationTargetException ite) {

			} catch (IllegalAccessException iae) {

			}
		}
		// Stops the rotation; onResume starts it again.
		paused = true;
		// Nulling the timer after cancel lets onResume start a new one from adsReply.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Links containing "youtube" play in the YouTubePlayerFragment with the id from getVideoId;
	 * any other link loads in the WebView with JavaScript and DOM storage on. The static
	 * connection flags are read right after constructing NetworkCheckChange with the application
	 * context.
	 */
	private void showYoutube(final String youtubeId) {
		llVideo = (LinearLayout) findViewById(R.id.layout_video);
		webView = (WebView) findViewById(R.id.youtube_web_view_daily_motion);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		new NetworkCheckChange(getApplicationContext());
		if (!NetworkCheckChange.mobileConnected
				&& !NetworkCheckChange.wifiConnected) {
			// Display status toast
			Toast.makeText(this,
					getResources().getString(R.string.no_connection_youtube),
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this,
					getResources().getString(R.string.wait_youtube),
					Toast.LENGTH_LONG).show();

			Log.v("Youtube_link", youtubeId + "");
			if (youtubeId.contains("youtube")) {
				llVideo.setVisibility(View.VISIBLE);
				YouTubePlayerFragment youTubePlayerFragment = (YouTubePlayerFragment) getFragmentManager()
						.findFragmentById(R.id.youtube_fragment);
				youTubePlayerFragment.initialize(
						LinksNewsParsing.YOUTUBE_API_KEY,
						new YouTubePlayer.OnInitializedListener() {

							@Override
							public void onInitializationSuccess(
									YouTubePlayer.Provider provider, YouTubePlayer player,
									boolean wasRestored) {
								// Cues only on a fresh start, so a restored player keeps its
								// current video and position.
								if (!wasRestored) {
									player.cueVideo(getVideoId(youtubeId));

								}

							}

							@Override
							public void onInitializationFailure(
									YouTubePlayer.Provider provider,
									YouTubeInitializationResult initializationResult) {
								Toast.makeText(
										NewsDetailsActivity.this,
										getString(R.string.video_fail),
										Toast.LENGTH_LONG).show();
							}
						});
			} else {
				webView.setVisibility(View.VISIBLE);
				webView.loadUrl(youtubeId);
			}

		}
	}

	

	/**
	 * Takes the text after the last '=', else after the last '/': "watch?v=abc" gives "abc",
	 * "a/b/abc" gives "abc", and a string with neither gives "".
	 */
	private String getVideoId(String youtubeUrl) {
		String id = "";
		if (youtubeUrl.contains("=")) {
			id = youtubeUrl.substring(youtubeUrl.lastIndexOf("=") + 1);
		} else if (youtubeUrl.contains("/")) {
			id = youtubeUrl.substring(youtubeUrl.lastIndexOf("/") + 1);
		}
		return id;
	}

	/**
	 * Required by the GetRtspLink callback interface; nothing is done with the stream link.
	 */
	@Override
	public void setonRtspInputStream(final String url, int requestNum) {
		
	}
}
