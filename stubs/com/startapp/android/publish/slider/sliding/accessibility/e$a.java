// Stand-in for the StartApp SDK's accessibility bridge, to which e$1 hands the node provider's calls.
package com.startapp.android.publish.slider.sliding.accessibility;

import android.os.Bundle;

import java.util.List;

public interface e$a {
	boolean a(int virtualViewId, int action, Bundle arguments);

	List a(String text, int virtualViewId);

	Object a(int virtualViewId);
}
