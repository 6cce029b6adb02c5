/*
 * Photo-tap handler that ImageSelectListener attaches to frame 5: a tap highlights imageView5,
 * slides in cameraGalleryFlipper and hides textFlipper with the fade_out animation.
 */
package com.melriza.activity;

import android.view.View;

import com.melriza.picartcollage.R;

import uk.co.senab.photoview.PhotoViewAttacher;

final class PhotoModeFiveListener implements PhotoViewAttacher.OnPhotoTapListener {
	final MainActivity mainActivity;

	private PhotoModeFiveListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	PhotoModeFiveListener(MainActivity mainActivity, byte unused) {
		this(mainActivity);
	}

	@Override
	public final void onPhotoTap(View view, float x, float y) {
		// selectedImage is set first, so later edits, picks and filters act on frame 5.
		mainActivity.selectedImage = 5;
		mainActivity.highlight(mainActivity.imageView5);
		mainActivity.slideInFlipper(mainActivity.cameraGalleryFlipper);
		mainActivity.hideFlipper(mainActivity.textFlipper, R.anim.fade_out);

	}
}
