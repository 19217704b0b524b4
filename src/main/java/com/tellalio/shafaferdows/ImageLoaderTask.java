/*
 * Downloads an item's image, stores it as PNG bytes in the description screen's content cache
 * under that screen's itemId, and then asks the screen to show it.
 */
package com.tellalio.shafaferdows;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
			InputStream in = url.openConnection().getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			// A reply that is not an image decodes to null; nothing is stored or shown then.
			if (bitmap == null) {
				return;
			}
			// Cache the downloaded image as PNG bytes
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument 100 does not change the stored bytes.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			description.contentCache.updateImage(stream.toByteArray(), description.itemId);
			// The field is set before showBitmap, which receives that same bitmap.
			description.image = bitmap;
			description.showBitmap(description.image);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
