/*
 * Shows the ambulance image on the splash screen and fades it in. The view and its fade animation
 * are stored in the activity's fields, so the activity can reach them after this task runs.
 */
package com.tellalio.shafaferdows;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

final class SplashAmbulanceTask implements Runnable{

	final SplashActivity activity;
	SplashAmbulanceTask( SplashActivity splashActivtiy )
	{
		activity = splashActivtiy;
	}
	
	@Override
	public void run() {
		activity.titleView = ( ImageView ) activity.findViewById(R.id.ambulance);
		activity.titleView.setVisibility( View.VISIBLE );
		// The animation is loaded with the application context because it only needs resources,
		// not the activity itself.
		activity.textAnimation = AnimationUtils.loadAnimation( activity.getApplicationContext(), R.anim.fade_in );
		activity.titleView.startAnimation( activity.textAnimation );
	}
}
