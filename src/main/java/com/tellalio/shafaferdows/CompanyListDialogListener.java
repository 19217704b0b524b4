/*
 * Dialog button handler that makes the company list activity download its companies again,
 * whatever value `which` has.
 */
package com.tellalio.shafaferdows;

import android.content.DialogInterface;

final class CompanyListDialogListener implements DialogInterface.OnClickListener {

	final CompanyListActivity activity;

	CompanyListDialogListener(CompanyListActivity companyListActivity) {
		activity = companyListActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.downloadCompanies();
	}

}
