/*
 * Maps the first five list rows to fixed download addresses and opens each one with an ACTION_VIEW
 * intent, so the system picks the app that handles it. Any other position does nothing.
 */
package com.tellalio.shafaferdows;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

final class SpecialItemClickListener implements AdapterView.OnItemClickListener {

	final SpecialListActivity activity;

	SpecialItemClickListener(SpecialListActivity specialListActivity) {
		activity = specialListActivity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row order in the list must match these cases; reordering the rows sends users to a
		// different package file. The cases differ only in the address.
		switch (position) {
			case 0:
				Uri uri = Uri.parse("http://downloads.example/apps/QuranMobin.apk");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(i);
				break;
			case 1:
				Uri uri2 = Uri.parse("http://downloads.example/apps/Sahifeh.apk");
				Intent i2 = new Intent(Intent.ACTION_VIEW, uri2);
				activity.startActivity(i2);
				break;
			case 2:
				Uri uri3 = Uri.parse("http://downloads.example/apps/ParsReserve.apk");
				Intent i3 = new Intent(Intent.ACTION_VIEW, uri3);
				activity.startActivity(i3);
				break;
			case 3:
				Uri uri4 = Uri.parse("http://downloads.example/apps/TouristLanguage.apk");
				Intent i4 = new Intent(Intent.ACTION_VIEW, uri4);
				activity.startActivity(i4);
				break;
			case 4:
				Uri uri5 = Uri.parse("http://downloads.example/apps/NahjAlBalagheh.apk");
				Intent i5 = new Intent(Intent.ACTION_VIEW, uri5);
				activity.startActivity(i5);
				break;
		}
	}

}
