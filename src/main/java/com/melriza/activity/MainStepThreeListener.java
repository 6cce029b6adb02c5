/*
 * Tap listener for the third image slot: a tap stores 3 in MainActivity's selectedImage, starts
 * its hide timer, slides in the camera/gallery flipper and fades out the text flipper.
 */
package com.melriza.activity;

import android.view.View;

import com.melriza.picartcollage.R;

import uk.co.senab.photoview.PhotoViewAttacher;

final class MainStepThreeListener implements PhotoViewAttacher.OnViewTapListener {
	
	final MainActivity mainActivity;

	private MainStepThreeListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	/**
	 * The byte argument is ignored; it only gives a package-visible constructor distinct from the
	 * private one.
	 */
	MainStepThreeListener(MainActivity mainActivity, byte unused) {
		this(mainActivity);
	}
	
	@Override
	public final void onViewTap(View view, float x, float y) {
		mainActivity.selectedImage = 3;
		mainActivity.startHideTimer();
		mainActivity.slideInFlipper(mainActivity.cameraGalleryFlipper);
		mainActivity.hideFlipper(mainActivity.textFlipper, R.anim.fade_out);
	}
}
