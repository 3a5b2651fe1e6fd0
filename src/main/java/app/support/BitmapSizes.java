/*
 * Returns how many bytes a bitmap's pixels occupy. It asks the bitmap first and, if that call
 * throws, estimates from width, height and config. A recycled bitmap is rejected with
 * IllegalStateException.
 */
package app.support;

import android.graphics.Bitmap;

public abstract class BitmapSizes {
    public static final int getAllocationSize(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.getWidth() + " x " + bitmap.getHeight() + "] + " + bitmap.getConfig());
        }
        try {
            return bitmap.getAllocationByteCount();
        } catch (Exception unused) {
            // Estimate from the pixel count and the bytes per pixel of the config.
            int width = bitmap.getWidth() * bitmap.getHeight();
            Bitmap.Config config = bitmap.getConfig();
            // Bytes per pixel are ALPHA_8 1, RGB_565 and ARGB_4444 2, RGBA_F16 8, and 4 for any
            // other config, including null; e.g. a 100 x 50 RGB_565 bitmap gives 5000 * 2 = 10000.
            return width * (config == Bitmap.Config.ALPHA_8 ? 1 : (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) ? 2 : config == Bitmap.Config.RGBA_F16 ? 8 : 4);
        }
    }
}
