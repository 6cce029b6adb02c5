package com.melriza.activity;

import com.melriza.picartcollage.R;

import uk.co.senab.photoview.f;

final class PhotoModeFourListener implements f {
	final MainActivity mainActivity;

	private PhotoModeFourListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	PhotoModeFourListener(MainActivity mainActivity, byte unused) {
		this(mainActivity);
	}

	@Override
	public final void a() {
		// selectedFrame is set first, so later edits, picks and filters act on frame 4.
		mainActivity.selectedFrame = 4;
		mainActivity.highlightSelectedFrame();
		mainActivity.showView(mainActivity.editMenuLayout);
		mainActivity.hideView(mainActivity.hintView, R.anim.fade_out);

	}
}
