/*
 * Shares ShareActivity.imagePath to one of two apps through ShareActivity.shareWithApp, with a
 * fixed caption; the first execute argument picks the app. onPreExecute opens a LoadingDialog that
 * cannot be cancelled. doInBackground waits one second and then makes the share call.
 * onPostExecute dismisses the dialog, and when ShareActivity.shareError is 1 it shows a toast
 * naming sharetarget and resets the flag to 0.
 */
package com.melriza.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.melriza.dialog.LoadingDialog;

final class ShareTask extends AsyncTask<String, Void, Void> {
	final ShareActivity shareActivity;
	String sharetarget;
	Context context;

	private ShareTask(ShareActivity shareActivity) {
		this.shareActivity = shareActivity;
		// The activity also serves as the Context for the LoadingDialog.
		this.context = shareActivity;
	}

	ShareTask(ShareActivity shareActivity, byte unused) {
		this(shareActivity);
	}

	private Void share(String... params) {
		try {
			Thread.sleep(1000);

			// Any other argument shares nothing and leaves sharetarget null.
			if (params[0].equals("twitter")) {

				sharetarget = "twitter";
				ShareActivity.shareWithApp(shareActivity,
						"twitter",
						shareActivity.imagePath,
						"Photo Frames: https://play.google.com/store/apps/details?id=com.example.photoframes");
			} else if (params[0].equals("facebook")) {
				sharetarget = "facebook";
				ShareActivity
						.shareWithApp(shareActivity,
								"facebook",
								shareActivity.imagePath,
								"Photo Frames: https://play.google.com/store/apps/details?id=com.example.photoframes");

			}
		} catch (Exception e) {
			shareActivity.showToast("Can not share your image");
		}

		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {

			shareActivity.loadingDialog.dismiss();
			// A failed share flags the missing app so the user can be told to install it
			if (ShareActivity.shareError == 1) {

				shareActivity.showToast("You install "+sharetarget+ " to share");
				ShareActivity.shareError = 0;
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected final Void doInBackground(String... params) {
		return share(params);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		shareActivity.loadingDialog = new LoadingDialog(context);
		shareActivity.loadingDialog.show();
		shareActivity.loadingDialog.setCancelable(false);
	}

}
