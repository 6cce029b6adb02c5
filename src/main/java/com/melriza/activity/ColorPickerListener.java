package com.melriza.activity;

import yuku.ambilwarna.h;

final class ColorPickerListener implements h {
	final MainActivity mainActivity;

	ColorPickerListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void a(int color) {
		// Hands the picked color to MainActivity's static handler, passing the activity
		// explicitly.
		MainActivity.applyPickedColor(mainActivity, color);
	}
}
