/*
 * Runs the news reader's main screen: a sliding category menu, a custom action bar and a
 * non-swipeable pager whose pages are the fragments addContent adds, chosen with setCurrentItem.
 * Startup fetches the category list, and its callback builds the menu and loads the first
 * category's feed. Menu picks, refresh, swipe-to-refresh and back presses all lead to the same
 * NewsRss or VideosRss callbacks, which fall back to cached items from DataBaseController when a
 * fetch fails. HttpGetJson replies are told apart by an integer tag: 7 for adverts, 4 for
 * augmented-reality versions, 5 for polls and 6 for a version's keys. Ad clicks are counted in
 * Settings and uploaded on the last back press, just before the activity finishes.
 */
package com.oblerex.almasryalyoum.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.oblerex.al_sharq.FullscreenAdsActivity;
import com.oblerex.al_sharq.Settings;
import com.oblerex.al_sharq.adapter.ARListViewAdapter;
import com.oblerex.al_sharq.adapter.NewsListCategoryAdapter;
import com.oblerex.al_sharq.adapter.NewsListViewAdapter;
import com.oblerex.al_sharq.adapter.NewsMainUiAdapter;
import com.oblerex.al_sharq.adapter.NewsVideoListAdapter;
import com.oblerex.al_sharq.adapter.PollListViewAdapter;
import com.oblerex.al_sharq.database.DataBaseController;
import com.oblerex.al_sharq.fragments.AboutFragment;
import com.oblerex.al_sharq.fragments.AlSharqSubscribeFragment;
import com.oblerex.al_sharq.fragments.ContactUsFragment;
import com.oblerex.al_sharq.fragments.HomeNewsFragment;
import com.oblerex.al_sharq.fragments.LoadingFragment;
import com.oblerex.al_sharq.fragments.NoItemsFragment;
import com.oblerex.al_sharq.fragments.PollsItemListFragment;
import com.oblerex.al_sharq.fragments.PollsListFragment;
import com.oblerex.al_sharq.fragments.RetryFragment;
import com.oblerex.al_sharq.fragments.SearchFragment;
import com.oblerex.al_sharq.fragments.VideoDialogActivity;
import com.oblerex.al_sharq.fragments.VideoListFragment;
import com.oblerex.al_sharq.gcm.Gcm;
import com.oblerex.al_sharq.gcm.GcmComponents;
import com.oblerex.al_sharq.imageloader.ImageLoader;
import com.oblerex.al_sharq.install.LinksNewsParsing;
import com.oblerex.al_sharq.models.ARIListModel;
import com.oblerex.al_sharq.models.ARItemModel;
import com.oblerex.al_sharq.models.AdvertiseModel;
import com.oblerex.al_sharq.models.CategoryItemModel;
import com.oblerex.al_sharq.models.NewsItemModel;
import com.oblerex.al_sharq.models.PollItemModel;
import com.oblerex.al_sharq.models.VideoItemModel;
import com.oblerex.al_sharq.network.CheckInternetStatus;
import com.oblerex.al_sharq.network.NetworkCheckChange;
import com.oblerex.al_sharq.parser.ARListParser;
import com.oblerex.al_sharq.parser.ARParser;
import com.oblerex.al_sharq.parser.AdvertiesParser;
import com.oblerex.al_sharq.parser.DownloadArFiles;
import com.oblerex.al_sharq.parser.HttpGetJson;
import com.oblerex.al_sharq.parser.NewsCategoryRss;
import com.oblerex.al_sharq.parser.NewsRss;
import com.oblerex.al_sharq.parser.PollsParser;
import com.oblerex.al_sharq.parser.PostPoll;
import com.oblerex.al_sharq.parser.PostTopic;
import com.oblerex.al_sharq.parser.VideosRss;
import com.oblerex.almasryalyoum.components.ActionBarCustomization;
import com.oblerex.almasryalyoum.components.NonSwipViewPager;
import com.oblerex.almasryalyoum.components.ScrollViewConfig;
import com.oblerex.alsharq.news.R;
import com.oblerex.connection.ConnectionHandler;
import com.oblerex.connection.ResponseHandler;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.qualcomm.QCARSamples.ImageTargets.ImageTargets;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends ActionBarActivity implements
		ActionBarCustomization.OnNavigationClick, NewsRss.OnParseStatusChange, NewsListViewAdapter.OnListViewItem,
		NewsCategoryRss.OnParseCategoryStatusChange, HomeNewsFragment.OnHeadItemClick, ScrollViewConfig.OnScrollViewListener,
		VideosRss.OnParseVideoStatusChange, NewsVideoListAdapter.OnVidePlayItem, HttpGetJson.onHttpGetJson, PostTopic.OnPostTopic,
		PollListViewAdapter.onPollSelect, PollsItemListFragment.OnSendPoll,PostPoll.OnPostPoll,
		NewsListCategoryAdapter.OnCategoryItemSelect,DownloadArFiles.OnDownloadArFiles {
	
	private static final String TAG = ".view.MainActivity";
	private SlidingMenu menu;
	private View MenuList;
	private ActionBarCustomization customization;
	private ArrayList<Fragment> uiFragments;
	private HomeNewsFragment homeNewsFragment;
	private LoadingFragment loadingFragment;
	/**
	 * Static, so the two toggles below can reach the refresh layout without an instance. It holds
	 * the view of whichever MainActivity ran onCreate last.
	 */
	public static SwipeRefreshLayout swipeLayout;
	private Fragment retryFragment;
	private NoItemsFragment noItemsFragment;
	private VideoListFragment videoListFragment;
	private ContactUsFragment contactUsFragment;
	private AboutFragment aboutFragment;
	private PollsListFragment poll;
	private PollsItemListFragment pollItem;
	private SearchFragment search;
	private AlSharqSubscribeFragment alSharqSubscribeFragment;
	private ListView listMenu;
	private NonSwipViewPager pager;
	/**
	 * Page count passed to NewsMainUiAdapter together with uiFragments.
	 */
	private static final int NUM_UI_ELEMENTS = 12;
	private PagerAdapter mPagerAdapter;
	private NewsListCategoryAdapter categoryadapter;
	private ArrayList<NewsItemModel> newsItems;
	private ArrayList<NewsItemModel> favItems;
	private ArrayList<CategoryItemModel> categoryList;
	private ArrayList<VideoItemModel> videos;
	private boolean favoriteOrNews;
	public static Context context;
	/**
	 * Index into categoryList of the last menu pick, which the swipe refresh reloads. Fixed menu
	 * entries are inserted into categoryList after the fetch, so this is a position in the built
	 * menu list, not in the server's list.
	 */
	private int currentCategoryPosition;

	/**
	 * URL and name of the feed last requested from the menu or at startup. While lastLink is null,
	 * the refresh paths fetch the categories instead. lastCategory also keys the cached-news
	 * lookup when a fetch fails.
	 */
	private String lastLink;
	private String lastCategory;
	private String modifiedUrl;

	/**
	 * Polls from the last tag 5 reply. setonPollSelect and setOnSendPoll index into it with the
	 * positions the poll fragments report.
	 */
	private ArrayList<PollItemModel> pollsModel;
	/**
	 * Menu names that setOnCategoryItemSelect compares with equals to recognise the poll and
	 * search entries.
	 */
	public final static String pollIt = "\u00c3\u02dc\u00c2\u00a7\u00c3\u02dc\u00c2\u00b3\u00c3\u02dc\u00c2\u00aa\u00c3\u02dc\u00c2\u00b7\u00c3\u2122\u00e2\u20ac\u017e\u00c3\u02dc\u00c2\u00a7\u00c3\u02dc\u00c2\u00b9\u00c3\u02dc\u00c2\u00a7\u00c3\u02dc\u00c2\u00aa";
	public final static String addtopic = "\u00c3\u02dc\u00c2\u00a7\u00c3\u02dc\u00c2\u00b6\u00c3\u02dc\u00c2\u00a7\u00c3\u2122\u00ef\u00bf\u00bd\u00c3\u02dc\u00c2\u00a9 \u00c3\u2122\u00e2\u20ac\u00a6\u00c3\u2122\u00cb\u2020\u00c3\u02dc\u00c2\u00b6\u00c3\u2122\u00cb\u2020\u00c3\u02dc\u00c2\u00b9";
	public final static String searchitem = "\u00c3\u02dc\u00c2\u00a8\u00c3\u02dc\u00c2\u00ad\u00c3\u02dc\u00c2\u00ab";

	/**
	 * Version list from the last tag 4 reply. The chooser dialog's adapter and its item listener
	 * both read it by position.
	 */
	public static ArrayList<ARIListModel> versions;
	/**
	 * Set once the version request is sent. Cleared when the chooser is cancelled, when the flow
	 * fails offline, when the download ends and on most menu picks. While it is set, another AR
	 * button press does nothing.
	 */
	private boolean isArParsing;//to handle double parsing 
	
	/**
	 * Type codes compared with ARItemModel.getType(). In this class only _3DS_AR is tested, in the
	 * tag 6 handler.
	 */
	public static final String _VIDEO_AR = "1";
	public static final String _IMAGES_AR = "2";
	public static final String _3DS_AR = "3";
	public static final String _SOUND_AR = "4";

	/**
	 * Request codes for startActivityForResult. onActivityResult reloads the feed for
	 * VIDEO_REQUEST_NUM and SUP_NUM.
	 */
	public static final int VIDEO_REQUEST_NUM = 1002;
	public static final int SUP_NUM = 1003;
	public static final int CONTACT_NUM = 1004;
	/**
	 * Download folder base. The tag 6 handler resets it to this value and then appends the chosen
	 * version id, so repeated downloads do not stack ids.
	 */
	public static String FOLDER_NAME = "/VuforiaFiles/VuF";
	/**
	 * Set on each version pick: the dat name comes from the chosen version and the xml name is
	 * always temp.xml.
	 */
	public static String arXmlFileName;
	public static String arDateFileName;
	String Type;
	String key;
	private AdView ad;
	/**
	 * Replaced by the parsed key list on each tag 6 reply. Its 3D entries are handed to the
	 * download.
	 */
	public static ArrayList<ARItemModel> items = new ArrayList<ARItemModel>();
	public static ArrayList<ARItemModel> youtubevideos;
	/**
	 * Version id of the last pick, appended to FOLDER_NAME before the download.
	 */
	public static String FOLDER_VERSION_NAME = "";
	/**
	 * Rotation position in advertiesBarList for slideImageView. After each slide it already points
	 * at the next ad to show, and onCreate resets it to 0.
	 */
	static int index = 0;
	/**
	 * Link of the bar ad loaded most recently. The click listener reads it when the click happens,
	 * not when the listener was set.
	 */
	static String linkUr = "";
	/**
	 * Rotation position in the full-screen list. callAD advances it and wraps it to 0.
	 */
	static int indexFullScreen = 0;
	String url;
	/**
	 * Both lists stay null until the tag 7 reply arrives, and isAdsClicked treats null as no
	 * clicks.
	 */
	public static ArrayList<AdvertiseModel> advertiesBarList;
	public static ArrayList<AdvertiseModel> advertiesFulScreenList;
	private ImageView advertiesImgV;
	/**
	 * Each timer is created only when its ad list is non-empty, which is why onDestroy checks both
	 * for null.
	 */
	Timer timerBar ;
	Timer timerFull;
	private AlertDialog.Builder builder;
	private ListView verSpin;
	public static Object settings;
	/**
	 * Version chosen in the dialog. The tag 6 handler builds the XML and DAT download URLs from
	 * it.
	 */
	protected static ARIListModel selectAr;
	public static int clickNum = 0;
	/**
	 * Static, so the static slideImageView listener can count clicks. Every onCreate replaces it.
	 */
	private static Settings settingsAd;
	/**
	 * Set in onResume and cleared in onDestroy. It gates showing the version chooser.
	 */
	public static boolean isMainActivityActive = false;
	private ProgressDialog progressDialog;
	private ProgressBar bar;
	private Button btn;
	private TextView text;
	
		/**
		 * The null check lets these be called before onCreate has found the view.
		 */
		public static void setSwipeLayoutEnabled(){
			if(swipeLayout!=null)
			swipeLayout.setEnabled(true);
		}
		public static void setSwipeLayoutDisabled(){
			if(swipeLayout!=null)
			swipeLayout.setEnabled(false);
		}
		/**
		 * Version chooser dialog. It is rebuilt on each tag 4 reply and dismissed from its own
		 * item listener.
		 */
		private AlertDialog alert;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		index=0;
		// Settings reader for ad click counts and for the full-screen and AR flags that the ad
		// timer checks.
		settingsAd = new Settings(this);
	
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Please wait ...");
		// Not cancelable, so it stays up until the click upload in sendAdsCount reports back and
		// the activity finishes.
		progressDialog.setCancelable(false);
		
		swipeLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_container_main);
		
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_red_light, android.R.color.holo_green_dark,
				android.R.color.holo_orange_dark);
		
		// A pull reloads the category at currentCategoryPosition through NewsRss, and
		// setOnParseData stops the spinner when the reply arrives.
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			 @Override
			 public void onRefresh() {
			  // Before the category list has loaded there is no entry to reload: the categories
			  // are fetched again, as the refresh button does.
			  if (categoryList.isEmpty()) {
				  swipeLayout.setRefreshing(false);
				  setOnNavigationRefreshClick();
				  return;
			  }
			  new NewsRss(
					    MainActivity.this,
					    categoryList
					      .get(currentCategoryPosition)
					      .getName())
					    .execute(categoryList.get(
					      currentCategoryPosition)
					      .getUrl());
			 }

			});
		/*
		 * All UI Component here .
		 */
		context = this;
		// Checks Play Services here. GCM registration itself is started later, from the poll path,
		// when no registration id exists.
		GcmComponents gcmComponents = new GcmComponents();
		gcmComponents.checkPlayServices(getApplicationContext(), this);
		// The advert request goes out before the menu is built. Its tag 7 reply starts the ad
		// timers.
		advertiseService();
		/*
		 * Menu Activity here .
		 */
		MenuList = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.menu_navigation_layout, null);
		// Start Settings for menu
		menu = new SlidingMenu(this);
		// Full-screen touch mode opens the menu on a swipe anywhere. The behind offset sets how
		// much content stays visible beside the open menu.
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setBehindOffsetRes(R.dimen.d150);
		menu.setShadowWidthRes(R.dimen.d6);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this,SlidingMenu.SLIDING_WINDOW);
		menu.setMenu(MenuList);
		menu.setShadowDrawable(R.drawable.drawer_shadow);

		// Starts empty, so onRefresh can tell that no categories have loaded yet.
		// setOnParseCategoryData later swaps in a new list and a new adapter.
		categoryList = new ArrayList<CategoryItemModel>();
		categoryadapter = new NewsListCategoryAdapter(this,
				R.layout.custom_category_list_item, categoryList);
		listMenu = (ListView) MenuList.findViewById(R.id.list_category_items);
		listMenu.setAdapter(categoryadapter);
		/*
		 * ActionBar Initialize
		 */
		customization = new ActionBarCustomization(this,R.layout.actionbar_layout);
		super.onRestart();
		/*
		 * UI Coponents
		 */
		uiFragments = new ArrayList<Fragment>();
		// Must run before the adapter is built, because NewsMainUiAdapter receives uiFragments.
		// They are added as loading, retry, no items, home news, video list, contact, polls, poll
		// answers, search, about and subscribe, positions 0 to 10, which are the page numbers used
		// with setCurrentItem throughout.
		addContent();
		pager = (NonSwipViewPager) findViewById(R.id.pager);
		mPagerAdapter = new NewsMainUiAdapter(getSupportFragmentManager(),uiFragments, NUM_UI_ELEMENTS);
		pager.setAdapter(mPagerAdapter);
		// Both branches send the same category request. The offline one only adds a toast first,
		// and the request's own failure status then picks the page shown.
		if (CheckInternetStatus.isOnline(this)) {
			NewsCategoryRss categoryRss = new NewsCategoryRss(this);
			categoryRss
					.execute(LinksNewsParsing.getServer()+"/AlsharqServices/rest/category/listCategories");
		} else {
			Toast.makeText(this,
					getResources().getString(R.string.lost_connection_ar),
					Toast.LENGTH_LONG).show();

			NewsCategoryRss categoryRss = new NewsCategoryRss(this);
			categoryRss
					.execute(LinksNewsParsing.getServer()+"/AlsharqServices/rest/category/listCategories");

		}
		customization.setRefreshStatus(0);
		// Starts empty, so setonPollSelect's size check fails until a poll reply arrives.
		pollsModel = new ArrayList<PollItemModel>();
		versions = new ArrayList<ARIListModel>();
		
		isArParsing=false;//defualt is false

	}

	 /**
	  * Finds the banner view that slideImageView draws into, then requests the advert list with
	  * tag 7. setonHttpGetJson splits the reply into bar and full-screen lists and schedules them.
	  */
	 public void advertiseService() {
	 
	 advertiesImgV = (ImageView)findViewById(R.id.imageView_advertise);
	 	 HttpGetJson http = new HttpGetJson(MainActivity.this,7,2);
		 String url = LinksNewsParsing.getServer()+"/AlsharqServices/rest/advertisment/listAdvertisments";
		 Log.d(TAG,""+url);
		 http.execute(url);
	 }

	/*
	 * Helper method Here.
	 */
	public void addContent() {
		// newsItems restarts empty, so a back press from page 4 before any feed has loaded lands
		// on the retry page.
		newsItems = new ArrayList<NewsItemModel>();
		homeNewsFragment = new HomeNewsFragment();
		loadingFragment = new LoadingFragment();
		retryFragment = new RetryFragment();
		noItemsFragment = new NoItemsFragment();
		videoListFragment = new VideoListFragment();
		contactUsFragment = new ContactUsFragment();
		aboutFragment = new AboutFragment();
		poll = new PollsListFragment();
		pollItem = new PollsItemListFragment();
		search = new SearchFragment();
		alSharqSubscribeFragment = new AlSharqSubscribeFragment();
		
		uiFragments.add(loadingFragment);
		uiFragments.add(retryFragment);
		uiFragments.add(noItemsFragment);
		uiFragments.add(homeNewsFragment);
		uiFragments.add(videoListFragment);
		uiFragments.add(contactUsFragment);
		uiFragments.add(poll);
		uiFragments.add(pollItem);
		uiFragments.add(search);
		uiFragments.add(aboutFragment);
		uiFragments.add(alSharqSubscribeFragment);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v7.app.ActionBarActivity#onCreateOptionsMenu(android
	 * .view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false keeps the platform options menu from showing. The controls live in the
		// custom action bar instead.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#invalidateOptionsMenu()
	 */
	@Override
	public void invalidateOptionsMenu() {
		super.invalidateOptionsMenu();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.oblerex.almasryalyoum.components.ActionBarCustomization.
	 * OnNavigationClick#setOnNavigationClick()
	 */
	@Override
	public void setOnNavigationClick() {
		// Toggles the sliding menu. It is also called when the action bar's navigation button is
		// pressed.
		if (menu.isMenuShowing()) {
			menu.showContent();
		} else {
			menu.showMenu();
		}
	}

	@Override
	public void onBackPressed() {

		// Back first closes an open menu. Otherwise the current page decides whether to step back
		// inside the app or leave it.
		if (menu.isMenuShowing()) {
			menu.showContent();
		} else {
			// Page 4 returns to home news only while favoriteOrNews is false. With no loaded items
			// it goes on to the retry page.
			if (pager.getCurrentItem() == 4) {
				if (!favoriteOrNews) {
					pager.setCurrentItem(3);
					if (newsItems.size() == 0)
						pager.setCurrentItem(1);
					customization.setRefreshStatus(0);

				}
			}
			else if (pager.getCurrentItem() == 2) {
				// These pages reload the first category, whose NewsRss callback then moves the
				// pager to home news or to retry.
				NewsRss rss = new NewsRss(this, categoryList.get(0).getName());
				rss.execute(categoryList.get(0).getUrl());
			}
			else if (pager.getCurrentItem()==7){
				 
				NewsRss rss = new NewsRss(this, categoryList.get(0).getName());
				rss.execute(categoryList.get(0).getUrl());
	
			}
			else if (pager.getCurrentItem() == 5) {
				NewsRss rss = new NewsRss(this, categoryList.get(0).getName());
				rss.execute(categoryList.get(0).getUrl());
			}else if (pager.getCurrentItem()==7){
				NewsRss rss = new NewsRss(this, categoryList.get(0).getName());
				rss.execute(categoryList.get(0).getUrl());
	
			}
			else if (pager.getCurrentItem()==8){
				NewsRss rss = new NewsRss(this, categoryList.get(0).getName());
				rss.execute(categoryList.get(0).getUrl());
	
			}
			else if (pager.getCurrentItem()==9){
				NewsRss rss = new NewsRss(this, categoryList.get(0).getName());
				rss.execute(categoryList.get(0).getUrl());
			}
			else if (pager.getCurrentItem()==10){
				NewsRss rss = new NewsRss(this, categoryList.get(0).getName());
				rss.execute(categoryList.get(0).getUrl());
				// Page 10 is the search slot, and leaving it also resets the action bar mode set
				// when it was opened.
				customization.setRefreshStatus(1);
			}
			else if (pager.getCurrentItem() == 6) {
				// Pages 6 and 11 switch to home news at once, before the reload's callback
				// arrives.
				pager.setCurrentItem(3);
				customization
.setRefreshStatus(0);
				NewsRss rss = new NewsRss(this, categoryList.get(0).getName());
				rss.execute(categoryList.get(0).getUrl());
			}
			else if (pager.getCurrentItem() == 11) {
				pager.setCurrentItem(3);
				customization.setRefreshStatus(0);
				NewsRss rss = new NewsRss(this, categoryList.get(0).getName());
				rss.execute(categoryList.get(0).getUrl());
			}else{	
			
				// Report stored ad clicks before leaving; the upload finishes the activity
				if (isAdsClicked()) {
					sendAdsCount();
				}else{
					super.onBackPressed();
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.oblerex.al_sharq.parser.NewsRss.OnParseStatusChange#setOnParseData
	 * (java.util.ArrayList, int)
	 */
	@Override
	public void setOnParseData(ArrayList<NewsItemModel> result, int status) {
		// Every status ends the swipe spinner, because this is the reply for both pull-to-refresh
		// and menu loads.
		swipeLayout.setRefreshing(false);
		
		
		if (status == 0) {
			// Status 0 shows the loading page.
			pager.setCurrentItem(0);
			customization.setRefreshStatus(0);

		} else if (status == 1) {
			// Status 1 carries items. An empty result shows the retry page and keeps the previous
			// newsItems.
			pager.setCurrentItem(3);
			if (result.size() != 0) {
				newsItems = result;
				homeNewsFragment.updateContent(result);

			} else {
				pager.setCurrentItem(1);
			}
			customization.setRefreshStatus(0);

		} else if (status == 2) {
			// Status 2 is a failed fetch. Cached items for lastCategory are shown through the
			// status 1 path, or the retry page when the cache is empty.
			Log.d(TAG, "Error Connections .");
			Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
			        R.anim.abc_slide_in_bottom);
			// Load the cached news from database
			DataBaseController dataBaseController = new DataBaseController(getApplicationContext());


			// Keyed by lastCategory, not by the name given to NewsRss, so the cache follows the
			// last menu pick or the startup feed.
			ArrayList<NewsItemModel> items = dataBaseController.readItemsNews(lastCategory);
			if (items.size() == 0) {
							new NetworkCheckChange(getApplicationContext());
					 	pager.setAnimation(animFadein);
					 	pager.setCurrentItem(1);
					 	// The code builds NetworkCheckChange just before reading its static
					 	// mobileConnected and wifiConnected flags. The toast appears only when
					 	// neither is set.
					 	if(! NetworkCheckChange.mobileConnected && ! NetworkCheckChange.wifiConnected)
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.lost_connection), Toast.LENGTH_SHORT).show();

			} else {
				 // Recursing with status 1 cannot loop, because that branch never calls back into
				 // here.
				 setOnParseData(items, 1);
			}
			customization.setRefreshStatus(0);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.oblerex.al_sharq.adapter.NewsListViewAdapter.
	 * OnListViewItem#setonListViewItem(int,
	 * com.oblerex.al_sharq.models.NewsItemModel)
	 */
	@Override
	public void setonListViewItem(int position, NewsItemModel item) {
		// Switches the pager to page 4, the video list slot in uiFragments order.
		pager.setCurrentItem(4);
		customization.setRefreshStatus(0);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.oblerex.al_sharq.parser.NewsCategoryRss.
	 * OnParseCategoryStatusChange
	 * #setOnParseCategoryData(java.util.ArrayList, int)
	 */
	@Override
	public void setOnParseCategoryData(ArrayList<CategoryItemModel> result,
			int status) {

		// When Settings reports no stored data, the server result is ignored: the menu holds only
		// the five fixed entries, and the retry page is shown.
		if(!new Settings(this).isDataStored()){
				
				categoryList = new ArrayList<CategoryItemModel>();
				CategoryItemModel model1 = new CategoryItemModel();
				model1.setName(getResources().getString(R.string.categories));
				model1.setMultimedia("");
				model1.setIsCategory("false");
				model1.setImageButton(true);
				model1.setListIcon(getResources().getDrawable(
						R.drawable.ic_action_sections));
		
				CategoryItemModel model2 = new CategoryItemModel();
				model2.setName(getResources().getString(R.string.subscribe));
				model2.setMultimedia("");
				model2.setIsCategory("false");
				model2.setImageButton(true);
				model2.setListIcon(getResources().getDrawable(R.drawable.ic_action_subscribe));
		
				CategoryItemModel model3 = new CategoryItemModel();
				model3.setName(getResources().getString(R.string.contact_us));
				model3.setMultimedia("");
				model3.setIsCategory("false");
				model3.setImageButton(true);
				model3.setListIcon(getResources().getDrawable(
						R.drawable.ic_action_connect));
		
				CategoryItemModel model4 = new CategoryItemModel();
				model4.setName(getResources().getString(R.string.search));
				model4.setMultimedia("");
				model4.setIsCategory("false");
				model4.setImageButton(true);
				model4.setListIcon(getResources().getDrawable(
						R.drawable.ic_action_search));
		
				CategoryItemModel model5 = new CategoryItemModel();
				model5.setName(getResources().getString(R.string.about_app));
				model5.setMultimedia("");
				model5.setIsCategory("false");
				model5.setImageButton(true);
				model5.setListIcon(getResources()
						.getDrawable(R.drawable.ic_info));
				CategoryItemModel model7 = new CategoryItemModel();
				model7.setName(addtopic);
				model7.setMultimedia("");
				model7.setIsCategory("false");
		
				CategoryItemModel model8 = new CategoryItemModel();
				model8.setName(pollIt);
				model8.setMultimedia("");
				model8.setIsCategory("false");
		
				categoryList.add(model1);
				categoryList.add(model2);
				categoryList.add(model3);
				categoryList.add(model4);
				categoryList.add(model5);
				categoryadapter = new NewsListCategoryAdapter(this,
						R.layout.custom_category_list_item, categoryList);
				listMenu.setAdapter(categoryadapter);
				pager.setCurrentItem(1);

		}else if (status == 0) {
			// Status 0 uses the server list as the menu base. categoryList now refers to the
			// fetched list object itself.
			this.categoryList = result;
			CategoryItemModel model1 = new CategoryItemModel();
			model1.setName(getResources().getString(R.string.categories));
			model1.setMultimedia("");
			model1.setIsCategory("false");
			model1.setImageButton(true);
			model1.setListIcon(getResources().getDrawable(
					R.drawable.ic_action_sections));

			CategoryItemModel model2 = new CategoryItemModel();
			model2.setName(getResources().getString(R.string.subscribe));
			model2.setMultimedia("");
			model2.setIsCategory("false");
			model2.setImageButton(true);
			model2.setListIcon(getResources().getDrawable(R.drawable.ic_action_subscribe));

			CategoryItemModel model3 = new CategoryItemModel();
			model3.setName(getResources().getString(R.string.contact_us));
			model3.setMultimedia("");
			model3.setIsCategory("false");
			model3.setImageButton(true);
			model3.setListIcon(getResources().getDrawable(
					R.drawable.ic_action_connect));

			CategoryItemModel model4 = new CategoryItemModel();
			model4.setName(getResources().getString(R.string.search));
			model4.setMultimedia("");
			model4.setIsCategory("false");
			model4.setImageButton(true);
			model4.setListIcon(getResources().getDrawable(
					R.drawable.ic_action_search));

			CategoryItemModel model5 = new CategoryItemModel();
			model5.setName(getResources().getString(R.string.about_app));
			model5.setMultimedia("");
			model5.setIsCategory("false");
			model5.setImageButton(true);
			model5.setListIcon(getResources()
					.getDrawable(R.drawable.ic_info));
			CategoryItemModel model7 = new CategoryItemModel();
			model7.setName(addtopic);
			model7.setMultimedia("");
			model7.setIsCategory("false");

			CategoryItemModel model8 = new CategoryItemModel();
			model8.setName(pollIt);
			model8.setMultimedia("");
			model8.setIsCategory("false");

			// Inserted at index 1, so the first server category stays at index 0, the feed every
			// reload path opens. For example, a result of A, B, C becomes A, categories, B, C,
			// subscribe, contact us, search, about.
			categoryList.add(1, model1);
			categoryList.add(model2);
			categoryList.add(model3);
			categoryList.add(model4);
			categoryList.add(model5);
			categoryadapter = new NewsListCategoryAdapter(this,
					R.layout.custom_category_list_item, categoryList);
			listMenu.setAdapter(categoryadapter);
			// The retry page is shown first. The NewsRss callback below replaces it with the news
			// or the loading page.
			pager.setCurrentItem(1);
			lastLink = categoryList.get(0).getUrl();
			lastCategory = categoryList.get(0).getName();

			customization.setRefreshStatus(0);
			new NewsRss(this, categoryList.get(0).getName())
					.execute(categoryList.get(0).getUrl());

			lastLink = categoryList.get(0).getUrl();
			lastCategory = categoryList.get(0).getName();

		} else if (status == 1) {
			// Status 1 also stores the server categories in the database before the fixed entries
			// are added, so the cache holds only server entries.
			this.categoryList = result;
			
			DataBaseController dataBaseController = new DataBaseController(
					getApplicationContext());
			dataBaseController.insertCategories(result);

			CategoryItemModel model1 = new CategoryItemModel();
			model1.setName(getResources().getString(R.string.categories));
			model1.setMultimedia("");
			model1.setIsCategory("false");
			model1.setImageButton(true);
			model1.setListIcon(getResources().getDrawable(
					R.drawable.ic_action_sections));

			CategoryItemModel model2 = new CategoryItemModel();
			model2.setName(getResources().getString(R.string.subscribe));
			model2.setMultimedia("");
			model2.setIsCategory("false");
			model2.setImageButton(true);
			model2.setListIcon(getResources().getDrawable(R.drawable.ic_action_subscribe));

			CategoryItemModel model3 = new CategoryItemModel();
			model3.setName(getResources().getString(R.string.contact_us));
			model3.setMultimedia("");
			model3.setIsCategory("false");
			model3.setImageButton(true);
			model3.setListIcon(getResources().getDrawable(
					R.drawable.ic_action_connect));

			CategoryItemModel model4 = new CategoryItemModel();
			model4.setName(getResources().getString(R.string.search));
			model4.setMultimedia("");
			model4.setIsCategory("false");
			model4.setImageButton(true);
			model4.setListIcon(getResources().getDrawable(
					R.drawable.ic_action_search));

			CategoryItemModel model5 = new CategoryItemModel();
			model5.setName(getResources().getString(R.string.about_app));
			model5.setMultimedia("");
			model5.setIsCategory("false");
			model5.setImageButton(true);
			model5.setListIcon(getResources()
					.getDrawable(R.drawable.ic_info));
			CategoryItemModel model7 = new CategoryItemModel();
			model7.setName(addtopic);
			model7.setMultimedia("");
			model7.setIsCategory("false");

			CategoryItemModel model8 = new CategoryItemModel();
			model8.setName(pollIt);
			model8.setMultimedia("");
			model8.setIsCategory("false");

			categoryList.add(1, model1);
			categoryList.add(model2);
			categoryList.add(model3);
			categoryList.add(model4);
			categoryList.add(model5);
			categoryadapter = new NewsListCategoryAdapter(this,
					R.layout.custom_category_list_item, categoryList);
			listMenu.setAdapter(categoryadapter);

			Settings settings = new Settings(this);
			// getNetworkStatus chooses between a live fetch and cached news. In the cached case
			// lastLink is not updated, so on a first run a later refresh fetches the categories
			// again.
			if (settings.getNetworkStatus()) {
				new NewsRss(this, categoryList.get(0).getName())
						.execute(categoryList.get(0).getUrl());
				lastLink = categoryList.get(0).getUrl();
				lastCategory = categoryList.get(0).getName();

			} else {
				DataBaseController dataBaseController2 = new DataBaseController(
						this);
				ArrayList<NewsItemModel> items = dataBaseController2
						.readItemsNews(categoryList.get(0).getName());
				setOnParseData(items, 1);
			}
			customization.setRefreshStatus(0);

		} else if (status == 2) {
			// Status 2 leaves the loading page up.
			pager.setCurrentItem(0);
			customization.setRefreshStatus(0);
		}
	}

	protected void onResume() {
		super.onResume();
		// Lets the tag 4 reply show its dialog. onDestroy is the only place in this class that
		// clears the flag.
		isMainActivityActive=true;
		Log.d(TAG, "onResume");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.oblerex.al_sharq.fragments.HomeNewsFragment.OnHeadItemClick#
	 * setOnHeadItemClick(com.oblerex.al_sharq.models.NewsItemModel)
	 */
	@Override
	public void setOnHeadItemClick(NewsItemModel item) {
		// A tap on the lead story leads to page 4, as a list item tap does.
		pager.setCurrentItem(4);
		customization.setRefreshStatus(0);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.oblerex.almasryalyoum.components.ScrollViewConfig.
	 * OnScrollViewListener#setOnScrollChanged(int, int, int, int)
	 */
	@Override
	public void setOnScrollChanged(int l, int t, int oldl, int oldt) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.oblerex.almasryalyoum.components.ActionBarCustomization.OnNavigationClick
	 * #setonNavigationArClick()
	 */
	@Override
	public void setonNavigationArClick() {
		// Starts the AR flow: version list, chooser, key list, file download, then ImageTargets.
		// The flag keeps a second press from starting it twice.
		if (!isArParsing) {

			new NetworkCheckChange(getApplicationContext());
			if(! NetworkCheckChange.mobileConnected && ! NetworkCheckChange.wifiConnected){
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.lost_connection_ar), Toast.LENGTH_SHORT).show();
				customization.setRefreshStatus(0);
				isArParsing=false;
			}
			else {
			
			// Tag 4 routes the reply to the version-chooser branch of setonHttpGetJson.
			HttpGetJson parser = new HttpGetJson(this, 4, 2);
			parser.execute(LinksNewsParsing.getServer()+"/AlsharqServices/rest/augmented_reality/listVersions");
			customization
					.setRefreshStatus(0);
			// Set only when the request has gone out. On the offline path it stays false, so the
			// button can be pressed again.
			isArParsing = true;
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.oblerex.almasryalyoum.components.ActionBarCustomization.OnNavigationClick
	 * #setOnNavigationRefreshClick()
	 */
	@Override
	public void setOnNavigationRefreshClick() {
		menu.showContent();
		// A null lastLink means no feed was ever requested, so the categories are fetched again.
		if(lastLink==null){
			NewsCategoryRss categoryRss = new NewsCategoryRss(this);
			categoryRss.execute(LinksNewsParsing.getServer()+"/AlsharqServices/rest/category/listCategories");

		}else{
			boolean isMultiMedia = false;
			// Looks up lastCategory's multimedia flag. If any entry with that name has "true", it
			// counts as a video category.
			for (int i = 0; i < categoryList.size(); i++) {
				if (categoryList.get(i).getName().equals(lastCategory)) {
					if (categoryList.get(i).getMultimedia().equals("true")) {
						isMultiMedia = true;
					}
				}
			}
			if (isMultiMedia) {
				// VideosRss replies through setOnParseVideoData, and NewsRss through
				// setOnParseData.
				new VideosRss(this).execute(lastLink);
			} else {
				new NewsRss(this, lastCategory).execute(lastLink);
			}
		}
		customization
				.setRefreshStatus(0);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from the video or subscription screen closes the menu and reloads lastLink
		// under the first category's name. It fetches the categories instead when no feed was ever
		// requested.
		if (requestCode == VIDEO_REQUEST_NUM) {
			menu.showContent();
			 if(lastLink==null){
					NewsCategoryRss categoryRss = new NewsCategoryRss(this);
					categoryRss.execute(LinksNewsParsing.getServer()+"/AlsharqServices/rest/category/listCategories");
				}else{
			new NewsRss(this, categoryList.get(0).getName())
					.execute(lastLink);
				}
			customization
					.setRefreshStatus(0);
		} else if (requestCode == SUP_NUM) {
			menu.showContent();
			  if(lastLink==null){
			    NewsCategoryRss categoryRss = new NewsCategoryRss(
			      this);
			    categoryRss
			      .execute(LinksNewsParsing.getServer()+"/AlsharqServices/rest/category/listCategories");
			   }
			   else
			   {
			    new NewsRss(this, categoryList.get(0).getName())
			      .execute(lastLink);
			   }
			customization
					.setRefreshStatus(0);
		}

	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
		new NetworkCheckChange(getApplicationContext());
		// The analytics session starts only when a connection flag is set. onStop ends it under
		// the same check.
		if(NetworkCheckChange.mobileConnected || NetworkCheckChange.wifiConnected){
			FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
			FlurryAgent.logEvent("open app");
			}
		
		
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
		new NetworkCheckChange(getApplicationContext());
		if(NetworkCheckChange.mobileConnected || NetworkCheckChange.wifiConnected){
			FlurryAgent.onEndSession(this);
			FlurryAgent.logEvent("close app");
			}
		
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.oblerex.al_sharq.parser.VideosRss.OnParseVideoStatusChange#setOnParseVideoData
	 * (java.util.ArrayList, int)
	 */
	@Override
	public void setOnParseVideoData(ArrayList<VideoItemModel> result, int status) {
		// Reset on every callback, so the positions used in setOnVidePlayItem refer to the list
		// from the latest status 2 reply.
		videos = new ArrayList<VideoItemModel>();

		// Video statuses differ from news ones: 0 shows loading, 1 shows retry, 2 carries the
		// list.
		if (status == 0) {
			pager.setCurrentItem(0);
			customization.setRefreshStatus(0);
		} else if (status == 1) {
			pager.setCurrentItem(1);
			customization.setRefreshStatus(0);
		} else if (status == 2) {
			 Log.d(TAG, result.get(0).getTitle());
				pager.setCurrentItem(4);
			this.videos = result;
			videoListFragment.setListVideo(result);
			customization.setRefreshStatus(0);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.oblerex.al_sharq.adapter.NewsVideoListAdapter.
	 * OnVidePlayItem#setOnVidePlayItem(int, int)
	 */
	@Override
	public void setOnVidePlayItem(int position, int status) {
		// Only status 1 plays a video, and only with a connection. The stored URL of the item goes
		// to VideoDialogActivity under the youtubeid key.
		if (status == 1) { 
			new NetworkCheckChange(getApplicationContext());
			if(! NetworkCheckChange.mobileConnected && ! NetworkCheckChange.wifiConnected)
			Toast.makeText(this, getResources().getString(R.string.lost_connection), Toast.LENGTH_SHORT).show();
			else{
		    Intent i = new Intent(this,VideoDialogActivity.class);
		    i.putExtra("youtubeid", videos.get(position).getUrl());
		    startActivity(i);
			}

		}
	
	}

	public void setonGetRTSpLink(String modifiedUrl) {
	}

	@Override
	public void setonHttpGetJson(JSONObject jsonObject,
			JSONArray mJsonArray, int tag,int status) {
		
		// Tag 7 is the advert reply. Each kind of ad gets its own Timer that posts work to a
		// Handler, so the view and activity calls run on that Handler's looper rather than on the
		// timer thread.
		if (tag == 7){

			Log.d(TAG,""+mJsonArray);

			if(mJsonArray!=null){

				// get Advertises

				AdvertiesParser adv = new AdvertiesParser(mJsonArray);

				// AdvertiesParser splits the single reply into full-screen and bar lists.
				advertiesFulScreenList = adv.getAdvertFullScreenList();

				advertiesBarList = adv.getAdvertBarList();

				if (advertiesBarList.size() != 0) {

					 final Handler mHandler = new Handler();

					   final Runnable mUpdateResults = new Runnable() {
					       public void run() {
					            Log.v("VVVVVVVVVV","Barrrrrrrrrrrrrrrr");
					    	   slideImageView(MainActivity.this,advertiesImgV, advertiesBarList);

					       }
					   };

					 // The first bar ad appears 2000 ms after the reply. Each later tick, every 3
					 // × 60000 = 180000 ms, shows the next ad in rotation.
					 int delay = 2000; // delay 2 sec.

					   int period = 60000*3; // repeat every 3 min.
					    timerBar= new Timer();

					   timerBar.scheduleAtFixedRate(new TimerTask() { 
					       public void run() {
					           mHandler.post(mUpdateResults); 
					       }
					   }, delay, period);

				}

				if(advertiesFulScreenList.size()!=0){

					 final Handler mHandler = new Handler();

					   final Runnable mUpdateResults = new Runnable() {
					       public void run() {
					    	   // A tick launches a full-screen ad only when online and when
					    	   // Settings reports that neither a full-screen ad nor AR is being
					    	   // shown. Skipped ticks do not advance indexFullScreen.
					    	   if(CheckInternetStatus.isOnline(MainActivity.this) &&!settingsAd.isFullscreenDisplayed()&&!settingsAd.isArDisplayed())
					    	   callAD(advertiesFulScreenList);
					       }
					   };

					   // 1000 × 60 × 2 = 120000 ms before the first full-screen attempt, then one
					   // every 180000 ms.
					   int delay = 1000 * 60 *2; // delay 2 min.
						
					   int period = 60000*3;// repeat every 3 min.
					    timerFull= new Timer();

					   timerFull.scheduleAtFixedRate(new TimerTask() { 
					       public void run() {
					           mHandler.post(mUpdateResults);
					       }
					   }, delay, period);

				}
			}
		}
		else

		if (tag==4) {

			// The isArParsing check means a version list that arrives after the flag was cleared,
			// for example after a menu pick, opens no dialog and shows no retry page.
			if (mJsonArray != null&&isArParsing) {			
				
				// Replaces the static versions list that the chooser's adapter shows and its
				// listener indexes.
				ARListParser parser = new ARListParser(mJsonArray);
				versions = parser.getARList();
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final View v = inflater.inflate(R.layout.dialog_choose_version,
						null);
				verSpin = (ListView) v.findViewById(R.id.spinner1);
				
				// Built on the static context, which onCreate sets to this activity.
				builder = new AlertDialog.Builder(context);
				

				ARListViewAdapter verSpinAdapter = new ARListViewAdapter(
						this, R.layout.custome_listview_ar_item, versions);
				verSpin.setAdapter(verSpinAdapter);
				
				builder.setView(v);

				alert = builder.create();
				alert.setTitle(getString(R.string.select_version));


				verSpin.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
						// Offline at pick time, the flow ends: the last feed is reloaded and the
						// flag is cleared.
						new NetworkCheckChange(getApplicationContext());
						if(! NetworkCheckChange.mobileConnected && ! NetworkCheckChange.wifiConnected)
						{
							customization.setRefreshStatus(0);
							new NewsRss(MainActivity.this, lastCategory).execute(lastLink);
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.lost_connection), Toast.LENGTH_SHORT).show();
							isArParsing=false;
						}
						else {
						
						// Kept for the tag 6 handler, which builds the XML and DAT download urls
						// and the version's own folder from this selection once the key list arrives.
						selectAr = versions.get(position);
						FOLDER_VERSION_NAME = versions.get(position).getVersionId();
						String url = LinksNewsParsing.getServer()+"/AlsharqServices/rest/augmented_reality/listKeys/"+versions.get(position).getVersionId();
						Log.d(TAG, ""+url);
						// Tag 6 routes the key list to the download branch. The version id is
						// passed as a second argument to the request.
						HttpGetJson http = new HttpGetJson(MainActivity.this, 6,2);
						http.execute(url,versions.get(position).getVersionId());
						arDateFileName = versions.get(position).getDat_file();
						arXmlFileName = "temp.xml";
						
						customization.setRefreshStatus(0);
						}
						
						// dismiss does not fire the cancel listener, so isArParsing stays set
						// while the key list and download run.
						alert.dismiss();

					}

						});


				alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						// Backing out of the chooser ends the flow, so the AR button works again.
						isArParsing=false;
					}
				});
				// The dialog is shown only while isMainActivityActive is set. onDestroy clears it,
				// so a reply arriving after destruction opens no dialog.
				if (isMainActivityActive)
					alert.show();
			}
			else if (isArParsing) {
				// A null version list during an active flow shows the retry page and ends the
				// flow.
				pager.setCurrentItem(1);	
				isArParsing=false;
				Toast.makeText(this,getResources().getString(R.string.lost_connection_ar),
						Toast.LENGTH_SHORT).show();
			}
		}
		else if (tag == 5) {

			// Tag 5 is the poll list. Polls are shown only when a non-empty GCM registration id
			// exists; otherwise registration is started and the reply is dropped.
			Gcm g = new Gcm();
			String regId = g.getRegistrationId(this);

			if (!regId.equals("")) {

					if (mJsonArray != null) {
						pager.setCurrentItem(6);
						PollsParser parser = new PollsParser(mJsonArray);
						pollsModel = parser.getPolls();
						poll.setPollListView(pollsModel);

					} else {
						// A failed reply empties pollsModel, so poll selection is ignored, and the
						// no-items page is shown.
						pollsModel.clear();
						pager.setCurrentItem(2);
					}

			} else {
				GcmComponents gcmComponents = new GcmComponents();
				gcmComponents.register(getApplicationContext(), this);
			}
		}
		else if (tag == 6){
			if (mJsonArray != null) {
			ARParser arParser = new ARParser(mJsonArray);
			// Replaces the static items list with this version's keys, all types included.
			items = arParser.getAR();
			
			ArrayList<ARItemModel> models3d = new ArrayList<ARItemModel>();
			
			for (int i = 0; i < items.size(); i++) {
				// Only the 3D models are handed to DownloadArFiles.
				if(items.get(i).getType().equals(_3DS_AR)){
					models3d.add(items.get(i));	
				}
			}
			
			new NetworkCheckChange(getApplicationContext());
			if(! NetworkCheckChange.mobileConnected && ! NetworkCheckChange.wifiConnected){
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.lost_connection_ar), Toast.LENGTH_SHORT).show();
				isArParsing=false;
			}
			else {
			
				// Rebuilt from the base each time. For example, version id 7 gives
				// /VuforiaFiles/VuF7.
				FOLDER_NAME = "/VuforiaFiles/VuF";
				FOLDER_NAME += FOLDER_VERSION_NAME;
			// Only the 3D models are passed, along with the XML and DAT URLs built from selectAr.
			// The result returns in setOnDownloadArFiles.
			DownloadArFiles d = new DownloadArFiles(this, 1,models3d);
			d.execute("",LinksNewsParsing.getServer()+"/Alsharq/uploadedFiles/"+selectAr.getXml_file(),
					LinksNewsParsing.getServer()+"/Alsharq/uploadedFiles/"+selectAr.getDat_file()
					);
			}

		}
			else {
				
				// A null key list ends the flow with a connection toast.
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.lost_connection), Toast.LENGTH_SHORT).show();
				isArParsing=false;
			}
		}

	}
	/**
	 * Shows the bar ad at index and re-binds the banner's click listener, then advances index with
	 * wraparound. Each timer tick calls it once.
	 */
	private static void slideImageView(final Context context,ImageView advertiesImgV,ArrayList<AdvertiseModel> advertiesBarList) {
		 linkUr = "";
		
	   ImageLoader load = new ImageLoader(context);
	   
		   load.DisplayImage(advertiesBarList.get(index).getImgUrl(), advertiesImgV);
		   linkUr = advertiesBarList.get(index).getLinkUrl();

	   // The listener is replaced on every slide, but it reads the static linkUr and index when
	   // clicked, so it acts on the latest slide.
	   advertiesImgV.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
        	 try{
        		 // index already points to the next ad, so the one shown is the previous
        		 int indexCorrect;
        		 // Example with three ads: showing ad 2 sets index to 0, so a click counts ad size
        		 // − 1 = 2. Showing ad 0 sets index to 1, so 1 − 1 = 0.
        		 if(index==0)
        		 {
        			 indexCorrect = MainActivity.advertiesBarList.size()-1; 
        		 }
        		 else{
        			 indexCorrect = index-1;
        		 }
        		 // Clicks are kept per ad in Settings under "ads" plus the ad id. sendAdsCount and
        		 // isAdsClicked read the same keys.
        		 int countOld = settingsAd.getAdsCLicks("ads"+MainActivity.advertiesBarList.get(indexCorrect).getId());
		           countOld++; 
		           settingsAd.storeAdsCLicks("ads"+MainActivity.advertiesBarList.get(indexCorrect).getId(), countOld);
	        	 // Any exception from counting or from launching the link is swallowed, so a
	        	 // failed click does nothing visible.
	        	 Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(linkUr));
	             context.startActivity(intent);
         }catch (Exception e) {
			}
         }
   });
	   // Wraps after the last ad. With three ads, index goes 0, 1, 2, 0.
	   if(index + 1 < advertiesBarList.size())
		   index++;
	   else
		   index = 0;

	  }

	public void setOnPostTopic(Boolean status) {
		// Shows page 8 whatever the result, with a success or failure toast.
		pager.setCurrentItem(8);
		if (status) {
			Toast.makeText(this, "\u00c3\u02dc\u00c2\u00aa\u00c3\u2122\u00e2\u20ac\u00a6 \u00c3\u02dc\u00c2\u00a7\u00c3\u2122\u00e2\u20ac\u017e\u00c3\u02dc\u00c2\u00a7\u00c3\u02dc\u00c2\u00b1\u00c3\u02dc\u00c2\u00b3\u00c3\u02dc\u00c2\u00a7\u00c3\u2122\u00e2\u20ac\u017e ", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "\u00c3\u02dc\u00c2\u00ae\u00c3\u02dc\u00c2\u00b7\u00c3\u02dc\u00c2\u00a3", Toast.LENGTH_SHORT).show();

		}

	}

	@Override
	public void setonPollSelect(int position) {
		// Ignored while no polls are loaded. Otherwise the chosen poll's answers and question go
		// to the answer page with its position.
		if (pollsModel.size() != 0) {
			pager.setCurrentItem(7);
			pollItem.setPollAnswersListView(pollsModel.get(position)
					.getAnswers(), pollsModel.get(position).getQuestion(),
					position);

		}
	}

	@Override
	public void setOnSendPoll(int pos, String ansList) {

		// Shows the loading page while the vote is posted. setOnPostPoll handles the reply.
		pager.setCurrentItem(0);

		// The position comes from the answer page and must still match pollsModel, which is
		// replaced on every tag 5 reply.
		PostPoll postPoll = new PostPoll(this, pollsModel.get(pos).getPoll_id(), ansList);
		postPoll.execute(LinksNewsParsing.getServer()+"/AlmasryalyoumServices/rest/poll/votePoll");

	}

	@Override
	public void setOnPostPoll(Boolean status) {
		if (status) {
			Toast.makeText(this, "\u00c3\u02dc\u00c2\u00aa\u00c3\u2122\u00e2\u20ac\u00a6 \u00c3\u02dc\u00c2\u00a7\u00c3\u2122\u00e2\u20ac\u017e\u00c3\u02dc\u00c2\u00a7\u00c3\u02dc\u00c2\u00b1\u00c3\u02dc\u00c2\u00b3\u00c3\u02dc\u00c2\u00a7\u00c3\u2122\u00e2\u20ac\u017e ", Toast.LENGTH_SHORT).show();

		} else {
			Toast.makeText(this, "\u00c3\u02dc\u00c2\u00ae\u00c3\u02dc\u00c2\u00b7\u00c3\u02dc\u00c2\u00a3", Toast.LENGTH_SHORT).show();
		}
		
		// After any vote result the poll list is fetched again, so the tag 5 branch moves the
		// pager to the refreshed list.
		String link = LinksNewsParsing.getServer()+"/AlmasryalyoumServices/rest/poll/listPolls";
		HttpGetJson http = new HttpGetJson(MainActivity.this, 5, 2);
		http.execute(link);
		
		pager.setCurrentItem(0);
		customization
				.setRefreshStatus(0);
		
	}
	
