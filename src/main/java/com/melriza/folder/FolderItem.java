/*
 * Immutable holder of a folder's id, title and thumbnail image path, set once in the constructor.
 */
package com.melriza.folder;

public final class FolderItem {
	private String imagePath;
	private String folderId;
	private String title;

	public FolderItem(String id, String name, String path) {
		title = name;
		imagePath = path;
		folderId = id;
	}

	public final String getTitle() {
		return title;
	}

	public final String getImagePath() {
		return imagePath;
	}
}
