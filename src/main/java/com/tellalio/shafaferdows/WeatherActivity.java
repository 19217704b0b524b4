/*
 * Shows the current weather for a city picked in a spinner. Each request runs on an
 * HttpRequestThread. onResponse takes the minimum temperature and the icon code from the JSON
 * reply, stores the icon code in iconCode and posts WeatherTempUpdater. The updater writes the
 * temperature and starts WeatherIconLoader, which reads iconCode to fetch the image, so iconCode
 * must be set before the updater is posted.
 */
package com.tellalio.shafaferdows;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.core.service.locator.ServiceLocator;
import com.tellalio.shafaferdows.data.LayoutUtils;
import com.tellalio.shafaferdows.data.LocaleManager;
import com.tellalio.shafaferdows.xml.HttpRequestThread;
import com.tellalio.shafaferdows.xml.ResponseListener;

public class WeatherActivity extends Activity implements AdapterView.OnItemSelectedListener, ResponseListener {

	/**
	 * Query for the default city, used when the screen opens and for spinner position 0.
	 */
	private final String weatherUrl = "http://api.openweathermap.org/data/2.5/weather?q=mashhad";

	@Override
	public final void onResponse(String response) {
		String temperature = "";
		String icon = "";
		// A failed request gives null; the screen stays as it was.
		if (response == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(response);
			// The reply must hold a "main" object and a non-empty "weather" array; if either is
			// missing, JSONException ends the method with nothing changed.
			JSONObject mainObj = json.getJSONObject("main");
			// now main is a JSONObject
			JSONArray weatherObj = json.getJSONArray("weather");
			// now weatherObj is NOT a JSONObject, it's a JSONArray
			JSONObject weatherObj2 = weatherObj.getJSONObject(0);
			// now weatherObj2 is a JSONObject
			temperature = mainObj.getString("temp_min");
			icon = weatherObj2.getString("icon");
		} catch (JSONException e) {
			// An error payload leaves the screen as it was.
			e.printStackTrace();
			return;
		}
		// Set before the updater is posted, because loadIcon builds the icon address from this
		// field.
		iconCode = icon;
		// Posted with runOnUiThread so the view changes run on the UI thread, whatever thread
		// delivered the reply.
		runOnUiThread(new WeatherTempUpdater(this, temperature));
	}

	private Spinner spinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wather);
		spinner = (Spinner) findViewById(R.id.spinner1);
		spinner.setOnItemSelectedListener(this);
		// The saved language becomes the default locale and resource configuration for later
		// lookups; setContentView already ran, so the layout inflated above used the earlier
		// configuration.
		Locale myLocale = new Locale(LocaleManager.getInstance(this).getLocale());
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		getResources().updateConfiguration(config, getResources().getDisplayMetrics());
		// Send http request to internet
		HttpRequestThread httpRequest = new HttpRequestThread(weatherUrl, "", this, this);
		httpRequest.start();

		LayoutUtils.resizeView(this, findViewById(R.id.weather));
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
		// Android also calls this for the spinner's first selection, so position 0 fetches the
		// default city once more after the request from onCreate. Positions 0 to 3 pick four city
		// queries; any other position sends nothing. Each choice starts its own thread, so replies
		// can arrive in any order, and the last one to arrive sets the screen.
		switch (position) {
		case 0:
			HttpRequestThread httpRequest = new HttpRequestThread(weatherUrl, "", this, this);
			httpRequest.start();
			break;
		case 1:
			HttpRequestThread httpRequest2 = new HttpRequestThread("http://api.openweathermap.org/data/2.5/weather?q=esfahan", "", this, this);
			httpRequest2.start();
			break;
		case 2:
			HttpRequestThread httpRequest3 = new HttpRequestThread("http://api.openweathermap.org/data/2.5/weather?q=shiraz", "", this, this);
			httpRequest3.start();
			break;
		case 3:
			HttpRequestThread httpRequest4 = new HttpRequestThread("http://api.openweathermap.org/data/2.5/weather?q=tehran", "", this, this);
			httpRequest4.start();
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * The screen is closed before the language screen opens, so going back does not return here.
	 */
	public void settings(View v) {
		finish();
		startActivity(new Intent(this, Language.class));
	}

	protected ServiceLocator serviceLocator = ServiceLocator.getInstance();

	/**
	 * Written by onResponse and read by WeatherIconLoader on its own thread; holds the icon code
	 * from the latest parsed reply.
	 */
	String iconCode;

	/**
	 * The download runs on a new thread, which keeps network work off the UI thread.
	 */
	protected final void loadIcon(ImageView iconView) {
		new Thread(new WeatherIconLoader(this, iconView)).start();
	}
}
