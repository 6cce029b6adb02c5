/*
 * Accessibility node provider that forwards each of its three calls, unchanged, to the a overload
 * of the held delegate whose parameters match. The node-info result is cast to
 * AccessibilityNodeInfo, so the delegate must return that type or null.
 */
package com.startapp.android.publish.slider.sliding.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

final class e$1 extends AccessibilityNodeProvider {
    final e$a bridge;

    e$1(e$a delegate) {
        super();
        bridge = delegate;
    }

    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return bridge.a(virtualViewId, action, arguments);
    }

    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        return bridge.a(text, virtualViewId);
    }

    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        return (AccessibilityNodeInfo) bridge.a(virtualViewId);
    }
}
