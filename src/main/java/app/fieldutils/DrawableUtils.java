/*
 * Turns a Drawable into a Bitmap of its intrinsic size, either reusing or scaling a
 * BitmapDrawable's bitmap or painting any other drawable onto a new one.
 */
package app.fieldutils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class DrawableUtils
{
	public static Bitmap toBitmap(Drawable drawable)
	{
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		Bitmap result;
		if (drawable instanceof BitmapDrawable)
		{
			Bitmap source = ((BitmapDrawable)drawable).getBitmap();
			if (source == null)
			{
				throw new IllegalArgumentException("bitmap is null");
			}
			// The sizes can differ when density scaling changes the intrinsic size. For example, a
			// 100×100 bitmap reporting 50×50 is scaled down with filtering.
			if (width == source.getWidth() && height == source.getHeight())
			{
				result = ((BitmapDrawable)drawable).getBitmap();
			}
			else
			{
				result = ((BitmapDrawable)drawable).getBitmap();
				result = Bitmap.createScaledBitmap(result, width, height, true);
			}
		}
		else
		{
			Rect bounds = drawable.getBounds();
			int left = bounds.left;
			int top = bounds.top;
			int right = bounds.right;
			int bottom = bounds.bottom;
			// The intrinsic width and height must be positive here, since createBitmap rejects
			// zero or negative sizes.
			result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			// The drawable is drawn at the origin at full size, then its previous bounds are
			// restored so the caller sees no change.
			drawable.setBounds(0, 0, width, height);
			drawable.draw(new Canvas(result));
			drawable.setBounds(left, top, right, bottom);
		}
		return result;
	}
}
