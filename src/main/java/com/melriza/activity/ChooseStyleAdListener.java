package com.melriza.activity;

import com.google.ads.c_2;

final class ChooseStyleAdListener implements c_2 {
	
	final ChooseStyleActivity activity;
	
	ChooseStyleAdListener(ChooseStyleActivity chooseStyleActivity) {
		activity = chooseStyleActivity;
	}

	@Override
	public final void a() {
		activity.adViewArea.setBackgroundColor(0);
	}
}
