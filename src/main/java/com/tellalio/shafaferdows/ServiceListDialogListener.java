/*
 * Dialog button handler that makes the service list activity reload its services, whatever value
 * `which` has.
 */
package com.tellalio.shafaferdows;

import android.content.DialogInterface;

final class ServiceListDialogListener implements DialogInterface.OnClickListener {

	final ServiceListActivity activity;
	ServiceListDialogListener(ServiceListActivity serviceListActivity) {
		activity = serviceListActivity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.loadServices();
	}

}
