package com.melriza.activity;

import com.google.ads.c_2;

final class BackgroundResetListener implements c_2 {
	final MainActivity mainActivity;

	BackgroundResetListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void a() {
		// 0x00000000 has zero alpha, so the ad area becomes fully transparent.
		mainActivity.adViewArea.setBackgroundColor(0x00000000);
	}
}
