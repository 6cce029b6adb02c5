package com.melriza.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.startapp.android.publish.StartAppAd;

/**
 * Ad ids (placeholders, not real keys), the ad shown on a user action, and the photo decoder.
 */
public final class AdConfig {
	public static final String startAppDeveloperId = "000000000";
	public static final String startAppAppId = "000000000";
	public static final String adMobUnitId = "ca-app-pub-0000000000000000/0000000000";

	/** Hands a user action to the ad service, which may show an ad for it. */
	public static void onUserAction(Context context) {
		new StartAppAd(context).showAd();
	}

	/**
	 * Decodes the file sampled down by a power of two, keeping it at least as big as the view. A
	 * view with no size yet gets the full image. Returns null when the file cannot be decoded.
	 */
	public static Bitmap decodeBitmap(String path, ImageView view) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int width = view.getWidth();
		int height = view.getHeight();
		int sample = 1;
		if (width > 0 && height > 0) {
			while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
