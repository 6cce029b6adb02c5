/*
 * Drives the editor's Save and Share buttons and checks what is written, which toast shows and
 * which screen opens next. Saving runs off the main thread, so each test taps a button and then
 * uses waitFor to pump the main looper until a toast or a started activity appears. assertSaved is
 * the shared check on the written JPEG. Two tests put a plain file at the save folder's path so
 * the write must go to a relative mnt/sdcard2 folder, and they remove that tree afterwards.
 */
package com.melriza.activity;

import static com.melriza.activity.EditorToolsTest.A;
import static com.melriza.activity.EditorToolsTest.B;
import static com.melriza.activity.EditorToolsTest.editor;
import static com.melriza.activity.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.melriza.picartcollage.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	MainActivity a;

	/**
	 * Calls EditorToolsTest.editor with the temporary folder, 2, A and B, then puts text in the
	 * text field; the Save and Share tests that start here expect the save to succeed.
	 */
	MainActivity filled() throws IOException {
		a = editor(tmp.getRoot(), 2, A, B);
		a.textInput.setText("Hello");
		return a;
	}

	File folder() {
		// The expected folder is the resource string's name under the external storage root.
		return new File(Environment.getExternalStorageDirectory(), a.getString(R.string.nameFolderSaveSdcard));
	}

	/** The JPEG saved in dir: named by the PST time it was written, decodable, the collage's width. */
	Bitmap assertSaved(File dir, long start) {
		String name = MainActivity.imageName;
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddhhmmss");
		f.setTimeZone(TimeZone.getTimeZone("PST"));
		boolean timed = false;
		// Tries a time every half second, from one second before start to one second after now, so
		// a name stamped at any moment during the tap matches one formatted time; the format stops
		// at seconds, so a 500 ms step hits each second.
		for (long t = start - 1000; t <= System.currentTimeMillis() + 1000; t += 500) {
			timed |= name.equals(f.format(new Date(t)) + ".jpg");
		}
		assertTrue(name, timed);
		Bitmap saved = BitmapFactory.decodeFile(new File(dir, name).getPath());
		// The JPEG must be as wide as the drawn frame; for example, a 320-pixel frame gives a
		// 320-pixel image.
		assertEquals(a.findViewById(R.id.mainFrameDraw).getWidth(), saved.getWidth());
		return saved;
	}

	@Test
	public void saveWritesTheCollageAsATimestampedJpeg() throws IOException {
		filled();
		long start = System.currentTimeMillis();
		tap(a.getWindow().getDecorView(), "Save");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Image saved Sdcard", ShadowToast.getTextOfLatestToast());
		assertSaved(folder(), start);
		assertEquals("20261216", MainActivity.removeChar("2026-12-16", '-'));
		File file = new File(folder(), MainActivity.imageName);
		// The saved path must reach the media scanner, and Save alone starts no other screen.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void saveWithATileEmptyAsksForAllPhotos() throws IOException {
		// Passing only A leaves a tile empty, as the toast shows, and nothing is written, not even
		// the folder.
		a = editor(tmp.getRoot(), 2, A);
		tap(a.getWindow().getDecorView(), "Save");
		assertEquals("Please choose all photos", ShadowToast.getTextOfLatestToast());
		assertFalse(folder().exists());
	}

	@Test
	public void saveRetriesUnderTheSecondCardWhenTheWriteFails() throws IOException {
		filled();
		// A plain file at the folder path stops the folder from being created there, which forces
		// the second location.
		assertTrue(folder().createNewFile());
		File second = new File("mnt/sdcard2/" + a.getString(R.string.nameFolderSaveSdcard));
		try {
			long start = System.currentTimeMillis();
			tap(a.getWindow().getDecorView(), "Save");
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("Image saved Sdcard", ShadowToast.getTextOfLatestToast());
			assertSaved(second, start);
		} finally {
			new File(second, MainActivity.imageName).delete();
			second.delete();
			second.getParentFile().delete();
			second.getParentFile().getParentFile().delete();
		}
	}

	@Test
	public void saveTellsWhenTheSecondCardCannotBeWrittenEither() throws IOException {
		filled();
		assertTrue(folder().createNewFile());
		File second = new File("mnt/sdcard2/" + a.getString(R.string.nameFolderSaveSdcard));
		second.getParentFile().mkdirs();
		try {
			// With both locations blocked, Share shows the memory toast, opens no share screen and
			// leaves progressDialog null.
			assertTrue(second.createNewFile());
			tap(a.getWindow().getDecorView(), "Share");
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("Image can not saved, please test your memory", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(a).getNextStartedActivity());
			assertNull(a.progressDialog);
		} finally {
			second.delete();
			second.getParentFile().delete();
			second.getParentFile().getParentFile().delete();
		}
	}

	@Test
	public void shareSavesTheCollageThenOpensTheShareScreen() throws IOException {
		filled();
		long start = System.currentTimeMillis();
		tap(a.getWindow().getDecorView(), "Share");
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
		assertNotNull(assertSaved(folder(), start));
	}
}
