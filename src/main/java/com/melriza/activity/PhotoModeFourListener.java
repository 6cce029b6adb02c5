/*
 * Photo-tap handler that ImageSelectListener attaches to frame 4: a tap highlights imageView4,
 * slides in cameraGalleryFlipper and hides textFlipper with the fade_out animation.
 */
package com.melriza.activity;

import android.view.View;

import com.melriza.picartcollage.R;

import uk.co.senab.photoview.PhotoViewAttacher;

final class PhotoModeFourListener implements PhotoViewAttacher.OnPhotoTapListener {
	final MainActivity mainActivity;

	private PhotoModeFourListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	PhotoModeFourListener(MainActivity mainActivity, byte unused) {
		this(mainActivity);
	}

	@Override
	public final void onPhotoTap(View view, float x, float y) {
		// selectedImage is set first, so later edits, picks and filters act on frame 4.
		mainActivity.selectedImage = 4;
		mainActivity.highlight(mainActivity.imageView4);
		mainActivity.slideInFlipper(mainActivity.cameraGalleryFlipper);
		mainActivity.hideFlipper(mainActivity.textFlipper, R.anim.fade_out);

	}
}
