package com.melriza.activity;

import com.melriza.picartcollage.R;

import uk.co.senab.photoview.f;

final class PhotoModeFiveListener implements f {
	final MainActivity mainActivity;

	private PhotoModeFiveListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	PhotoModeFiveListener(MainActivity mainActivity, byte unused) {
		this(mainActivity);
	}

	@Override
	public final void a() {
		// selectedFrame is set first, so later edits, picks and filters act on frame 5.
		mainActivity.selectedFrame = 5;
		mainActivity.highlightSelectedFrame();
		mainActivity.showView(mainActivity.editMenuLayout);
		mainActivity.hideView(mainActivity.hintView, R.anim.fade_out);

	}
}
