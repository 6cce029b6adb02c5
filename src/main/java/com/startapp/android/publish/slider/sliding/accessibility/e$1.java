package com.startapp.android.publish.slider.sliding.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

final class e$1 extends AccessibilityNodeProvider {
    final e$a a;

    e$1(e$a delegate) {
        super();
        a = delegate;
    }

    public final boolean performAction(int i, int j, Bundle bundle) {
        return a.a(i, j, bundle);
    }

    public final List findAccessibilityNodeInfosByText(String s, int i) {
        return a.a(s, i);
    }

    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        return (AccessibilityNodeInfo) a.a(i);
    }
}
