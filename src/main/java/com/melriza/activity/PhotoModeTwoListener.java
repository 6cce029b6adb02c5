package com.melriza.activity;

import com.melriza.picartcollage.R;

import uk.co.senab.photoview.f;

final class PhotoModeTwoListener implements f {
	final MainActivity mainActivity;

	private PhotoModeTwoListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	PhotoModeTwoListener(MainActivity mainActivity, byte unused) {
		this(mainActivity);
	}

	@Override
	public final void a() {
		// selectedFrame is set first, so later edits, picks and filters act on frame 2.
		mainActivity.selectedFrame = 2;
		mainActivity.highlightSelectedFrame();
		mainActivity.showView(mainActivity.editMenuLayout);
		mainActivity.hideView(mainActivity.hintView, R.anim.fade_out);

	}
}
