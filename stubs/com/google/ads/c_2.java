// Stand-in for the AdMob SDK's ad listener.
package com.google.ads;

public interface c_2 {
	/** Called when an ad has been received. */
	void a();
}
