package com.melriza.activity;

import com.melriza.picartcollage.R;

import uk.co.senab.photoview.g;

final class MainStepFourListener implements g {
	
	final MainActivity mainActivity;

	private MainStepFourListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	MainStepFourListener(MainActivity mainActivity, byte unused) {
		this(mainActivity);
	}
	
	@Override
	public final void a() {
		mainActivity.step = 4;
		mainActivity.refreshStep();
		mainActivity.updateView(mainActivity.stepView);
		mainActivity.animateView(mainActivity.overlayView, R.anim.fade_out);
	}
}
