package com.melriza.activity;

import android.view.View;
import android.widget.AdapterView;

final class ColorItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity mainActivity;

	ColorItemClickListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View arg1, int postion, long arg3) {
		if (postion == 0) {
			// -0xffff01 is 0xFF0000FF, opaque blue, and is set for the first item only.
			mainActivity.noteText.setTextColor(-0xffff01);
		}
		// postion must be within textBackgrounds, or the array access throws.
		mainActivity.noteText.setBackgroundResource(mainActivity.textBackgrounds[postion]);
	}
}
