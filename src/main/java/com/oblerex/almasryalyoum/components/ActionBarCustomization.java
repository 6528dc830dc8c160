/*
 * Puts a custom view, inflated from the given layout, in the support action bar of the activity
 * passed in, and hides the home icon and title. Clicks on its buttons go back to that activity
 * through `OnNavigationClick`. The constructor works only on the passed activity, never on this
 * instance's own action bar. `setRefreshStatus` then changes which header parts are visible; it
 * depends on the views bound in the constructor.
 */
package com.oblerex.almasryalyoum.components;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblerex.al_sharq.network.CheckInternetStatus;
import com.oblerex.alsharq.news.R;

public class ActionBarCustomization extends ActionBarActivity implements View.OnClickListener {

	private ImageButton backNavigation, arBtn, listCategory, backArticle, ShareBtn, fontSizeBtn;
	String key, Type, url;
	private ProgressDialog progress;
	private ImageView actionBarLogo;
	private Activity activity;
	private TextView contactUs, searchTitle, aboutAppTitle;
	private Button btnSend;
	CheckInternetStatus CIS;

	private OnNavigationClick mCallBack;

	public interface OnNavigationClick {
		public void setOnNavigationClick();
		public void setonNavigationArClick();
		public void setOnNavigationRefreshClick();
	}

	public ActionBarCustomization(ActionBarActivity context, int layout) {
		// Home and title are hidden so only the custom view is shown in the bar.
		context.getSupportActionBar().setDisplayShowHomeEnabled(false);
		context.getSupportActionBar().setDisplayShowTitleEnabled(false);

		android.support.v7.app.ActionBar actionBar = context
				.getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; its size comes from the MATCH_PARENT layout params given to
		// setCustomView.
		View actionBarView = inflater.inflate(layout, null);
		actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		// Setting DISPLAY_SHOW_CUSTOM as the only flag clears the other display options.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setLogo(null);
		// Views and the callback are bound for actionbar_layout and actionbar_layout_media; with
		// any other layout, onClick and setRefreshStatus find these fields null.
		if (layout == R.layout.actionbar_layout || layout == R.layout.actionbar_layout_media) {
			this.listCategory = (ImageButton) actionBarView
					.findViewById(R.id.list_category_choice);
			// Both supported layouts must contain arbtn and sendBtn, because listeners are
			// attached to them below without null checks.
			this.arBtn =(ImageButton) actionBarView.findViewById(R.id.arbtn);
			this.actionBarLogo = (ImageView) actionBarView.findViewById(R.id.action_bar_logo);
			this.contactUs = (TextView) actionBarView.findViewById(R.id.contact_us_);
			this.searchTitle = (TextView) actionBarView.findViewById(R.id.search_title_);
			this.aboutAppTitle = (TextView) actionBarView.findViewById(R.id.about_app_);
			this.btnSend = (Button) actionBarView.findViewById(R.id.sendBtn);
			btnSend.setOnClickListener(this);
			// The cast requires the activity to implement OnNavigationClick, else
			// ClassCastException.
			mCallBack = (OnNavigationClick) context;
			if(backNavigation != null){
				backNavigation.setOnClickListener(this);
			}
			else if(listCategory != null){
				listCategory.setOnClickListener(this);
			}
			arBtn.setOnClickListener(this);

		}

	}


	@Override
	public void onClick(View view) {
		// Dispatches on view id: list_category_choice and back_navigation both trigger
		// setOnNavigationClick, refresh triggers the refresh callback, and sendBtn only logs.
		if(view.getId() == R.id.list_category_choice){
			mCallBack.setOnNavigationClick();
		}else if(view.getId() == R.id.back_navigation){
			mCallBack.setOnNavigationClick();
		}else if (view.getId() == R.id.refresh){
			mCallBack.setOnNavigationRefreshClick();
		}else if(view.getId() == R.id.arbtn){
			mCallBack.setonNavigationArClick();
		}else if(view.getId() == R.id.sendBtn){
            Log.i("MyTag", "clicked");
		}

	}


	/**
	 * Status 0 and 1 give the same result (logo and arBtn shown). Status 3 shows contactUs and
	 * status 4 shows aboutAppTitle. Any other value changes nothing.
	 */
	public void setRefreshStatus(int status){
		// Statuses 0 and 1 touch every view without null checks, so they need one of the two bound
		// layouts.
		if(status == 0){
            btnSend.setVisibility(View.GONE);
			actionBarLogo.setVisibility(View.VISIBLE);
            arBtn.setVisibility(View.VISIBLE);
            contactUs.setVisibility(View.GONE);
			aboutAppTitle.setVisibility(View.GONE);
		}
		else if (status == 1){ 
            arBtn.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.GONE);
            actionBarLogo.setVisibility(View.VISIBLE);
            contactUs.setVisibility(View.GONE);
            aboutAppTitle.setVisibility(View.GONE);
		}
		else if(status == 3){
			// The check covers arBtn and btnSend only; actionBarLogo, contactUs and aboutAppTitle
			// are assumed present whenever those two are.
			if ( arBtn != null & btnSend != null) {
				arBtn.setVisibility(View.GONE);
                btnSend.setVisibility(View.GONE);
                actionBarLogo.setVisibility(View.GONE);
                contactUs.setVisibility(View.VISIBLE);
                aboutAppTitle.setVisibility(View.GONE);
			}

		}else if(status == 4){
			if(arBtn != null & btnSend != null){
				arBtn.setVisibility(View.GONE);
                btnSend.setVisibility(View.GONE);
                actionBarLogo.setVisibility(View.GONE);
                contactUs.setVisibility(View.GONE);
                aboutAppTitle.setVisibility(View.VISIBLE);
			}

		}
	}



	/**
	 * Acts only when backArticle is non-null; it then shows it and sends its clicks to onClick.
	 */
	public void setBackArticle(){
		if(backArticle!=null){
			backArticle.setVisibility(View.VISIBLE);
			backArticle.setOnClickListener(this);
		}
		 
	}



}
