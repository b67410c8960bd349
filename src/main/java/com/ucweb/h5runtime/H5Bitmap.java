/*
 * Renders one line of text into an ARGB bitmap and hands its raw pixels to native code.
 * createTextBitmap builds a Paint from the font family, size, alignment and typeface style, then
 * measures the text to size the bitmap. It draws the text at an x chosen by the alignment and a y
 * on the font baseline. The width, height and a copy of the pixel bytes then go to
 * nativeInitBitmapDC, and the bitmap is recycled.
 */
package com.ucweb.h5runtime;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class H5Bitmap {
	private final static int ALIGNLEFT	   = 49;
	private final static int ALIGNRIGHT   = 50;
	private final static int ALIGNCENTER = 51;
	private static Context context;
	

	public static void setContext(Context context){
		H5Bitmap.context = context;
	}
    public static void createTextBitmap(String text, String fontFamily, int fontSize,
            	int textAlign, int style, int stroke, float strokeSize, int reserved, int reserved1){
    	
    	// A style of 0 turns on outline drawing; any other value draws with the Paint's default
    	// fill.
    	boolean strokeEnabled = (style == 0);
    	Paint paint = newPaint(fontFamily, fontSize, textAlign, stroke);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        
        if (strokeEnabled) {
            paint.setStrokeWidth(strokeSize);
            paint.setStyle(Paint.Style.STROKE);
        }
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int bitmapWidth = (int) Math.ceil(paint.measureText(text));
        
        if (strokeEnabled) {
            // Widens the bitmap by the stroke width rounded to the nearest pixel, so 2.6 adds 3 px
            // and the outline's outer edge still fits.
            bitmapWidth += (int) (strokeSize + 0.5f);
        }

        // The height comes from the font's metrics, not the string's own bounds, so every string
        // in one font and size gets the same height.
        int bitmapHeight = fm.bottom - fm.top;
       
        // Empty text measures 0 wide, and clamping to 1 keeps Bitmap.createBitmap from getting a
        // zero size, which it rejects.
        if (bitmapWidth <= 0)
            bitmapWidth = 1;
        if (bitmapHeight <= 0)
            bitmapHeight = 1;

        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int offsetX = 0;
        // Moving down by -top puts the font's highest extent at y 0, so the baseline sits at the
        // distance of -top.
        int offsetY = -fm.top;

        // Centers the font's top-to-bottom box in the bitmap: with top -20 and bottom 5 the
        // height is 25 and offsetY stays 20, so nothing above the baseline is cut off.
        offsetY += (bitmapHeight - (fm.bottom - fm.top)) / 2;
        offsetX = computeX(paint, text, bitmapWidth, textAlign);

        if (strokeEnabled) {
            // Moves the text in by half the stroke (strokeSize 3 moves 2 px): right for left
            // alignment, left for right alignment, not at all for center.
            int half = (int) (0.5f + strokeSize/2.0f);
            offsetX += textAlign == ALIGNRIGHT ? -half : textAlign == ALIGNCENTER ? 0 : half;
        }

        canvas.drawText(text, offsetX, offsetY, paint);
        initNativeObject(bitmap);
    }
    
    /**
     * Returns the anchor x that matches Paint's text alignment: 0 for left or unknown codes, half
     * the width for center, and the full width for right. For example, a width of 100 gives 50 for
     * center.
     */
    private static int computeX(Paint paint, String text, int width, int textAlign) {
        int x = 0;

        switch (textAlign) {
            case ALIGNCENTER:
                x = width / 2;
                break;

            case ALIGNRIGHT:
                x = width;
                break;
        }
        return x;
    }
    
    private static Paint newPaint(String fontFamily, int fontSize, int alignment, int type) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);
        // The type argument is used as the Typeface style.
        paint.setTypeface(Typeface.create(fontFamily, type));
        switch (alignment) {
            case ALIGNLEFT:
                paint.setTextAlign(Paint.Align.LEFT);
                break;

            case ALIGNRIGHT:
                paint.setTextAlign(Paint.Align.RIGHT);
                break;

            case ALIGNCENTER:
                paint.setTextAlign(Paint.Align.CENTER);
                break;

            // Unknown alignment codes fall back to left, which agrees with computeX returning 0
            // for them.
            default:
                paint.setTextAlign(Paint.Align.LEFT);
                break;
        }
        return paint;
    }
    
    private static void initNativeObject(Bitmap bitmap) {
        byte[] pixels = getPixels(bitmap);
        // Pixels are null only when the bitmap is null, and then nothing is sent or recycled.
        if (pixels != null) {
            nativeInitBitmapDC(bitmap.getWidth(), bitmap.getHeight(), pixels);
            // The pixels were already copied into the byte array, so the bitmap's memory can be
            // released.
            bitmap.recycle();
        }
    }
    
    private static byte[] getPixels(Bitmap bitmap) {
        byte[] pixels = null;
        if (bitmap != null) {
            // Create the buffer
            pixels = new byte[bitmap.getWidth() * bitmap.getHeight() * 4];
            ByteBuffer buf = ByteBuffer.wrap(pixels);
            buf.order(ByteOrder.nativeOrder());
            bitmap.copyPixelsToBuffer(buf);
        }
        return pixels;
    }
    
    
    private static native void nativeInitBitmapDC(final int width, final int height, final byte[] pixels);
    
}
