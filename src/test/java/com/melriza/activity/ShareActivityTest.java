/*
 * Opens the share screen against a saved collage and a package manager that lists chosen apps for
 * sending a JPEG. The tests then check the preview, the chooser each button starts and the toast
 * shown when an app is absent. open sets MainActivity's static storagePath, appFolderName and
 * imageName so that ShareActivity finds the written file. offered reduces a chooser intent to the
 * set of packages it targets.
 */
package com.melriza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.widget.ImageView;

import com.melriza.picartcollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	ShareActivity open(String... apps) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File dir = context.getCacheDir();
		// The image is 40 by 30, so a preview width of 40 shows that this file was loaded.
		TestSupport.writePhoto(new File(dir, "saved/collage.jpg"), Color.RED, 40, 30);
		MainActivity.storagePath = dir.getPath();
		MainActivity.appFolderName = "saved";
		MainActivity.imageName = "collage.jpg";
		for (String app : apps) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			// Each app string is a package, a slash and a class: "com.mail/.Send" gives the
			// package com.mail and the activity name com.mail.Send.
			info.activityInfo.packageName = app.substring(0, app.indexOf('/'));
			info.activityInfo.name = app.replace("/", "");
			// Every entry answers the same ACTION_SEND intent of type image/jpeg.
			shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), info);
		}
		return Robolectric.buildActivity(ShareActivity.class).setup().get();
	}

	static Set<String> offered(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Set<String> packages = new TreeSet<>();
		// Collects the package of the main target and of each initial intent; the TreeSet drops
		// duplicates, so an app named twice counts once.
		packages.add(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
		for (Parcelable p : chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)) {
			packages.add(((Intent) p).getPackage());
		}
		return packages;
	}

	@Test
	public void showsTheSavedImageSharesWithEveryAppAndBackFinishes() throws Exception {
		ShareActivity activity = open("com.mail/.Send", "com.twitter.android/.Post");
		ImageView preview = activity.findViewById(R.id.showbitmap_ImageView);
		assertEquals(40, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());

		TestSupport.tap(activity.getWindow().getDecorView(), "Share");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Set.of("com.mail", "com.twitter.android"), offered(chooser));

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void twitterAndFacebookOfferOnlyTheirApps() throws Exception {
		ShareActivity activity = open("com.mail/.Send", "com.twitter.android/.Post", "com.social/.FacebookShare");
		// Each row pairs a button's text with the only package its chooser may name, so com.mail
		// must not appear.
		for (String[] c : new String[][] { { "Twitter", "com.twitter.android" }, { "Facebook", "com.social" } }) {
			TestSupport.tap(activity.getWindow().getDecorView(), c[0]);
			TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
			assertEquals(Set.of(c[1]), offered(shadowOf(activity).getNextStartedActivity()));
		}
	}

	@Test
	public void withoutTheAppAToastAsksToInstallIt() throws Exception {
		ShareActivity activity = open("com.mail/.Send");
		// Only the mail app is registered, so each button shows a toast naming the missing app in
		// lower case, such as "You install twitter to share".
		for (String app : new String[] { "Twitter", "Facebook" }) {
			TestSupport.tap(activity.getWindow().getDecorView(), app);
			String toast = "You install " + app.toLowerCase() + " to share";
			TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		}
	}
}
