/*
 * Callback holding the choose-style screen; its a() makes the banner area's background
 * transparent.
 */
package com.melriza.activity;

import android.graphics.Color;

import com.google.ads.c_2;

final class ChooseStyleAdListener implements c_2 {
	
	final ChooseStyleActivity activity;
	
	ChooseStyleAdListener(ChooseStyleActivity chooseStyleActivity) {
		activity = chooseStyleActivity;
	}

	@Override
	public final void a() {
		activity.adViewArea.setBackgroundColor(Color.TRANSPARENT);
	}
}
