package com.melriza.activity;

import com.melriza.picartcollage.R;

import uk.co.senab.photoview.g;

final class MainStepFiveListener implements g {
	
	final MainActivity mainActivity;

	private MainStepFiveListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	MainStepFiveListener(MainActivity mainActivity, byte unused) {
		this(mainActivity);
	}
	
	@Override
	public final void a() {
		mainActivity.step = 5;
		mainActivity.refreshStep();
		mainActivity.updateView(mainActivity.stepView);
		mainActivity.animateView(mainActivity.overlayView, R.anim.fade_out);
	}
}
