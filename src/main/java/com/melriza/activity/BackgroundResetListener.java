/*
 * Sets MainActivity's adViewArea background to transparent whenever its callback a() is invoked.
 */
package com.melriza.activity;

import android.graphics.Color;

import com.google.ads.c_2;

final class BackgroundResetListener implements c_2 {
	final MainActivity mainActivity;

	BackgroundResetListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void a() {
		mainActivity.adViewArea.setBackgroundColor(Color.TRANSPARENT);
	}
}
