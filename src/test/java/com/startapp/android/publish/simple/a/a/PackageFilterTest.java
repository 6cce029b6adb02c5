/*
 * Checks that c's a(list) returns lowercase hex in whole byte pairs and that a fresh c does not
 * match com.whatsapp. After the hex is loaded, b matches each listed name and not an absent one;
 * loading the hex with a stray trailing digit leaves com.whatsapp unmatched.
 */
package com.startapp.android.publish.simple.a.a;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class PackageFilterTest {

	@Test
	public void aListBecomesAHexStringThatLoadsBack() {
		List<String> names = Arrays.asList("com.twitter.android", "com.facebook.katana", "com.whatsapp");
		String hex = new c().a(names);
		assertTrue(hex.matches("([0-9a-f]{2})+"));

		c filter = new c();
		assertFalse(filter.b("com.whatsapp"));
		filter.a(hex);
		for (String name : names) {
			assertTrue(name, filter.b(name));
		}
		assertFalse(filter.b("com.example.absent"));

		filter.a(hex + "0");
		assertFalse(filter.b("com.whatsapp"));
	}
}
