/*
 * Acts as a menu screen: each public View handler starts one screen, and onCreate loads the layout
 * and applies the stored locale to the resources.
 */
package com.tellalio.shafaferdows;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.tellalio.shafaferdows.data.LocaleManager;
import com.tellalio.shafaferdows.gallery.GalleryActivity;

import java.util.Locale;

public class ServicesActivity extends Activity {
	ConnectionChecker connectionChecker;
	Boolean loaded = false;

	public void companys(View v) {
		Intent iShowMainList = new Intent(this, CompanyListActivity.class);
		startActivity(iShowMainList);
	}

	public void services(View v) {
		Intent iServicesList = new Intent(this, ServiceListActivity.class);
		startActivity(iServicesList);
	}
	
	public void gallery (View v) {
		Intent iGalleryList = new Intent(this, GalleryActivity.class);
		startActivity(iGalleryList);
	}

	public void about(View v) {
		Intent iAboutDetails = new Intent(this, Description.class);
		// The "btn" extra with value 113 is the only data Description receives from this screen.
		iAboutDetails.putExtra("btn", 113);
		startActivity(iAboutDetails);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the application context, so the checker does not hold a reference to this activity.
		connectionChecker = new ConnectionChecker(getApplicationContext());
		setContentView(R.layout.activity_services);
		
		// The locale code from LocaleManager becomes both the process default and the resource
		// configuration, after setContentView has already inflated the layout.
		Locale locale = new Locale(LocaleManager.getInstance(this).getLocale());

	    Resources res = getResources();
	    Locale.setDefault(locale);
	    Configuration conf = new Configuration();
	    conf.locale = locale;
	    DisplayMetrics dm = res.getDisplayMetrics();
	    res.updateConfiguration(conf, dm);

	}

	/**
	 * The menu finishes before Language opens, so back from Language skips it.
	 */
	public void settings(View v) {
		finish();
		Intent settings = new Intent(this, Language.class);
		startActivity(settings);
	}
}
