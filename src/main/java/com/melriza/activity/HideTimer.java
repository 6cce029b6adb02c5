/*
 * A 20-second countdown that acts only when it ends: if MainActivity's cameraGalleryFlipper is
 * still visible, it is hidden and given the slide_out_top animation. The one-second ticks do
 * nothing.
 */
package com.melriza.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.melriza.picartcollage.R;

final class HideTimer extends CountDownTimer {
	final MainActivity mainActivity;

	HideTimer(MainActivity mainActivity) {
		super(20000, 1000);
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onFinish() {
		if (mainActivity.cameraGalleryFlipper.getVisibility() == View.VISIBLE) {
			mainActivity.cameraGalleryFlipper.setVisibility(View.GONE);
			mainActivity.cameraGalleryFlipper.setAnimation(AnimationUtils.loadAnimation(mainActivity.context, R.anim.slide_out_top));
		}
	}

	@Override
	public final void onTick(long arg0) {
	}
}
