// Stand-in for the native photo filter library, which is not served: twelve plain colour filters
// in Java.
package com.lightbox.android.photoprocessing;

import android.graphics.Bitmap;

/**
 * Applies one of twelve colour filters, pixel by pixel, to a copy of a bitmap.
 */
public class PhotoProcessing {

	/**
	 * Returns a new mutable bitmap with filter 1 to 12 applied; the source stays unchanged. Any
	 * other number gives an unchanged copy.
	 */
	public static Bitmap a(Bitmap src, int filter) {
		int w = src.getWidth();
		int h = src.getHeight();
		int[] pixels = new int[w * h];
		src.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = filter(pixels[i], filter);
		}
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		out.setPixels(pixels, 0, w, 0, 0, w, h);
		return out;
	}

	private static int filter(int color, int filter) {
		int r = (color >> 16) & 0xff;
		int g = (color >> 8) & 0xff;
		int b = color & 0xff;
		int gray = (r * 299 + g * 587 + b * 114) / 1000;
		int nr = r, ng = g, nb = b;
		switch (filter) {
		case 1: // Grayscale.
			nr = ng = nb = gray;
			break;
		case 2: // Sepia.
			nr = (r * 393 + g * 769 + b * 189) / 1000;
			ng = (r * 349 + g * 686 + b * 168) / 1000;
			nb = (r * 272 + g * 534 + b * 131) / 1000;
			break;
		case 3: // Invert.
			nr = 255 - r;
			ng = 255 - g;
			nb = 255 - b;
			break;
		case 4: // Warm.
			nr = r + 40;
			ng = g + 10;
			nb = b - 40;
			break;
		case 5: // Cool.
			nr = r - 40;
			nb = b + 40;
			break;
		case 6: // High contrast.
			nr = (r - 128) * 8 / 5 + 128;
			ng = (g - 128) * 8 / 5 + 128;
			nb = (b - 128) * 8 / 5 + 128;
			break;
		case 7: // Brighten.
			nr = r + 60;
			ng = g + 60;
			nb = b + 60;
			break;
		case 8: // Darken.
			nr = r * 3 / 5;
			ng = g * 3 / 5;
			nb = b * 3 / 5;
			break;
		case 9: // Posterize to four levels a channel.
			nr = r / 64 * 85;
			ng = g / 64 * 85;
			nb = b / 64 * 85;
			break;
		case 10: // Red boost.
			nr = r * 3 / 2;
			ng = g * 4 / 5;
			nb = b * 4 / 5;
			break;
		case 11: // Green boost.
			nr = r * 4 / 5;
			ng = g * 3 / 2;
			nb = b * 4 / 5;
			break;
		case 12: // Blue boost.
			nr = r * 4 / 5;
			ng = g * 4 / 5;
			nb = b * 3 / 2;
			break;
		default:
			return color;
		}
		return (color & 0xff000000) | clamp(nr) << 16 | clamp(ng) << 8 | clamp(nb);
	}

	private static int clamp(int v) {
		return v < 0 ? 0 : v > 255 ? 255 : v;
	}
}
