/*
 * Handles a tap on the photo shown in frame 6: it records frame 6 as selected, highlights
 * imageView6, slides in the camera/gallery panel and fades the text panel out. It starts no hide
 * timer.
 */
package com.melriza.activity;

import android.view.View;

import com.melriza.picartcollage.R;

import uk.co.senab.photoview.PhotoViewAttacher;

final class PhotoModeSixListener implements PhotoViewAttacher.OnPhotoTapListener {
	final MainActivity mainActivity;

	private PhotoModeSixListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	PhotoModeSixListener(MainActivity mainActivity, byte unused) {
		this(mainActivity);
	}

	@Override
	public final void onPhotoTap(View view, float x, float y) {
		// selectedImage is set first, so later edits, picks and filters act on frame 6.
		mainActivity.selectedImage = 6;
		mainActivity.highlight(mainActivity.imageView6);
		mainActivity.slideInFlipper(mainActivity.cameraGalleryFlipper);
		mainActivity.hideFlipper(mainActivity.textFlipper, R.anim.fade_out);

	}
}
