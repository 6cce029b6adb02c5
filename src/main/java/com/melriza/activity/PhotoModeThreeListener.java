package com.melriza.activity;

import com.melriza.picartcollage.R;

import uk.co.senab.photoview.f;

final class PhotoModeThreeListener implements f {
	final MainActivity mainActivity;

	private PhotoModeThreeListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	PhotoModeThreeListener(MainActivity mainActivity, byte unused) {
		this(mainActivity);
	}

	@Override
	public final void a() {
		// selectedFrame is set first, so later edits, picks and filters act on frame 3.
		mainActivity.selectedFrame = 3;
		mainActivity.highlightSelectedFrame();
		mainActivity.showView(mainActivity.editMenuLayout);
		mainActivity.hideView(mainActivity.hintView, R.anim.fade_out);

	}
}
