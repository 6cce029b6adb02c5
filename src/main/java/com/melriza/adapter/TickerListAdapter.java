/*
 * Reuses ImageListAdapter's square views but reads each id as a raw resource, decoding it into a
 * bitmap every time a position is bound.
 */
package com.melriza.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one sticker a position, decoded from its raw resource, in a square image 48 dp wide.
 */
public class TickerListAdapter extends ImageListAdapter {

	public TickerListAdapter(Context context, Integer[] raws) {
		super(context, raws);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView
				: newImageView(context);
		InputStream in = context.getResources().openRawResource(drawables[position]);
		imageView.setImageBitmap(BitmapFactory.decodeStream(in));
		// The stream is closed after decoding, and a failed close is ignored because the bitmap is
		// already set.
		try {
			in.close();
		} catch (IOException e) {
		}
		return imageView;
	}
}
