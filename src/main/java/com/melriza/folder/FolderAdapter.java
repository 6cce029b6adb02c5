/*
 * List adapter that shows one row per FolderItem, with the folder title and a thumbnail loaded
 * through its own ImageLoader. Each newly inflated row stores a FolderViewHolder in its tag, and
 * later getView calls on a recycled row read the holder back, so only the text and image are
 * rebound. The list is held by reference, so changes to it appear once the adapter is notified.
 */
package com.melriza.folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melriza.loader.ImageLoader;
import com.melriza.picartcollage.R;

import java.util.List;

public final class FolderAdapter extends BaseAdapter {
	public ImageLoader imageLoader;
	LayoutInflater inflater;
	private Context context;
	/**
	 * Raw List; getView casts each element to FolderItem, so any other element type throws
	 * ClassCastException.
	 */
	private List folders;

	public FolderAdapter(Context mContext, List list) {
		context = mContext;
		folders = list;
		inflater = LayoutInflater.from(mContext);
		imageLoader = new ImageLoader(mContext);
	}

	@Override
	public final int getCount() {
		return folders.size();
	}

	@Override
	public final Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		
		FolderItem item = (FolderItem) folders.get(position);

		FolderViewHolder holder;
		if (convertView == null) {
			// Inflating with no parent means layout parameters on the row's root are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.itemlist_folder_image, null);
			holder = new FolderViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.itemlist_Folder_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.itemlist_Folder_tv_name);
			convertView.setTag(holder);
		} else {
			holder = (FolderViewHolder) convertView.getTag();
		}

		holder.nameView.setText(item.getTitle());
		// Runs on every bind, including reused rows, so a recycled view always shows the current
		// item's thumbnail.
		imageLoader.displayImage(item.getImagePath(), holder.imageView);

		return convertView;
	}
}
