/*
 * Checks the style chooser: each of the 31 styles starts the editor with its own number of tiles,
 * and Back opens a dialog whose Cancel, Rate and Exit buttons are each tried in turn.
 */
package com.melriza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.melriza.picartcollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChooseStyleActivityTest {

	@Test
	public void eachStyleOpensTheEditorWithItsTiles() {
		// Tile counts indexed by style number; slot 0 is unused because styles start at 1, so
		// style 13 expects 6 tiles and style 31 expects 2.
		int[] tiles = { 0, 1, 2, 3, 3, 4, 3, 4, 4, 5, 5, 2, 2, 6, 6, 2, 3, 3, 3, 4, 4, 5, 5, 2, 2, 2, 2, 2, 2, 2, 2, 2 };
		for (int n = 1; n <= 31; n++) {
			// A fresh chooser each round, so one style's started intent never carries into the
			// next.
			ChooseStyleActivity chooser = Robolectric.buildActivity(ChooseStyleActivity.class).setup().get();
			TestSupport.tap(chooser.getWindow().getDecorView(), "Style " + n);
			Intent intent = shadowOf(chooser).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
			MainActivity editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
			assertEquals(n, ChooseStyleActivity.selectedStyle);
			assertEquals("style " + n, tiles[n], editor.photoCount);
			// k runs one past the count: for style 3, imageview1 to imageview3 must exist and
			// imageview4 must not.
			for (int k = 1; k <= tiles[n] + 1; k++) {
				int id = editor.getResources().getIdentifier("imageview" + k, "id", editor.getPackageName());
				assertEquals("style " + n + " tile " + k, k <= tiles[n], editor.findViewById(id) != null);
			}
		}
	}

	@Test
	public void backAsksToRateExitOrCancel() {
		ChooseStyleActivity chooser = Robolectric.buildActivity(ChooseStyleActivity.class).setup().get();
		chooser.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.style_bt_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(chooser).getNextStartedActivity());

		// Back shows the same dialog object again, so the reference taken above still works; Rate
		// starts a market link and leaves the chooser open.
		chooser.onBackPressed();
		dialog.findViewById(R.id.style_bt_rate).performClick();
		Intent market = shadowOf(chooser).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market", market.getData().getScheme());
		assertFalse(chooser.isFinishing());

		chooser.onBackPressed();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.style_bt_exit).performClick();
		assertTrue(chooser.isFinishing());
	}
}
