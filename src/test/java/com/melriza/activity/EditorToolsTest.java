/*
 * Robolectric tests of the editor's tools: filters, photo switching, the sticker layer and the
 * text note panel. Each test opens a style, fills tiles with solid-colour 100 by 100 JPEGs and
 * taps buttons by their labels, then reads the colours at bitmap centres, the editor's fields and
 * the latest toast.
 */
package com.melriza.activity;

import static com.melriza.activity.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melriza.customview.PhotoSortrView;
import com.melriza.picartcollage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {
	/**
	 * Opaque colours in which each pair differs by at least 16 in every colour channel, more than
	 * near's tolerance of 12, so any two are told apart.
	 */
	static final int A = 0xFFC03020, B = 0xFF20A040, C = 0xFF3040C0;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Runs before and after each test, because the sticker list in PhotoSortrView is static and
	 * would carry stickers from one editor into the next.
	 */
	@Before
	@After
	public void clearStickers() {
		PhotoSortrView.unloadImages();
	}

	/** Opens style N and fills tiles 1, 2, ... with one solid colour each. */
	static MainActivity editor(File dir, int style, int... colours) throws IOException {
		MainActivity a = openEditor(style);
		for (int i = 0; i < colours.length; i++) {
			// Files are p0.jpg, p1.jpg and so on in dir; with fewer colours than tiles, the
			// remaining tiles stay empty.
			putPhoto(a, i + 1, writePhoto(new File(dir, "p" + i + ".jpg"), colours[i], 100, 100));
		}
		return a;
	}

	static Bitmap shown(ImageView v) {
		return ((BitmapDrawable) v.getDrawable()).getBitmap();
	}

	static int centre(Bitmap b) {
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	/** Same colour, give or take JPEG rounding. */
	static boolean near(int x, int y) {
		// Shifts of 0, 8, 16 and 24 compare blue, green, red and alpha; 0xFFC03020 against
		// 0xFFC8381C is near, since no gap is over 8.
		for (int s = 0; s < 32; s += 8) {
			if (Math.abs((x >> s & 255) - (y >> s & 255)) > 12) {
				return false;
			}
		}
		return true;
	}

	static void touch(View v, int action, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	@Test
	public void filtersShowTheSelectedPhotoFilteredAndNormalPutsItBack() throws IOException {
		// Tile 2 holds 0xFF806040, whose channels sit mid-range so a shift either way can show;
		// the filters are expected to act on tile 2.
		MainActivity a = editor(tmp.getRoot(), 3, A, 0xFF806040);
		View root = a.getWindow().getDecorView();
		tap(root, "Filter");
		assertEquals(View.VISIBLE, MainActivity.filterFlipper.getVisibility());
		Bitmap original = a.bitmap2;
		int colour = centre(original);
		for (int n = 1; n <= 12; n++) {
			tap(MainActivity.filterFlipper, "" + n);
			// The filtered bitmap may arrive later, so the test waits until the tile shows a
			// different object.
			waitFor(() -> shown(a.imageView2) != original);
			assertFalse("filter " + n, near(colour, centre(shown(a.imageView2))));
			// The filter must leave bitmap2 and its pixels untouched, so Normal can put that same
			// object back.
			assertSame(original, a.bitmap2);
			assertEquals(colour, centre(original));
			tap(MainActivity.filterFlipper, "Normal");
			assertSame(original, shown(a.imageView2));
		}
		tap(root, "Filter");
		assertEquals(View.GONE, MainActivity.filterFlipper.getVisibility());
	}

	@Test
	public void switchMovesEachPhotoOneTileAlong() throws IOException {
		MainActivity a = editor(tmp.getRoot(), 3, A, B, C);
		String pa = a.photoPath1, pb = a.photoPath2, pc = a.photoPath3;
		tap(a.getWindow().getDecorView(), "Switch");
		// One Switch moves each photo back one tile, wrapping round: tile 1 gets B from tile 2,
		// tile 2 gets C and tile 3 gets A, and the paths move with them.
		waitFor(() -> near(B, centre(shown(a.imageView1))));
		assertTrue(near(C, centre(shown(a.imageView2))));
		assertTrue(near(A, centre(shown(a.imageView3))));
		assertEquals(pb, a.photoPath1);
		assertEquals(pc, a.photoPath2);
		assertEquals(pa, a.photoPath3);
	}

	@Test
	public void switchWithATileEmptyAsksForAllPhotos() throws IOException {
		// Tile 3 stays empty, so Switch only warns and photoPath1 keeps its value.
		MainActivity a = editor(tmp.getRoot(), 3, A, B);
		String pa = a.photoPath1;
		tap(a.getWindow().getDecorView(), "Switch");
		assertEquals("Please choose all photos", ShadowToast.getTextOfLatestToast());
		assertEquals(pa, a.photoPath1);
	}

	@Test
	public void aTappedStickerIsAddedDraggedAndDeleted() throws IOException {
		MainActivity a = editor(tmp.getRoot(), 2, A, B);
		View root = a.getWindow().getDecorView();
		tap(root, "Sticker");
		assertEquals(View.VISIBLE, MainActivity.tickerList.getVisibility());
		((ViewGroup) MainActivity.tickerList.getChildAt(0)).getChildAt(0).performClick();
		View layer = a.findViewById(R.id.mainCustomView);
		View delete = a.findViewById(R.id.main_bt_delete_ticker);
		assertEquals(View.VISIBLE, layer.getVisibility());
		assertEquals(View.VISIBLE, delete.getVisibility());
		assertFalse(PhotoSortrView.isEmpty());
		// A new sticker is centred only once the layer has a size, so the test waits for one.
		waitFor(() -> layer.getWidth() > 0);
		int x = layer.getWidth() / 2, y = layer.getHeight() / 2;
		touch(layer, MotionEvent.ACTION_DOWN, x, y);
		// A one-finger move of (-100, -80) shifts the selected sticker's centre by the same
		// amount.
		touch(layer, MotionEvent.ACTION_MOVE, x - 100, y - 80);
		touch(layer, MotionEvent.ACTION_UP, x - 100, y - 80);
		// The sticker left its old place, so a touch there selects nothing to delete.
		touch(layer, MotionEvent.ACTION_DOWN, x, y);
		delete.performClick();
		assertEquals("Choose ticker to delete", ShadowToast.getTextOfLatestToast());
		// A touch at the new centre selects the sticker; deleting the last one hides the layer and
		// the delete button.
		touch(layer, MotionEvent.ACTION_DOWN, x - 100, y - 80);
		delete.performClick();
		assertTrue(PhotoSortrView.isEmpty());
		assertEquals(View.GONE, layer.getVisibility());
		assertEquals(View.GONE, delete.getVisibility());
		tap(root, "Sticker");
		assertEquals(View.GONE, MainActivity.tickerList.getVisibility());
	}

	@Test
	public void deleteNeedsASelectedStickerAndKeepsTheLayerWhileOthersRemain() throws IOException {
		MainActivity a = editor(tmp.getRoot(), 2, A, B);
		tap(a.getWindow().getDecorView(), "Sticker");
		ViewGroup row = (ViewGroup) MainActivity.tickerList.getChildAt(0);
		row.getChildAt(0).performClick();
		row.getChildAt(1).performClick();
		View layer = a.findViewById(R.id.mainCustomView);
		View delete = a.findViewById(R.id.main_bt_delete_ticker);
		waitFor(() -> layer.getWidth() > 0);
		// Both stickers sit at the centre, and the corner point (2, 2) is expected to hit neither,
		// so nothing is selected.
		touch(layer, MotionEvent.ACTION_DOWN, 2, 2);
		delete.performClick();
		assertEquals("Choose ticker to delete", ShadowToast.getTextOfLatestToast());
		// The centre hits both stickers and selects the later one, which is drawn on top; one
		// delete leaves the other, so the layer stays.
		touch(layer, MotionEvent.ACTION_DOWN, layer.getWidth() / 2, layer.getHeight() / 2);
		delete.performClick();
		assertFalse(PhotoSortrView.isEmpty());
		assertEquals(View.VISIBLE, layer.getVisibility());
		assertEquals(View.VISIBLE, delete.getVisibility());
	}

	@Test
	public void stickerNeedsEveryTileFilledForEachPhotoCount() throws IOException {
		// styles[n-1] has n tiles, by the counts in ChooseStyleActivityTest: styles 1, 2, 3, 5, 9
		// and 13 give 1 to 6 tiles.
		int[] styles = { 1, 2, 3, 5, 9, 13 };
		int[] colours = { A, B, C, A, B, C };
		for (int n = 1; n <= 6; n++) {
			// Fills every tile but tile n; for n = 1, style 1 gets no photo at all.
			MainActivity a = editor(tmp.newFolder(), styles[n - 1], java.util.Arrays.copyOf(colours, n - 1));
			// Reset, so the toast checked below is this round's own.
			ShadowToast.reset();
			tap(a.getWindow().getDecorView(), "Sticker");
			assertEquals("Please choose full photo", ShadowToast.getTextOfLatestToast());
			assertEquals(View.VISIBLE, a.cameraGalleryFlipper.getVisibility());
			assertEquals(View.GONE, MainActivity.tickerList.getVisibility());
			putPhoto(a, n, writePhoto(new File(tmp.getRoot(), n + ".jpg"), C, 100, 100));
			tap(a.getWindow().getDecorView(), "Sticker");
			assertEquals("style " + styles[n - 1], View.VISIBLE, MainActivity.tickerList.getVisibility());
		}
	}

	@Test
	public void tappingTheNoteOpensTheTextPanelAndTypingShowsInTheNote() {
		MainActivity a = openEditor(2);
		View root = a.getWindow().getDecorView();
		TextView note = a.findViewById(R.id.mainTextNote);
		note.performClick();
		assertEquals(View.VISIBLE, a.textFlipper.getVisibility());
		// Text typed into the panel's input is mirrored into the note.
		a.textInput.setText("Hello");
		assertEquals("Hello", note.getText().toString());

		InputMethodManager imm = a.getSystemService(InputMethodManager.class);
		tap(root, "Keyboard");
		assertTrue(shadowOf(imm).isSoftInputVisible());
		tap(root, "OK");
		assertFalse(shadowOf(imm).isSoftInputVisible());
		tap(root, "Keyboard");
		tap(root, "Hide");
		assertFalse(shadowOf(imm).isSoftInputVisible());
		tap(root, "Done");
		assertEquals(View.GONE, a.textFlipper.getVisibility());
	}

	@Test
	public void textPanelButtonsStyleTheNote() {
		MainActivity a = openEditor(2);
		View root = a.getWindow().getDecorView();
		TextView note = a.noteText;
		note.performClick();
		Set<Typeface> faces = new HashSet<>();
		faces.add(note.getTypeface());
		for (String font : new String[] { "Arial", "Casmira", "Face", "Hobo", "Impact", "Ongdo", "Park", "Thanhcao",
				"Thuphap", "UTM", "Viettay" }) {
			tap(root, font);
			// Set.add returns true only for a typeface not seen before, so each of the 11 fonts
			// must differ from the default and from one another.
			assertTrue(font, faces.add(note.getTypeface()));
			assertSame(note.getTypeface(), a.textInput.getTypeface());
		}
		String[] sides = { "Left", "Center", "Right" };
		int[] gravities = { Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT };
		for (int i = 0; i < 3; i++) {
			tap(root, sides[i]);
			assertEquals(gravities[i], note.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		}
		((SeekBar) a.findViewById(R.id.main_seekBar_textsize)).setProgress(100);
		// Progress 100 means 30 sp, so the pixel size is 30 times scaledDensity, which is 60 at
		// 2.0.
		assertEquals(30 * a.getResources().getDisplayMetrics().scaledDensity, note.getTextSize(), 0.01f);

		View bgRow = a.findViewById(R.id.main_ll_bg_text);
		tap(root, "Background");
		assertEquals(View.VISIBLE, bgRow.getVisibility());
		ViewGroup bgs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.main_horizon_image)).getChildAt(0);
		int black = note.getCurrentTextColor();
		// Background 5 keeps the text colour; background 0 also turns the text blue.
		bgs.getChildAt(5).performClick();
		assertEquals(black, note.getCurrentTextColor());
		assertBackground(a, R.drawable.bg_text5, note);
		bgs.getChildAt(0).performClick();
		assertEquals(0xFF0000FF, note.getCurrentTextColor());
		assertBackground(a, R.drawable.bg_text0, note);
		tap(root, "Background");
		assertEquals(View.GONE, bgRow.getVisibility());

		// Half-transparent red goes into the colour dialog; OK is expected to give the same red
		// fully opaque.
		note.setTextColor(0x80FF0000);
		tap(root, "Color");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0xFFFF0000, note.getCurrentTextColor());
	}

	static void assertBackground(MainActivity a, int res, View v) {
		// Compares the centre pixels of the decoded resource and of the note's background bitmap,
		// not the drawables themselves.
		Bitmap expected = BitmapFactory.decodeResource(a.getResources(), res);
		assertEquals(centre(expected), centre(((BitmapDrawable) v.getBackground()).getBitmap()));
	}
}
