/*
 * Feeds a ListView from a Vector of CompanyItem, showing each text in the font/adobe.ttf asset
 * font, cut to a fixed length, plus the item's image unless imageResId is 1. getView reuses the
 * recycled row when one is passed and otherwise inflates list_sample_row.
 */
package com.tellalio.shafaferdows.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalio.shafaferdows.R;

import java.util.Vector;

public final class TruncatingListAdapter extends BaseAdapter {

	private Activity activity;
	private Vector items;

	public TruncatingListAdapter(Activity activity, Vector items) {

		this.activity = activity;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return itemAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {

		CompanyItem item = itemAt(position);

		View row;

		if (view == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			row = inflater.inflate(R.layout.list_sample_row, null, false);
		} else {
			row = view;
		}

		Typeface adobe = Typeface.createFromAsset(activity.getAssets(),
				"font/adobe.ttf");

		TextView mainText = (TextView) row.findViewById(R.id.text);
		// A text longer than 30 characters keeps its first 28 plus "...", so a 40-character text
		// becomes 31 characters. The shortened text is written back into the item, and a later
		// call cuts it again to the same 31 characters.
		if(item.text.length()>30){
			item.text = item.text.substring(0, 28) + "...";
		}
		mainText.setText(item.text);
		mainText.setTypeface(adobe);

		// When imageResId is 1, the ImageView is left unchanged.
		if(item.imageResId != 1){
			ImageView img = (ImageView) row.findViewById(R.id.img);
			img.setImageResource(item.imageResId);
		}

		return row;
	}

	private CompanyItem itemAt(int position) {
		// The cast needs every element to be a CompanyItem; elementAt throws for a position
		// outside the Vector.
		return (CompanyItem) items.elementAt(position);
	}
}
