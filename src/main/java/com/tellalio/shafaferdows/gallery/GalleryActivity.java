package com.tellalio.shafaferdows.gallery;

import android.app.Activity;
import android.os.Bundle;

import com.tellalio.shafaferdows.R;

/**
 * Shows the app's pictures, as laid out in activity_gallery.
 */
public class GalleryActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
	}
}
