package com.melriza.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Waits for the app's background tasks and finds views the way a user sees them.
 */
final class TestSupport {

	private TestSupport() {
	}

	/** Runs the main looper until the condition holds; the app's tasks run on real threads. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("Timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The first view under root that shows exactly this text, or null. */
	static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = withText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the button showing this text. */
	static void tap(View root, String text) {
		View button = withText(root, text);
		if (button == null) {
			throw new AssertionError("No button " + text);
		}
		button.performClick();
	}

	/** Taps "Style N" in the style chooser and opens the editor it asks for. */
	static MainActivity openEditor(int style) {
		ChooseStyleActivity chooser = Robolectric.buildActivity(ChooseStyleActivity.class).setup().get();
		tap(chooser.getWindow().getDecorView(), "Style " + style);
		Intent intent = shadowOf(chooser).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** Writes a solid-colour JPEG, as a camera or the gallery would hold it. */
	static File writePhoto(File file, int color, int width, int height) throws IOException {
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return file;
	}

	/** Taps tile N, then picks the photo from the gallery grid into it. */
	static void putPhoto(MainActivity activity, int tile, File photo) {
		int id = activity.getResources().getIdentifier("imageview" + tile, "id", activity.getPackageName());
		activity.findViewById(id).performClick();
		activity.imagePaths = new ArrayList<>();
		activity.imagePaths.add(photo.getPath());
		new ImageSelectListener(activity).onItemClick(activity.imageGrid, null, 0, 0);
	}
}
