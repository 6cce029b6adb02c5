package com.melriza.activity;

import yuku.ambilwarna.AmbilWarnaDialog;

final class ColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final MainActivity mainActivity;

	ColorPickerListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onOk(AmbilWarnaDialog dialog, int color) {
		// Hands the picked color to MainActivity, which sets it on the note.
		mainActivity.setNoteTextColor(color);
	}

	@Override
	public final void onCancel(AmbilWarnaDialog dialog) {
	}
}
