/*
 * Checks that e$1 answers each of three accessibility provider calls with the result from its e$a
 * argument. The anonymous e$a logs every argument it receives into seen and returns fixed objects.
 * The final array therefore checks that the arguments arrived unchanged and that the calls came in
 * order.
 */
package com.startapp.android.publish.slider.sliding.accessibility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NodeProviderTest {

	@Test
	public void callsReachTheBridge() {
		Bundle arguments = new Bundle();
		List<Object> found = new ArrayList<>(), seen = new ArrayList<>();
		AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
		e$1 provider = new e$1(new e$a() {
			public boolean a(int id, int action, Bundle args) {
				seen.addAll(List.of(id, action, args));
				return true;
			}

			public List a(String text, int id) {
				seen.addAll(List.of(text, id));
				return found;
			}

			public Object a(int id) {
				seen.add(id);
				return node;
			}
		});
		assertTrue(provider.performAction(3, 16, arguments));
		assertSame(found, provider.findAccessibilityNodeInfosByText("OK", 4));
		assertSame(node, provider.createAccessibilityNodeInfo(5));
		// The values 3, 16 and the bundle come from performAction, "OK" and 4 from the text
		// search, and 5 from node creation.
		assertArrayEquals(new Object[] { 3, 16, arguments, "OK", 4, 5 }, seen.toArray());
	}
}
