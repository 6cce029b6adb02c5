// Stand-in for the AdMob SDK's banner view: shows no ad, and reports every load as received.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * An empty banner. loadAd reports "ad received" once to the listener, on the main thread.
 */
public class AdView extends View {
	private c_2 listener;

	public AdView(Activity activity, AdSize size, String unitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
		// The call is posted, so a listener set just after loadAd still hears of it.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.a();
				}
			}
		});
	}

	public void a(c_2 listener) {
		this.listener = listener;
	}
}
