/*
 * Shows a List of SuggestionItem as display-only rows, with the question in text1 and the sender
 * in text2, both in the FontCache Adobe font. Both enabled checks return false, so no row reacts
 * to clicks or selection. Each row is built from show_suggestion_row and filled directly from the
 * item at that position.
 */
package com.tellalio.shafaferdows.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalio.shafaferdows.R;
import com.tellalio.shafaferdows.SuggestionItem;
import com.tellalio.shafaferdows.data.FontCache;

import java.util.List;

public final class SuggestionAdapter extends BaseAdapter {

	private Activity activity;
	private List items;

	public SuggestionAdapter(Activity activity, List items) {

		this.activity = activity;
		this.items = items;
	}

	@Override
	public final boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public final boolean isEnabled(int pos) {
		return false;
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
		// The id is the position itself, so it shifts when items are inserted or removed before
		// it.
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {

		SuggestionItem item = itemAt(position);

		View row;

		// A new row is always inflated; the recycled view is not reused
		LayoutInflater inflater = activity.getLayoutInflater();
		// With a null root, inflate returns the row layout's own root view, not attached to the
		// list.
		row = inflater.inflate(R.layout.show_suggestion_row, null);

		TextView mainText = (TextView) row.findViewById(R.id.text1);
		TextView subText = (TextView) row.findViewById(R.id.text2);

		mainText.setTypeface(FontCache.getAdobeFont(row.getContext()));
		subText.setTypeface(FontCache.getAdobeFont(row.getContext()));
		mainText.setText(item.question);
		subText.setText(item.sender);

		return row;
	}

	private SuggestionItem itemAt(int position) {
		// The cast needs every element of items to be a SuggestionItem; get throws for a position
		// outside the list.
		return (SuggestionItem) items.get(position);
	}
}
