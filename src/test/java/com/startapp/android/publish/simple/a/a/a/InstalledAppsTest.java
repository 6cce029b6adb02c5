/*
 * Checks the name list that a.a builds from installed packages. Apps flagged as system or as
 * updated system apps are left out, while user apps and this app stay. With 105 user apps, only
 * 100 are kept, newest install first.
 */
package com.startapp.android.publish.simple.a.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstalledAppsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Registers a package in the shadow package manager with the given first install time and
	 * application flags.
	 */
	private void install(String name, long time, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		info.firstInstallTime = time;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.flags = flags;
		shadowOf(context.getPackageManager()).installPackage(info);
	}

	@Test
	public void leavesOutSystemApps() {
		install("com.user", 1, 0);
		install("com.system", 2, ApplicationInfo.FLAG_SYSTEM);
		install("com.updated", 3, ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
		List<String> names = a.a(context);
		assertTrue(names.contains("com.user"));
		assertTrue(names.contains(context.getPackageName()));
		assertFalse(names.contains("com.system"));
		assertFalse(names.contains("com.updated"));
	}

	@Test
	public void keepsTheNewestHundred() {
		for (int i = 1; i <= 105; i++) {
			// Install times rise with i, so com.app105 is the newest; the expected list runs from
			// com.app105 down to com.app6, so com.app1 to com.app5 are dropped.
			install("com.app" + i, System.currentTimeMillis() + i, 0);
		}
		List<String> names = a.a(context);
		assertEquals(100, names.size());
		for (int i = 0; i < 100; i++) {
			assertEquals("com.app" + (105 - i), names.get(i));
		}
	}
}
