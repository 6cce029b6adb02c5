/*
 * Handles a tap in the image picker grid. The tapped path is decoded with AdConfig.decodeBitmap
 * against the ImageView of the frame chosen by MainActivity.selectedImage. On success it becomes
 * that frame's bitmap, path and shown image, and a PhotoViewAttacher is created for the frame on
 * first use. Each attacher gets the PhotoMode listener and MainStep listener whose name carries
 * its own frame number. Whatever happens in the switch, the picker grid, chooseImageFlipper and
 * cameraGalleryFlipper are hidden afterwards.
 */
package com.melriza.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.melriza.config.AdConfig;
import com.melriza.picartcollage.R;

import uk.co.senab.photoview.PhotoViewAttacher;

final class ImageSelectListener implements AdapterView.OnItemClickListener {

	final MainActivity mainActivity;

	ImageSelectListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes imagePaths, whose entries must be Strings or the cast throws.
		String setImagePath = (String) mainActivity.imagePaths.get(position);

		// A selectedImage outside 1 to 6 changes no frame, but the picker still closes below.
		switch (mainActivity.selectedImage) {
		case 1:
			// Each case has its own try, so a failed decode touches only the fields of that frame.
			try {
				// If decoding throws, or returns null so getHeight throws, the catch leaves
				// photoPath1 and the view as they were.
				mainActivity.bitmap1 = AdConfig.decodeBitmap(setImagePath, mainActivity.imageView1);
				// bitmap1 already holds the new decode result here even when this check fails, and
				// PhotoProcessTask filters whatever bitmap1 holds.
				if (mainActivity.bitmap1.getHeight() > 0) {
					// photoPath1 is the path LoadImagesTask decodes again when the frames are
					// reloaded.
					mainActivity.photoPath1 = setImagePath;
					mainActivity.imageView1.setImageBitmap(mainActivity.bitmap1);
					// The attacher is built once per frame with its listeners and CENTER_CROP;
					// later picks only call update() on the existing one.
					if (mainActivity.attacher1 == null) {
						mainActivity.attacher1 = new PhotoViewAttacher(mainActivity.imageView1);
						// The (byte) 0 argument only selects the package-visible constructor of
						// these listeners, which ignores it.
						mainActivity.attacher1.setOnPhotoTapListener(new PhotoModeOneListener(mainActivity, (byte) 0));
						mainActivity.attacher1.setOnViewTapListener(new MainStepOneListener(mainActivity, (byte) 0));
						mainActivity.attacher1.setScaleType(ImageView.ScaleType.CENTER_CROP);
					} else {
						// update() refreshes the existing attacher for the bitmap just set, and it
						// keeps the listeners it already has.
						mainActivity.attacher1.update();
					}

				}

			} catch (Exception setImageError) {
				// Errors are only logged, and the frame keeps showing its earlier picture.
				setImageError.printStackTrace();
			}
			break;
		// Cases 2 to 6 repeat case 1 step for step, using the fields and listeners of their own
		// number.
		case 2:
			try {
				mainActivity.bitmap2 = AdConfig.decodeBitmap(setImagePath, mainActivity.imageView2);
				if (mainActivity.bitmap2.getHeight() > 0) {
					mainActivity.photoPath2 = setImagePath;
					mainActivity.imageView2.setImageBitmap(mainActivity.bitmap2);
					if (mainActivity.attacher2 == null) {
						mainActivity.attacher2 = new PhotoViewAttacher(mainActivity.imageView2);
						mainActivity.attacher2.setOnPhotoTapListener(new PhotoModeTwoListener(mainActivity, (byte) 0));
						mainActivity.attacher2.setOnViewTapListener(new MainStepTwoListener(mainActivity, (byte) 0));
						mainActivity.attacher2.setScaleType(ImageView.ScaleType.CENTER_CROP);
					} else {
						mainActivity.attacher2.update();
					}

				}

			} catch (Exception setImageError) {
				setImageError.printStackTrace();
			}
			break;
		case 3:
			try {
				mainActivity.bitmap3 = AdConfig.decodeBitmap(setImagePath, mainActivity.imageView3);
				if (mainActivity.bitmap3.getHeight() > 0) {
					mainActivity.photoPath3 = setImagePath;
					mainActivity.imageView3.setImageBitmap(mainActivity.bitmap3);
					if (mainActivity.attacher3 == null) {
						mainActivity.attacher3 = new PhotoViewAttacher(mainActivity.imageView3);
						mainActivity.attacher3.setOnPhotoTapListener(new PhotoModeThreeListener(mainActivity, (byte) 0));
						mainActivity.attacher3.setOnViewTapListener(new MainStepThreeListener(mainActivity, (byte) 0));
						mainActivity.attacher3.setScaleType(ImageView.ScaleType.CENTER_CROP);
					} else {
						mainActivity.attacher3.update();
					}

				}

			} catch (Exception setImageError) {
				setImageError.printStackTrace();
			}
			break;
		case 4:
			try {
				mainActivity.bitmap4 = AdConfig.decodeBitmap(setImagePath, mainActivity.imageView4);
				if (mainActivity.bitmap4.getHeight() > 0) {
					mainActivity.photoPath4 = setImagePath;
					mainActivity.imageView4.setImageBitmap(mainActivity.bitmap4);
					if (mainActivity.attacher4 == null) {
						mainActivity.attacher4 = new PhotoViewAttacher(mainActivity.imageView4);
						mainActivity.attacher4.setOnPhotoTapListener(new PhotoModeFourListener(mainActivity, (byte) 0));
						mainActivity.attacher4.setOnViewTapListener(new MainStepFourListener(mainActivity, (byte) 0));
						mainActivity.attacher4.setScaleType(ImageView.ScaleType.CENTER_CROP);
					} else {
						mainActivity.attacher4.update();
					}

				}

			} catch (Exception setImageError) {
				setImageError.printStackTrace();
			}
			break;
		case 5:
			try {
				mainActivity.bitmap5 = AdConfig.decodeBitmap(setImagePath, mainActivity.imageView5);
				if (mainActivity.bitmap5.getHeight() > 0) {
					mainActivity.photoPath5 = setImagePath;
					mainActivity.imageView5.setImageBitmap(mainActivity.bitmap5);
					if (mainActivity.attacher5 == null) {
						mainActivity.attacher5 = new PhotoViewAttacher(mainActivity.imageView5);
						mainActivity.attacher5.setOnPhotoTapListener(new PhotoModeFiveListener(mainActivity, (byte) 0));
						mainActivity.attacher5.setOnViewTapListener(new MainStepFiveListener(mainActivity, (byte) 0));
						mainActivity.attacher5.setScaleType(ImageView.ScaleType.CENTER_CROP);
					} else {
						mainActivity.attacher5.update();
					}

				}

			} catch (Exception setImageError) {
				setImageError.printStackTrace();
			}
			break;
		case 6:
			try {
				mainActivity.bitmap6 = AdConfig.decodeBitmap(setImagePath, mainActivity.imageView6);
				// A bitmap's height is never negative, so != 0 works the same as the > 0 test in
				// the other cases.
				if (mainActivity.bitmap6.getHeight() != 0) {
					mainActivity.photoPath6 = setImagePath;
					mainActivity.imageView6.setImageBitmap(mainActivity.bitmap6);
					if (mainActivity.attacher6 == null) {
						mainActivity.attacher6 = new PhotoViewAttacher(mainActivity.imageView6);
						mainActivity.attacher6.setOnPhotoTapListener(new PhotoModeSixListener(mainActivity, (byte) 0));
						mainActivity.attacher6.setOnViewTapListener(new MainStepSixListener(mainActivity, (byte) 0));
						mainActivity.attacher6.setScaleType(ImageView.ScaleType.CENTER_CROP);
					} else {
						mainActivity.attacher6.update();
					}

				}

			} catch (Exception setImageError) {
				setImageError.printStackTrace();
			}
			break;
		}

		// Both picker layouts close even when no frame changed.
		mainActivity.imageGrid.setVisibility(View.GONE);
		// chooseImageFlipper is hidden with no animation, while hideFlipper below animates
		// cameraGalleryFlipper out with slide_out_top.
		mainActivity.chooseImageFlipper.setVisibility(View.GONE);
		mainActivity.hideFlipper(mainActivity.cameraGalleryFlipper, R.anim.slide_out_top);
	}

}
