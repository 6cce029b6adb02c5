/*
 * Robolectric tests of how the editor gets photos into tiles. A fake media provider serves five
 * JPEGs in two folders, written afresh before each test. The tests drive tile taps, the 20-second
 * panel timer, the camera and gallery flows and the Back key, and read the outcome from tile
 * bitmaps, backgrounds and the activity's fields. Time moves only when a test idles the main
 * looper.
 */
package com.melriza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melriza.picartcollage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorPhotoTest {

	/** MediaStore rows: bucket_id, bucket_display_name, _data, _id. */
	static final List<Object[]> rows = new ArrayList<>();

	/**
	 * Stands in for the system media provider, answering queries from the static rows list, which
	 * writeGallery fills because Robolectric builds this provider itself.
	 */
	public static class Media extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Columns follow the caller's projection, and each name is looked up in the fixed
			// four-name list, so only those four names may be asked for.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (Object[] row : rows) {
				// Only the external images uri returns rows. The selection text and sort order are
				// ignored, so rows come in list order; when args are given, the first one with its
				// % signs removed must occur in the path, so an arg of %/DCIM/Pets% keeps p1 to
				// p3.
				if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
						&& (args == null || ((String) row[2]).contains(args[0].replace("%", "")))) {
					MatrixCursor.RowBuilder b = cursor.newRow();
					for (String column : projection) {
						b.add(row[List.of("bucket_id", "bucket_display_name", "_data", "_id").indexOf(column)]);
					}
				}
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void writeGallery() throws Exception {
		// rows is static and outlives a test; clearing it keeps the gallery at exactly five
		// photos.
		rows.clear();
		String[][] photos = { { "Holiday", "h1" }, { "Holiday", "h2" }, { "Pets", "p1" }, { "Pets", "p2" }, { "Pets", "p3" } };
		for (int i = 0; i < photos.length; i++) {
			File f = new File(Environment.getExternalStorageDirectory(), "DCIM/" + photos[i][0] + "/" + photos[i][1] + ".jpg");
			// By index the colours are red, red, green, blue and yellow, each 400 by 300. The
			// bucket id is the folder name's hash, so both Holiday rows share an id, and so do all
			// three Pets rows.
			TestSupport.writePhoto(f, new int[] { Color.RED, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW }[i], 400, 300);
			rows.add(new Object[] { photos[i][0].hashCode(), photos[i][0], f.getPath(), i });
		}
		// Registers Media under the media authority, so the editor's MediaStore queries reach it.
		Robolectric.setupContentProvider(Media.class, "media");
	}

	/**
	 * Moves the main looper clock on by whole seconds, running every delayed task that falls due.
	 */
	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * Calls onKeyDown directly, so the editor's own Back handling runs without key dispatch.
	 */
	static void back(MainActivity a) {
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static void assertHighlighted(boolean expected, ImageView tile) {
		if (expected) {
			// A highlighted tile carries bg_light_holo, compared by constant state because each
			// getDrawable call gives a new object.
			assertEquals(tile.getContext().getDrawable(R.drawable.bg_light_holo).getConstantState(), tile.getBackground().getConstantState());
		} else {
			assertEquals(Color.WHITE, ((ColorDrawable) tile.getBackground()).getColor());
		}
	}

	static void assertShows(int color, ImageView tile) {
		// Samples pixel (10,10) and allows a summed channel error under 30, which absorbs JPEG
		// rounding.
		int pixel = ((BitmapDrawable) tile.getDrawable()).getBitmap().getPixel(10, 10);
		assertTrue(Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
				+ Math.abs(Color.blue(pixel) - Color.blue(color)) < 30);
	}

	@Test
	public void tappingATileHighlightsItAndOpensThePanelFor20Seconds() {
		// Timeline: tile 1 opens the panel at 0 s, tile 2 is tapped at 15 s, and the panel is gone
		// at 21 s, 20 s after the first tap.
		MainActivity a = TestSupport.openEditor(2);
		ImageView tile1 = a.findViewById(R.id.imageview1);
		ImageView tile2 = a.findViewById(R.id.imageview2);
		a.findViewById(R.id.mainTextNote).performClick();
		assertEquals(View.VISIBLE, a.textFlipper.getVisibility());

		tile1.performClick();
		idle(15);
		tile2.performClick();
		assertEquals(2, a.selectedImage);
		assertHighlighted(true, tile2);
		assertHighlighted(false, tile1);
		assertEquals(View.VISIBLE, a.cameraGalleryFlipper.getVisibility());
		assertEquals(View.GONE, a.textFlipper.getVisibility());
		idle(6);
		assertEquals(View.GONE, a.cameraGalleryFlipper.getVisibility());

		// The tap on tile 2 came while the panel was open, so it started no timer of its own.
		tile1.performClick();
		// Tile 1's tap at 21 s starts a new timer: the panel is still open at 36 s and closed by
		// 42 s.
		idle(15);
		assertEquals(View.VISIBLE, a.cameraGalleryFlipper.getVisibility());
		idle(6);
		assertEquals(View.GONE, a.cameraGalleryFlipper.getVisibility());
	}

	@Test
	public void tappingThePhotoSelectsItsTileThroughPhotoView() throws Exception {
		// Tile 1 gets a photo, then tile 2 and the note take over the selection and panels, and 21
		// s lets the panel close, so the touch on tile 1 alone must restore them.
		MainActivity a = TestSupport.openEditor(2);
		ImageView tile1 = a.findViewById(R.id.imageview1);
		TestSupport.putPhoto(a, 1, new File((String) rows.get(0)[2]));
		a.findViewById(R.id.imageview2).performClick();
		a.findViewById(R.id.mainTextNote).performClick();
		idle(21);

		long t = SystemClock.uptimeMillis();
		tile1.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		tile1.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
		// Half a second of idle lets PhotoView deliver the single tap, which can come after the up
		// event.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(1, a.selectedImage);
		assertHighlighted(true, tile1);
		assertHighlighted(false, a.findViewById(R.id.imageview2));
		assertEquals(View.VISIBLE, a.cameraGalleryFlipper.getVisibility());
		assertEquals(View.GONE, a.textFlipper.getVisibility());
	}

	@Test
	public void cameraPhotoGoesSampledIntoTheSelectedTileWithZoom() throws Exception {
		MainActivity a = TestSupport.openEditor(1);
		ImageView tile = a.findViewById(R.id.imageview1);
		tile.performClick();
		TestSupport.tap(a.cameraGalleryFlipper, "Camera");
		ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
		// Camera must start ACTION_IMAGE_CAPTURE aimed at temp/image.jpg on external storage; the
		// photo is written there before any result arrives.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
		File file = new File(Environment.getExternalStorageDirectory(), "temp/image.jpg");
		assertEquals(Uri.fromFile(file), request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		TestSupport.writePhoto(file, Color.BLUE, 1600, 1200);

		// A cancelled result leaves the tile empty and the panel open.
		shadowOf(a).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertNull(tile.getDrawable());
		assertEquals(View.VISIBLE, a.cameraGalleryFlipper.getVisibility());

		shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, null);
		Bitmap shown = ((BitmapDrawable) tile.getDrawable()).getBitmap();
		assertShows(Color.BLUE, tile);
		// The shown bitmap must be smaller than the 1600 by 1200 file, yet no side under half the
		// tile's: for a 500 by 400 tile, 800 by 600 passes and 400 by 300 fails.
		assertTrue(shown.getWidth() < 1600 && shown.getHeight() < 1200);
		assertTrue(shown.getWidth() >= tile.getWidth() / 2 && shown.getHeight() >= tile.getHeight() / 2);
		assertEquals(ImageView.ScaleType.MATRIX, tile.getScaleType());
		assertEquals(file.getPath(), a.photoPath1);
		assertEquals(View.GONE, a.cameraGalleryFlipper.getVisibility());
	}

	@Test
	public void stickerBeforeAnyTileOpensThePanelForTheFirstTile() throws Exception {
		MainActivity a = TestSupport.openEditor(1);
		// With no tile tapped yet, Sticker opens the photo panel, and the camera photo then lands
		// in tile 1.
		TestSupport.tap(a.getWindow().getDecorView(), "Sticker");
		assertEquals(View.VISIBLE, a.cameraGalleryFlipper.getVisibility());
		TestSupport.tap(a.cameraGalleryFlipper, "Camera");
		ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
		TestSupport.writePhoto(new File(Environment.getExternalStorageDirectory(), "temp/image.jpg"), Color.BLUE, 400, 300);
		shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertShows(Color.BLUE, a.findViewById(R.id.imageview1));
	}

	@Test
	public void galleryListsFoldersThenImagesAndPutsThePickedOneInTheTile() {
		MainActivity a = TestSupport.openEditor(2);
		ListView list = a.findViewById(R.id.chooseImage_LvFolder);
		GridView grid = a.findViewById(R.id.chooseImageGrid);
		// The folder list fills from a worker thread, so the test waits until both folders are
		// listed.
		TestSupport.waitFor(() -> list.getCount() == 2);
		ImageView tile = a.findViewById(R.id.imageview2);
		tile.performClick();
		TestSupport.tap(a.cameraGalleryFlipper, "Gallery");
		assertEquals(View.VISIBLE, a.chooseImageFlipper.getVisibility());
		assertEquals(View.VISIBLE, list.getVisibility());
		for (int i = 0; i < 2; i++) {
			View row = list.getAdapter().getView(i, null, list);
			// The fake ignores newest-first order, so folders come in row order, Holiday then
			// Pets, with thumbnails from their first rows: h1 red and p1 green.
			assertEquals(i == 0 ? "Holiday" : "Pets", ((TextView) row.findViewById(R.id.itemlist_Folder_tv_name)).getText().toString());
			assertShows(i == 0 ? Color.RED : Color.GREEN, row.findViewById(R.id.itemlist_Folder_image));
		}

		// Pets at position 1 swaps the folder list for a grid of its three images.
		list.performItemClick(null, 1, 1);
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(3, grid.getAdapter().getCount());

		// Grid position 1 is the second Pets row, p2, which is blue and is rows[3]; picking it
		// closes both panels.
		grid.performItemClick(null, 1, 1);
		assertShows(Color.BLUE, tile);
		assertEquals(rows.get(3)[2], a.photoPath2);
		assertEquals(View.GONE, a.chooseImageFlipper.getVisibility());
		assertEquals(View.GONE, a.cameraGalleryFlipper.getVisibility());
	}

	@Test
	public void backClosesPanelsStepByStepThenAsksBeforeQuitting() {
		MainActivity a = TestSupport.openEditor(1);
		// Filter and note panels are both open here, and one Back closes them together.
		TestSupport.tap(a.getWindow().getDecorView(), "Filter");
		a.findViewById(R.id.mainTextNote).performClick();
		back(a);
		assertEquals(View.GONE, MainActivity.filterFlipper.getVisibility());
		assertEquals(View.GONE, a.textFlipper.getVisibility());

		TestSupport.waitFor(() -> a.folderList.getCount() == 2);
		a.findViewById(R.id.imageview1).performClick();
		TestSupport.tap(a.cameraGalleryFlipper, "Gallery");
		// Back first returns from the image grid to the folder list, then closes the gallery
		// panel, with no quit prompt yet.
		a.folderList.performItemClick(null, 0, 0);
		back(a);
		assertEquals(View.GONE, a.imageGrid.getVisibility());
		assertEquals(View.VISIBLE, a.folderList.getVisibility());
		back(a);
		assertEquals(View.GONE, a.folderList.getVisibility());
		assertEquals(View.GONE, a.chooseImageFlipper.getVisibility());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Only with every panel closed does Back ask to quit; No keeps the editor and Yes finishes
		// it, and idle(0) runs the work the button click posts.
		back(a);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you really want to quit the editing?", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(dialog.isShowing());
		assertFalse(a.isFinishing());
		back(a);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(a.isFinishing());
	}

	@Test
	public void toolbarBackFinishesTheEditor() {
		MainActivity a = TestSupport.openEditor(1);
		TestSupport.tap(a.getWindow().getDecorView(), "Back");
		assertTrue(a.isFinishing());
	}
}
