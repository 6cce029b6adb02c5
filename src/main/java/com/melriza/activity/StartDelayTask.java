/*
 * Splash delay: sleeps one second off the UI thread, then on the UI thread opens
 * ChooseStyleActivity with a fade transition and finishes StartActivity.
 */
package com.melriza.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.melriza.picartcollage.R;

final class StartDelayTask extends AsyncTask<Void, Void, Void> {

	final StartActivity startActivity;

	private StartDelayTask(StartActivity startActivity) {
		this.startActivity = startActivity;
	}

	StartDelayTask(StartActivity startActivity, byte unused) {
		this(startActivity);
	}

	private static Void waitDelay() {
		try {
			Thread.sleep(1000);
		} catch (final InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		super.onPostExecute(result);
		Intent i = new Intent(startActivity, ChooseStyleActivity.class);
		startActivity.startActivity(i);
		startActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		startActivity.finish();
	}

	@Override
	protected final Void doInBackground(Void... params) {
		return waitDelay();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
