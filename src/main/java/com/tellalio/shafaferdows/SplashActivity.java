/*
 * Shows the splash layout and queues four timed steps on one Handler, each given this activity.
 * All the delays count from onCreate rather than from the step before, so the steps run at 0.5 s,
 * 1.5 s, 2.5 s and 6.5 s. onDestroy clears anything still waiting.
 */
package com.tellalio.shafaferdows;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;

public class  SplashActivity extends Activity {
	ImageView logoView;
	ImageView titleView;
	ImageView footerView;
	
	Animation logoAnimation;
	Animation textAnimation;
	Animation footerAnimation;
	
	/**
	 * Created with the activity on the main thread, so the posted steps run on that thread's
	 * looper.
	 */
	private final Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
	
		// Because the delays are absolute, changing one step's timing does not move the others.
		handler.postDelayed(new SplashHeartTask(this), 500);
		handler.postDelayed(new SplashAmbulanceTask(this), 1500);
		handler.postDelayed(new SplashDownTask(this), 2500);
		handler.postDelayed(new SplashToMainTask(this), 6500);
	}
	
	/**
	 * Leaving the splash early drops the steps still waiting, so the main screen does not open.
	 */
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
}
