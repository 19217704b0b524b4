/*
 * Opens the Description screen for a tapped tourism row and passes it an int "btn" extra. The
 * thirteen cases differ only in that number.
 */
package com.tellalio.shafaferdows;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class TourismItemClickListener implements AdapterView.OnItemClickListener {

	final TourismListActivity activity;

	TourismItemClickListener(TourismListActivity tourismListActivity) {
		activity = tourismListActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The code is 100 plus the position: row 0 sends 100, row 7 sends 107 and row 12 sends
		// 112. Positions above 12 match no case and start nothing.
		switch (position) {
		case 0: {
			// Each case builds its intent inside its own braces, so the name in1 can be declared
			// again in every case.
			Intent in1 = new Intent(activity, Description.class);
			in1.putExtra("btn", 100);
			activity.startActivity(in1);
		}
			// Each break sits after the block; without it the next case would also run and open a
			// second screen with the next code.
			break;
		case 1: {
			Intent in1 = new Intent(activity, Description.class);
			in1.putExtra("btn", 101);
			activity.startActivity(in1);
		}
			break;
		case 2: {
			Intent in1 = new Intent(activity, Description.class);
			in1.putExtra("btn", 102);
			activity.startActivity(in1);
		}
			break;
		case 3: {
			Intent in1 = new Intent(activity, Description.class);
			in1.putExtra("btn", 103);
			activity.startActivity(in1);
		}
			break;
		case 4: {
			Intent in1 = new Intent(activity, Description.class);
			in1.putExtra("btn", 104);
			activity.startActivity(in1);
		}
			break;
		case 5: {
			Intent in1 = new Intent(activity, Description.class);
			in1.putExtra("btn", 105);
			activity.startActivity(in1);
		}
			break;
		case 6: {
			Intent in1 = new Intent(activity, Description.class);
			in1.putExtra("btn", 106);
			activity.startActivity(in1);
		}
			break;
		case 7: {
			Intent in1 = new Intent(activity, Description.class);
			in1.putExtra("btn", 107);
			activity.startActivity(in1);
		}
			break;
		case 8: {
			Intent in1 = new Intent(activity, Description.class);
			in1.putExtra("btn", 108);
			activity.startActivity(in1);
		}
			break;
		case 9: {
			Intent in1 = new Intent(activity, Description.class);
			in1.putExtra("btn", 109);
			activity.startActivity(in1);
		}
			break;
		case 10: {
			Intent in1 = new Intent(activity, Description.class);
			in1.putExtra("btn", 110);
			activity.startActivity(in1);
		}
			break;
		case 11: {
			Intent in1 = new Intent(activity, Description.class);
			in1.putExtra("btn", 111);
			activity.startActivity(in1);
		}
			break;
		case 12: {
			Intent in1 = new Intent(activity, Description.class);
			in1.putExtra("btn", 112);
			activity.startActivity(in1);
		}
			break;
		}

	}
}
