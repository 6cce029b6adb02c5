/*
 * Renders collageLayout into a bitmap through its drawing cache and writes it as a quality-100
 * JPEG into appFolderName under external storage. The file name is MainActivity.getTimestamp with
 * '-', '_' and ':' removed. MediaScannerConnection is then asked to index the file. doInBackground
 * records the requested action and reports success through mainActivity.isSaved. onPostExecute
 * then shows a toast for "save" or starts ShareActivity for any other action. If the first write
 * failed, onPostExecute repeats it under a second storage path on the UI thread, reusing the
 * captured bitmap.
 */
package com.melriza.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

final class SaveImageTask extends AsyncTask<String, Void, Void> {
	final MainActivity mainActivity;
	/**
	 * The drawing-cache bitmap captured in saveImage; the retry in onPostExecute compresses this
	 * same object.
	 */
	Bitmap bitmap;
	/**
	 * Filled from the first execute argument and compared with the literal "save" in
	 * onPostExecute.
	 */
	String action = "";

	private SaveImageTask(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	SaveImageTask(MainActivity mainActivity, byte unused) {
		this(mainActivity);
	}

	private Void saveImage() {
		try {
			// Enabling and building the cache lets getDrawingCache return the rendered layout;
			// destroyDrawingCache releases it in onPostExecute once a write has succeeded.
			mainActivity.collageLayout.setDrawingCacheEnabled(true);
			mainActivity.collageLayout.refreshDrawableState();
			mainActivity.collageLayout.buildDrawingCache();
			bitmap = mainActivity.collageLayout.getDrawingCache();

			// storagePath is static and set again on every run, so a path left over from an
			// earlier retry is replaced.
			MainActivity.storagePath = Environment.getExternalStorageDirectory().toString();
			final File imageSavedDir = new File(MainActivity.storagePath + "/" + MainActivity.appFolderName + "/");
			if (!imageSavedDir.exists()) {
				// If mkdirs fails, createNewFile below throws and isSaved becomes false.
				imageSavedDir.mkdirs();
			}

			String imageTime;
			imageTime = MainActivity.getTimestamp();

			// For example, a stamp of the form 12-34_56:78 becomes 12345678, giving 12345678.jpg.
			imageTime = MainActivity.removeChar(imageTime, '-');
			imageTime = MainActivity.removeChar(imageTime, '_');
			imageTime = MainActivity.removeChar(imageTime, ':');
			imageTime = imageTime.trim();
			MainActivity.imageName = imageTime + ".jpg";

			final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
			final File imageFile = new File(imageSavedDir, MainActivity.imageName);
			// createNewFile returns false when the name already exists, and FileOutputStream then
			// overwrites that file.
			imageFile.createNewFile();
			final FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
			fileOutputStream.write(bytes.toByteArray());
			fileOutputStream.close();

			// The scanned path is rebuilt from the same static fields that built imageSavedDir and
			// imageName.
			final String[] paths = new String[] { MainActivity.storagePath + "/" + MainActivity.appFolderName + "/" + MainActivity.imageName };
			final String[] mimeTypes = new String[] { "image/*" };

			// Passing a null callback means the scan result is not awaited.
			MediaScannerConnection.scanFile(
					mainActivity.context,
					paths,
					mimeTypes,
					null);



			// isSaved is the only signal onPostExecute uses to choose between finishing up and
			// retrying.
			mainActivity.isSaved = true;
		} catch (final Exception e) {
			mainActivity.isSaved = false;
			e.toString();
		}

		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {
			if (mainActivity.isSaved) {
				mainActivity.collageLayout.destroyDrawingCache();
				mainActivity.dismissProgressDialog();
				if (action == "save") {
					mainActivity.showToast("Image saved Sdcard");
				} else {
					final Intent i2 = new Intent(mainActivity.context, ShareActivity.class);
					mainActivity.startActivity(i2);
				}

			} else {
				// Saving to the primary storage failed, retry on the secondary card
				try {
					MainActivity.storagePath = "mnt/sdcard2";
					final File imageSavedDir = new File(MainActivity.storagePath + "/" + MainActivity.appFolderName + "/");
					if (!imageSavedDir.exists()) {
						imageSavedDir.mkdirs();
					}

					String imageTime;
					imageTime = MainActivity.getTimestamp();

					imageTime = MainActivity.removeChar(imageTime, '-');
					imageTime = MainActivity.removeChar(imageTime, '_');
					imageTime = MainActivity.removeChar(imageTime, ':');
					imageTime = imageTime.trim();
					MainActivity.imageName = imageTime + ".jpg";

					final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					// If saveImage failed before capturing, bitmap is null; compress then throws
					// and the e2 catch below handles it.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
					// Write errors are passed on to the catch below, so no save or share step runs
					// for a file that was not written.
					try {
						final File imageFile = new File(imageSavedDir, MainActivity.imageName);

						imageFile.createNewFile();
						final FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
						fileOutputStream.write(bytes.toByteArray());
						fileOutputStream.close();
					} catch (final Exception e) {
						throw e;
					}

					final String[] paths = new String[] { MainActivity.storagePath + "/" + MainActivity.appFolderName + "/" + MainActivity.imageName };
					final String[] mimeTypes = new String[] { "image/*" };

					MediaScannerConnection.scanFile(
							mainActivity.context,
							paths,
							mimeTypes,
							null);


					// The dialog is dismissed before the toast or the ShareActivity launch.
					mainActivity.dismissProgressDialog();
					mainActivity.collageLayout.destroyDrawingCache();
					if (action == "save") {
						mainActivity.showToast("Image saved Sdcard");
					} else {
						final Intent i2 = new Intent(mainActivity.context, ShareActivity.class);
						mainActivity.startActivity(i2);
					}

				} catch (final Exception e2) {
					// Reached when the retry fails, the write included.
					mainActivity.dismissProgressDialog();
					mainActivity.showToast("Image can not saved, please test your memory");
				}
			}
		} catch (final Exception e) {

		}

	}

	@Override
	protected final Void doInBackground(String... params) {
		// params[0] throws if execute was called with no arguments.
		action = params[0];
		return saveImage();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		mainActivity.showProgressDialog();
	}
}
