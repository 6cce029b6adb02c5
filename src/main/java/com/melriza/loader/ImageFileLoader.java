package com.melriza.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.melriza.folder.FolderItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Lists the MediaStore image folders on a worker thread, one FolderItem a folder with its newest
 * image, and hands the list to the listener on the UI thread.
 */
public final class ImageFileLoader {

	private ImageFileLoader() {
	}

	public static void loadFolders(final Context context, final FileLoadListener listener) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List folders = queryFolders(context);
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onFoldersLoaded(folders);
					}
				});
			}
		}).start();
	}

	static List queryFolders(Context context) {
		String[] columns = { MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// Insertion order is kept, so folders come in the order of their newest image.
		LinkedHashMap<String, FolderItem> folders = new LinkedHashMap<>();
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					String id = cursor.getString(0);
					// Rows come newest first, so the first row of a folder gives its thumbnail.
					if (!folders.containsKey(id)) {
						folders.put(id, new FolderItem(id, cursor.getString(1), cursor.getString(2)));
					}
				}
			} finally {
				cursor.close();
			}
		}
		return new ArrayList<>(folders.values());
	}
}
