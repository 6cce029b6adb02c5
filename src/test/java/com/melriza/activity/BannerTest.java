/*
 * Opens the style chooser, the editor with style 1 and the share screen, and checks that each puts
 * an AdView first in its ad area and gives that area a colour of 0, fully transparent.
 */
package com.melriza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.ads.AdView;
import com.melriza.picartcollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

	@Test
	public void everyScreenShowsABannerAndClearsItsArea() {
		Activity[] screens = { Robolectric.buildActivity(ChooseStyleActivity.class).setup().get(),
				TestSupport.openEditor(1), Robolectric.buildActivity(ShareActivity.class).setup().get() };
		for (Activity screen : screens) {
			ViewGroup area = screen.findViewById(R.id.adViewArea);
			// Idling the main looper runs the work each screen posted, so the banner is in place
			// before the checks.
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(area.getChildAt(0) instanceof AdView);
			assertEquals(0, ((ColorDrawable) area.getBackground()).getColor());
		}
	}
}
