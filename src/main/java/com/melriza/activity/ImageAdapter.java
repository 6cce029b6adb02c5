/*
 * Grid adapter that shows one thumbnail per entry of MainActivity.imagePaths. It inflates
 * item_gridview_choose_image only when no recycled view is passed in, then hands the path at that
 * position to ImageLoader to fill imageView1. The row count comes from imagePaths, not from the
 * items list given to the constructor.
 */
package com.melriza.activity;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.melriza.loader.ImageLoader;
import com.melriza.picartcollage.R;

import java.util.ArrayList;

public final class ImageAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;

	ImageLoader imageLoader;
	SparseBooleanArray checkedStates;
	ArrayList items;
	final MainActivity mainActivity;
	/**
	 * One listener is shared by all rows; it writes into this adapter's checkedStates.
	 */
	CompoundButton.OnCheckedChangeListener checkListener = new CheckChangeListener(this);

	public ImageAdapter(MainActivity mainActivity, Context context, ArrayList items) {
		this.mainActivity = mainActivity;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		imageLoader = new ImageLoader(context);
		checkedStates = new SparseBooleanArray();
		this.items = new ArrayList();
		this.items = items;

	}

	@Override
	public final int getCount() {
		// Counting imagePaths keeps every position passed to getView a valid index into that list.
		return mainActivity.imagePaths.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gridview_choose_image, null);
		}

		final ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView1);

		// A failing load or a non-String entry is swallowed, so the row view is still returned.
		try {
			imageLoader.displayImage((String) mainActivity.imagePaths.get(position), imageView);

		} catch (final Exception e) {

			e.toString();
		}

		return convertView;
	}

}
