/*
 * Adapter over an array of drawable resource ids. getItem hands back the id and getItemId the
 * position, and getView binds the id into a recycled or newly built square ImageView.
 */
package com.melriza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Shows one drawable resource a position, in a square image 48 dp wide.
 */
public class ImageListAdapter extends BaseAdapter {
	Context context;
	Integer[] drawables;

	public ImageListAdapter(Context context, Integer[] drawables) {
		this.context = context;
		this.drawables = drawables;
	}

	@Override
	public int getCount() {
		return drawables.length;
	}

	@Override
	public Object getItem(int position) {
		return drawables[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only an ImageView handed back by the list is reused; anything else, null included, gets
		// a fresh square view.
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : newImageView(context);
		imageView.setImageResource(drawables[position]);
		return imageView;
	}

	static ImageView newImageView(Context context) {
		// Converts 48 dp to pixels: at density 2.0 the side is 96 px, and the cast truncates, so
		// density 0.75 gives 36.
		int size = (int) (48 * context.getResources().getDisplayMetrics().density);
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}
}
