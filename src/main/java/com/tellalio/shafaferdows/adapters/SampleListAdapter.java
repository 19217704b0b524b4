/*
 * Feeds a ListView from a Vector of ImageTextItem, showing each title in the font/adobe.ttf asset
 * font and, unless imageResId is 1, the item's image. getView reuses the recycled row when one is
 * passed and otherwise inflates list_sample_row.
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

public final class SampleListAdapter extends BaseAdapter {

	private Activity activity;
	private Vector items;

	public SampleListAdapter(Activity activity, Vector items) {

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

		ImageTextItem item = itemAt(position);

		View row;

		if (view == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			row = inflater.inflate(R.layout.list_sample_row, null, false);
		} else {
			row = view;
		}

		// The font is loaded from the app assets on every getView call, not taken from FontCache.
		Typeface adobe = Typeface.createFromAsset(activity.getAssets(),
				"font/adobe.ttf");

		TextView mainText = (TextView) row.findViewById(R.id.text);
		mainText.setText(item.text);
		mainText.setTypeface(adobe);

		// When imageResId is 1, the ImageView is left as it is and keeps whatever image the layout
		// or an earlier use of this row gave it.
		if(item.imageResId != 1){
			ImageView img = (ImageView) row.findViewById(R.id.img);
			img.setImageResource(item.imageResId);
		}

		return row;
	}

	private ImageTextItem itemAt(int position) {
		// elementAt throws for a position outside the Vector, and the cast needs every element to
		// be an ImageTextItem.
		return (ImageTextItem) items.elementAt(position);
	}
}
