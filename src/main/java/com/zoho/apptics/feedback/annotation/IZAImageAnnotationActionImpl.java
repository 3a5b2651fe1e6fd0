/*
 * Produces a blurred copy of a bitmap with RenderScript's built-in blur. The source is scaled to
 * its own size, both bitmaps are wrapped as RenderScript allocations, and the blur kernel writes
 * into a fresh ARGB_8888 bitmap of the same size. Every RenderScript object is destroyed before
 * the result is returned.
 */
package com.zoho.apptics.feedback.annotation;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import kotlin.jvm.internal.Intrinsics;

public final class IZAImageAnnotationActionImpl implements IZAImageAnnotationAction {
    @Override // com.zoho.apptics.feedback.annotation.IZAImageAnnotationAction
    public final Bitmap applyBlur(Context context, Bitmap bitmap) {
        Intrinsics.checkNotNull(bitmap);
        Bitmap outputBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        Intrinsics.checkNotNullExpressionValue(outputBitmap, "createScaledBitmap(image\u2026th, image!!.height, true)");
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(outBitmap, "createBitmap(image!!.wid\u2026 Bitmap.Config.ARGB_8888)");
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, outputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);
        // 25 is the largest radius ScriptIntrinsicBlur accepts, so this is the strongest blur it
        // can give in one pass.
        theIntrinsic.setRadius(25f);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // Copies the kernel output from the allocation back into outBitmap; without this the
        // returned bitmap keeps the empty pixels it was created with.
        tmpOut.copyTo(outBitmap);
        // A new RenderScript context is created on every call, so the allocations, the script and
        // the context are all destroyed here to release their native resources.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return outBitmap;
    }
}
