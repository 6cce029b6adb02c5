package com.melriza.activity;

import android.view.View;
import android.widget.AdapterView;

import com.melriza.folder.FolderItem;

final class FolderItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity mainActivity;

	FolderItemClickListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int postion, long arg3) {
		// postion indexes folders, so that list must be in the same order as the folder list
		// shown.
		final FolderItem folderItem = (FolderItem) mainActivity.folders.get(postion);
		final String folderTitle = folderItem.getTitle();

		mainActivity.folderList.setVisibility(View.GONE);
		// The folder list is hidden before that folder's images are loaded by title.
		mainActivity.loadImagesFromFolder(folderTitle);
	}

}
