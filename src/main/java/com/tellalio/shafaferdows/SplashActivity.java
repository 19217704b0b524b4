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
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
	
		// Delays are counted from the same moment, not chained: 500, 1500, 2500 and 6500 ms.
		// Changing one does not shift the others. All four run on the main thread.
		new Handler().postDelayed(new SplashHeartTask(this), 500);
		new Handler().postDelayed(new SplashAmbulanceTask(this), 1500);
		new Handler().postDelayed(new SplashDownTask(this), 2500);
		new Handler().postDelayed(new SplashToMainTask(this), 6500);
	}
	
}
