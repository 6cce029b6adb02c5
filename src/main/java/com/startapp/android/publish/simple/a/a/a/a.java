/*
 * Builds a list of at most 100 package names of installed apps that are not system apps.
 * getNonSystemPackages filters the package manager's list by the system flags, newestHundred trims
 * it to 100, and a collects the names. When there are more than 100 and the platform is
 * Gingerbread or later, the list is first sorted with the newest install first; on older platforms
 * the first 100 in the returned order are kept.
 */
package com.startapp.android.publish.simple.a.a.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class a{
	
	public static List<String> a(Context context) {
		List<PackageInfo> packages = getNonSystemPackages(context);
		List<String> packagesStr = new ArrayList<String>();
		
		// Sort descending by first install time and get maximum 100 package names 
		for (PackageInfo p : newestHundred(packages)) {
			packagesStr.add(p.packageName);
		}
		
		return packagesStr;
	}
	
	@SuppressLint("NewApi")
	private static List<PackageInfo> newestHundred(
			List<PackageInfo> packages) {
		List<PackageInfo> temp = packages;
		// With 100 or fewer packages the list is returned unsorted.
		if (packages.size() > 100) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) { 
				// Sort descending by first install time and take maximum of 100 package names
				Collections.sort(packages, new Comparator<PackageInfo>() {
					@Override
					public int compare(PackageInfo p1, PackageInfo p2) {
						// Returns -1 when p1 is newer, so a larger firstInstallTime sorts first:
						// install times 5 and 9 order as 9, 5.
						return (p1.firstInstallTime > p2.firstInstallTime ? -1
								: (p1.firstInstallTime == p2.firstInstallTime ? 0 : 1));
					}
				});
			}
			// subList returns a view backed by the sorted list, not a copy.
			temp = packages.subList(0, 100);
		}
		return temp;
	}

	private static boolean isSystemPackage(PackageInfo pInfo) {
		// Excludes both system apps and updated system apps.
		return ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
				|| ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
	}

	private static List<PackageInfo> getNonSystemPackages(Context context) {
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		List<PackageInfo> tempPkgs = new ArrayList<PackageInfo>();

		for (PackageInfo p : packages) {
			if (!isSystemPackage(p)) {
				tempPkgs.add(p);
			}
		}
		return tempPkgs;
	}
}
