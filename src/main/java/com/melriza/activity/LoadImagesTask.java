/*
 * Reloads all six frames off the UI thread. doInBackground decodes photoPath1 to photoPath6 into
 * bitmap1 to bitmap6 through AdConfig.decodeBitmap. onPostExecute then puts each bitmap on its
 * ImageView and calls update() on its attacher. A progress dialog is shown in onPreExecute and
 * dismissed at the end of onPostExecute. Frames 1 and 2 run without a guard, while errors on
 * frames 3 to 6 are swallowed one frame at a time.
 */
package com.melriza.activity;

import android.os.AsyncTask;

import com.melriza.config.AdConfig;

final class LoadImagesTask extends AsyncTask<Void, Void, String> {

	final MainActivity mainActivity;

	private LoadImagesTask(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	/**
	 * The byte parameter is ignored; this constructor only forwards to the private one.
	 */
	LoadImagesTask(MainActivity mainActivity, byte unused) {
		this(mainActivity);
	}

	private String loadImages() {

		mainActivity.bitmap1 = AdConfig.decodeBitmap(mainActivity.photoPath1, mainActivity.imageView1);

		mainActivity.bitmap2 = AdConfig.decodeBitmap(mainActivity.photoPath2, mainActivity.imageView2);
		try {
			mainActivity.bitmap3 = AdConfig.decodeBitmap(mainActivity.photoPath3, mainActivity.imageView3);

		} catch (final Exception e) {
		}
		try {
			mainActivity.bitmap4 = AdConfig.decodeBitmap(mainActivity.photoPath4, mainActivity.imageView4);

		} catch (final Exception e) {
		}
		try {
			mainActivity.bitmap5 = AdConfig.decodeBitmap(mainActivity.photoPath5, mainActivity.imageView5);

		} catch (final Exception e) {

		}
		try {
			mainActivity.bitmap6 = AdConfig.decodeBitmap(mainActivity.photoPath6, mainActivity.imageView6);

		} catch (final Exception e) {

		}
		// The String result is always null; onPostExecute reads the decoded bitmaps from
		// MainActivity's fields instead.
		return null;
	}

	@Override
	protected final void onPostExecute(String result) {
		super.onPostExecute(result);

		// Runs on the UI thread, after every decode in loadImages has returned.
		mainActivity.imageView1.setImageBitmap(mainActivity.bitmap1);
		mainActivity.imageView2.setImageBitmap(mainActivity.bitmap2);

		// attacher1 and attacher2 must already exist; for frames 3 to 6 a missing attacher is
		// caught, and dismissProgressDialog still runs.
		mainActivity.attacher1.update();
		mainActivity.attacher2.update();

		try {
			mainActivity.imageView3.setImageBitmap(mainActivity.bitmap3);

			mainActivity.attacher3.update();

		} catch (final Exception e) {
		}
		try {
			mainActivity.imageView4.setImageBitmap(mainActivity.bitmap4);

			mainActivity.attacher4.update();

		} catch (final Exception e) {
		}
		try {
			mainActivity.imageView5.setImageBitmap(mainActivity.bitmap5);

			mainActivity.attacher5.update();

		} catch (final Exception e) {
		}
		try {
			mainActivity.imageView6.setImageBitmap(mainActivity.bitmap6);

			mainActivity.attacher6.update();

		} catch (final Exception e) {
		}

		mainActivity.dismissProgressDialog();
	}

	@Override
	protected final String doInBackground(Void... params) {
		return loadImages();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		mainActivity.showProgressDialog();
	}
}
