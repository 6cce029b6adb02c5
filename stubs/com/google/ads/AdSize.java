// Stand-in for the AdMob SDK's banner size; b is the one size the app asks for.
package com.google.ads;

public class AdSize {
	public static final AdSize b = new AdSize();

	private AdSize() {
	}
}
