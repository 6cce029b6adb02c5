/*
 * Splash screen that shows the start image with a fade-in animation, then starts a StartDelayTask
 * bound to this activity.
 */
package com.melriza.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.melriza.picartcollage.R;

public class StartActivity extends Activity {
	ImageView splashImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		
		splashImage = (ImageView) findViewById(R.id.start_iv);
		
		splashImage.setVisibility(View.VISIBLE);
		
		splashImage.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
		
		new StartDelayTask(this, (byte) 0).execute();
	}

}
