package com.melriza.activity;

import com.melriza.picartcollage.R;

import uk.co.senab.photoview.f;

final class PhotoModeOneListener implements f {
	final MainActivity mainActivity;

	private PhotoModeOneListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	PhotoModeOneListener(MainActivity mainActivity, byte unused) {
		this(mainActivity);
	}

	@Override
	public final void a() {
		// selectedFrame is set first, so later edits, picks and filters act on frame 1.
		mainActivity.selectedFrame = 1;
		mainActivity.highlightSelectedFrame();
		mainActivity.showView(mainActivity.editMenuLayout);
		mainActivity.hideView(mainActivity.hintView, R.anim.fade_out);

	}
}
