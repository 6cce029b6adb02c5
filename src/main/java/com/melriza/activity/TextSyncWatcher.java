package com.melriza.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies textInput into noteText from all three callbacks, so the preview follows every stage
 * of an edit.
 */
final class TextSyncWatcher implements TextWatcher {
	final MainActivity mainActivity;

	TextSyncWatcher(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void afterTextChanged(Editable arg0) {
		mainActivity.noteText.setText(mainActivity.textInput.getText());
	}

	@Override
	public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		mainActivity.noteText.setText(mainActivity.textInput.getText());
	}

	@Override
	public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		mainActivity.noteText.setText(mainActivity.textInput.getText());
	}
}
