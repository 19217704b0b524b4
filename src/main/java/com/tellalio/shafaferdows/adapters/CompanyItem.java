package com.tellalio.shafaferdows.adapters;

import com.tellalio.shafaferdows.R;

/**
 * One row of the service and company lists. A stored row carries its image bytes, or its image link
 * until that image is downloaded; a row from the server carries its link. Text starts as the title
 * and is shortened by TruncatingListAdapter.
 */
public final class CompanyItem {
	public String text;
	public int imageResId;
	public String title;
	public int id;
	public String content;
	public byte[] image;
	public String imageLink;

	public CompanyItem(String title, int id, String content, byte[] image) {
		this.text = title;
		this.title = title;
		this.imageResId = R.drawable.setting;
		this.id = id;
		this.content = content;
		this.image = image;
	}

	public CompanyItem(String title, int imageResId, int id, String content, String imageLink) {
		this.text = title;
		this.title = title;
		this.imageResId = imageResId;
		this.id = id;
		this.content = content;
		this.imageLink = imageLink;
	}
}
