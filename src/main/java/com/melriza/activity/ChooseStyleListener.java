/*
 * Supplies ChooseStyleActivity's actions for ActionDialogBase: openMarket opens a store details
 * page through an ACTION_VIEW intent, and exitToMain passes the back press to startAppAd before
 * finishing the activity.
 */
package com.melriza.activity;

import android.content.Intent;
import android.net.Uri;

import com.melriza.dialog.ActionDialogBase;

final class ChooseStyleListener extends ActionDialogBase {
	final ChooseStyleActivity chooseStyleActivity;

	ChooseStyleListener(ChooseStyleActivity chooseStyleActivity) {
		this.chooseStyleActivity = chooseStyleActivity;
	}

	@Override
	public final void openMarket() {
		try {
			final Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://details?id=com.example.photoframes"));
			chooseStyleActivity.startActivity(i);
		} catch (final Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public final void exitToMain() {
		chooseStyleActivity.startAppAd.onBackPressed();
		chooseStyleActivity.finish();
	}

}
