/*
 * Opens Description2 for a tapped service row, passing the chosen CompanyItem's content, title, id
 * and one image value as intent extras.
 */
package com.tellalio.shafaferdows;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tellalio.shafaferdows.adapters.CompanyItem;

import java.util.Vector;

final class ServiceItemClickListener implements AdapterView.OnItemClickListener {

	final ServiceListActivity activity;

	/**
	 * Indexed by list position, so it must match the order of the rows the list shows.
	 */
	private final Vector items;

	ServiceItemClickListener(ServiceListActivity serviceListActivity, Vector v) {
		activity = serviceListActivity;
		items = v;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent in1 = new Intent(activity, Description2.class);
		in1.putExtra("content", ((CompanyItem) items.get(position)).content);
		// "imageLink" is used when present; only items without a link pass their "image" value.
		if (((CompanyItem) items.get(position)).imageLink == null) {
			in1.putExtra("image", ((CompanyItem) items.get(position)).image);
		} else {
			in1.putExtra("imageLink", ((CompanyItem) items.get(position)).imageLink);
		}
		in1.putExtra("title", ((CompanyItem) items.get(position)).title);
		in1.putExtra("id", ((CompanyItem) items.get(position)).id);
		activity.startActivity(in1);
	}

}
