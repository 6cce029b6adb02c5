/*
 * Screen where the user picks a collage layout. Each chooseTypeNClick handler writes a pair of
 * numbers into the static selectedType and selectedStyle fields and then opens MainActivity, which
 * can read them because they are static and package-visible. Every handler sets a style equal to
 * the N in its name, while types repeat: handlers 3, 4, 6 and 16 to 18 all set type 3. onCreate
 * also starts the StartApp SDK, shows its slider and places an AdMob banner in adViewArea, and
 * back opens StyleDialog instead of closing the screen.
 */
package com.melriza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.melriza.config.AdConfig;
import com.melriza.dialog.StyleDialog;
import com.melriza.picartcollage.R;

public class ChooseStyleActivity extends Activity {
	StyleDialog styleDialog;
	/**
	 * Static so the choice carries into MainActivity; both values stay 0 until a handler runs and
	 * persist across instances of this activity.
	 */
	static int selectedType = 0;
	static int selectedStyle = 0;
	
	LinearLayout adViewArea;
	
	// StartApp
	StartAppAd startAppAd = new StartAppAd(this);
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// StartApp sdk initialization
		StartAppAd.init(this, AdConfig.startAppDeveloperId, AdConfig.startAppAppId);
		// The SDK is initialised on the line above before the slider is shown, since the slider
		// call relies on it.
		StartAppAd.showSlider(this);
		
		setContentView(R.layout.activity_choose_style);
		
		// Banner ad
		adViewArea = (LinearLayout)findViewById(R.id.adViewArea);

		// Create an Ad.
	    AdView adView = new AdView(this, AdSize.b,
	    		AdConfig.adMobUnitId);

	    // Add the AdView to the view hierarchy.
	    adViewArea.addView(adView);

	    AdRequest adRequest = new AdRequest();

	    // Start loading the ad.
	    adView.loadAd(adRequest);
	    // Passes a ChooseStyleAdListener, whose a() turns adViewArea's background transparent.
	    adView.a(new ChooseStyleAdListener(this));
	    adViewArea.setGravity(Gravity.CENTER);
		
		// Built once here and shown again on every back press.
		styleDialog = new StyleDialog(this, new ChooseStyleListener(this));
	}

	@Override
    public void onPause() {
        super.onPause();
        // Exceptions from the ad SDK are swallowed so that pausing this activity never fails
        // because of them.
        try{
        	startAppAd.onPause();
        }catch(Exception ex){
        }
    }
    
	@Override
    public void onResume() {
        // super.onResume runs first, then the ad SDK is told to resume; its exceptions are
        // swallowed as in onPause.
        super.onResume();
        try{
	        startAppAd.onResume();
    	}catch(Exception ex){
    	}
    }
	
	/**
	 * Style 1 is the only style paired with type 1; across all handlers the type values range from
	 * 1 to 6.
	 */
	public void chooseType1Click(View view) {
		selectedType = 1;
		selectedStyle = 1;
		startMainActivity();
	}

	public void chooseType2Click(View view) {
		selectedType = 2;
		selectedStyle = 2;
		startMainActivity();
	}

	public void chooseType3Click(View view) {
		selectedType = 3;
		selectedStyle = 3;
		startMainActivity();
	}

	public void chooseType4Click(View view) {
		// From here on type and style differ: style 4 reuses type 3.
		selectedType = 3;
		selectedStyle = 4;
		startMainActivity();
	}

	public void chooseType5Click(View view) {
		// Type 4 is shared by styles 5, 7, 8, 19 and 20.
		selectedType = 4;
		selectedStyle = 5;
		startMainActivity();
	}

	public void chooseType6Click(View view) {
		selectedType = 3;
		selectedStyle = 6;
		startMainActivity();
	}

	public void chooseType7Click(View view) {
		selectedType = 4;
		selectedStyle = 7;
		startMainActivity();
	}

	public void chooseType8Click(View view) {
		selectedType = 4;
		selectedStyle = 8;
		startMainActivity();
	}

	public void chooseType9Click(View view) {
		// Type 5 is shared by styles 9, 10, 21 and 22.
		selectedType = 5;
		selectedStyle = 9;
		startMainActivity();
	}

	public void chooseType10Click(View view) {
		selectedType = 5;
		selectedStyle = 10;		
		startMainActivity();
	}

	public void chooseType11Click(View view) {
		selectedType = 2;
		selectedStyle = 11;
		startMainActivity();
	}

	public void chooseType12Click(View view) {
		selectedType = 2;
		selectedStyle = 12;
		startMainActivity();
	}

	public void chooseType13Click(View view) {
		// Type 6 is used only by styles 13 and 14.
		selectedType = 6;
		selectedStyle = 13;
		startMainActivity();
	}

	public void chooseType14Click(View view) {
		selectedType = 6;
		selectedStyle = 14;
		startMainActivity();
	}

	public void chooseType15Click(View view) {
		selectedType = 2;
		selectedStyle = 15;
		startMainActivity();
	}

	public void chooseType16Click(View view) {
		selectedType = 3;
		selectedStyle = 16;
		startMainActivity();
	}

	public void chooseType17Click(View view) {
		selectedType = 3;
		selectedStyle = 17;
		startMainActivity();
	}

	public void chooseType18Click(View view) {
		selectedType = 3;
		selectedStyle = 18;
		startMainActivity();
	}

	public void chooseType19Click(View view) {
		selectedType = 4;
		selectedStyle = 19;
		startMainActivity();
	}

	public void chooseType20Click(View view) {
		selectedType = 4;
		selectedStyle = 20;
		startMainActivity();
	}

	public void chooseType21Click(View view) {
		selectedType = 5;
		selectedStyle = 21;
		startMainActivity();
	}

	public void chooseType22Click(View view) {
		selectedType = 5;
		selectedStyle = 22;
		startMainActivity();
	}

	public void chooseType23Click(View view) {
		// Styles 23 to 31 all use type 2, as do 2, 11, 12 and 15.
		selectedType = 2;
		selectedStyle = 23;
		startMainActivity();
	}

	public void chooseType24Click(View view) {
		selectedType = 2;
		selectedStyle = 24;
		startMainActivity();
	}

	public void chooseType25Click(View view) {
		selectedType = 2;
		selectedStyle = 25;
		startMainActivity();
	}

	public void chooseType26Click(View view) {
		selectedType = 2;
		selectedStyle = 26;
		startMainActivity();
	}

	public void chooseType27Click(View view) {
		selectedType = 2;
		selectedStyle = 27;
		startMainActivity();
	}

	public void chooseType28Click(View view) {
		selectedType = 2;
		selectedStyle = 28;
		startMainActivity();
	}

	public void chooseType29Click(View view) {
		selectedType = 2;
		selectedStyle = 29;
		startMainActivity();
	}

	public void chooseType30Click(View view) {
		selectedType = 2;
		selectedStyle = 30;
		startMainActivity();
	}

	public void chooseType31Click(View view) {
		selectedType = 2;
		selectedStyle = 31;
		startMainActivity();
	}

	/**
	 * super.onBackPressed is never called, so back does not finish this activity; StyleDialog is
	 * shown instead.
	 */
	@Override
	public void onBackPressed() {
		try {
			styleDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Starts a new MainActivity each time without finishing this one, so this screen stays in the
	 * back stack.
	 */
	private void startMainActivity() {
		startActivity(new Intent(this, MainActivity.class));
	}
}
