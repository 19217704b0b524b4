/*
 * Moves from the splash screen to the main screen with a rotate transition, and closes the splash.
 */
package com.tellalio.shafaferdows;

import android.content.Intent;

final class SplashToMainTask implements Runnable{

	final SplashActivity activity;
	SplashToMainTask( SplashActivity splashActivtiy )
	{
		activity = splashActivtiy;
	}
	
	@Override
	public void run() {
		activity.startActivity(new Intent( activity,MainActivity.class));
    	// This must follow startActivity so the rotate animations apply to this transition, and
    	// finish removes the splash from the back stack.
    	activity.overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);
    	activity.finish();	
	}

}
