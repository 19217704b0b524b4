/*
 * Dialog button handler that makes the second service list activity reload its services, whatever
 * value `which` has.
 */
package com.tellalio.shafaferdows;

import android.content.DialogInterface;

final class ServiceList2DialogListener implements DialogInterface.OnClickListener {

	final ServiceListActivity2 activity;
	ServiceList2DialogListener(ServiceListActivity2 serviceListActivity2) {
		activity = serviceListActivity2;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.loadServices();
	}

}
