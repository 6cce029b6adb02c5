/*
 * Screen that previews the saved collage and offers ways to share it. onCreate adds an AdMob
 * banner, printing and ignoring any failure, then decodes the image at MainActivity's storage
 * path, folder and image name into previewImage. share_onclick offers every app that accepts an
 * image/jpeg send, while shareWithApp keeps only apps whose package or activity name contains a
 * given text. The facebook and twitter buttons each run a ShareTask with that name. Both share
 * paths record a failure by setting the static shareError to 1.
 */
package com.melriza.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.melriza.config.AdConfig;
import com.melriza.dialog.LoadingDialog;
import com.melriza.picartcollage.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends Activity {
	ImageView previewImage;
	LoadingDialog loadingDialog;

	String imagePath = "";
	String shareText = "";

	LinearLayout adViewArea;

	/**
	 * Static and never reset here, so once set to 1 it stays 1 for the life of the process.
	 */
	public static int shareError = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		
		// Banner ad
		try{
			adViewArea = (LinearLayout)findViewById(R.id.adViewArea);
	
			// Create an Ad.
		    AdView adView = new AdView(this, AdSize.b,
		    		AdConfig.adMobUnitId);
	
		    // Add the AdView to the view hierarchy.
		    adViewArea.addView(adView);
	
		    AdRequest adRequest = new AdRequest();
	
		    // Start loading the ad.
		    adView.loadAd(adRequest);
		    adView.a(new ShareAdListener(this));
		    adViewArea.setGravity(Gravity.CENTER);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	    // Show selected image
		previewImage = (ImageView) findViewById(R.id.showbitmap_ImageView);
		imagePath = MainActivity.storagePath + "/" + MainActivity.appFolderName
				+ "/" + MainActivity.imageName;
		// decodeFile returns null when the file is missing or cannot be decoded, which leaves the
		// image view empty.
		Bitmap tmp = BitmapFactory.decodeFile(imagePath);
		previewImage.setImageBitmap(tmp);

	}

	public void showToast(String string) {
		Toast.makeText(this, string, Toast.LENGTH_LONG).show();
	}

	public void facebook_onclick(View v) {
		new ShareTask(this, (byte) 0).execute("facebook");
	}

	// Shares the image only with apps whose package or activity name contains appName
	static void shareWithApp(ShareActivity activity, String appName, String imagePath, String text) {
		try {
			List<Intent> possibleIntents = new ArrayList<Intent>();
			Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
			sendIntent.setType("image/jpeg");
			List<ResolveInfo> matches = activity.getPackageManager()
					.queryIntentActivities(sendIntent, 0);
			if (!matches.isEmpty()) {
				for (ResolveInfo info : matches) {
					Intent i = new Intent(android.content.Intent.ACTION_SEND);
					i.setType("image/jpeg");
					// Only the installed names are lowercased, so appName must already be
					// lowercase: "twitter" matches com.twitter.android, but "Twitter" does not.
					if (!info.activityInfo.packageName.toLowerCase().contains(appName)
							&& !info.activityInfo.name.toLowerCase().contains(appName)) {
						continue;
					}
					i.putExtra(Intent.EXTRA_TEXT, text);
					i.putExtra(Intent.EXTRA_STREAM,
							Uri.fromFile(new File(imagePath)));
					// Each intent is pinned to one package, so the chooser offers exactly the apps
					// collected here.
					i.setPackage(info.activityInfo.packageName);
					possibleIntents.add(i);
				}
				// The first matching intent becomes the chooser's main target and the rest are
				// added as extra initial intents. With no match the list is empty, so remove(0)
				// throws and the catch sets shareError.
				Intent chooserIntent = Intent.createChooser(
						possibleIntents.remove(0), "Select your app to share");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						possibleIntents.toArray(new Parcelable[] {}));
				activity.startActivity(chooserIntent);
			}
		} catch (Exception e) {
			shareError = 1;
		}
	}

	public void share_onclick(View v) {
		try {
			List<Intent> possibleIntents = new ArrayList<Intent>();
			Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
			sendIntent.setType("image/jpeg");
			List<ResolveInfo> matches = getPackageManager()
					.queryIntentActivities(sendIntent, 0);
			// With no handler installed nothing is shown and shareError is left unchanged.
			if (matches.isEmpty()) {
				// Nothing to show
			} else {
				for (ResolveInfo info : matches) {
					Intent i = new Intent(android.content.Intent.ACTION_SEND);
					i.setType("image/jpeg");
					// Unlike shareWithApp, every handler is kept and a fixed caption is sent
					// instead of a caller's text.
					i.putExtra(Intent.EXTRA_TEXT, "PicArt Collage");
					i.putExtra(Intent.EXTRA_STREAM,
							Uri.fromFile(new File(imagePath)));
					i.setPackage(info.activityInfo.packageName);
					possibleIntents.add(i);
				}
				Intent chooserIntent = Intent.createChooser(
						possibleIntents.remove(0), "Choose to share your photo");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						possibleIntents.toArray(new Parcelable[] {}));
				startActivity(chooserIntent);
			}
		} catch (Exception e) {
			shareError = 1;
		}
	}

	public void twitter_onclick(View v) {
		new ShareTask(this, (byte) 0).execute("twitter");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
