/*
 * Pairs a row title with an image resource id that starts as R.drawable.setting.
 */
package com.tellalio.shafaferdows.adapters;

import com.tellalio.shafaferdows.R;

public final class ImageTextItem {
	public String text;
	public int imageResId;

	public ImageTextItem(String title) {
		this.text = title;
		this.imageResId = R.drawable.setting;
	}
}
