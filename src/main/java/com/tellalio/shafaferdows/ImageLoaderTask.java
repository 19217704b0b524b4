package com.tellalio.shafaferdows;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

final class ImageLoaderTask implements Runnable {

	final Description2 description;
	private final String imageUrl;
	ImageLoaderTask(Description2 description2, String destUrl) {
		description = description2;
		imageUrl = destUrl;
	}
	@Override
	public final void run() {
		try {
			URL url = new URL(imageUrl);
			Bitmap bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
			// Cache the downloaded image as PNG bytes
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			description.contentCache.updateImage(stream.toByteArray(), description.itemId);
			description.image = bitmap;
			description.showBitmap(description.image);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
