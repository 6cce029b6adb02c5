// Stand-in for the StartApp SDK's ad object: shows no ad and does nothing.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public static void init(Context context, String developerId, String appId) {
	}

	public static void showSlider(Activity activity) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onBackPressed() {
	}

	public void showAd() {
	}
}
