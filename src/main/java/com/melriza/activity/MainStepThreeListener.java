package com.melriza.activity;

import com.melriza.picartcollage.R;

import uk.co.senab.photoview.g;

final class MainStepThreeListener implements g {
	
	final MainActivity mainActivity;

	private MainStepThreeListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	MainStepThreeListener(MainActivity mainActivity, byte unused) {
		this(mainActivity);
	}
	
	@Override
	public final void a() {
		mainActivity.step = 3;
		mainActivity.refreshStep();
		mainActivity.updateView(mainActivity.stepView);
		mainActivity.animateView(mainActivity.overlayView, R.anim.fade_out);
	}
}
