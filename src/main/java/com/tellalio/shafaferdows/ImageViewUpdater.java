/*
 * A Runnable that, when run, sets the held bitmap on the description screen's imageView and does
 * nothing else.
 */
package com.tellalio.shafaferdows;

import android.graphics.Bitmap;

final class ImageViewUpdater implements Runnable {

	final Description2 description;
	private final Bitmap bitmap;

	ImageViewUpdater(Description2 description2, Bitmap bitmap) {
		description = description2;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		description.imageView.setImageBitmap(bitmap);
	}

}
