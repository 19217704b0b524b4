/*
 * Downloads the weather icon. It builds the image address from the activity's iconCode, decodes
 * the reply into a bitmap and posts IconBitmapSetter to the UI thread to show it.
 */
package com.tellalio.shafaferdows;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

final class WeatherIconLoader implements Runnable {

	final WeatherActivity activity;

	private final ImageView iconView;

	WeatherIconLoader(WeatherActivity weatherActivity, ImageView iv) {
		activity = weatherActivity;
		iconView = iv;
	}

	@Override
	public final void run() {
		try {
			// The address is the image path plus iconCode plus ".png"; code "10n" gives a name
			// ending in "/10n.png".
			iconUrl = new URL("http://openweathermap.org/img/w/" + activity.iconCode + ".png");
			InputStream in = iconUrl.openConnection().getInputStream();
			// decodeStream returns null for a reply that is not an image; that null is still
			// passed on, and the view is then cleared.
			Bitmap iconBitmap = BitmapFactory.decodeStream(in);
			in.close();
			activity.runOnUiThread(new IconBitmapSetter(this, iconView, iconBitmap));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private URL iconUrl;

}
