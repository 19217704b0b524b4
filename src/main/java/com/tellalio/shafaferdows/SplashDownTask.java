/*
 * Shows the splash footer image and fades it in. The view and animation are saved on the
 * activity's fields, in the same way the ambulance task does it.
 */
package com.tellalio.shafaferdows;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

final class SplashDownTask implements Runnable{

	final SplashActivity activity;
	SplashDownTask( SplashActivity splashActivtiy )
	{
		activity = splashActivtiy;
	}
	
	@Override
	public void run() {
		activity.footerView = ( ImageView ) activity.findViewById(R.id.splash_down);
		activity.footerView.setVisibility( View.VISIBLE );
		activity.footerAnimation = AnimationUtils.loadAnimation( activity.getApplicationContext(), R.anim.fade_in);
		activity.footerView.startAnimation( activity.footerAnimation );
	}
}
