// Stand-in for AdMob's ad size, in dp.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	final int height;

	public AdSize(int width, int height) {
		this.height = height;
	}
}
