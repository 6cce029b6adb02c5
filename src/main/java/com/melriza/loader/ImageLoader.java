package com.melriza.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Shows a small thumbnail of an image file in an ImageView. The file is decoded at once, sampled
 * down by a power of two so its longer side is at least 100 and under 200 pixels; a file that
 * cannot be decoded leaves the view as it was.
 */
public final class ImageLoader {
	static final int THUMB_SIZE = 100;

	public ImageLoader(Context context) {
	}

	public void displayImage(String path, ImageView view) {
		if (path == null) {
			return;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int longer = Math.max(options.outWidth, options.outHeight);
		if (longer <= 0) {
			// Not an image the decoder can read; the view keeps what it shows.
			return;
		}
		int sample = 1;
		while (longer / (sample * 2) >= THUMB_SIZE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		}
	}
}
