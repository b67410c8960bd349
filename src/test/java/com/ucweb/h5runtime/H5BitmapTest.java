/*
 * Robolectric tests, with native graphics so text really draws, for H5Bitmap.createTextBitmap;
 * ShadowH5Bitmap keeps the width, height and bytes handed to nativeInitBitmapDC. They check the
 * size against Paint's own measurement and font metrics, the extra width a stroke adds, that every
 * alignment keeps the text inside the bitmap, and that empty text still gives a bitmap.
 */
package com.ucweb.h5runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H5BitmapTest {
	private static final int LEFT = 49, RIGHT = 50, CENTER = 51;
	private static final int STROKED = 0, FILLED = 1;

	private static void render(String text, int size, int align, int style, float strokeSize) {
		H5Bitmap.createTextBitmap(text, "sans-serif", size, align, style, Typeface.NORMAL, strokeSize, 0, 0);
	}

	/** The first and last pixel column with ink in the bitmap last handed to the engine. */
	private static int[] inkedColumns() {
		int first = -1, last = -1;
		for (int i = 0; i < ShadowH5Bitmap.pixels.length; i++) {
			if (ShadowH5Bitmap.pixels[i] != 0) {
				// Pixels are four bytes each, row after row, so byte i is pixel i / 4 and its
				// column is that mod width; with width 80, byte 330 is pixel 82, column 2. Any
				// nonzero byte counts as ink.
				int x = i / 4 % ShadowH5Bitmap.width;
				first = first < 0 ? x : Math.min(first, x);
				last = Math.max(last, x);
			}
		}
		return new int[] { first, last };
	}

	@Test
	public void handsTheEngineTheMeasuredTextWithDrawnPixels() {
		render("Hello", 32, LEFT, FILLED, 0f);
		Paint paint = new Paint();
		paint.setTextSize(32);
		paint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		assertEquals((int) Math.ceil(paint.measureText("Hello")), ShadowH5Bitmap.width);
		// top is negative, so bottom minus top is the full line height.
		assertEquals(fm.bottom - fm.top, ShadowH5Bitmap.height);
		assertEquals(ShadowH5Bitmap.width * ShadowH5Bitmap.height * 4, ShadowH5Bitmap.pixels.length);
		assertTrue(inkedColumns()[0] >= 0);
	}

	@Test
	public void strokeStyleWidensTheBitmapByTheRoundedStrokeSize() {
		render("Hello", 32, LEFT, FILLED, 2.4f);
		int filled = ShadowH5Bitmap.width;
		render("Hello", 32, LEFT, STROKED, 2.4f);
		// A stroke of 2.4 rounds to 2, so the stroked bitmap is two columns wider than the filled
		// one.
		assertEquals(filled + 2, ShadowH5Bitmap.width);
	}

	@Test
	public void everyAlignmentDrawsTheWholeTextInsideTheBitmap() {
		render("Hello", 32, LEFT, FILLED, 0f);
		int[] left = inkedColumns();
		// Left-aligned ink starting in the first quarter and ending in the last shows the text
		// spans the bitmap.
		assertTrue(left[0] < ShadowH5Bitmap.width / 4 && left[1] > ShadowH5Bitmap.width * 3 / 4);
		for (int align : new int[] { CENTER, RIGHT }) {
			render("Hello", 32, align, FILLED, 0f);
			int[] drawn = inkedColumns();
			// The bitmap is exactly as wide as the text, so each alignment should put the ink in
			// the same columns, allowing one column of rounding.
			assertEquals(left[0], drawn[0], 1);
			assertEquals(left[1], drawn[1], 1);
		}
	}

	@Test
	public void emptyTextGivesABitmapOnePixelWide() {
		render("", 32, LEFT, FILLED, 0f);
		// Empty text measures 0 wide, yet the width is at least 1, so the buffer is one column of
		// height * 4 bytes.
		assertEquals(1, ShadowH5Bitmap.width);
		assertEquals(ShadowH5Bitmap.height * 4, ShadowH5Bitmap.pixels.length);
	}
}
