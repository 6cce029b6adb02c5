/*
 * Dialog button handler that finishes MainActivity, whichever dialog or button fired it.
 */
package com.melriza.activity;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity mainActivity;

	ExitConfirmListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		mainActivity.finish();
	}
}
