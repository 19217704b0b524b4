/*
 * Feeds a ListView with MoneyEntry rows that each show a label and a value, both set in the Adobe
 * font from FontCache. getView reuses the recycled row when one is passed and otherwise inflates
 * currency_row, then fills both TextViews. Both enabled checks return false, so no row can be
 * clicked or selected, and the list only displays data.
 */
package com.tellalio.shafaferdows.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalio.shafaferdows.MoneyEntry;
import com.tellalio.shafaferdows.R;
import com.tellalio.shafaferdows.data.FontCache;

import java.util.LinkedList;

public final class CurrencyAdapter extends BaseAdapter {

	private Activity activity;
	private LinkedList items;

	public CurrencyAdapter(Activity activity, LinkedList items) {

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
		// The id is simply the position, so an item's id changes whenever items before it are
		// added or removed.
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {

		MoneyEntry item = itemAt(position);

		View row;

		if (view == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			row = inflater.inflate(R.layout.currency_row, null, false);
		} else {
			row = view;
		}

		// R.id.text holds the label and R.id.tex1 holds the value; both ids must exist in
		// currency_row or findViewById returns null.
		TextView mainText = (TextView) row.findViewById(R.id.text);
		TextView subText = (TextView) row.findViewById(R.id.tex1);

		mainText.setTypeface(FontCache.getAdobeFont(row.getContext()));
		subText.setTypeface(FontCache.getAdobeFont(row.getContext()));
		subText.setText(item.value);
		mainText.setText(item.label);

		return row;
	}

	private MoneyEntry itemAt(int position) {
		// The cast needs every element of items to be a MoneyEntry, or display fails with a
		// ClassCastException.
		return (MoneyEntry) items.get(position);
	}
}
