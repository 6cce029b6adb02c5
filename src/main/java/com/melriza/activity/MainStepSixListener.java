package com.melriza.activity;

import com.melriza.picartcollage.R;

import uk.co.senab.photoview.g;

final class MainStepSixListener implements g {
	
	final MainActivity mainActivity;

	private MainStepSixListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	MainStepSixListener(MainActivity mainActivity, byte unused) {
		this(mainActivity);
	}
	
	@Override
	public final void a() {
		mainActivity.step = 6;
		mainActivity.refreshStep();
		mainActivity.updateView(mainActivity.stepView);
		mainActivity.animateView(mainActivity.overlayView, R.anim.fade_out);
	}
}
