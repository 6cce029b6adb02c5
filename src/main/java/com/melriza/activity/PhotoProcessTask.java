/*
 * Applies a numbered filter to the selected frame off the UI thread. doInBackground passes that
 * frame's bitmap and the number to PhotoProcessing.a and stores the result in
 * MainActivity.filteredBitmap. onPostExecute then shows filteredBitmap in the same frame's
 * ImageView. selectedImage is read in both steps and must stay the same between them. The bitmap1
 * to bitmap6 fields are never reassigned here, so only the view shows the filtered result.
 */
package com.melriza.activity;

import android.os.AsyncTask;

import com.lightbox.android.photoprocessing.PhotoProcessing;
import com.melriza.picartcollage.R;

final class PhotoProcessTask extends AsyncTask<Integer, Void, String> {

	final MainActivity mainActivity;

	/**
	 * Holds the last filter number received; it is set only in applyFilter.
	 */
	int filterNumber;

	private PhotoProcessTask(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	PhotoProcessTask(MainActivity mainActivity, byte unused) {
		this(mainActivity);
	}

	/**
	 * Returns null. Any exception, such as a missing or null first parameter or a failure inside
	 * PhotoProcessing.a, is swallowed, and filteredBitmap then keeps its previous value.
	 */
	private String applyFilter(Integer... param) {
		try {

			// The filter number goes unchanged to PhotoProcessing.a.
			filterNumber = param[0];
			// A frame whose bitmap is still null, or a selectedImage outside 1 to 6, leaves
			// filteredBitmap untouched.
			switch (mainActivity.selectedImage) {
			case 1:
				if (mainActivity.bitmap1 != null) {
					mainActivity.filteredBitmap = PhotoProcessing.a(mainActivity.bitmap1, filterNumber);
				}
				break;
			case 2:
				if (mainActivity.bitmap2 != null) {
					mainActivity.filteredBitmap = PhotoProcessing.a(mainActivity.bitmap2, filterNumber);
				}
				break;
			case 3:
				if (mainActivity.bitmap3 != null) {
					mainActivity.filteredBitmap = PhotoProcessing.a(mainActivity.bitmap3, filterNumber);
				}
				break;
			case 4:
				if (mainActivity.bitmap4 != null) {
					mainActivity.filteredBitmap = PhotoProcessing.a(mainActivity.bitmap4, filterNumber);
				}
				break;
			case 5:
				if (mainActivity.bitmap5 != null) {
					mainActivity.filteredBitmap = PhotoProcessing.a(mainActivity.bitmap5, filterNumber);
				}
				break;
			case 6:
				if (mainActivity.bitmap6 != null) {
					mainActivity.filteredBitmap = PhotoProcessing.a(mainActivity.bitmap6, filterNumber);
				}
				break;

			}

		} catch (final Exception e1) {

		}

		return null;
	}

	@Override
	protected final void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			switch (mainActivity.selectedImage) {
			case 1:
				if (mainActivity.bitmap1 != null) {
					mainActivity.imageView1.setImageBitmap(mainActivity.filteredBitmap);
				}
				break;
			case 2:
				if (mainActivity.bitmap2 != null) {
					mainActivity.imageView2.setImageBitmap(mainActivity.filteredBitmap);
				}
				break;
			case 3:
				if (mainActivity.bitmap3 != null) {
					mainActivity.imageView3.setImageBitmap(mainActivity.filteredBitmap);
				}
				break;
			case 4:
				if (mainActivity.bitmap4 != null) {
					mainActivity.imageView4.setImageBitmap(mainActivity.filteredBitmap);
				}
				break;
			case 5:
				if (mainActivity.bitmap5 != null) {
					mainActivity.imageView5.setImageBitmap(mainActivity.filteredBitmap);
				}
				break;
			case 6:
				if (mainActivity.bitmap6 != null) {
					mainActivity.imageView6.setImageBitmap(mainActivity.filteredBitmap);
				}
				break;

			}

			// Reached for any selectedImage, including values outside 1 to 6, which change no
			// view.
			mainActivity.dismissProgressDialog();

		} catch (final Exception e) {

		}

	}

	@Override
	protected final String doInBackground(Integer... params) {
		return applyFilter(params);
	}

	@Override
	protected final void onPreExecute() {
		// cameraGalleryFlipper is slid out before the progress dialog appears.
		mainActivity.hideFlipper(mainActivity.cameraGalleryFlipper, R.anim.slide_out_top);
		super.onPreExecute();
		mainActivity.showProgressDialog();
	}
}
