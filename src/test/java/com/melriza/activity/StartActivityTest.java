/*
 * Checks the splash screen: right after create, the splash image is visible and already animating.
 * Once the activity is resumed and shown, it finishes by itself and starts ChooseStyleActivity.
 */
package com.melriza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melriza.picartcollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void splashFadesInThenTheStyleChooserOpens() {
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).create();
		StartActivity activity = controller.get();
		View splash = activity.findViewById(R.id.start_iv);
		assertEquals(View.VISIBLE, splash.getVisibility());
		assertNotNull(splash.getAnimation());
		// The hand-off happens only after the activity becomes visible; waitFor pumps the main
		// looper until the activity marks itself finishing.
		controller.start().resume().visible();

		TestSupport.waitFor(activity::isFinishing);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChooseStyleActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
