/*
 * Dialog button handler that cancels the dialog whose button was pressed and does nothing with
 * MainActivity.
 */
package com.melriza.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final MainActivity mainActivity;

	CancelDialogListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
