/*
 * Runs on the UI thread: turns the Kelvin text into whole degrees Celsius, writes it into the
 * temperature view and then starts the icon download.
 */
package com.tellalio.shafaferdows;

import android.widget.ImageView;
import android.widget.TextView;

final class WeatherTempUpdater implements Runnable {

	final WeatherActivity activity;
	private final String temperatureText;

	WeatherTempUpdater(WeatherActivity weatherActivity, String temperature) {
		activity = weatherActivity;
		temperatureText = temperature;
	}

	@Override
	public final void run() {
		// Kelvin to Celsius
		double temperature = Float.valueOf(temperatureText) - 273.15;
		int temperatureC = (int) temperature;
		TextView textView = (TextView) activity.findViewById(R.id.down_d);
		ImageView iconView = (ImageView) activity.findViewById(R.id.weather);
		textView.setText(String.valueOf(temperatureC));
		// The icon is fetched into the view with id weather on a new thread, using the iconCode
		// set before this runnable was posted.
		activity.loadIcon(iconView);
	}

}
