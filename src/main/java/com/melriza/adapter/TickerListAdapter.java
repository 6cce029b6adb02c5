package com.melriza.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one sticker a position, decoded from its raw resource, in a square image 48 dp wide.
 */
public class TickerListAdapter extends BaseAdapter {
	private Context context;
	private Integer[] raws;

	public TickerListAdapter(Context context, Integer[] raws) {
		this.context = context;
		this.raws = raws;
	}

	@Override
	public int getCount() {
		return raws.length;
	}

	@Override
	public Object getItem(int position) {
		return raws[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView
				: ImageListAdapter.newImageView(context);
		InputStream in = context.getResources().openRawResource(raws[position]);
		imageView.setImageBitmap(BitmapFactory.decodeStream(in));
		try {
			in.close();
		} catch (IOException e) {
		}
		return imageView;
	}
}
