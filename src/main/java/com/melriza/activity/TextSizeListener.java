/*
 * Sets the seek bar's progress directly as noteText's size in scaled pixels, so progress 24 gives
 * 24sp, and sets the text again as SPANNABLE after each change.
 */
package com.melriza.activity;

import android.widget.SeekBar;
import android.widget.TextView;

final class TextSizeListener implements SeekBar.OnSeekBarChangeListener {

	final MainActivity mainActivity;

	TextSizeListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		mainActivity.noteText.setTextSize(progress);

		mainActivity.noteText.setText(mainActivity.noteText.getText(), TextView.BufferType.SPANNABLE);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

}
