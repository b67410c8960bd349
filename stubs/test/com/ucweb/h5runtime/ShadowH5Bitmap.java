/*
 * Stand-in for the H5 runtime engine's native side of H5Bitmap.nativeInitBitmapDC: a Robolectric
 * shadow that keeps what it was last handed. The rest of H5Bitmap runs as written.
 */
package com.ucweb.h5runtime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(H5Bitmap.class)
public class ShadowH5Bitmap {
	public static int width;
	public static int height;
	public static byte[] pixels;

	@Implementation
	protected static void nativeInitBitmapDC(int w, int h, byte[] p) {
		width = w;
		height = h;
		pixels = p;
	}
}
