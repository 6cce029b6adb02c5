package com.melriza.activity;

import android.graphics.Color;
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
			// Blue is set for the first item only.
			mainActivity.noteText.setTextColor(Color.BLUE);
		}
		// postion must be within textBackgrounds, or the array access throws.
		mainActivity.noteText.setBackgroundResource(mainActivity.textBackgrounds[postion]);
	}
}