/*
 * (non-Javadoc)
 * @see com.oblerex.al_sharq.adapter.NewsListCategoryAdapter.OnCategoryItemSelect#setOnCategoryItemSelect(int)
 */
	@Override
	public void setOnCategoryItemSelect(int position) {

		// Stored before the name checks, so a swipe refresh later reloads this position even when
		// it was a fixed entry.
		currentCategoryPosition = position;

		menu.showContent();
		if (categoryList.get(position).getName().equals(searchitem)) {
			// The searchitem entry opens page 10, while the R.string.search entry below opens page
			// 8.
			pager.setCurrentItem(10);
			customization
					.setRefreshStatus(1);

		} else if (categoryList.get(position).getName()
				.equals(pollIt)) {
			
			new NetworkCheckChange(getApplicationContext());
			// Polls are requested only when a connection flag is set. Offline, the pick just
			// clears the AR flag.
			if(NetworkCheckChange.mobileConnected || NetworkCheckChange.wifiConnected){
				String link = LinksNewsParsing.getServer()+"/AlmasryalyoumServices/rest/poll/listPolls";
				HttpGetJson http = new HttpGetJson(MainActivity.this, 5, 2);
				http.execute(link);
				pager.setCurrentItem(0);
				customization.setRefreshStatus(0);
		
				}
			isArParsing = false;
		}
		else if (categoryList.get(position).getName()
				.equals(getResources().getString(R.string.contact_us))) {

			pager.setCurrentItem(5);

			customization
					.setRefreshStatus(3);
			isArParsing = false;

		} else if (categoryList.get(position).getName()
				.equals(getResources().getString(R.string.about_app))) {

			pager.setCurrentItem(9);

			customization
					.setRefreshStatus(4);
			isArParsing = false;

		} else if (categoryList.get(position).getName()
				.equals(getResources().getString(R.string.search))) {

			pager.setCurrentItem(8);
			customization
					.setRefreshStatus(1);
			isArParsing = false;

		} 
		else if (categoryList.get(position).getName()
				.equals(getResources().getString(R.string.subscribe)))
		{
			// Subscribe opens a new dialog instance each time rather than a pager page.
			AlSharqSubscribeFragment subscribeFragment = new	AlSharqSubscribeFragment();
		FragmentManager fm=getSupportFragmentManager();
		subscribeFragment.show(fm, "MyDialoge");
		
		}
		else if (categoryList.get(position).getName()
				.equals(homeNewsFragment))
			{
			pager.setCurrentItem(4);
		customization.setRefreshStatus(0);
		isArParsing = false;
		}
		else if(categoryList.get(position).getUrl().equalsIgnoreCase("https://gdata.youtube.com/feeds/api/users/ExampleNewsChannel/uploads\t"))
		{
			Intent i = new  Intent(this,MediaActivity.class);
			i.putExtra("video", categoryList.get(position).getUrl());
			startActivityForResult(i, VIDEO_REQUEST_NUM);
		}

		else {

			Settings settings = new Settings(this);
			// Any other entry is a news category: a live fetch when Settings reports network,
			// cached items otherwise.
			if (settings.getNetworkStatus()) {
					new NewsRss(this, categoryList.get(position).getName())
							.execute(categoryList.get(position).getUrl());
					
			} else {
				DataBaseController dataBaseController = new DataBaseController(
						this);
				ArrayList<NewsItemModel> items2 = dataBaseController
						.readItemsNews(categoryList.get(position).getName());
				 setOnParseData(items2, 1);
			}

			// Recorded for refresh and for the cache lookup that setOnParseData uses on a failed
			// fetch.
			lastLink = categoryList.get(position).getUrl();
			lastCategory = categoryList.get(position).getName();
		}

	}
	
	@Override
	protected void onDestroy() {
		
		// Stops the ad timers so no more ticks post work for this activity, and keeps later
		// version replies from opening the chooser.
		isMainActivityActive=false;
		
		if(timerBar!=null)
			timerBar.cancel();
		
		if(timerFull!=null)
			timerFull.cancel();
		
		super.onDestroy();
	}

	@Override
	public void setOnDownloadArFiles(String result) {
		// Result strings are compared with the values DownloadArFiles reports. CANCELLED
		// reloads the last category, RESULT_OK opens the AR screen, and anything else
		// retries the version list when online. Only that retry path leaves isArParsing set, so
		// its tag 4 reply is still accepted.
		if (result.equals(DownloadArFiles.CANCELLED) ) {
			new NewsRss(this, lastCategory).execute(lastLink);
			isArParsing=false;
		} else {
			if(result.equals(DownloadArFiles.RESULT_OK)){
				// Opens the AR screen once the files are in the version's folder.
				Intent intent = new Intent(context, ImageTargets.class);
				startActivity(intent);
				isArParsing=false;
			}else{
				
				new NetworkCheckChange(getApplicationContext());
				
				if((! NetworkCheckChange.mobileConnected && ! NetworkCheckChange.wifiConnected))
				{
					new NewsRss(this, lastCategory).execute(lastLink);
					customization.setRefreshStatus(0);
					isArParsing=false;
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.lost_connection), Toast.LENGTH_SHORT).show();
				}
				else{
				// Shows the loading page while the version list is fetched again. isArParsing is
				// still set, so the reply reopens the chooser.
				pager.setCurrentItem(0);
				String link = LinksNewsParsing.getServer()+"/AlsharqServices/rest/augmented_reality/listVersions";
				HttpGetJson http = new HttpGetJson(MainActivity.this, 4, 2);
				http.execute(link);
				customization.setRefreshStatus(0);
				}
			}
		}

	}
	@Override
	public void setOnAddCategoryFav(String id) {
		
	}
	/**
	 * Opens the full-screen ad at indexFullScreen, passing its image URL, id and link as extras,
	 * then moves to the next ad with wraparound.
	 */
	public void callAD(ArrayList<AdvertiseModel> advertiesList ){
	 		
	 		Intent intent = new Intent(this, FullscreenAdsActivity.class);
	 		
	 		intent.putExtra("AdvertiesUrlTag", advertiesList.get(indexFullScreen).getImgUrl());
	 		intent.putExtra("AdsId", advertiesList.get(indexFullScreen).getId());

	 		intent.putExtra("AdvertiesLinkUrlTag", advertiesList.get(indexFullScreen).getLinkUrl());		
	 		
	 		startActivity(intent);
	 		if(indexFullScreen+1<advertiesList.size())
	 			indexFullScreen++;
	 		else{
	 			indexFullScreen=0;
	 		}

	}
	
	/**
	 * Uploads click counts for every ad that has any, then finishes the activity whatever the
	 * outcome. Counters are cleared only on a "Success" reply.
	 */
	private void sendAdsCount(){
		 
		progressDialog.show();
		
	       final Settings settingsAd = new Settings(this);
	    final ArrayList<String> adsList = new ArrayList<String>();
	    
	    // The body is a JSON object with platform, device model and advClicksMaping, an array of
	    // objects that hold advertismentId with the ad id, plus clicksCount.
	    String devicemodel = android.os.Build.MODEL;

	    JSONObject jsonParams = new JSONObject();
	    try {
	    	 jsonParams.put("platform", "Android");
	    	 jsonParams.put("model", devicemodel);
	    	 JSONArray advClicksMaping = new JSONArray();
	    	 JSONObject advCLick ;
	    	 // Shared slot counter across both loops, so the array stays dense. For example, a bar
	    	 // ad with 2 clicks and a full-screen ad with 3 fill slots 0 and 1.
	    	 int index = 0;
	           for(int i=0;i<advertiesBarList.size();i++)
	            {
	          	 int clickCount = settingsAd.getAdsCLicks("ads"+advertiesBarList.get(i).getId());
	          	 if(clickCount>0){
	          		   JSONObject advertismentId  = new JSONObject();
	          		   advertismentId.put("id", advertiesBarList.get(i).getId());
	          		   // Records each key that was sent, so only those counters are removed after
	          		   // a successful upload.
	          		   adsList.add("ads"+advertiesBarList.get(i).getId());
	          		   advCLick = new JSONObject();
	          		   advCLick.put("advertismentId", advertismentId);
	          		   advCLick.put("clicksCount", clickCount);
	          		   
	          		   advClicksMaping.put(index, advCLick);
	          		 index++;
	          	 }
	            }
	           
	           
	           for(int i=0;i<advertiesFulScreenList.size();i++)
	            {
	          	 int clickCount = settingsAd.getAdsCLicks("ads"+advertiesFulScreenList.get(i).getId());
	          	 if(clickCount>0){
	          		   JSONObject advertismentId  = new JSONObject();
	          		   advertismentId.put("id", advertiesFulScreenList.get(i).getId());
	          		   adsList.add("ads"+advertiesFulScreenList.get(i).getId());
	          		   advCLick = new JSONObject();
	          		   advCLick.put("advertismentId", advertismentId);
	          		   advCLick.put("clicksCount", clickCount);
	          		   
	          		   advClicksMaping.put(index, advCLick);
	          		 index++;
	          	 }
	            }
	           
	        // Also sent when a JSONException cut the loops short; the partial body still goes out.
	        jsonParams.put("advClicksMaping", advClicksMaping);

	    	 } catch (JSONException e1) {
	           e1.printStackTrace();
	    	 }
	    ConnectionHandler handler = new ConnectionHandler ();
	    // The request uses a 30000 timeout. onFinish dismisses the progress dialog first on every
	    // path.
	    handler.postJson(this, jsonParams, "text/plain", LinksNewsParsing.getServer()+"/AlsharqServices/rest/advertisment/advertismentClicked", 30000, "advertismentClicked", new ResponseHandler() {
		@Override public void onFinish (boolean response, String data) {
			progressDialog.dismiss();

		if (response) {
			// Any other reply, or a failed request, keeps the counters for the next exit.
			if(data != null && data.equalsIgnoreCase("Success")){
				// Clicks were reported, so the stored counters are cleared
				for(int i=0;i<adsList.size();i++)
				{
					settingsAd.removeAdsCLicks(adsList.get(i));
				}
				MainActivity.this.finish();
			}
			else{
				MainActivity.this.finish();
			}
		}
		
		
			else {
			MainActivity.this.finish();
			}
	}
	});
	
	 	
					
	}

    /**
     * True when any ad in either list has a stored count above zero. Until the advert reply
     * arrives the lists are null, so back exits at once.
     */
    private boolean isAdsClicked(){
    	if(advertiesBarList==null || advertiesFulScreenList==null )
    		return false;
    	
    	int clickCount ;
        for(int i=0;i<advertiesBarList.size();i++)
         {
          	clickCount = settingsAd.getAdsCLicks("ads"+advertiesBarList.get(i).getId());
          	 if(clickCount>0)
          		return true;
        }
        
        for(int i=0;i<advertiesFulScreenList.size();i++)
        {
      	     clickCount = settingsAd.getAdsCLicks("ads"+advertiesFulScreenList.get(i).getId());
      	   if(clickCount>0)
       		return true;
        }
        
        return false;
    
    }
  
}
