/*
 * Handles a tap on frame 1's PhotoView: it records frame 1 as the selected frame, starts the
 * activity's hide timer, slides in the camera/gallery panel and fades the text panel out.
 */
package com.melriza.activity;

import android.view.View;

import com.melriza.picartcollage.R;

import uk.co.senab.photoview.PhotoViewAttacher;

final class MainStepOneListener implements PhotoViewAttacher.OnViewTapListener {
	
	final MainActivity mainActivity;

	private MainStepOneListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	MainStepOneListener(MainActivity mainActivity, byte unused) {
		this(mainActivity);
	}
	
	@Override
	public final void onViewTap(View view, float x, float y) {
		mainActivity.selectedImage = 1;
		mainActivity.startHideTimer();
		mainActivity.slideInFlipper(mainActivity.cameraGalleryFlipper);
		mainActivity.hideFlipper(mainActivity.textFlipper, R.anim.fade_out);
	}
}
