/*
 * Callback holding the share screen; its a() makes the banner area's background transparent.
 */
package com.melriza.activity;

import android.graphics.Color;

import com.google.ads.c_2;

final class ShareAdListener implements c_2 {
	
	final ShareActivity shareActivity;
	
	ShareAdListener(ShareActivity shareActivity) {
		this.shareActivity = shareActivity;
	}

	@Override
	public final void a() {
		shareActivity.adViewArea.setBackgroundColor(Color.TRANSPARENT);
	}
}
