/*
 * Starts the pulse animation on the heart image and plays a heartbeat sound at the same time. The
 * task keeps the view and animation on the activity, but it does not keep the player.
 */
package com.tellalio.shafaferdows;

import android.media.MediaPlayer;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

final class SplashHeartTask implements Runnable {

	final SplashActivity activity;

	SplashHeartTask( SplashActivity splashActivtiy )
	{
		activity = splashActivtiy;
	}
	
	@Override
	public void run() {
		activity.logoView = ( ImageView ) activity.findViewById(R.id.heart);
		activity.logoAnimation = AnimationUtils.loadAnimation( activity.getApplicationContext(), R.anim.pulse);
		MediaPlayer player = MediaPlayer.create( activity, R.raw.hrts );
		// The player frees itself when playback ends, because no other code holds a reference to
		// it.
		player.setOnCompletionListener( MediaPlayer::release );
		player.start();
		activity.logoView.startAnimation( activity.logoAnimation );
	}
}
