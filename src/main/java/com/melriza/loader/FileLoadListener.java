package com.melriza.loader;

import java.util.List;

/**
 * Receives the image folders found by ImageFileLoader, on the UI thread.
 */
public interface FileLoadListener {
	void onFoldersLoaded(List list);
}
