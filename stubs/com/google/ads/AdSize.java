/* Stand-in for the AdMob ads SDK (com.google.ads): the ad sizes in dp; a width of -1 is the screen's width. */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize SMART_BANNER = new AdSize(-1, 50);
	public static final AdSize IAB_MRECT = new AdSize(300, 250);

	final int mWidth;
	final int mHeight;

	private AdSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}
}
