/*
 * A Runnable that passes the held activity to MainActivity.clearBackPressed when run.
 */
package com.tellalio.shafaferdows;

final class MainRefreshTask implements Runnable {

	final MainActivity activity;

	MainRefreshTask(MainActivity main) {
		activity = main;
	}

	@Override
	public final void run() {
		MainActivity.clearBackPressed(activity);
	}

}
