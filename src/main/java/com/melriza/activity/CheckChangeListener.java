/*
 * Stores each toggle of a compound button in the adapter's checkedStates, keyed by the Integer
 * held in the button's tag; any other tag makes the cast throw.
 */
package com.melriza.activity;

import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final ImageAdapter imageAdapter;

	CheckChangeListener(ImageAdapter imageAdapter) {
		this.imageAdapter = imageAdapter;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		imageAdapter.checkedStates.put((Integer) buttonView.getTag(), isChecked);
	}
}
