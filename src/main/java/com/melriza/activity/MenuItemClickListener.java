package com.melriza.activity;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity mainActivity;

	MenuItemClickListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int index, long arg3) {
		// The sticker layer is shown first, then the tapped sticker is added to it.
		mainActivity.showSortView();
		mainActivity.showSticker(index);
	}

}
