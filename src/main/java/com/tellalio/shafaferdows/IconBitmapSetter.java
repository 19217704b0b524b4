/*
 * Puts a downloaded weather icon into its ImageView. WeatherIconLoader posts it with runOnUiThread
 * because views may only be changed on the UI thread.
 */
package com.tellalio.shafaferdows;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class IconBitmapSetter implements Runnable {

	final WeatherIconLoader loader;
	private final ImageView iconView;
	private final Bitmap bitmap;

	IconBitmapSetter(WeatherIconLoader weatherIconLoader, ImageView imageView, Bitmap iconBitmap) {
		loader = weatherIconLoader;
		iconView = imageView;
		bitmap = iconBitmap;
	}

	@Override
	public final void run() {
		iconView.setImageBitmap(bitmap);
	}

}
