/*
 * References to one folder row's image and title views, kept in the row's tag by FolderAdapter.
 */
package com.melriza.folder;

import android.widget.ImageView;
import android.widget.TextView;

final class FolderViewHolder {
	ImageView imageView;
	TextView nameView;
}
