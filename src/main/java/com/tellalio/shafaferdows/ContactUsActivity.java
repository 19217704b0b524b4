/*
 * Menu screen: onCreate applies the stored locale to the JVM default and the resources
 * configuration, and each click handler opens one other activity. settings finishes this screen
 * first, so back does not return to it.
 */
package com.tellalio.shafaferdows;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.tellalio.shafaferdows.data.LocaleManager;

import java.util.Locale;

public class ContactUsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
		Locale locale = new Locale(LocaleManager.getInstance(this).getLocale());
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getResources().updateConfiguration(config,
				getResources().getDisplayMetrics());
	}

	/**
	 * Each handler takes a View, the signature Android uses for layout onClick attributes.
	 */
	public void contact(View view) {
		startActivity(new Intent(this, MapActivity.class));

	}

	public void enteqadat(View view) {
		startActivity(new Intent(this, InsertSuggestionActivity.class));

	}

	public void nazarat(View view) {
		startActivity(new Intent(this, SuggestionActivity.class));

	}

	public void nazarsanji(View view) {
		startActivity(new Intent(this, PollActivity.class));

	}

	public void settings(View view) {

		finish();
		startActivity(new Intent(this, Language.class));
	}

}
